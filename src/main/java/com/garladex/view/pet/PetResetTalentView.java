/*
 * Shows a large popup for a pet object handed in directly, with a pet info view, a bordered label
 * built from pet.r, a fixed price row, explanatory text and a button. Pressing the button creates
 * an ACTION_RESET_PET_TALENT GameAction with pet.c as int0, and there is no confirmation step.
 * refresh rereads the same object to update the info view and the label, so it depends on
 * addContent having built both.
 */
package com.garladex.view.pet;

import a.a.d.b;
import a.a.j.j;
import a.a.o.x;
import a.a.p.e;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garladex.audio.GameSound;
import com.garladex.main.GameAction;
import com.garladex.text.GameText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.PopupView;

import empire.common.GameCfg;
import empire.common.data.ah;

public class PetResetTalentView extends PopupView
{
	protected int price = GameCfg.COST_RESET_PET_TALENT_MONEY2;
	protected e talentBorderText;

	public static final int CLICK_RESET = 0;
	
	private PetInfoView petInfoView;
	
	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			GameSound.instance().play(2);

			int id = v.getId();

			// With a null pet, a click only plays the sound.
			if(pet!=null)
				switch (id)
				{
					case CLICK_RESET:
						
						createResetTalentAction(pet.c);
						break;
				} // switch
		} // func
	};

	/**
	 * Held by reference, so refresh shows whatever this object holds at that moment.
	 */
	ah pet;

	public PetResetTalentView(Context context, final ah pet)
	{
		super(context, GameText.getText(2131034655), PopupStyle.BIG, false);
		this.pet = pet;
		addContent();
	}

	
	private void addPetInfoView(final ah pet)
	{
		petInfoView = new PetInfoView( getContext() , false ,false);
		petInfoView.setPet( pet );	
		addContentView(petInfoView);		
	}

	// ------------------------------------------
	final void createResetTalentAction(int petID)
	{
		GameAction action = new GameAction(GameAction.ACTION_RESET_PET_TALENT);
		action.int0 = petID;
		b.a(action);
	}
	
	public void addContent()
	{
		// With no pet nothing is added, leaving talentBorderText and petInfoView null.
		if (pet == null)
			return;
		addPetInfoView(pet);
	
		int talent = pet.r;

		talentBorderText = GameViewHelper.addBorderTextViewTo(this,
				3, Color.rgb(32, 9, 4),
				Color.rgb(255, 144, 0), 24,
				GameText.getText(2131034715) + "：" + talent,
				Gravity.CENTER, 480, 40, 0, 423);
		
		x.addTextViewTo(this, 
				Color.DKGRAY,
				24,
				GameText.getText(2131034654),
				159, 482);
		
		// The price is written once from the config value, and refresh does not touch it.
		x.addTextViewTo(this, 
				Color.DKGRAY,
				24,
				String.valueOf(price),
				150, 56,
				265, 482);
		
		GameViewHelper.addMoneyIcon(this, 8, 229, 485);
	
		TextView text = x.addTextViewTo(this, 
				Color.rgb(108, 82, 47),
				18,
				GameText.getText(2131034713),
				380, 100,
				50, 550);
		text.setGravity(Gravity.CENTER);

		ButtonHelper.addTextImageNormalButtonTo(this,
				clickListener, CLICK_RESET, "激发",
				152, 60, 160, 640);
	}

	@Override
	public void refresh()
	{
		if (pet == null)
			return;
		petInfoView.refreshByObject(pet);

		// Read again on each refresh so that the label follows the pet's current value.
		int talent = pet.r;

		talentBorderText.a(GameText.getText(2131034715) + "：" + talent);

		refreshMoneyBar();
	}

	@Override
	public void render( j canvas  )
	{
		if (petInfoView != null)
			petInfoView.render( canvas );
	}	
}
