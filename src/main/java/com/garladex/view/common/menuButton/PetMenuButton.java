/*
 * Shows a pet of type ah as a monster-sprite icon and level text, laid out by the PetMenuType
 * given at construction. getPetIconView is public and static, so it needs no instance. It returns
 * the framed view even when no sprite can be created. TRADE_LIST uses two full-width lines. Every
 * other type splits each line into halves and adds rarity text and the pet's r value as "资质".
 */
package com.garladex.view.common.menuButton;

import a.a.d.d;
import a.a.o.o;

import android.content.Context;

import com.garladex.data.CNPC;
import com.garladex.sprite.PlayerSprite;
import com.garladex.text.ModelInfoText;
import com.garladex.widget.IconView;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.SpriteImageView;

import empire.common.data.ah;

public class PetMenuButton extends MenuButton {
	
	private PetMenuType petMenuType;

	public PetMenuButton(Context context, MenuSize menuSize, PetMenuType type)
	{
		super(context, menuSize, true, true);
		petMenuType = type;
	}
	
	public static IconView getPetIconView(int npcID)
	{
		//set icon
		SpriteImageView iv = new SpriteImageView(d.i_2, 0.92f, 2130838214);
		PlayerSprite sprite = CNPC.createMonsterSprite(npcID);
		if (sprite != null)
		{
			// When no sprite exists for the id, the view keeps only its background.
			iv.setSprite(sprite, (byte) 1, true);
		}
		
		return iv;
	}
	
	//=========================================================================================================
	//	DataDisplay
	//=========================================================================================================
	@Override
	public void setObject(Object data)
	{
		if (data != null)
		{
			if (data instanceof ah)
			{
				setPet((ah) data);
			}
		}
	}

	public void setPet(ah pet)
	{
		// A null pet calls o.b() and leaves the row untouched.
		if (pet == null)
		{
			o.b();
			return;
		}
		setIconView(getPetIconView(pet.i), 0.92f);
		setLine2Size(16);
		switch (petMenuType)
		{
			case TRADE_LIST:
				setLine1LeftTextFull(pet.e);
				setLine2LeftTextFull("LV" + pet.c(1));
				break;
	
			// POPUP_LIST lands here, as would any type added to the enum later.
			default:
				setLine1LeftTextHalf(pet.e);
				setLine2LeftTextHalf("LV" + pet.c(1));
				setLine1RightTextHalf(ModelInfoText.getPetRarityText(pet));
				setLine2RightTextHalf("资质：" + pet.r);
		}
	}

	public enum PetMenuType
	{
		POPUP_LIST,			// 弹出列表
		TRADE_LIST,			// 交易列表
	}
}
