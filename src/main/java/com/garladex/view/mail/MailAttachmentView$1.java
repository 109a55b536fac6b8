/*
 * Text watcher shared by both outgoing money fields of MailAttachmentView. After any edit it
 * re-reads both fields and colours each one red (0xffff0000) when its amount exceeds the matching
 * player value, get(7) for money1 and get(9) for money3, and white (-1) otherwise.
 */
package com.garladex.view.mail;

import a.a.o.w;

import android.text.Editable;
import android.text.TextWatcher;

import com.garladex.data.CPlayer;
import com.garladex.world.World;

class MailAttachmentView$1
	implements TextWatcher
{
	final MailAttachmentView outer;
	
	MailAttachmentView$1(MailAttachmentView view)
	{
		outer = view;
	}

	@Override
	public void afterTextChanged(Editable teditable)
	{
		CPlayer player = World.instance().myPlayer;
		// With no current player nothing is recoloured, so both fields keep their previous colour.
		if (player != null)
		{
			int reqMoney1 = player.get(7);
			int reqMoney3 = player.get(9);
			int money1 = w.c(outer.money1EditText
						 .getText().toString(), 0);
			
			int money3 = w.c(
					outer.money3EditText.getText().toString(), 0);
			
			// Both fields are rechecked on each change because one watcher serves both, e.g. a
			// money1 of 500 against get(7) = 300 turns only money1 red.
			if (money1 > reqMoney1)
				outer.money1EditText.setTextColor(0xffff0000);
			else
				outer.money1EditText.setTextColor(-1);
			
			if (money3 > reqMoney3)
				outer.money3EditText.setTextColor(0xffff0000);
			else
				outer.money3EditText.setTextColor(-1);
			
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}
	
}
