/*
 * Shows an inventory item. setObject accepts a CustomItemData or an al entry and extracts an item
 * id and count. setPlayerItem looks the id up in b_2's item table. When the item is found, the
 * icon is built with its count badge, then the text lines are filled according to the
 * PlayerItemMenuType fixed at construction. An unknown id leaves the row unchanged.
 */
package com.garladex.view.common.menuButton;

import a.a.d.d;

import android.content.Context;

import com.garladex.text.GameText;
import com.garladex.text.ItemInfoText;
import com.garladex.view.common.ItemIconView;
import com.garladex.view.data.CustomItemData;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;

import empire.common.b_2;
import empire.common.data.Item;
import empire.common.data.al;

public class PlayerItemMenuButton extends MenuButton
{

	private PlayerItemMenuType type;

	public PlayerItemMenuButton(Context context, MenuSize menuSize, PlayerItemMenuType type)
	{
		super(context, menuSize, true, true);
		this.type = type;
	}
	
	private String getGemSubInfo(Item item)
	{
		// The gem text is built by GameText from the item's first power and its value, with the
		// constant 8.
		return GameText.getPowerInfo((byte) 8, item.power1, item.powerValue1);
	}

	private void initIconText(Item item)
	{
		// IMPROVE_ITEM, PET_ITEM, CAN_DECOMPOSE, TRADE_ITEM and BAG share the generated sub-info.
		// WORLD_USE and BATTLE_USE fall to the default and show item.info.
		switch (type)
		{
			case IMPROVE_ITEM:
			case PET_ITEM:
			case CAN_DECOMPOSE:
			case TRADE_ITEM:
			case BAG: {
				setLine1LeftTextFull(item.name);
				String subInfo = ItemInfoText.getItemMenuSubInfo(item);
				setLine2LeftTextFull(subInfo);
				}
			break;
			
			case GEM: {
					setLine1LeftTextFull(item.name);
					String subInfo = getGemSubInfo(item);
					setLine2LeftTextFull(subInfo);
					setLine2Size(14);
				}
				break;
			default: {
					setLine1LeftTextFull(item.name);
					setLine2LeftTextFull(item.info);
				}
				break;
		}
	}

	private void initIconView(Item item, int itemCount)
	{
		if (item != null)
		{
			ItemIconView itemIcon = new ItemIconView(d.i_2);
			itemIcon.setItem(item);
			// Any count of zero or more is shown on the icon; only a negative count skips the
			// number.
			if (itemCount >= 0)
			{
				itemIcon.setNumber(itemCount);
			}
			setIconView(itemIcon);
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
			// Any other non-null type keeps id -1 and count 0, so the row changes only if id -1
			// exists in the item table.
			int itemID = -1;
			int itemCount = 0;

			if (data instanceof CustomItemData)
			{
				CustomItemData cid = (CustomItemData)data;
				itemID = cid.itemID;
				itemCount = cid.itemCount;
			}
			else if (data instanceof al)
			{
				al item = (al)data;
				itemID = item.a;
				itemCount = item.c;

			}
			setPlayerItem(itemID, itemCount);
		}
	}

	public void setPlayerItem(int itemID, int itemCount)
	{
		Item item = b_2.getInstance().getItem(itemID);
		if (item != null)
		{
			initIconView(item, itemCount);

			initIconText(item);
		}
	}

	public enum PlayerItemMenuType {
		IMPROVE_ITEM, // 询问玩家更提升药水对话框
		PET_ITEM, // 宠物使用
		WORLD_USE, // 世界中使用
		BATTLE_USE, // 战斗中
		TRADE_ITEM, // 交易
		BAG, // 查看背包物品
		CAN_DECOMPOSE, // 海螺分解
		GEM, // 装备宝石
	}
}
