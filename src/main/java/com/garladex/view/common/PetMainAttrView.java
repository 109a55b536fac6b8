/*
 * Shows a pet's main attributes by extending the shared attribute panel with a quality star view,
 * a birth icon, tiredness and talent text lines and a status flag image, each placed at a fixed
 * rectangle. initUI must run before setPet, because setPet stores the pet and updateView pushes
 * its fields into those child views. getTalentText and getTriednessText also read the stored pet
 * and build HTML-colored lines from it. showUILocation tints the added children so their bounds
 * can be seen on screen.
 */
package com.garladex.view.common;

import a.a.m.j;
import a.a.o.k;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garladex.data.CNPC;
import com.garladex.text.GameText;
import com.garladex.util.GameStyle;
import com.garladex.util.ResUtil;
import com.garladex.view.pet.PetQualityView;
import com.garladex.world.World;

import empire.common.data.ah;

public class PetMainAttrView extends BaseMainAttrView
{
	
	
	/**
	 * Each rectangle is {width, height, x, y}, the order in which initStarView reads RECT_STAR;
	 * the other init methods pass the entries to the helper in that same order.
	 */
	public static final int[] RECT_TIREDNESS = { 190, 21, 190, 150 };
	public static final int[] RECT_TALENT = { 190, 21, 190, 170 };
	public static final int[] RECT_BIRTH = { 48, 28, 160, 2 };
	public static final int[] RECT_STAR = { 170, 22, 16, 170 };
	public static final int[] RECT_STATUS = { 60, 20, 315, 6 };
	
	
	private PetQualityView starView;
	private android.widget.ImageView birthIconImage;
	private TextView tirednessText;
	private TextView talentText;
	/**
	 * Last pet given to setPet; it stays null until then, and setPet never sets it back to null.
	 */
	private ah pet;
	private ImageView statusImage;
	
	public PetMainAttrView( Context context )
	{
		super( context , true);
	}
	
	public PetMainAttrView( Context context , boolean popUI )
	{
		super( context , popUI );
	}
	

	/**
	 * Returns null for a null pet; otherwise it builds the monster sprite from the pet's i field.
	 */
	private j getPetSprite( ah theData )
	{
		j theResult;
		if ( theData == null )
		{
			theResult = null;
		}
		else
		{
			String s = "getPetSprite: pet.spirit=" + theData.i;
			o.a();
			theResult = CNPC.createMonsterSprite(theData.i);
		}
		return theResult;
	}
	
	
	private void initBirthIcon ()
	{
		int [] theRect = RECT_BIRTH;
		birthIconImage = x.addImageViewTo(this, 0 , theRect[0], theRect[1], theRect[2], theRect[3]);
	}
	
	private void initStarView ()
	{
		int theW = RECT_STAR[0];
		int theH = RECT_STAR[1];
		int theX = RECT_STAR[2];
		int theY = RECT_STAR[3];
		starView = new PetQualityView( getContext());
	    android.widget.AbsoluteLayout.LayoutParams theLayoutParams = k.a(theW, theH, theX, theY);
	    addView(starView, theLayoutParams);
	}
	
	private void initStatus ()
	{
		int [] theRect = RECT_STATUS;
		statusImage = x.addImageViewTo(this, 0 , theRect[0], theRect[1], theRect[2], theRect[3]);
	}
	
	private void initTalentText ()
	{
		int [] theRect = RECT_TALENT;
		talentText = x.addTextViewTo(this, -1 , 16, "??", theRect[0], theRect[1], theRect[2], theRect[3]);
	}
	
	
	private void initTirednessText ()
	{
		int [] theRect = RECT_TIREDNESS;
		tirednessText = x.addTextViewTo(this, -1 , 16, "??", theRect[0], theRect[1], theRect[2], theRect[3]);
	}
	
	/**
	 * A resource id of 0 from ResUtil means there is no icon for this birth id, so the image is
	 * hidden instead of keeping the previous pet's icon.
	 */
	private void setPetBirthIcon( byte aIconID )
    {
        int res = ResUtil.getPetBirthIcon( aIconID );
        if ( res == 0 )
        {
        	birthIconImage.setVisibility(View.GONE);
        }
        else
        {
        	birthIconImage.setImageResource(res);
        	birthIconImage.setVisibility(View.VISIBLE);
        }
    }
	
