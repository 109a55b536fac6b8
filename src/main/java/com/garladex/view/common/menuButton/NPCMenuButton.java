/*
 * Lists a CNPC as its name, sprite head icon and at most one right-hand sign. Transport takes
 * priority over shop. Only NPCs that are neither fall back to NPCSign, which judges the NPC
 * against World's local player.
 */
package com.garladex.view.common.menuButton;

import android.content.Context;

import com.garladex.data.CNPC;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.world.NPCSign;
import com.garladex.world.World;

public class NPCMenuButton extends MenuButton
{
	
	public NPCMenuButton(Context context, MenuSize menuSize)
	{
		super(context, menuSize, true, false);
	}

	public void setNPC(CNPC npc)
	{
		if (npc != null)
		{
			
			// Reserves 128 of the row width beside the name, room for the 64-wide sign set below.
			setLine1LeftText(npc.getName(), viewWidth - 128);
			addSpriteHeadIconWithMask(npc.modelSprite);
			if (npc.isTransport())
			{
				setLine1RightIcon(2130837919, 64);
			}
			else if (npc.isShop())
			{
				setLine1RightIcon(2130838025, 64);
			}
			else
			{
				int iconID = NPCSign.getNPCSignType(npc, World.instance().myPlayer);
				// A sign id of zero or below means no right-hand icon is set.
				if (iconID > 0)
				{
					setLine1RightIcon(iconID, 64);
				}
			}
		}
	}

	//=========================================================================================================
	//	DataDisplay
	//=========================================================================================================
	@Override
	public void setObject(Object data)
	{
		if (data != null)
		{
			if (data instanceof CNPC)
			{
				setNPC((CNPC) data);
			}
		}
	}

}
