/*
 * A large popup that shows one pet in two tabs, attributes and skills, and turns the user's
 * choices there into game actions. The tab views are built on demand by tabListener, each time a
 * tab index is requested, and stored in fields so the refresh methods can reach them. Requests
 * coming from those views either open a nested popup or, for destructive requests, show a
 * confirmation dialog. Only confirmViewListener, after OK, sends a GameAction through b.a. render
 * and viewLogic forward to the nested popups after the base work.
 */
package com.garladex.view.pet;

import a.a.d.b;
import a.a.j.j;
import a.a.o.w;

import android.content.Context;

import com.garladex.R;
import com.garladex.data.CPlayer;
import com.garladex.main.GameAction;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameStyle;
import com.garladex.widget.BaseInfoMenuView;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.GameUIView;
import com.garladex.widget.PopupView;
import com.garladex.world.World;

import empire.common.data.Skill;
import empire.common.data.aa;
import empire.common.data.ah;

public class PetPopupView extends PopupView {
	/** 点击 宠物属性页 */
	public static final byte CLICK_TO_PET_ATTR = 0;
	/** 点击 宠物技能页 */
	public static final byte CLICK_TO_PET_SKILL = 1;
	
	ah pet;
	boolean canActionPet;
	
	public PetPopupView(Context context, ah pet) {
		// A null pet gives an empty title; otherwise the title is the pet's e value.
		this(context, pet == null ? "" : pet.e, pet, true);
	}

	public PetPopupView(Context context, String titleString, ah pet) {
		this(context, titleString, pet, true);
	}

	public PetPopupView(Context context, String titleString, ah pet, boolean enableAction) {
		this(context, titleString, pet, enableAction, true);
	}

	public PetPopupView(Context context, String titleString, ah pet, boolean enableAction, boolean statusBarPrompt) {
		super(context, titleString, PopupStyle.BIG, true, statusBarPrompt);
		
		this.pet = pet;
		// With a null pet no tabs are added and canActionPet stays false, so the popup shows only
		// its title.
		if (pet != null) {
			this.canActionPet = enableAction;
			addTab(TAB_MENU, tabListener);
		}
		
	}
	
	/**
	 * Tab labels are resolved once, when the class is initialised; index 0 is attributes and index
	 * 1 is skills.
	 */
	private static final String[] TAB_MENU = new String[] {
			GameText.getText(R.string.attribute), // 属性
			GameText.getText(R.string.skill) // 技能
	};
	
	/** UI Layout
	 * <pre>
	 * VerticalLayout
	 * | title
	 * |	title name
	 * -----------------------------------------------------------
	 * | empty 		<- Layout Margin Top or Tab
	 * | content 	<- View
	 * ----------------------------------------------------------- 
	 * |</pre>
	 * */
	
	GameUIView.TabListener tabListener = new GameUIView.TabListener() {
		
		public GameView createSubViewByTabIndex(int index) {
			BaseInfoMenuView gameView = null;
			
			// Each call builds a fresh view and replaces the stored reference, so the refresh
			// methods act on the most recently created tab view. Any other index returns null.
			switch (index) {
			case 0: // 属性
				petAttrView = new PetAttrView(getContext(), pet, canActionPet);
				petAttrView.setPetAttrViewListener(petAttrViewListener);
				gameView = petAttrView;
				break;
				
			case 1: // 技能
				petSkillView = new PetSkillView(getContext(), pet, canActionPet);
				petSkillView.setPetSkillViewListener(petSkillViewListener);
				gameView = petSkillView; 
				break;
			}
			
			return gameView;
		}
		
	};
	
	public ah getPet() {
		return pet;
	}
	
	public void refreshWithNewData() {
		
	} 
	
	/** Refresh {@link PetAttrView} */
	public void refreshPetAttr() {
		if (petAttrView != null) {
			petAttrView.refresh();
		}
	}
	
	/** Refresh {@link PetSkillView}  */
	public void refreshPetSkillALL() {
		if (petSkillView != null) {
			petSkillView.refresh();
		}
	}
	
	public void refreshPetSkillKeepIndex() {
		if (petSkillView != null) {
			petSkillView.refreshKeepIndex();
		}
	}
	
	public void refreshAllByPet(ah pet) {
		// The field is updated first, so tab views created later are built with the new pet. Views
		// that already exist receive it here.
		this.pet = pet;
		
		if (petAttrView != null) {
			petAttrView.setPet(pet);
			petAttrView.refresh();
		}
		
		if (petSkillView != null) {
			petSkillView.setPet(pet);
			petSkillView.refresh();
		}
	}
	
	public void refreshAllByNewData() {
		if (pet != null) {
			CPlayer player = World.instance().myPlayer;
			if (player != null) {
				// Looks up the pet again by its id c. If the player or the pet can't be found,
				// nothing is changed.
				ah newPet = player.getPetByID(pet.c);
				if (newPet != null) {
					refreshAllByPet(newPet);
					setTitle(newPet.e);
				}
			}
		}
		
	}
	
	PetSkillView petSkillView;
	PetAttrView petAttrView;
	