	/**
	 * Passes the pet's a and w fields to the quality view; a null pet leaves the stars unchanged.
	 */
	private void setStarView( ah theData)
	{
		if ( theData != null )
		{
			starView.setPetData( theData.a , theData.w );
		}
	}
	
	private void setTalent( int aTalent )
	{
		String s = this.getTalentText( aTalent );
		x.setHTMLText(talentText , s);
	}
	private void setTiredness( int  aTiredness)
	{
		String s = this.getTriednessText( aTiredness );
		x.setHTMLText(tirednessText , s);
	}

	/**
	 * Picks the flag image by whether World reports this pet as the battle pet, and does so on
	 * every refresh, so a change shows on the next setPet.
	 */
	private void updateStatus (ah theData)
	{
		if ( theData != null )
		{
			int theID = ResUtil.getPetFlagResID(World.instance().isBattlePet(theData));
			statusImage.setImageResource(theID);
		}
	}
	
	/**
	 * Copies the pet's fields into the panel; with no pet it clears the base view instead.
	 */
	private void updateView ()
	{
		if ( pet == null )
		{
			clearViewData();
		}
		else
		{
			// The byte cast keeps only the low 8 bits of c(56): 60 stays 60, but 300 becomes 44.
			int theWeapon = pet.c( 56 );
			byte theWeaponID = (byte) theWeapon;
			String theName = pet.e;
			byte raceID = pet.A;
			setName(theName);
			this.setAtkIcon(theWeaponID);
			this.setIcon(ResUtil.getPetRaceIcon( raceID ));
			this.setStarView(pet);
			this.setTiredness(pet.s);
			this.setTalent( pet.r);
			this.setPetBirthIcon(pet.B);
			this.updateStatus(pet);
			// The sprite is set before the stats, bars and level, and refreshSprite runs last,
			// after all of them are in place.
			j theSprite = getPetSprite( pet );
			this.setSprite(theSprite);
			this.setStat( pet );
			this.setValueBar( pet );
			int theLV = pet.c(1);
			this.setLevel(theLV);
			this.refreshSprite();
		}
	}
	
	/**
	 * Reads talent from the stored pet, so a pet must already be set; the result is the label
	 * text, a full-width colon, then the value in the keyword color.
	 */
	public String getTalentText( int aTalent )
	{
		StringBuffer theBuff = new StringBuffer();
		theBuff.append(GameText.getText(2131034658));
		theBuff.append("：");
		theBuff.append(GameText.addColor(GameStyle.COLOR_KEYWORD , pet.r));
		return theBuff.toString();
	}
	
	/**
	 * Shows tiredness from the stored pet against a fixed cap of 1000: 640 gives 640/1000 with
	 * color -1, while 1000 or more switches to the alert color.
	 */
	public String getTriednessText( int aTiredness )
	{
		StringBuffer theBuff = new StringBuffer();
		String theTired = String.format("%d/%d", pet.s, 1000);
		int theColor = pet.s >= 1000 ? GameStyle.COLOR_ALERT : -1 ;
		theBuff.append(GameText.getText(2131034659));
		theBuff.append("：");
		theBuff.append(GameText.addColor(theColor ,  theTired));
		return theBuff.toString();
	}
	
	/**
	 * The base class's views are created first, so the pet-specific children are added after them
	 * and, as later children of the group, are drawn on top.
	 */
	protected void initUI()
	{
		super.initUI();
		this.initStarView();
		this.initBirthIcon();
		this.initTirednessText();
		this.initTalentText();
		this.initStatus();
	}
	
	/**
	 * A null pet is ignored, and the panel keeps showing the previous one.
	 */
	public void setPet( ah aPet )
    {
		if ( aPet != null )
		{
			pet = aPet;
			updateView();
		}
    }
	
	public void setStatusVisible( boolean aIsVisible )
	{
		// The image exists only after initUI, so a call made before that has no effect.
		if ( statusImage != null )
		{
			statusImage.setVisibility(aIsVisible?android.view.View.VISIBLE:android.view.View.GONE);
		}
	}

	/**
	 * Colors each pet-specific child with test colors 7 to 10 after the base class colors its own
	 * views, so every bound can be told apart.
	 */
	public void showUILocation ()
	{
		super.showUILocation();
		starView.setBackgroundColor( this.getTestUIColor(7));
		tirednessText.setBackgroundColor(this.getTestUIColor(8));
		talentText.setBackgroundColor(this.getTestUIColor(9));
		birthIconImage.setBackgroundColor(this.getTestUIColor(10));
	}
	
	

	
	
}
