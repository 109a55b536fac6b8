/*
 * Shows a large popup for choosing one skill from the list passed in. The inner base view pairs a
 * skill menu with a detail panel and a select button. When an entry reaches refreshInfoView and is
 * an aa, the panel shows its Skill. Pressing the button reads the menu's current entry, reports it
 * with this popup's view id to the listener, then removes the popup.
 */
package com.garladex.view.ladder;

import a.a.o.o;

import android.content.Context;
import android.view.View;

import com.garladex.audio.GameSound;
import com.garladex.util.ButtonHelper;
import com.garladex.view.common.SkillDetailView;
import com.garladex.view.common.menuButton.ModelSkillMenuButton;
import com.garladex.view.common.menuView.ModelSkillMenuView;
import com.garladex.widget.BaseInfoMenuView;
import com.garladex.widget.BaseView.BaseViewStyle;
import com.garladex.widget.InfoView;
import com.garladex.widget.InfoView.InfoViewStyle;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;

import empire.common.data.Skill;
import empire.common.data.aa;

import java.util.ArrayList;
import java.util.List;

public class SelectedSkillView extends PopupView {

	/**
	 * Read by the inner base view when it builds its menu, where it is cast to ArrayList, so a
	 * List of any other class fails there with ClassCastException.
	 */
	List skillList;// 数据来源
	/**
	 * May stay null; the select button then only closes the popup.
	 */
	SelectedSkillViewListener listener;// 事件监听
	private SelectedSkillBaseView baseView;

	public SelectedSkillView(Context c, List list) {
		super(c, "技能选择", PopupStyle.BIG, false, false);
		// Must be set before the base view is built below, because that view's constructor builds
		// the menu from this field.
		this.skillList = list;

		// base
		baseView = new SelectedSkillBaseView(c);
		addContentView(baseView);
	}

	public void setListener(SelectedSkillViewListener l) {
		this.listener = l;
	}

	/**
	 * Holds the popup content: an info area (detail panel plus select button) and the skill menu
	 * built from the outer list.
	 */
	class SelectedSkillBaseView extends BaseInfoMenuView {
		// 消息ID
		private static final int BUTTON_ID_SELECT = 2;

		// 布局参数
		private static final int BUTTON_W = 116;
		private static final int BUTTON_H = 56;

		private SkillDetailView skillDetailView;

		public SelectedSkillBaseView(Context c) {
			super(c, BaseViewStyle.POPUP_BIG);
			initUI();
		}

		private void initUI() {
			addInfoView(initInfoView());
			addMenuView(initMenuView());
		}

		private InfoView initInfoView() {
			InfoView infoView = new InfoView(getContext(), InfoViewStyle.POPUP_SMALL);
			int h = 150;// 技能描述视图高度
			// 技能描述视图
			skillDetailView = new SkillDetailView(getContext(), infoView.viewWidth, h, false,
					(byte) 2);
			infoView.addView(skillDetailView);

			// 底部按钮
			addActionButtonTo(infoView);

			return infoView;
		}

		private void addActionButtonTo(InfoView infoView) {
			if (infoView != null) {
				// The detail view above is 150 high, so y 166 places the button just under it.
				int nextPosY = 166;// 当前y轴偏移量
				int offsetX = 23;// x轴偏移量
				// Right-aligns the button 23 px from the edge; for a 400-wide info view x = 400 -
				// 23 - 116 = 261.
				int x = infoView.viewWidth - offsetX - BUTTON_W;

				ButtonHelper.addTextImageNormalButtonTo(infoView, onClickListener, BUTTON_ID_SELECT, "选择", BUTTON_W,
						BUTTON_H, x, nextPosY);
			}
		}

		/* ********************* MenuView ********************* */

		private MenuView initMenuView() {
			MenuView mv = new ModelSkillMenuView(getContext(), (ArrayList) SelectedSkillView.this.skillList, MenuSize.POPUP_HALF,
					ModelSkillMenuButton.SkillMenuType.SELECTED_SKILL, null);
			return mv;
		}

		@Override
		public void refreshInfoView(Object obj) {
			// Entries that are not aa are ignored, so the panel keeps showing the previous skill.
			if (obj != null && obj instanceof aa) {
				// 刷新技能描述
				aa skill = (aa) obj;
				Skill model = skill.b();
				if (skillDetailView != null) {
					skillDetailView.setSkill(model);
				}
			}
		}

		/**
		 * 获取当前菜单条目数据项目
		 */
		final aa getSelectedSkill() {
			// Before the menu exists there is no selection, so null is returned.
			if (null == menuView) {
				o.b();
				return null;
			}
			Object obj = menuView.getSelectedObj();
			if (obj != null && obj instanceof aa) {
				aa md = (aa) obj;
				return md;
			}
			return null;
		}

		/* ********************* 事件 ********************* */

		private View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (view == null) {
					return;
				}
				// 按钮点击效果
				GameSound.instance().play(2);

				int id = view.getId();
				// Read before the id check; with no selection nothing is reported and the popup
				// stays open.
				final aa skill = getSelectedSkill();
				if (null==skill) {
					o.b();
				} else {
					switch (id) {
					case BUTTON_ID_SELECT:
						// 选择技能
						if (SelectedSkillView.this.listener != null) {
							// Passing this popup's view id lets one listener serve several popups.
							SelectedSkillView.this.listener.skillSelected(SelectedSkillView.this.getId(), skill);
						}
						// The popup closes after every select press that has a skill, whether or
						// not a listener is set.
						SelectedSkillView.this.removeFromParent();
						break;
					default:
						break;
					}
				}
			}
		};

	}

	/**
	 * Told which aa was chosen and by which popup.
	 */
	public interface SelectedSkillViewListener {
		void skillSelected(int viewId, aa skill);
	}
}
