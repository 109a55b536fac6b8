/*
 * Lets the player pick two pets, review the talent skills they could pass on, choose two of them
 * when there are more than two, and submit the merge. Tapping either pet slot opens a PetListView
 * popup whose id records the slot. The popup listener stores the pick in pet1 or pet2 and calls
 * refreshPetCompose. That call redraws the pictures, labels, rarity and price, rebuilds skillList
 * and binds it to the four skill buttons. selectedSkillArray holds the chosen button indices and
 * is reset on every refresh; the compose button reads the pets and that selection to build the
 * request, then refreshes again.
 */
package com.garladex.view.pet;

import a.a.d.a_2;
import a.a.d.b;
import a.a.j.j;
import a.a.o.k;
import a.a.o.m;
import a.a.o.n;
import a.a.o.o;
import a.a.o.x;
import a.a.p.e;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garladex.audio.GameSound;
import com.garladex.data.CNPC;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.text.ModelInfoText;
import com.garladex.tutorial.TutorialMgr;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.util.PlayerBehaviorRMS;
import com.garladex.view.common.menuButton.PetSkillComposeMenuButton;
import com.garladex.widget.BaseInfoMenuView;
import com.garladex.widget.BaseView;
import com.garladex.widget.MenuButton;
import com.garladex.widget.PopupListView;
import com.garladex.widget.SpriteImageView;
import com.garladex.world.SelectQueue;
import com.garladex.world.World;

