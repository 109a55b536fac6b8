/*
 * Shows a character's main attributes in the shared panel, building the sprite according to the
 * runtime type of the z object passed to setPlayer. setPlayer stores the object, and updateView
 * fills the name, weapon and job icons, sprite, stats, bars and level; a null object clears the
 * panel.
 */
package com.garladex.view.common;

import a.a.m.j;

import android.content.Context;

import com.garladex.sprite.PlayerSprite;
import com.garladex.util.ResUtil;
import com.garladex.widget.SpriteImageView;

import empire.common.data.ai;
import empire.common.data.ak;
import empire.common.data.z;

public class PlayerMainAttrView extends BaseMainAttrView{
	
	
	protected z player = null;

	/**
	 * The ai form passes true for isPlayer and takes the appearance from am().
	 */
	private j getPlayerSprite( ai theData )
	{
		j theSprite = null;
		if ( theData != null )
		{
			boolean isPlayer = true;
			theSprite = PlayerSprite.createPlayerSprite(theData.am(), isPlayer);
		}
		return theSprite;
	}
	/**
	 * The ak form passes false and uses the V field.
	 */
	private j getPlayerSprite( ak theData )
	{
		j theSprite = null;
		if ( theData != null )
		{
			boolean isPlayer = false;
			theSprite = PlayerSprite.createPlayerSprite(theData.V, isPlayer);
		}
		return theSprite;
	}
	
	/**
	 * Dispatches on the runtime type, so any z that is neither ai nor ak gets no sprite. A built
	 * sprite starts on animation 0 and is moved 10 pixels up.
	 */
	private j getPlayerSprite( z theData)
	{
		j theSprite = null;
		if ( theData instanceof ai )
		{
			theSprite = this.getPlayerSprite( (ai) theData );
		}
		else if ( theData instanceof ak )
		{
			theSprite = this.getPlayerSprite( (ak) theData );
		}
		if ( theSprite != null )
		{
			theSprite.setCurrentAnimationID( 0);
			int theX  = 0;
			int theY = -10;
			theSprite.setPosition(theX, theY);
		}
		return theSprite;
	}
	
	
	private void updateView ()
	{
		if ( player == null )
		{
			clearViewData();
		}
		else
		{
			int theWeapon = player.c( 56 );
			byte theWeaponID = (byte) theWeapon;
			int theJob = player.c(5);
			byte theJobID = (byte) theJob;
			String theName = player.e;
			setName(theName);
			this.setAtkIcon(theWeaponID);
			this.setIcon(ResUtil.getJobResID(theJobID));
			j theSprite = getPlayerSprite( player);
			this.setSprite(theSprite);
			this.setStat( player );
			this.setValueBar( player );
			int theLV = player.c(1);
			this.setLevel(theLV);
			this.refreshSprite();
		}
	}
	
	protected SpriteImageView createSpriteImageView( int theW , int theH)
	{		
		// Popups use a smaller 0.9 scale and the full panel uses 1.2; the view starts with no
		// sprite, 3 animations and real-time playback until a sprite is set.
		float theScaleSize = isPopup ? 0.9f : 1.2f;
		SpriteImageView theView = new SpriteImageView( getContext() , theScaleSize );
		boolean isRealTime = true;
		byte  animNum = 3;
		theView.setSprite(null, animNum , isRealTime);
		return theView;
	}
	
	public PlayerMainAttrView( Context context , boolean isPopup )
	{
		super( context , isPopup);	
	}
	
	/**
	 * Unlike setPet on the pet panel, this accepts null, which clears the view.
	 */
	public void setPlayer( z aPlayer )
	{
		player = aPlayer;
		updateView();
	}
	
	
}
