/*
 * Shows a 169×69 portrait panel for the player or the battle pet: a masked sprite on the left, and
 * a name line with HP and MP bars on the right, over a background image. setBattleModel picks the
 * sprite from World's player or battle pet, then copies the name and display HP/MP from the
 * CBattleModel. updateName and updateHPMP read the stored model again, so callers can refresh the
 * panel after the model changes. render forwards each canvas to the sprite view, and clean
 * releases it.
 */
package com.garladex.view.battle;

import a.a.d.j;
import a.a.o.k;
import a.a.o.o;
import a.a.o.x;
import a.a.p.e;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsoluteLayout;

import com.garladex.battle.CBattleModel;
import com.garladex.data.CPet;
import com.garladex.data.CPlayer;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.SpriteImageView;
import com.garladex.widget.ValueBarView;
import com.garladex.world.World;

public class BattleHeadView extends j {
	
	private static final int DEFAULT_HEIGHT = 69;
	private static final int DEFAULT_WIDTH = 169;
	private static final int LINE_HEIGHT = 10;
	//头像遮罩
	private static final int MASK_RES = 2130838216;
	private static final int BG_RES = 2130837532;
	
	private static final int SPRITE_VIEW_X = 10;
	private static final int SPRITE_VIEW_Y = 10;
	private static final int SPRITE_VIEW_W = 54;
	private static final int SPRITE_VIEW_H = 54;
	
//	血条和蓝条
	private static final int BAR_WIDTH = 90;
	private static final int BAR_HEIGHT = 8;
	private static final int HP_BAR_Y = 26;
	/**
	 * The MP bar starts 9 pixels below the HP bar at y 26, one pixel more than the 8-pixel drawn
	 * bar height.
	 */
	private static final int MP_BAR_Y = 35;
	private static final int BAR_X = 75;
	
//	名字的坐标
	private static final int NAME_X = 75;
	private static final int NAME_Y = 6;
	private static final int NAME_W = 100;
	private static final int NAME_H = 60;

	private int viewH;
	private int viewW;

	private SpriteImageView spriteView;
	private ValueBarView hpBarView;
	private ValueBarView mpBarView;
	private e nameText;
	private CBattleModel battleModel;

	public BattleHeadView(Context context) {
		this(context, DEFAULT_WIDTH, DEFAULT_HEIGHT);
	}

	/**
	 * Children are added in this order so that the background, added first, stays beneath the
	 * sprite, bars and name.
	 */
	public BattleHeadView(Context context, int w, int h) {
		super(context);
		viewH = h;
		viewW = w;
		addBackground();
		initSpriteView();
		initHPBar();
		initMPBar();
		initName();
	}

	private void initName() {
		int x = NAME_X;
		int y = NAME_Y;
		final int MAX_LINE = 1;
		// The text reads "TEST" until updateName finds model data.
		nameText = GameViewHelper.addBorderTextViewTo(this, MAX_LINE, Color.BLACK, Color.WHITE, 16, "TEST", 
				Gravity.LEFT | Gravity.TOP, NAME_W, NAME_H, x, y);
	}

	/**
	 * Each bar view is 90 wide and 10 high, with an 8-high drawn bar. type is passed straight to
	 * ValueBarView: HP uses 0 and MP uses 1.
	 */
	private ValueBarView addBar(int type, int x, int y) {
		int barW = BAR_WIDTH;
		int barH = LINE_HEIGHT;
		ValueBarView view = new ValueBarView(getContext(), barW, barH, type, BAR_HEIGHT, false);
		AbsoluteLayout.LayoutParams lp = k.a(barW, barH, x, y);
		addView(view, lp);
		return view;
	}

	private void initHPBar() {
		hpBarView = addBar(0, BAR_X, HP_BAR_Y);
	}
	
	private void initMPBar() {
		mpBarView = addBar(1, BAR_X, MP_BAR_Y);
	}

	private void addBackground() {
		x.addImageViewTo(this, BG_RES, viewW, viewH, 0, 0);
	}
	
	private void initSpriteView() {
		int maskRes = MASK_RES;
		SpriteImageView imgView = new SpriteImageView(getContext(), maskRes);
		AbsoluteLayout.LayoutParams lp = k.a(SPRITE_VIEW_W, SPRITE_VIEW_H, SPRITE_VIEW_X, SPRITE_VIEW_Y);
		addView(imgView, lp);
		// The view starts with no sprite; setPlayer or setPet supplies one later through
		// updateSprite.
		imgView.setSprite(null, (byte) 1, true);
		spriteView = imgView;
	}

	@Override
	public void clean() {
		if (spriteView != null) {
			spriteView.clean();
		}
	}

	@Override
	public void render(a.a.j.j canvas) {
		if (spriteView != null) {
			spriteView.update(canvas);
		}
	}
	
	public AbsoluteLayout.LayoutParams getLP(int x, int y) {
		int w = viewW;
		int h = viewH;
		return k.a(w, h, x, y);
	}

	@Override
	public void viewLogic() {
	}
	
	public boolean hasBattleModel() {
		return this.battleModel != null;
	}
	
	/**
	 * The model is stored before the update calls below because they read it. isPlayer only
	 * chooses whose sprite is shown; name and HP/MP always come from the model.
	 */
	public void setBattleModel(CBattleModel model, boolean isPlayer) {
		this.battleModel = model;
		if (isPlayer) {
			setPlayer(World.instance().myPlayer);
		} else {
			setPet(World.instance().getMyBattlePet());
		}
		updateName();
		updateHPMP();
	}
	
	public void setSprite(a.a.m.j sprite) {
		if (spriteView != null) {
			spriteView.updateSprite(sprite);
		}
	}
	
	public void setPlayer(CPlayer player) {
		// A null player or pet keeps the current sprite and calls o.b() instead.
		if (player == null) {
			o.b();
		} else {
			setSprite(player.modelSprite);
		}
	}

	public void setPet(CPet pet) {
		if (pet == null) {
			o.b();
		} else {
			setSprite(pet.modelSprite);
		}
	}
	
	public void setHP(int hp, int hpMax) {
		hpBarView.setValue(hp, hpMax);
	}
	
	public void setMP(int mp, int mpMax) {
		mpBarView.setValue(mp, mpMax);
	}
	
	public void updateName() {
		// Both the model and its data must be present; otherwise the previous name stays.
		if (battleModel != null && battleModel.data != null) {
			nameText.a(battleModel.data.d);
		}
	}
	
	public void updateHPMP() {
		if (battleModel != null) {
			// Without a model, both bars keep their last values.
			setHP(battleModel.displayHP, battleModel.displayHPMax);
			setMP(battleModel.displayMP, battleModel.displayMPMax);
		}
	}

}