import empire.common.GameCfg;
import empire.common.data.Skill;
import empire.common.data.ah;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PetComposeView extends BaseInfoMenuView {

	/**
	 * These ids double as view ids: onClick switches on v.getId(), so each must stay distinct
	 * among the views wired to clickListener.
	 */
	private static final byte	CLICK_COMPOSE = 2;

	private static final byte	CLICK_SELECT_PET_1 = 0;
	private static final byte	CLICK_SELECT_PET_2 = 1;
	private static final byte	CLICK_SELECT_SKILL = 3;

	// 选择天赋
	private static final byte	SELECT_SKILL_NUM = 2;
	// 按钮横向位置
	public static final int	COMPOSE_BUTTON_X	= 162;
	// 按钮纵向位置
	public static final int	COMPOSE_BUTTON_Y	= 570;
	// 按钮宽度
	public static final int	COMPOSE_BUTTON_W	= 152;
	// 按钮高度
	public static final int	COMPOSE_BUTTON_H	= 61;

	public static final short	CONFIRM_ID_COMPOSE			= 1;	// 合成宠物

	/**
	 * Set as the popup's view id so popupListViewListener knows which slot the pick fills;
	 * hasPetListViewInParent checks both values.
	 */
	public static final short	LIST_ID_SELECTED_PET1	= 1;
	public static final short	LIST_ID_SELECTED_PET2	= 2;

	private TextView			   priceTextView;			// 需要的金币显示
	private e			petName1;		// 宠物名字
	private e			petName2;		// 宠物名字
	private TextView			   infoTextView;
	private TextView				tipsTextView;
	private SpriteImageView	petPictureView1;
	private SpriteImageView	petPictureView2;
	private TextView			   petRateImageView1;		// 稀有等级图标
	private TextView			   petRateImageView2;	// 稀有等级图标
	/**
	 * The chosen pets, null until picked from the popup or by setDefaultPet; refreshPetCompose
	 * redraws them but never clears them.
	 */
	ah pet1;
	ah pet2;

	/**
	 * Rebuilt in place on every refresh with at most four entries, two per pet, so the four menu
	 * buttons can always show every entry.
	 */
	private List					     skillList			     = new ArrayList();		// 可继承的才能列表
	/**
	 * Four skill buttons in a 2x2 grid; refreshPetCompose tags each with its position, which is
	 * also its index into skillList.
	 */
	private MenuButton[]			menuButtons;					// 选择天赋块

	// 新手向导
	private boolean				   hasDoneTutorial	= true;								// 是否做了合成的新手向导

	// 已选中的天赋按钮序号
	private SelectQueue			selectedSkillArray	= new SelectQueue(2);

	/**
	 * The tutorial branch must run after initUI because setDefaultPet refreshes the widgets initUI
	 * creates; clearing hasDoneTutorial makes clickCompose skip the behaviour save on the first
	 * complete attempt.
	 */
	public PetComposeView(Context context) {
		super(context,BaseView.BaseViewStyle.FULL);
		initUI();
		if (!TutorialMgr.instance().isTutorialDone(8) && World.instance().isNewbieMap()) {
			setDefaultPet();
			hasDoneTutorial = false;
		}
	}

	private void initUI() {
		// Centres a 245-wide slot in each half of the view: with a width of 600, gap is (300 -
		// 245) / 2 = 27, so the slots sit at x 27 and 327.
		int gap = (this.viewWidth / 2 - 245) / 2;
		ButtonHelper.addImageButtonTo(this, clickListener, CLICK_SELECT_PET_1,
				2130837556, 2130837556,
				245, 245, gap + 0, 50, m.CENTER, n.AUTO);

		// Added after the button on the same 245x245 area, so the pet picture is drawn over the
		// slot.
		petPictureView1 = GameViewHelper.addSpritePictureViewTo(this, null,
				245, 245, gap + 0, 50);

		petName1 = x.addBorderTextViewTo(this, 3, GameStyle.COLOR_TEXT_VIEW,
				-1, 22, getPetText(null), 17, 245, 35, gap + 0, 213);
		petRateImageView1 = x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW,
				18, "", 245, 20, gap + 0, 248);
		petRateImageView1.setGravity(Gravity.CENTER);

		ButtonHelper.addImageButtonTo(this, clickListener, CLICK_SELECT_PET_2,
				2130837556, 2130837556,
				245, 245, gap + this.viewWidth / 2, 50, m.CENTER, n.AUTO);

		petPictureView2 = GameViewHelper.addSpritePictureViewTo(this, null,
				245, 245, gap + this.viewWidth / 2, 50);

		petName2 = x.addBorderTextViewTo(this, 3, GameStyle.COLOR_TEXT_VIEW,
				-1, 22, getPetText(null), 17, 245, 35, gap + this.viewWidth / 2, 213);
		petRateImageView2 = x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW,
				18, "", 245, 20, gap + this.viewWidth / 2, 248);
		petRateImageView2.setGravity(Gravity.CENTER);

		// 图片
		x.addImageViewTo(this, 2130838223, 480, 159, (this.viewWidth - 480) / 2, 199);

		// Tips提示文字
		tipsTextView = x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW,
				22, GameText.getText(2131034671), 480, 30, 0, 341);
		tipsTextView.setGravity(Gravity.CENTER);

		// 继承天赋面板
		int skillOffsetX;
		int skillOffsetY;
		menuButtons = new MenuButton[4];
		for (int i = 0; i < 4; i++){
			// Two columns 230 apart and two rows 75 apart: i = 3 gives x 230, y 460.
			skillOffsetX = i % 2 * 230;
			skillOffsetY = 385 + (i / 2) * 75;
			MenuButton button = new PetSkillComposeMenuButton(this.getContext());
			button.setOnClickListener(this.clickListener);
			button.setId(CLICK_SELECT_SKILL);
			button.setVisibility(View.GONE);
			lp = k.a(
					button.getViewWidth(), button.getViewHeight(), skillOffsetX, skillOffsetY);
			addView(button, lp);
			menuButtons[i] = button;
		}

		// 合成花费
		addPriceText();

		ButtonHelper.addTextImageNormalButtonTo(this, clickListener, CLICK_COMPOSE, GameText.getText(2131034669), COMPOSE_BUTTON_W, COMPOSE_BUTTON_H, COMPOSE_BUTTON_X, COMPOSE_BUTTON_Y);
	}

	private void addPriceText(){
		// 合成花费
		String priceStr = getComposePetPriceText();
		priceTextView = x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW,
				24, priceStr, 159, 532);
	}

	final void clickCompose(){
		// ready must be computed before clickConfirmCompose, because that call ends in
		// refreshPetCompose, which resets selectedSkillArray; checking afterwards would see an
		// empty selection whenever there are more than two skills.
		boolean ready = this.pet1 != null && this.pet2 != null
				&& (this.skillList.size() <= SELECT_SKILL_NUM || this.selectedSkillArray.isSelectedArrayFull());
		this.clickConfirmCompose();
		if (!ready) {
			return;
		}
		// The save happens only if the flag was already true on entry, so the first complete
		// attempt in a tutorial-started view is not recorded but later ones are.
		if(hasDoneTutorial) {
			PlayerBehaviorRMS.instance().saveOneData(World.myPlayerID, 1, true);
		}
		hasDoneTutorial = true;
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Every tap plays sound 2 first, including taps the busy check then ignores.
			GameSound.instance().play(2);
			switch (v.getId()) {
			case CLICK_SELECT_PET_1:
				clickSelectedPet1();
				break;
			case CLICK_SELECT_PET_2:
				clickSelectedPet2();
				break;
			case CLICK_COMPOSE:
				if(isUIBusy()){
					o.a();
					break;
				}
				// Marking the view busy before the request makes a quick second compose tap fall
				// into the branch above.
				setUIBusyTime();
				clickCompose();
				break;
			case CLICK_SELECT_SKILL:
				// 选择天赋
				if (v instanceof MenuButton) {
					MenuButton button = (MenuButton) v;
					setSelectSkill(button);
				}
				break;
			}
		}
	};

	/**
	 * Copies both pets into World.instance().pet, turns the skill choice into two ids, fills
	 * message 67 and refreshes. With more than two skills a full selection is required; with two
	 * or fewer every skill is taken in list order and any unused id stays 0.
	 */
	private void clickConfirmCompose() {
		// 确认合成
		if (this.pet1 == null || this.pet2 == null) {
			// 提示
			AlertHelper.showToast(GameText.getText(2131034673));
			return;
		}
		World.instance().pet[0] = this.pet1;
		World.instance().pet[1] = this.pet2;
		int[] skillIds = new int[2];
		// 天赋选择
		Skill skill = null;
		int listSize = this.skillList.size();
		if (listSize > SELECT_SKILL_NUM) {
			// 天赋超过两个选择
			if (!this.selectedSkillArray.isSelectedArrayFull()) {
				// 天赋未满
				AlertHelper.showToast(GameText.getText(2131034674));
				return;
			}
			for (int i = 0; i < SELECT_SKILL_NUM; i++) {
				// The index is a button position, which equals the skillList position because
				// refreshPetCompose tags buttons that way.
				int index = this.selectedSkillArray.getTopSelectedIndex();
				if (index >= 0) {
					skill = (Skill) this.skillList.get(index);
				}
				skillIds[i] = ((skill != null) ? skill.id : 0);
			}
		} else if (listSize <= SELECT_SKILL_NUM) {
			// 天赋满不需要选择
			for (int i = 0; i < listSize; i++) {
				skill = (Skill) this.skillList.get(i);
				skillIds[i] = ((skill != null) ? skill.id : 0);
			}
		}
		// 发送合并请求
		a_2 message = new a_2(67);
		// The four int fields carry the c values of both pets, then the two skill ids.
		message.int0 = this.pet1.c;
		message.int1 = this.pet2.c;
		message.int2 = skillIds[0];
		message.int3 = skillIds[1];
		b.a(message);
		// 刷新宠物合成
		refreshPetCompose();
	}

	private void clickSelectedPet1() {
		addPetListView(LIST_ID_SELECTED_PET1);
	}

	private void clickSelectedPet2() {
		addPetListView(LIST_ID_SELECTED_PET2);
	}

	final void addPetListView(int listID) {
		// Only one pet popup at a time: a tap while either list is already open stops here.
		if (hasPetListViewInParent()) {
			// 避免重复添加listView
			o.a();
			return;
		}
		GameView parent = getParentGameView();
		if (parent == null) {
			return;
		}
		// The candidate list depends on the pets already chosen, so it is fetched on every tap;
		// null or empty gives a toast and no popup.
		ArrayList petList = World.instance().getComposePetList(this.pet1, this.pet2);
		if (petList == null || petList.size() <= 0) {
			AlertHelper.showToast(GameText.getText(2131034675));
			return;
		}
		PetListView listView = new PetListView(this.getContext(),
				GameText.getText(2131034656),
				petList, MenuButton.MenuSize.POPUP_FULL);
		listView.setId(listID);
		listView.setListener(this.popupListViewListener);
		parent.addPopupView(listView);
	}

	private PopupListView.PopupListViewListener popupListViewListener = new PopupListView.PopupListViewListener() {
		public void onPopupListViewClick(PopupListView listView) {
			int id = listView.getId();
			Object obj = listView.getSelectedObject();
			// A null or non-ah selection leaves both pets unchanged and skips the refresh.
			if (obj == null || !(obj instanceof ah)) {
				return;
			}
			ah pet = (ah) obj;
			switch (id) {
			case LIST_ID_SELECTED_PET1:
				// 选择第一个宠物
				pet1 = pet;
				break;
			case LIST_ID_SELECTED_PET2:
				// 选择第二个宠物
				pet2 = pet;
				break;
			}
			// 刷新
			refreshPetCompose();
		}
	};

	// 天赋选择
	final void setSelectSkill(MenuButton mb){
		int selectedIndex = ((Integer) mb.getTag()).intValue();
		// Tapping an already selected button does nothing, so a button can never be deselected
		// this way.
		if (!this.selectedSkillArray.hasSameSelectedIndex(selectedIndex)) {
			// With two indices already held, the button at the queue's top index is unmarked
			// first, so at most two stay highlighted.
			if (this.selectedSkillArray.isSelectedArrayFull()) {
				int topIndex = this.selectedSkillArray.getTopSelectedIndex();
				if (topIndex < 0 || topIndex >= this.menuButtons.length) {
					return;
				}
				this.menuButtons[topIndex].setTagVisible(false);
				this.menuButtons[topIndex].setSelected(false);
			}
			mb.setTagVisible(true);
			mb.setSelected(true);
			this.selectedSkillArray.addSelectedIndex(selectedIndex);
		}
	}

	/**
	 * Order is pet1's skills looked up through e with u and then v, then the same for pet2; nulls
	 * and duplicates are skipped, and the returned list is the skillList field itself.
	 */
	private List getSkillList(ah pet1, ah pet2) {
		this.skillList.clear();
		if (pet1 != null) {
			Skill skill = pet1.e(pet1.u);
			addSkillList(skill);
			skill = pet1.e(pet1.v);
			addSkillList(skill);
		}
		if (pet2 != null) {
			Skill skill = pet2.e(pet2.u);
			addSkillList(skill);
			skill = pet2.e(pet2.v);
			addSkillList(skill);
		}
		return this.skillList;
	}

	private void addSkillList(Skill skill) {
		if (skill == null) {
			return;
		}
		for (Iterator iterator = skillList.iterator(); iterator.hasNext();) {
			Skill skillInList = (Skill) iterator.next();
			if (skillInList == null){
				continue;
			}
			// Only an exact id and level match counts as a duplicate: two pets with skill A at
			// levels 1 and 2 give two entries.
			if (skillInList.id == skill.id && skillInList.level == skill.level) {
				// 相同id，相同等级的技能是不显示
				return;
			}
		}
		skillList.add(skill);
	}

	public void refreshPetCompose() {
		// 显示宠物图片
		refreshPetPicture(this.petPictureView1, this.pet1);
		refreshPetPicture(this.petPictureView2, this.pet2);
		// 显示宠物名字
		String petText = getPetText(this.pet1);
		this.petName1.b(petText);
		petText = getPetText(this.pet2);
		this.petName2.b(petText);
		// 宠物稀有等级
		Spanned spanned = x.getSpannedText(ModelInfoText
				.getPetRarityText(pet1));
		if (spanned != null) {
			this.petRateImageView1.setText(spanned);
		}
		spanned = x.getSpannedText(ModelInfoText
				.getPetRarityText(pet2));
		if (spanned != null) {
			this.petRateImageView2.setText(spanned);
		}
		refreshPriceText();
		List skillList = getSkillList(this.pet1, this.pet2);
		Skill skill;
		int i = 0;
		// Buttons past the list size get null, and each keeps tag i so tags always match list
		// positions.
		while (i < 4) {
			skill = null;
			if (i < skillList.size()) {
				skill = (Skill) skillList.get(i);
			}
			this.menuButtons[i].setObject(skill);
			this.menuButtons[i].setTag(Integer.valueOf(i));
			i++;

		}
		// 影藏宠物相关描述
		if (this.infoTextView != null) {
			this.infoTextView.setText("");
		}
		if (this.pet1 != null && this.pet2 != null) {
			if (skillList.size() == 0) {
				// infoTextView is created the first time two pets yield no skills, and later
				// refreshes only change its text.
				if (this.infoTextView == null) {
					this.infoTextView = GameViewHelper.refreshTextView(this,
							this.infoTextView, GameText.getText(2131034672),
							Color.rgb(108, 82, 47), 22, 480, 50, 0, 450);
					this.infoTextView.setGravity(Gravity.CENTER_HORIZONTAL);
				} else {
					this.infoTextView.setText(GameText.getText(2131034672));
				}
			} else if (skillList.size() <= SELECT_SKILL_NUM) {
				// 替换TIPS显示文字
				this.tipsTextView.setText("天赋技能未超过2个时全部继承");
			} else {
				this.tipsTextView.setText("请选择2个天赋技能继承");
			}
		}
		// The selection is cleared on every refresh; with two or fewer skills each is reselected
		// at once, so both compose checks treat the selection as complete.
		this.selectedSkillArray.resetArray();
		if (skillList.size() <= SELECT_SKILL_NUM) {
			// 天赋未满
			for (i = 0; i < skillList.size(); i++) {
				if (i >= this.menuButtons.length) {
					return;
				}
				setSelectSkill(this.menuButtons[i]);
			}
		}
	}

	private String getComposePetPriceText() {
		// 显示价格
		String priceStr = "";
		// A zero value here gives the free text even when no pet is chosen; a nonzero value with
		// no pets gives an empty string.
		if (World.instance().myPlayer.get(94) == 0) {
			// 免费
			priceStr = "本次合成免费";
		} else if (this.pet1 != null || this.pet2 != null) {
			if (this.pet1 != null && this.pet2 != null && this.pet1.w != this.pet2.w) {
				// 宠物品质不同时，不能合成。
				priceStr = "不同资质不能合成";
			} else {
				// pet2 cannot be null here when pet1 is, because the enclosing test requires at
				// least one pet.
				byte quality = this.pet1 != null ? this.pet1.w : this.pet2.w;
				int price = GameCfg.getComposePetCostMoney(quality);
				String priceText = "compose quality=" + quality + " price=" + price;
				o.a();
				priceStr = GameText.getText(2131034654) + " "
						+ GameText.getImageText(2130837957) + " " + price;

			}
		}
		return priceStr;
	}

	@Override
	public void render(j canvas) {
		// Only the two sprite views need per-frame updates.
		this.petPictureView1.update(canvas);
		this.petPictureView2.update(canvas);
	}

	private String getPetText(ah pet) {
		// With no pet a placeholder text is shown; otherwise e, then "LV", then c(1).
		String text = (pet == null ? GameText
				.getText(2131034670) : pet.e
				+ "LV"
				+ pet.c(1));
		return text;
	}

	private void refreshPetPicture(SpriteImageView imageView, ah pet) {
		if (imageView == null) {
			return;
		}
		if (pet != null) {
			imageView.updateSprite(CNPC.createMonsterSprite(pet.i));
		} else {
			imageView.cleanPicture();
		}
	}

	private void refreshPriceText(){
		// 需要的费用
		if (priceTextView != null) {
			Spanned spanned = x.getSpannedText(getComposePetPriceText());
			priceTextView.setText(spanned);
		}
	}

	public void setDefaultPet() {
		// 默认选择两个可合成的宠物。
		ArrayList petList = World.instance().getComposePetList(this.pet1, this.pet2);
		// Fewer than two candidates cannot fill both slots, so the tutorial is abandoned and both
		// pets stay unset.
		if (petList == null || petList.size() < 2) {
			o.b();
			// 出了错退出新手向导
			TutorialMgr.instance().exitTutorialMode();
			return;
		}
		this.pet1 = (ah) petList.get(0);
		this.pet2 = (ah) petList.get(1);
		refreshPetCompose();
	}

	private boolean hasPetListViewInParent(){
		GameView parent = getParentGameView();
		if (parent == null) {
			return false;
		}
		// Checks both pet popup ids; 1 has the same value as LIST_ID_SELECTED_PET1.
		return parent.containsPopupViewID(new int[] {1, LIST_ID_SELECTED_PET2});
	}
}
