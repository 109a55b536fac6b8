/*
 * Lays out a fixed 412 by 210 panel with four auto-skill slots in a row, each with an icon, an
 * index badge, a name label and a clear button. View ids encode the action: slot icons use ids 0
 * to 3 and clear buttons 4 to 7, and one click listener decodes them into a slot index for
 * setAutoSkill or deleteAutoSkill. refreshUI fills each slot by looking up its id from skillIdList
 * in the z model. The panel never edits the list itself; the caller pushes a new one through
 * refreshBySkillIdList after handling a click.
 */
package com.garladex.view.ladder;

import a.a.d.d;
import a.a.o.j;
import a.a.o.k;
import a.a.o.w;
import a.a.o.x;
import a.a.p.o;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garladex.R;
import com.garladex.audio.GameSound;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameStyle;
import com.garladex.util.ResUtil;

import empire.common.data.Skill;
import empire.common.data.z;

/**
 * 自动技能设置界面
 */
public class SetAutoSkillView extends AbsoluteLayout {
	public static final int WIDTH = 412;
	public static final int HEIGHT = 210;

	/**
	 * Slot count; it also sets the id split between icons and clear buttons, and refreshUI only
	 * accepts a list of exactly this length.
	 */
	public static final int SHORT_KEY_NUM = 4;
	protected static final int HEIGHT_TEXT = 44;

	private ImageView[] shortKeyViewList;
	private TextView[] nameTextViewList;
	private o[] deleteButtonList;

	private z model;
	private int[] skillIdList;

	SetAutoSkillViewListener setAutoSkillViewListener;

	/** 事件监听 */
	public View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			j.a(d.h);
			GameSound.instance().play(2);

