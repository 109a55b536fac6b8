/*
 * Plays a pet composition sequence and then waits for a tap to send the result. Three pets, from
 * World.instance().pet or setPetData, are wrapped in CPet objects, and the third one supplies the
 * title, info text and quality images. viewLogic drives a step machine: during the sprite step it
 * moves the pets along the first sprite's frames and starts the second sprite when a frame flags
 * it. Once both sprites stop, the listener is asked for the title animation. The title, info and
 * quality animations then chain through their end callbacks, and the last reaches STEP_END, which
 * reveals a tap layer whose click sends action 63 with the result pet.
 */
package com.garladex.view.pet;

import a.a.d.a_2;
import a.a.d.b;
import a.a.d.g;
import a.a.m.d;
import a.a.m.h;
import a.a.m.j;
import a.a.o.k;
import a.a.o.o;
import a.a.o.v;
import a.a.o.x;
import a.a.p.e;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garladex.R;
import com.garladex.audio.GameSound;
import com.garladex.data.CPet;
import com.garladex.main.GameView;
import com.garladex.sprite.GameSpriteManager;
import com.garladex.text.GameText;
import com.garladex.world.World;

import empire.common.data.ah;

public class PetComposeAniView extends GameView {
	/**
	 * Animation ids accepted by playAnimation and getAnimationListener; ANIME_NONE matches no case
	 * and so does nothing.
	 */
	public static final byte ANIME_NONE = 0;
	public static final byte ANIME_COMPOSE_EFFECT = 1;
	public static final byte ANIME_PET_NAME = 2;
	public static final byte ANIME_PET_INFO = 3;
	public static final byte ANIME_PET_QUALITY = 4;

	/**
	 * Update type handled by updateView; any other type is ignored there.
	 */
	public static final int UPDATE_TITLE_ANI = 0;
	/**
	 * 播放原素材動畫
	 */
	private static final byte STEP_PLAY_SPRITE_ANI = 1;

	/**
	 * 播放文字動畫
	 */
	private static final byte STEP_PLAY_TEXT_ANI = 2;

	/**
	 * 等待按下繼續
	 */
	private static final byte STEP_END = 3;
	/**
	 * Pet slots, where index NUM_PET - 1 holds the composed result that getComposePet returns.
	 */
	public static final int NUM_PET = 3;

	/**
	 * Shared origin for both compose sprites; movePet adds each frame's scaled offsets to it.
	 */
	public static final int CENTER_POINT_X = v.c;
	public static final int CENTER_POINT_Y = (int) (250 * v.h);

	private static final int TITLE_POS_Y = 100;
	private static final int INFO_TEXT_Y = 370;
	private static final int PET_QUALITY_Y = 335;
	private static final int STAR_WIDTH = 20;
	private static final int STAR_SPACING = 10;
	private static final int CONTINUE_TEXT_Y = 600;
	private static final int CONTINUE_TEXT_H = 40;

	private static final int TITLE_DURATION = 200;
	private static final int PET_QUALITY_ANI_DURATION = 200;
	private static final int GOD_SIGN_WIDTH = 105;

	private static final int RES_GOD_SIGN = R.drawable.word_hero;
	private static final int RES_STAR = R.drawable.star;

	/**
	 * Drawn behind the pets; each of its frames also carries the pet offsets and the flag that
	 * starts composeSprite2.
	 */
	public j composeSprite1 = null;
	/**
	 * Drawn in front of the pets and started only when a composeSprite1 frame sets its flag.
	 */
	public j composeSprite2 = null;

	private AbsoluteLayout backgroundLayer;
	private ImageView[] qualityImage;
	/**
	 * Index of the next quality image to fade in; -1 when there are none.
	 */
	int qualityImageIdx = 0;
	private TextView infoTextView;
	e titleTextView;

	/**
	 * Current step, stored by changeStep; -1 until the first step is set.
	 */
	private int step = -1;
	private CPet[] petArray = new CPet[NUM_PET];
	/**
	 * Draw positions per pet; (-1, -1) marks a pet that renderPetSprite skips.
	 */
	private Point[] posArray = new Point[NUM_PET];
	private ComposeAniListener uiListener = null;

	public PetComposeAniView(Context activity) {
		super(activity);
		initUI();
	}

	/**
	 * initUI must run first, because setPetData writes the title and info views it creates.
	 */
	public PetComposeAniView(Context activity, ComposeAniListener uiListener) {
		this(activity);
		this.uiListener = uiListener;
		setPetData(World.instance().pet);

		changeStep(STEP_PLAY_SPRITE_ANI);// 開始動畫
	}

