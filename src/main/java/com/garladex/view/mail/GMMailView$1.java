/*
 * Click handler for the write button: when the outer view has a mail listener it plays sound 2,
 * builds a new GMEditMailView and passes it to that listener as a popup; otherwise it calls o.a().
 */
package com.garladex.view.mail;

import a.a.o.o;

import android.view.View;

import com.garladex.audio.GameSound;
import com.garladex.text.GameText;

class GMMailView$1
	implements View.OnClickListener
{
	final GMMailView outer;
	
	GMMailView$1(GMMailView view)
	{
		outer = view;
	}

	@Override
	public void onClick(View v)
	{
		if (outer.mailViewListener == null)
		{
			o.a();
		}
		else
		{
			GameSound.instance().play(2);
			// The new edit view is stored on the outer view before it is shown, so the outer view
			// keeps a reference to the popup that is currently open.
			outer.editView = new GMEditMailView(outer.getContext(), 
					GameText.getText(2131034982));
			
			outer.mailViewListener.addMailPopupView(outer.editView);
		}
	}
	
}
