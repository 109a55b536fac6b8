/*
 * Renders one shop soldier entry. setObject passes only aw instances on to setShopSoldier, which
 * sets the head sprite, the name line and the level line, and then updates the employ tag. The tag
 * image is fixed in the constructor. Its visibility follows whether the world's current player
 * reports that soldier as employed.
 */
package com.garladex.view.common.menuButton;

import android.content.Context;

import com.garladex.data.CNPC;
import com.garladex.data.CPlayer;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.world.World;

import empire.common.data.aw;

public class ShopSoldierMenuButton extends MenuButton
{
	public static final int TAG_RES_ID = 2130838519;

	public ShopSoldierMenuButton(Context context, MenuSize size)
	{
		super(context, size, true, true);
		setTagImage(TAG_RES_ID);
	}

	public void setEmployTag(aw soldier)
	{
		// When no player is loaded yet, the tag visibility is not touched.
		CPlayer myPlayer = World.instance().myPlayer;
		if (myPlayer != null)
			setTagVisible(myPlayer.soldierIsEmploy(soldier));
	}

	@Override
	public void setObject(Object object)
	{
		if ((object != null) && ((object instanceof aw)))
			setShopSoldier((aw)object);
	}

	public void setShopSoldier(aw soldier)
	{
		if (soldier != null)
		{
			addSpriteHeadIconWithMask(CNPC.createMonsterSprite(soldier.c));
			setLine1LeftTextFull(soldier.b_3);
			setLine2LeftTextFull("Lv " + (int)soldier.d);
			setEmployTag(soldier);
		}
	}
}
