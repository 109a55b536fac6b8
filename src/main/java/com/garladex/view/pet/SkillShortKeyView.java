/*
 * Small popup that puts one skill (modelSkill) into one of four slots of a model's shortcut list
 * or auto-skill list, as chosen by settingType. initUI lays out four slot icons, number badges,
 * name labels and clear buttons, then refreshUI fills in icons and names from the current skill ID
 * list. Slot icons carry view IDs 0–3 and clear buttons 4–7, so one clickListener reads both the
 * slot and the operation from the ID, edits the list and queues it as a GameAction through b.a. A
 * click does not redraw the slots; refresh re-reads the list.
 */
package com.garladex.view.pet;

import a.a.d.b;
import a.a.d.d;
import a.a.o.j;
import a.a.o.w;
import a.a.o.x;
import a.a.p.o;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garladex.audio.GameSound;
import com.garladex.main.GameAction;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameStyle;
import com.garladex.util.ResUtil;
import com.garladex.widget.PopupView;

import empire.common.data.Skill;
import empire.common.data.aa;
import empire.common.data.ah;
import empire.common.data.ai;
import empire.common.data.g;
import empire.common.data.z;

/**
 * 技能快捷键/自动技能设置界面
 *
 */
public class SkillShortKeyView extends PopupView {

	public static enum SkillSettingType {
		SETTING_ACTIVE_SKILL,
		SETTING_AUTO_SKILL,
	}

	/**
	 * Slot count: lists of any other length are ignored by both the click handler and refreshUI,
	 * and clear button IDs start at this offset.
	 */
	public final static int SHORT_KEY_NUM = 4; //快捷键

	private SkillSettingType settingType;

	aa modelSkill;
	z model;

