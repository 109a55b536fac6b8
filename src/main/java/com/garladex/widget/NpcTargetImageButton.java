/*
 * A 128 by 57 button that shows an icon and a name for a TargetData. setTarget stores the target,
 * gets the icon id from its missionStatus through PlayerMissionManager, and sets the name. refresh
 * sets icon and name directly without changing the stored target.
 */
package com.garladex.widget;

import a.a.j.j;
import a.a.o.k;
import a.a.o.o;
import a.a.o.x;
import a.a.p.e;
import a.a.p.g;

import android.content.Context;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garladex.mission.PlayerMissionManager;
import com.garladex.util.GameStyle;
import com.garladex.world.TargetData;

public class NpcTargetImageButton extends g {
	public static final int VIEW_HEIGHT = 57;
	public static final int VIEW_WIDTH = 128;
	
	public static final int RES_BG = 2130837647;
	public static final int RES_BG_ON = 2130837648;
	
	public static final int VIEW_START_X = 352;
	public static final int VIEW_START_Y = 220;
	/************* data *****************/
	private TargetData target = null;
	
	/************* view ***************/
	private ImageView iconView;
	private e nameView;
	public NpcTargetImageButton(Context context) {
		super(context, RES_BG,RES_BG_ON);
		
		this.initUI();
	}

	private void initUI() {
		// The 64-square icon starts at y = -7 and is taller than the 57-high view, so it overhangs
		// the view's edge.
		int iconSize = 64;
		int top = - 7; 
		iconView = x.addImageViewTo(this, -1, iconSize, iconSize, 0, top);
		x.addSwingAnimation(iconView, 5, 500, true);
		
		nameView = x.addBorderTextViewTo(this, 2, GameStyle.COLOR_TEXT_VIEW, -1, 16, "", 19, 80, VIEW_HEIGHT, 48,  0);
	}

	@Override
	public void clean() {
		
	}

	public AbsoluteLayout.LayoutParams getLP(int x,int y){
		return k.a(VIEW_WIDTH, VIEW_HEIGHT, x, y);
	}
	
	public TargetData getTarget() {
		return target;
	}
	
	public void refresh(int iconResId, String name){
		this.setIconResource(iconResId);
		this.setName(name);
	}

	@Override
	public void render(j c) {
		
	}

	public void setIconResource(int iconResId) {
		if (iconView!=null){
			// An id of 0 or less leaves the previous icon in place.
			if (iconResId > 0){
				iconView.setBackgroundResource(iconResId);
			}else{
				o.b();
			}
		}
	}

	public void setName(String name) {
		// A null name, or a missing name view, leaves the text unchanged.
		if (name == null || nameView == null){
			return;
		}
		
		nameView.a(name);
	}
	
	public void setTarget(TargetData data) {
		// A null target is ignored, keeping the previous target and display.
		if (data != null) {
			target = data;
			setIconResource(PlayerMissionManager.getMissionSignWithStatus(target.missionStatus));
			setName(target.name);
		}
	}
	

	@Override
	public void viewLogic() {
		
	}
}