	/**
	 * Only composeSprite1 starts here; both sprites stop after one loop, so updateStepSpriteAni
	 * can detect their end with isStop.
	 */
	public void initAllSprite() {
		composeSprite1 = GameSpriteManager.getPetComposeSprite1();
		composeSprite1.setPosition(CENTER_POINT_X, CENTER_POINT_Y);
		composeSprite1.play();
		composeSprite1.stopAniWhenFinish = true;
		composeSprite1.loopCount = 1;

		composeSprite2 = GameSpriteManager.getPetComposeSprite2();
		composeSprite2.setPosition(CENTER_POINT_X, CENTER_POINT_Y);
		composeSprite2.stopAniWhenFinish = true;
		composeSprite2.loopCount = 1;
	}

	public void initUI() {
		initTitleTextView();
		initInfoTextView();
		initBackgoundLayer();
	}

	private void setTitle(String title) {
		titleTextView.a(title);
	}

	private void initInfoTextView() {
		infoTextView = x.addTextViewTo(this, Color.WHITE, 22, "",
				Gravity.CENTER, 480, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, INFO_TEXT_Y);
		infoTextView.setVisibility(View.GONE);
	}

	private void initTitleTextView() {
		titleTextView = x
				.addBorderTextViewTo(this, 3, Color.rgb(0, 100, 0),
						Color.WHITE, 28, "", Gravity.CENTER, 480,
						AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, TITLE_POS_Y);
		titleTextView.setVisibility(View.GONE);
	}

