package com.garladex.view.worldbuff;

import a.a.o.o;

import android.content.Context;
import android.graphics.Color;

import com.garladex.text.WorldBuffText;
import com.garladex.util.ResUtil;
import com.garladex.widget.MenuButton;

import empire.common.data.WorldBuff;

public class WorldBuffMenuButton extends MenuButton {
	private static final int DEFAULT_ICON = 3;
	
	private static final int MENU_WIDTH = 383;
	private static final int MENU_HEIGHT = 75;
	
	private static final int LINE1_HEIGHT = 33;
	private static final int LINE2_HEIGHT = 45;
	
	protected WorldBuff buff;
	
	protected boolean isDarkBg = true;
	protected boolean isShop = false;
	
	
	public WorldBuffMenuButton(Context context) {
		this(context, 0, 0);
		
		isDarkBg = true;
		isShop = false;
	}
	
	public WorldBuffMenuButton(Context context, int resId, int touchResId) {
		super(context, resId, touchResId, MENU_WIDTH, MENU_HEIGHT, true, true, false);
		
		setDefinedHeight(LINE1_HEIGHT, LINE2_HEIGHT);
	}
	
	protected String getBuffDescription()
	{
		return WorldBuffText.getBuffDesc(buff, isShop, isDarkBg);
	}
	
	protected int getBuffIconResOld(int skillKindID) {
		// Kind ids of zero or below fall back to DEFAULT_ICON, e.g. 0 and -2 both map to skill
		// icon 3.
		return ResUtil.getSkillIconResID( skillKindID<=0 ? DEFAULT_ICON : skillKindID );
	}

	@Override
	public void refresh() {
		setLine2LeftTextFull( getBuffDescription() );
	}

	protected void setBuffIcon(int skillKindID) {
		setIcon(ResUtil.getWorldBuffIcon(skillKindID));
	}
	
	protected void setBuffIconOld(int skillKindID) {
		setIcon(getBuffIconResOld(skillKindID));
	}
	
	@Override
	public void setObject(Object obj) {
		if( obj!=null  &&  obj instanceof WorldBuff )
			setWorldBuff((WorldBuff)obj);
	}
	
	public void setWorldBuff(WorldBuff inBuff) {
		// A null buff leaves the previously stored buff and text in place.
		if(inBuff==null) {
			o.b();
		}
		else {
			buff = inBuff;
			
			setBuffIcon(buff.power);
			setLine1LeftTextFull(buff.name);
			setLine2Size(16);
			
			String desc = getBuffDescription();
			String msg = "WorlBuff.desc="+desc;
			o.a();
			setLine2LeftTextFull(desc);
			
			setLine2TextSingle(false, false);
			
			// Colours are set only for dark backgrounds; otherwise the button keeps the colours it
			// already had.
			if(isDarkBg)
			{
				setLine1TextColor(Color.WHITE);
				setLine2TextColor(Color.WHITE);
			}
		}
	}
}
