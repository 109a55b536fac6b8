/*
 * Shows one battle action as a menu entry: two lines of white text, an icon scaled to 0.8 and an
 * optional skill-code tag, all taken from BattleUtil's description of a BattleUIAction. isPlayer
 * is passed to that description, so set it before setUIAction.
 */
package com.garladex.view.battle;

import android.content.Context;
import android.graphics.Color;

import com.garladex.battle.BattleUtil;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;

public class BattleMenuButton extends MenuButton {
	protected static final int RES_NORMAL = 2130837678;
	protected static final int RES_ONTOUCH = 2130837778;
	public static final MenuSize SIZE = MenuSize.FULLSCREEN_FULL;
	
	private boolean isPlayer = true;
	
	public BattleMenuButton(Context context) {
		super(context, RES_NORMAL, RES_ONTOUCH, SIZE, true, true, false);
	}
	
	public BattleMenuButton(Context context, boolean isPlayer) {
		this(context);
		this.isPlayer = isPlayer;
	}
	
	private void setUseCodeTag(String useCode) {
		int res = BattleUtil.getSkillCodeRes(useCode);
		// Only a positive resource id adds a tag, so a code with no matching image leaves the
		// button untagged.
		if (res > 0) {
			addTagIcon(res);
		}
	}
	
	@Override
	public void setObject(Object obj) {
		// Null and any object that is not a BattleUIAction are ignored, and the current contents
		// stay.
		if (obj != null && obj instanceof BattleUIAction) {
			BattleUIAction action = (BattleUIAction) obj;
			setUIAction(action);
		}
	}
	
	public void setUIAction(BattleUIAction battleAction) {
		String[] info = BattleUtil.getBattleActionInfo(battleAction, isPlayer);
		String heading = info[0]; // 第一行居左
		String headingRight = info[1]; // 第一行居右
		String detail = info[2]; // 第二行居左
		String skillCode = info[3]; // 小标签
		setLine1LeftTextFull(heading);
		setLine1RightTextFull(headingRight);
		setLine2LeftTextFull(detail);
		setLine1TextColor(Color.WHITE);
		setLine2TextColor(Color.WHITE);
		setLine1RightTextSize(16);
		
		setIconScale(0.8f);
		// With the 0.8 scale set just above, the icon is (int)(64 * 0.8) = 51 pixels square.
		iconSize = 64;
		int size = (int) (iconSize * iconScale);
		int iconRes = battleAction.getIconRes();
		setIcon(iconRes, size, size);
		setUseCodeTag(skillCode);
	}
	
	public void setIsPlayer(boolean isPlayer) {
		this.isPlayer = isPlayer;
	}
}