	/**
	 * Full-screen tap layer holding the continue prompt; it stays hidden until
	 * changeStep(STEP_END) shows it, so taps cannot send the action earlier.
	 */
	private void initBackgoundLayer() {
		backgroundLayer = x.addAbsoluteLayoutTo(this, k.c);
		backgroundLayer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				GameSound.instance().play(2);
				sendAction();
			}
		});

		AbsoluteLayout.LayoutParams params = k.a(480, CONTINUE_TEXT_H, 0,
				CONTINUE_TEXT_Y);
		TextView continueTextView = x.addTextViewTo(backgroundLayer,
				Color.WHITE, 22, "请点击继续", params);
		continueTextView.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);

		backgroundLayer.setVisibility(View.GONE);
	}

	/**
	 * Centres num stars across a 480-wide row, e.g. num 3 gives a total width of 30 * 3 - 10 = 80
	 * and x positions 200, 230 and 260; num <= 0 leaves qualityImage null.
	 */
	private void initStarListView(int num) {
		if (num > 0) {
			qualityImage = new ImageView[num];
			int totalWidth = (STAR_WIDTH + STAR_SPACING) * num - STAR_SPACING;
			int pos = (480 - totalWidth) / 2;

			for (int idx = 0; idx < num; idx++) {
				qualityImage[idx] = x.addImageViewTo(this, RES_STAR,
						pos, PET_QUALITY_Y);
				qualityImage[idx].setVisibility(View.GONE);
				pos += (STAR_WIDTH + STAR_SPACING);
			}
		}
	}

	/**
	 * Centres one sign image at x (480 - 105) / 2 = 187 and leaves it visible, which setPetQuality
	 * later corrects.
	 */
	private void initGodSign() {
		qualityImage = new ImageView[1];
		qualityImage[0] = x.addImageViewTo(this, RES_GOD_SIGN, (480 - GOD_SIGN_WIDTH) / 2, PET_QUALITY_Y);
	}

	private void clearQualityImage() {
		if (qualityImage != null) {
			for (ImageView view : qualityImage) {
				if (view != null)
					this.removeView(view);
			}
			qualityImage = null;
		}
	}

	/**
	 * Quality 1 shows the sign instead of stars and ignores starCounts; earlier images are removed
	 * first, so repeated calls do not stack views.
	 */
	private void setPetQuality(byte quality, byte starCounts) {
		clearQualityImage();
		if (quality == 1) {
			initGodSign();
		}
		else {
			initStarListView(starCounts);
		}
		// 設置好才隱藏
		if (qualityImage != null) {
			for (ImageView view : qualityImage) {
				view.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The bounds test uses qualityImageIdx while the lookup uses idx; its only caller passes
	 * qualityImageIdx, and a null return ends the quality chain.
	 */
	private ImageView getPetQualityImage(int idx) {
		if (qualityImage == null || qualityImageIdx < 0 || qualityImageIdx >= qualityImage.length)
			return null;
		return qualityImage[idx];
	}

	/**
	 * Side effects run before the field is stored: entering the sprite step plays sound 9 and
	 * rebuilds the sprites, entering the text step asks the listener for the title animation, and
	 * entering the end step reveals the tap layer.
	 */
	public void changeStep(int step) {
		switch (step) {
		case STEP_PLAY_SPRITE_ANI:
			GameSound.instance().play(9);
			initAllSprite();
			break;
		case STEP_PLAY_TEXT_ANI:
			if (uiListener != null) {
				uiListener.showTitleAni();
			}
			break;
		case STEP_END:
			if (backgroundLayer != null) {
				backgroundLayer.setVisibility(View.VISIBLE);
			}
			break;
		}
		this.step = step;
	}

	/**
	 * 動畫更新結束後執行的動作處理
	 */
	@Override
	public void updateView(int type, Object data) {
		switch (type) {
		case UPDATE_TITLE_ANI:
			showTitleViewAni();
			break;
		}
	}

	/**
	 * 發送指令
	 */
	final void sendAction() {// 發送指令
		// Packs the composed pet (null if none) into action 63 and hands it to b.a.
		a_2 action = new a_2(63);
		action.object0 = getComposePet();
		b.a(action);
	}

	/**
	 * Covers the tap layer, both text views and whichever quality images exist.
	 */
	public void setAllViewVisibility(int visible) {
		View[] viewArray = { backgroundLayer, titleTextView, infoTextView };
		for (View aniView : viewArray) {
			if (aniView != null) {
				aniView.setVisibility(visible);
			}
		}
		// 星星
		if (qualityImage != null) {
			for (View aniView : qualityImage) {
				if (aniView != null) {
					aniView.setVisibility(visible);
				}
			}
		}
	}

	public void hideAllView() {
		setAllViewVisibility(View.GONE);
	}

	public void showAllView() {
		setAllViewVisibility(View.VISIBLE);
	}

	/**
	 * The listener is attached after startAnimation; on end the title is shrunk to 0.85 and the
	 * info fade begins, which continues the chain.
	 */
	public void showTitleViewAni() {
		Animation animation = getShowTitleAnimation(TITLE_DURATION);
		titleTextView.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				x.addScaleAnimation(titleTextView, 1f, 0.85f);
				showInfoAni();
			}
		});
		titleTextView.setVisibility(View.VISIBLE);
	}

	/**
	 * An 800 ms fade-in whose end resets the index and starts the quality images one by one.
	 */
	public void showInfoAni() {
		AlphaAnimation alphaAni = x.addAlphaAnimation(infoTextView, 0f, 1f,
				800, 0);
		alphaAni.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				resetPetQualityAni();
				showPetQualityAni();
			}
		});

		infoTextView.setVisibility(View.VISIBLE);
	}

	public void resetPetQualityAni() {
		if (qualityImage == null || qualityImage.length == 0) {
			qualityImageIdx = -1;
		}
		else {
			qualityImageIdx = 0;
		}
	}

	/**
	 * Recursive chain: each image fades in over 200 ms, and its end callback advances the index
	 * and calls this method again; running out of images enters STEP_END, e.g. 3 stars give three
	 * fades and then the end step.
	 */
	public void showPetQualityAni() {
		final ImageView qualityImageView = getPetQualityImage(qualityImageIdx);
		if (qualityImageView == null) {
			changeStep(STEP_END);
		}
		else {
			AlphaAnimation alphaAni = x.addAlphaAnimation(qualityImageView, 0f,
					1f, PET_QUALITY_ANI_DURATION, 0);
			alphaAni.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					qualityImageIdx++;
					showPetQualityAni();
				}
			});
			qualityImageView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Per-frame tick; only the sprite step is time-driven, while the later steps advance through
	 * animation callbacks.
	 */
	@Override
	public void viewLogic() {
		final float dt = a.a.d.d.b().d();
		switch (step) {
		case STEP_PLAY_SPRITE_ANI:
			updateStepSpriteAni(dt);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns a listener that starts animeType when the animation it is attached to ends, so
	 * animations can be chained.
	 */
	public Animation.AnimationListener getAnimationListener(final byte animeType) {
		Animation.AnimationListener listener = new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) { }
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				playAnimation(animeType);
			}
		};
		return listener;
	}

	/**
	 * Combines a fade from 0.05 to 1 with a shrink from 4x to 1x about the view's centre;
	 * AnimationSet(true) makes both share one interpolator.
	 */
	public static AnimationSet getShowTitleAnimation(int duration) {
		AnimationSet set = new AnimationSet(true);

		Animation alpha = new AlphaAnimation(0.05f, 1.0f);

		Animation scale = new ScaleAnimation(4.0f, 1.0f, 4.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
				.5f);
		set.addAnimation(alpha);
		set.addAnimation(scale);

		set.setRepeatCount(0);
		set.setDuration(duration);

		return set;
	}

	/**
	 * Unlike changeStep, the compose case sets step directly, so sound 9 is not played.
	 */
	public void playAnimation(byte animeType) {
		switch (animeType) {
		case ANIME_COMPOSE_EFFECT:
			initAllSprite();
			step = STEP_PLAY_SPRITE_ANI;
			break;
		case ANIME_PET_INFO:
			showInfoAni();
			break;
		case ANIME_PET_NAME:
			showTitleViewAni();
			break;
		case ANIME_PET_QUALITY:
			resetPetQualityAni();
			showPetQualityAni();
			break;
		}
	}

	/**
	 * 在UI執行緒顯示會與動畫發生衝突的動作
	 */
	public void sendToUIThread(final int type, final Object data) {
		// Forwards type and data to the engine's current g listener, if one is set.
		a.a.d.d engine = a.a.d.d.b();
		g uiListener = engine.e();
		if (uiListener != null)
			uiListener.updateDefaultView(type, data);
	}

	/**
	 * Lists each slot as "index: x, y" on its own line.
	 */
	public String infoPetPosition() {
		StringBuffer sb = new StringBuffer();
		for (int idx = 0; idx < posArray.length; idx++) {
			Point point = posArray[idx];
			sb.append(idx)
					.append(": ")
					.append(point.x).append(", ").append(point.y)
					.append("\n");
		}
		return sb.toString();
	}

	/**
	 * Positions are taken from the current frame before composeSprite1 advances; the step ends
	 * only when both sprites have stopped, and a missing sprite skips straight to STEP_END.
	 */
	public void updateStepSpriteAni(float dt) {
		if (composeSprite1 == null) {
			changeStep(STEP_END);
			return;
		}

		// 更新物件位置
		movePet();
		composeSprite1.update(dt);
		if (checkCurrentFrame()) {
			composeSprite2.play();
		}

		if (composeSprite2.isPlaying()) {
			composeSprite2.update(dt);
		}

		// 都播放完才進入下個步驟
		if (composeSprite1.isStop() && composeSprite2.isStop()) {
			changeStep(STEP_PLAY_TEXT_ANI);
		}
	}

	/**
	 * 目前幀是否標記要啟動第二個動畫
	 */
	private boolean checkCurrentFrame() {
		h frame = composeSprite1.getCurrentFrame();
		return frame != null ? frame.d : false;
	}

	/**
	 * 依目前幀移動寵物 <br>
	 * 幀中欄位1~3對應三隻寵物
	 */
	private void movePet() {
		// Frame part idx + 1 belongs to pet idx, so parts 1 to 3 map to slots 0 to 2; a missing
		// part parks that pet at (-1, -1).
		h frame = composeSprite1.getCurrentFrame();
		if (frame != null) {
			for (int idx = 0; idx < posArray.length; idx++) {
				d charFrame = frame.b(idx + 1);
				if (charFrame == null) {
					posArray[idx].set(-1, -1);// 以便判斷跳過
				}
				else {
					posArray[idx].set(
							(CENTER_POINT_X + (int) (charFrame.a_3 * v.g)),
							(CENTER_POINT_Y + (int) (charFrame.b * v.g)));
				}
			}
		}
	}

	/**
	 * Draw order gives the layering: background sprite, then the pets, then the foreground sprite.
	 */
	@Override
	public void render(a.a.j.j g) {
		// 背景動畫
		if (composeSprite1 != null) {
			composeSprite1.draw(g, v.g, v.g);
		}
		// 寵物
		for (int idx = 0; idx < petArray.length; idx++) {
			renderPetSprite(g, idx);
		}
		// 前景動畫
		if (composeSprite2 != null) {
			composeSprite2.draw(g, v.g, v.g);
		}
	}

	protected void renderPetSprite(a.a.j.j g, int idx) {
		if (posArray == null) {
			o.a();
			return;
		}
		if (idx < 0) {
			o.a();
			return;
		}
		if (idx >= posArray.length) {
			o.a();
			return;
		}
		if (idx >= petArray.length) {
			o.a();
			return;
		}
		Point pos = posArray[idx];
		CPet pet = petArray[idx];
		if (pet == null) {
			o.a();
			return;
		}
		if (pos == null) {
			String errorMsg = "renderPet: pos is null=" + idx;
			o.a();
			return;
		}
		// Parked pets at (-1, -1) fail this test and are not drawn, and neither are pets at a zero
		// coordinate.
		if (pos.x <= 0 || pos.y <= 0) {
			return;
		}

		if (pet.modelSprite != null) {
			pet.modelSprite.draw(g, pos.x, pos.y, v.g,
					v.g);
		}
		else {
			o.a();
		}
	}

	@Override
	public void clean() {
	}

	/**
	 * Ordinary method, not a constructor; it aborts to STEP_END at the first empty world pet slot
	 * and leaves the later slots unset.
	 */
	public void PetComposeAniViewOld(Context activity, ComposeAniListener uiListener) {

		petArray = new CPet[NUM_PET];
		posArray = new Point[NUM_PET];

		for (int idx = 0; idx < NUM_PET; idx++) {
			ah pet = World.instance().pet[idx];
			if (pet == null) {
				changeStep(STEP_END);
				return;
			}
			petArray[idx] = new CPet(pet);
			petArray[idx].initSprite();
			posArray[idx] = new Point(-1, -1);
		}

		this.uiListener = uiListener;
		// The last world pet slot is taken as the composed result.
		ah composedPet = World.instance().pet[NUM_PET - 1];
		initUI();
		if (composedPet != null) {
			setPetQuality(composedPet.a, composedPet.w);
			setTitle(composedPet.e);
		}

		changeStep(STEP_PLAY_SPRITE_ANI);
	}

	/**
	 * Builds an HTML fragment of the instructions label, a full-width colon, field r and a line
	 * break; with no composed pet it is empty.
	 */
	public String getInfo() {
		StringBuilder sb = new StringBuilder();
		ah pet = getComposePet();
		if (pet == null)
			return sb.toString();

		sb.append(GameText.getText(R.string.instructions));
		sb.append('：');
		sb.append(pet.r);
		sb.append("<br/>");

		return sb.toString();
	}

	/**
	 * 0 maps to metal, 1 to wood, and any other value to the default type text.
	 */
	public String getPetTypeText(int type) {
		String typeString;
		switch (type) {
		case 0:
			typeString = GameText.getText(R.string.pet_type_metal);
			break;
		case 1:
			typeString = GameText.getText(R.string.pet_type_wood);
			break;
		default:
			typeString = GameText.getText(R.string.pet_type_game);
			break;
		}
		return typeString;
	}

	/**
	 * 取得組成的結果寵物
	 */
	public ah getComposePet() {
		ah pet = null;

		// petArray is created with NUM_PET slots, so this guard only matters if the array is
		// replaced.
		if ( (petArray == null) || (petArray.length < NUM_PET) )
			return pet;

		pet = petArray[NUM_PET - 1].getData();

		return pet;
	}

	/**
	 * 設定合成的寵物資料, 品質直接取自結果寵物的資料.
	 * 
	 * @param previewPet
	 *            前一合成狀態寵物資訊
	 * @param currentPet
	 *            最新資訊
	 * @param resultPet
	 *            合成後的結果寵物
	 */
	public void setPetData(ah previewPet, ah currentPet, ah resultPet) {
		ah[] pet = new ah[] { previewPet, currentPet, resultPet };
		setPetData(pet);
	}

	/**
	 * @see #setPetData(ah, ah, ah)
	 */
	public void setPetData(ah[] pet) {
		// Needs at least NUM_PET entries; extra entries are ignored, and a shorter or null array
		// leaves the old pets in place.
		if ( (pet == null) || (pet.length < NUM_PET) ) {
			o.b();
			return;
		}
		for (int idx = 0; idx < NUM_PET; idx++) {
			CPet cpet = new CPet(pet[idx]);
			cpet.initSprite();
			petArray[idx] = cpet;
			// Each slot is parked until movePet reads its first frame offset.
			posArray[idx] = new Point(-1, -1);
		}

		// Title, quality images and info text all come from the third entry.
		ah composedPet = getComposePet();
		if (composedPet != null) {
			String title = composedPet.e;
			byte quality = composedPet.a;
			byte stars = composedPet.w;
			setPetQuality(quality, stars);
			setTitle(title);
			updatePetInfo();
		}
	}

	public void updatePetInfo() {
		String info = getInfo();
		x.setHTMLText(infoTextView, info);
	}

}
