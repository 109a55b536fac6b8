/*
 * Click handler for the item icon in read mode: after sound 2 it asks the mail view listener to
 * update view 5 with the read mail, but only when both are set.
 */
package com.garladex.view.mail;

import android.view.View;

import com.garladex.audio.GameSound;

class MailAttachmentView$3
	implements View.OnClickListener
{
	final MailAttachmentView outer;
	
	MailAttachmentView$3(MailAttachmentView view)
	{
		outer = view;
	}

	@Override
	public void onClick(View v)
	{
		if (v != null)
		{
			GameSound.instance().play(2);
			if (outer.readMail == null || outer.mailViewListener == null)
				return;
			else
				outer.mailViewListener.updateView(5, outer.readMail);
		}
	}
	
}
