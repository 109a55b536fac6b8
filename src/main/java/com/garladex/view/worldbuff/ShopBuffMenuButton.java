package com.garladex.view.worldbuff;

import android.content.Context;
import android.graphics.Color;

import com.garladex.data.CGameData;
import com.garladex.text.GameText;

import empire.common.data.WorldBuff;
import empire.common.data.au;

public class ShopBuffMenuButton extends WorldBuffMenuButton
{
	protected static final int RES_NORMAL = 2130837645;
	protected static final int RES_ONTOUCH = 2130837646;
	
	private au shopbuff;
	
	public ShopBuffMenuButton(Context context)
	{
		super(context, RES_NORMAL, RES_ONTOUCH);
		
		// These are set after super(), so they replace the field defaults before any setShopBuff
		// call.
		isDarkBg = false;
		isShop = true;
	}
	
	public au getShopBuff() {
		return shopbuff;
	}
	
	public void setObject(Object obj) {
		if( obj!=null  &&  obj instanceof au )
			setShopBuff((au)obj);
	}
	
	public void setShopBuff(au buff) {
		if(buff!=null) {
			shopbuff = buff;
			
			// When no WorldBuff matches, the record is still stored but the button's text stays
			// unchanged.
			WorldBuff worldBuff = CGameData.instance().getWorldBuff(buff.a);
			if(worldBuff!=null) {
				setWorldBuff(worldBuff);
				setLine1RightTextHalf(GameText.getMoneyHTML(buff.b, buff.c, buff.d, Color.BLACK));
			}
			
		}
	}
	
	@Override
	public String toString() {
		return "ShopBuffButton: "+shopbuff;
	}
}
