/*
 * Full-screen popup menu that lists shop records, each drawn by a ShopBuffMenuButton. setShop
 * copies the shop into a new ArrayList and refreshes the menu from it; a null shop keeps the
 * current list.
 */
package com.garladex.view.worldbuff;

import android.content.Context;

import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import empire.common.data.at;
import empire.common.data.au;

import java.util.ArrayList;

public class ShopBuffMenuView extends MenuView
{
	public ShopBuffMenuView(Context context)
	{
		super(context, null, MenuSize.POPUP_FULL, null);
	}
	
	@Override
	protected MenuButton createMenuButton(MenuSize size, Object obj)
	{
		return new ShopBuffMenuButton(getContext());
	}
	
	public au getSelectedShopBuff() {
		// The cast throws ClassCastException if the selection is not that type, whereas
		// getShopBuff returns null instead.
		return (au)getSelectedObj();
	}
	
	protected au getShopBuff(Object obj) {
		if(obj==null)
			return null;
		else if( !(obj instanceof au) )
			return null;
		else
			return (au) obj;
	}
	
	public void setShop(at shop) {
		if(shop!=null) 
			refreshByList( new ArrayList<au>(shop) );
	}
}