	private ImageView[] shortKeyViewList;
	private TextView[] nameTextViewList;
	private o[] deleteButtonList;

	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			j.a(d.h);
			GameSound.instance().play(2);
			if(v == null){
				a.a.o.o.a();
			} else {
				int id = v.getId();
				// There is nothing to assign without both a skill and a model.
				if(modelSkill == null || model == null){
					return;
				}
				int index = id;
				int[] skillIdList = getSkillIDList();
				if(skillIdList == null || skillIdList.length != SkillShortKeyView.SHORT_KEY_NUM){
					return;
				}
				// IDs 0 to 3 come from slot icons and 4 to 7 from clear buttons; any other ID is
				// ignored.
				if (index < 0 || index >= SkillShortKeyView.SHORT_KEY_NUM * 2) {
					return;
				}
				// Example: tapping icon 2 writes modelSkill.a into slot 2; tapping the clear
				// button with ID 6 maps to slot 6 − 4 = 2 and writes 0.
				if (index < SkillShortKeyView.SHORT_KEY_NUM) {
					//添加
					x.addScaleAnimation(v);
					skillIdList[index] = modelSkill.a;
				} else {
					//删除
					index -= SkillShortKeyView.SHORT_KEY_NUM;
					skillIdList[index] = 0;
				}
				// The whole edited array is sent along with the model's ID, model.c.
				createSetSkillAction(model.c, skillIdList);
			}
		}
	};

	final void createSetSkillAction(int modelId, int[] skillIds){
		int actionId = -1;
		// Only an ah model produces an action; the action ID is 72 for shortcut setting and 99 for
		// auto-skill setting.
		if(model instanceof ah){
			if(settingType == SkillSettingType.SETTING_ACTIVE_SKILL){
				actionId = 72;
			} else if(settingType == SkillSettingType.SETTING_AUTO_SKILL){
				actionId = 99;
			}
			GameAction action = new GameAction(actionId);
			action.int0 = modelId;
			action.object0 = skillIds;
			b.a(action);
		}
	}
	private String getInfoText(){
		StringBuilder sb = new StringBuilder();
		String skillName = "快捷键";
		if(settingType == SkillSettingType.SETTING_AUTO_SKILL){
			skillName = "自动技能";
		}
		sb.append("点选格子设置").append(w.b(skillName, GameStyle.COLOR_KEYWORD_LIGHT)).append("<br/>");
		sb.append("已设置的").append(w.b(skillName, GameStyle.COLOR_KEYWORD_LIGHT)).append("可以被");
		sb.append(w.b("覆盖", GameStyle.COLOR_KEYWORD_LIGHT));
		return sb.toString();
	}

	public SkillShortKeyView(Context context, String title, aa modelSkill, z model, SkillSettingType settingType) {
		super(context, title, PopupView.PopupStyle.SMALL);
		this.modelSkill = modelSkill;
		this.model = model;
		this.settingType = settingType;
		initUI();
	}

	/**
	 * Starts from model.n, which the auto-skill mode uses as is. In active mode it is replaced by
	 * the skill group array a of an ah (field C) or an ai (field A), or by null when that group is
	 * missing. Any other model type keeps model.n in both modes.
	 */
	final int[] getSkillIDList(){
		int[] skillIdList = null;
		skillIdList = model.n;
		if (settingType == SkillSettingType.SETTING_ACTIVE_SKILL) {
			if (model instanceof ah) {
				g skillGroup = ((ah)this.model).C;
				skillIdList = skillGroup == null ? null : skillGroup.a;
			} else if (model instanceof ai) {
				g skillGroup = ((ai)this.model).A;
				skillIdList = skillGroup == null ? null : skillGroup.a;
			}
		}
		return skillIdList;
	}

	private void initUI(){
		if(modelSkill == null || model == null){
			return;
		}
		int infoViewWidth = 412;
		String infoText = getInfoText();
		int infoTextSize = 18;
		x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, infoTextSize, infoText, infoViewWidth, 44, startX + 15, startY + 40 + 15);

		shortKeyViewList = new ImageView[SkillShortKeyView.SHORT_KEY_NUM];
		nameTextViewList = new TextView[SkillShortKeyView.SHORT_KEY_NUM];
		deleteButtonList = new o[SkillShortKeyView.SHORT_KEY_NUM];
		for (int i = 0; i < SkillShortKeyView.SHORT_KEY_NUM; i++) {
			{
				// Slots are 100 pixels apart from x = 55, for example slot 3 at 355; the 100-wide
				// name label starts 18 pixels further left so its centre lines up with the 64-wide
				// icon.
				int posX = i * 100 + 55;
				int posY = 375;
				shortKeyViewList[i] = x.addImageViewTo(this, 2130838180, 64, 64, posX, posY);
				shortKeyViewList[i].setOnClickListener(clickListener);
				// The view ID is the slot index that clickListener reads back.
				shortKeyViewList[i].setId(i);
			}
			{
				//快捷键背景图
				int resId = ResUtil.getBattleSettingIndexResID(i + 1);
				// The badge index is 1-based, and auto-skill mode draws it from a different
				// resource set.
				if(settingType == SkillSettingType.SETTING_AUTO_SKILL){
					resId = ResUtil.getAutoIndexResID(i + 1);
				}
				int posX = i * 100 + 55;
				int posY = 375;
				x.addImageViewTo(this, resId, 25, 28, posX, posY);
			}
			{
				int posX = i * 100 + 37;
				int posY = 440;
				nameTextViewList[i] = x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 18, "", 100, 30, posX, posY);
				nameTextViewList[i].setGravity(Gravity.CENTER);
			}
			{
				int posX = i * 100 + 55;
				int posY = 470;
				String text =  "清除";
				// Clear buttons get IDs 4 to 7 (i + SHORT_KEY_NUM), which clickListener maps back
				// to slots 0 to 3.
				deleteButtonList[i] = ButtonHelper.addTextImageButtonTo(this, clickListener, i + SkillShortKeyView.SHORT_KEY_NUM,
						2130837611, 2130837612, true,
						text, 64, 50, posX, posY);
				deleteButtonList[i].b();
			}
		}
		refreshUI();
	}

	private void refreshUI(){
		int[] skillIdList = getSkillIDList();
		// A missing list, or one of the wrong length, leaves the widgets exactly as initUI created
		// them.
		if(skillIdList == null || skillIdList.length != SkillShortKeyView.SHORT_KEY_NUM) {
			return;
		}
		int slotLength = skillIdList.length;
		for(int i = 0; i < slotLength; i++){
			int skillId = skillIdList[i];
			// A skill ID that the model can't resolve gets icon -1 and an empty name.
			Skill skill = this.model.e(skillId);
			String skillName = "";
			short icon = -1;
			if(skill != null){
				icon = skill.icon;
				skillName = skill.name;
			}
			int resId = ResUtil.getSkillIconResID(icon);
			shortKeyViewList[i].setBackgroundResource(resId);
			nameTextViewList[i].setText(skillName);
		}
	}

	@Override
	public void refresh() {
		refreshUI();
	}

}