			if (v == null) {
				a.a.o.o.a();
			} else {
				int id = v.getId();
				// Ids outside 0 to 7 are not ours and are ignored after the sound plays.
				if (id < 0 || id >= SHORT_KEY_NUM + SHORT_KEY_NUM) {
					return;
				} else if (id < SHORT_KEY_NUM) {
					// 设置自动技能
					x.addScaleAnimation(v);

					if (setAutoSkillViewListener != null) {
						setAutoSkillViewListener.setAutoSkill(id);
					}
				} else {
					// 删除自动技能
					id -= SHORT_KEY_NUM;

					// id has had SHORT_KEY_NUM subtracted, so the clear button with id 6 reports
					// slot 2.
					if (setAutoSkillViewListener != null) {
						setAutoSkillViewListener.deleteAutoSkill(id);
					}
				}
			}
		}
	};

	/**
	 * initUI must run before refreshUI, because refreshUI writes into the view arrays it creates.
	 */
	public SetAutoSkillView(Context c, int[] skillIdList, z model) {
		super(c);

		this.model = model;
		this.skillIdList = skillIdList;

		// 初始化UI
		initUI();

		refreshUI();
	}

	private String getInfoText() {
		// Builds two lines split by <br/>, with the keyword parts passed through w.b with the
		// light keyword colour.
		String str_auto = w.b("自动技能", GameStyle.COLOR_KEYWORD_LIGHT);
		String str = "点选格子设置" + str_auto + "<br/>";

		String str_num = "已设置的" + w.b("自动技能", GameStyle.COLOR_KEYWORD_LIGHT);
		str += str_num;
		String str_rep = w.b("覆盖", GameStyle.COLOR_KEYWORD_LIGHT);
		str += "可以被" + str_rep;

		return str;
	}

	private void initUI() {
		// 提示说明
		int tx = 15;
		int ty = 15;
		String text = getInfoText();
		x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 18, text, WIDTH, HEIGHT_TEXT, tx, ty);

		// 快捷键视图
		shortKeyViewList = new ImageView[SHORT_KEY_NUM];
		nameTextViewList = new TextView[SHORT_KEY_NUM];
		deleteButtonList = new o[SHORT_KEY_NUM];

		/** 按钮间隔 */
		final int space = 100;
		/** 图标偏移y */
		final int iconOffsetY = HEIGHT_TEXT + ty + 10;
		/** 图标宽度高度 */
		final int iconW = 64;
		final int iconH = 64;

		// Slot i sits at x = 15 + 100 * i, giving 15, 115, 215 and 315.
		for (int i = 0; i < SHORT_KEY_NUM; i++) {
			// 图标
			shortKeyViewList[i] = x.addImageViewTo(this, R.drawable.skill_s_bg0, iconW, iconH, tx
					+ space * i, iconOffsetY);
			shortKeyViewList[i].setOnClickListener(clickListener);
			// The id equals the slot index, which the click listener passes straight to
			// setAutoSkill.
			shortKeyViewList[i].setId(i);

			ResUtil.getBattleSettingIndexResID(i + 1);

			// Added after the icon at the same corner, so the badge is drawn on top of it.
			x.addImageViewTo(this, ResUtil.getAutoIndexResID(i + 1), 25, 28, tx + space * i, iconOffsetY);

			// 按钮名称
			final int ty_ = iconOffsetY + iconH - 10;
			// Label top is 69 + 64 - 10 = 123; it is 100 wide from 100 * i - 5, roughly centred
			// under the 64-wide icon.
			nameTextViewList[i] = x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 18, "", 100, 30, space * i
					- 5, ty_);
			nameTextViewList[i].setGravity(Gravity.CENTER);

			// 按钮偏移
			final int bty = ty_ + 30;
			// Clear buttons sit at y = 123 + 30 = 153, below the names; their ids i + 4 route
			// clicks to deleteAutoSkill.
			final int btnWidth = 64;
			// 清除按钮
			deleteButtonList[i] = ButtonHelper.addTextImageButtonTo(this, clickListener, i
					+ SHORT_KEY_NUM, R.drawable.auto_btn_0, R.drawable.auto_btn_1, true, "清除",
					btnWidth, 40, tx + space * i, bty);
			// 隐藏清除按钮
			deleteButtonList[i].b();
		}
	}

	private void refreshUI() {
		// With no model, no list or a list of the wrong length the slots keep whatever they showed
		// before.
		if (model == null || skillIdList == null) {
			return;
		}

		if (skillIdList.length != SHORT_KEY_NUM) {
			return;
		}

		for (int i = 0; i < SHORT_KEY_NUM; i++) {
			int id = skillIdList[i];
			// An id with no skill leaves icon -1 and an empty name, and -1 is still passed to
			// getSkillIconResID.
			final Skill skill = model.e(id);
			short icon = -1;
			String sName = "";
			if (skill != null) {
				icon = skill.icon;
				sName = skill.name;
			}

			// 刷新图标
			int resId = ResUtil.getSkillIconResID(icon);
			shortKeyViewList[i].setBackgroundResource(resId);

			// 刷新名称
			nameTextViewList[i].setText(sName);
		}
	}

	/* -------------- 属性 -------------- */
	public void SetAutoSkillViewListener(SetAutoSkillViewListener l) {
		// Named like the interface; until it is called, clicks only play the sound.
		this.setAutoSkillViewListener = l;
	}

	/* ----------------- 功能 ----------------- */
	public void addToParent(AbsoluteLayout layout, int x, int y) {
		// A null parent is ignored; the panel is always added at its fixed WIDTH by HEIGHT.
		if (layout != null) {
			layout.addView(this, k.a(WIDTH, HEIGHT, x, y));
		}
	}

	public void refreshBySkillIdList(int[] skillIdList_) {
		// Stores the caller's array as is, so later changes to it show after the next refresh.
		this.skillIdList = skillIdList_;
		refreshUI();
	}

	public interface SetAutoSkillViewListener {
		/**
		 * 设置自动技能
		 * @param index
		 * 技能索引
		 */
		void setAutoSkill(int index);

		/**
		 * 删除自动技能
		 * @param index
		 * 技能索引
		 */
		void deleteAutoSkill(int index);
	}
}