	PetAttrView.PetAttrViewListener petAttrViewListener = new PetAttrView.PetAttrViewListener() {
		
		/** 放生 */
		public void petRemove(ah pet) {
			String text  = "是否确认";
			text = text + w.b("放生", GameStyle.COLOR_ALERT)
				+ "宠物" + "?";
			// Only asks for confirmation. The actual removal happens in onConfirmOKClick, which
			// matches the dialog id against CONFIRM_ID_REMOVE_PET.
			AlertHelper.showConfirm(PetPopupView.this, "提示", text, CONFIRM_ID_REMOVE_PET, true, confirmViewListener);
		}
		
		public void wipeoutTiredness(ah pet) {
			PetWipeTirednessView petWipeTirednessView = new PetWipeTirednessView(getContext(), pet);
			addPopupView(petWipeTirednessView);
		}
		
		public void setBattle(ah pet) {
			// Sends ACTION_SET_PET_BATTLE with int1 = 1; unsetBattle sends the same action with 0.
			createSetBattleAction(pet.c, true);
		}
		
		public void resetTalent(ah pet) {
			PetResetTalentView resetTalentView = new PetResetTalentView(getContext(), pet);
			addPopupView(resetTalentView);
		}
		
		public void resetLevel(ah pet) {
			if (pet != null) {
				PetResetLevelView resetLevelView = new PetResetLevelView(getContext(), pet.c);
				addPopupView(resetLevelView);
			}
		}
		
		public void unsetBattle(ah pet) {
			createSetBattleAction(pet.c, false);
		}
		
		/** 宠物升级 */
		public void petUpgrade(ah pet) {
			PetUpgradeView upgradeView = new PetUpgradeView(getContext(), pet);
			addPopupView(upgradeView);
		}
		
	};
	
	PetSkillView.PetSkillViewListener petSkillViewListener = new PetSkillView.PetSkillViewListener() {
		
		public void giveUpSkill(aa data) {
			if (data != null) {
				Skill skillData = data.b();
				if (skillData != null) {
					/* 确认  */
					String labelBelive = "确认";
					/* 遗忘 */
					String labelForget = "遗忘";
					/* 技能 */
					String labelSkill = "技能";
					// The confirmation text is the confirm word, the forget word in the alert
					// colour, the skill word, then the skill name and a question mark.
					String text = labelBelive + w.b(labelForget, GameStyle.COLOR_ALERT) + labelSkill + skillData.name + "?";
					ConfirmView confirmView = AlertHelper.showConfirm(PetPopupView.this
							, "提示"
							, text, CONFIRM_ID_REMOVE_SKILL
							, true, confirmViewListener);
					// The skill entry is stored on the dialog so that the OK handler can read its
					// id a back without extra state.
					confirmView.setTag(data);
					
				}
			}
		}
		
		public void settingSkill(aa data) {
			if (data != null) {
				Skill skillData = data.b();
				if (skillData == null) {
					return;
				}
				String title = "快捷键"; // 快捷键
				SkillShortKeyView.SkillSettingType type = SkillShortKeyView.SkillSettingType.SETTING_ACTIVE_SKILL;
				/*自动*/
				if (skillData.type == 3) {
					title = "自动技能";
					type = SkillShortKeyView.SkillSettingType.SETTING_AUTO_SKILL;
				}
				SkillShortKeyView shortKyView = new SkillShortKeyView(getContext(), title, data, pet, type);
				addPopupView(shortKyView);
			}
		}
		
	};
	
	final void createSetBattleAction(int petId, boolean isBattle) {
		GameAction action = new GameAction(GameAction.ACTION_SET_PET_BATTLE);
		action.int0 = petId;
		// The battle flag is encoded as 1 for set and 0 for unset.
		action.int1 = isBattle ? 1 : 0;
		b.a(action);
	}
	
	final void createRemovePetAction(int petId) {
		GameAction action = new GameAction(GameAction.ACTION_REMOVE_PET);
		action.int0 = petId;
		b.a(action);
	}
	
	/** 删除宠物技能 */
	final void craeteRemovePetAction(int petId, int petSkillId) {
		// int0 carries the pet id and int1 the skill id.
		GameAction action = new GameAction(GameAction.ACTION_REMOVE_PET_SKILL);
		action.int0 = petId;
		action.int1 = petSkillId;
		b.a(action);
	}
	
	// 删除宠物
	public static final byte CONFIRM_ID_REMOVE_PET = 0;
	// 删除宠物技能
	public static final byte CONFIRM_ID_REMOVE_SKILL = 1;
	// 确认窗口监听
	ConfirmView.ConfirmViewListener confirmViewListener = new ConfirmView.ConfirmViewListener() {
		public void onConfirmOKClick(ConfirmView confirmView) {
			// With no pet, OK does nothing.
			if (pet != null) {
				int id = confirmView.getId();
				switch (id) {
				case CONFIRM_ID_REMOVE_PET:
					createRemovePetAction(pet.c);
					// After requesting the removal, the popup closes itself because its pet is
					// gone.
					removeFromParent();
					break;
					
				case CONFIRM_ID_REMOVE_SKILL:
					Object data = confirmView.getTag();
					// The skill removal is sent only if the dialog's tag is an aa, as set in
					// giveUpSkill.
					if (data != null && data instanceof aa) {
						aa skillData = (aa) data;
						craeteRemovePetAction(pet.c, skillData.a);
					}
					break;
				}
			}
		}
	};
	
	public void render(j g) {
		super.render(g);
		
		// Nested popups are drawn after the base content.
		renderAllPopupView(g);
	}
	
	public void viewLogic() {
		super.viewLogic();
		
		viewLogicAllPopupView();
	}
}
