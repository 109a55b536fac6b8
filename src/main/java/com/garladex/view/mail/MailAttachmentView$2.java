/*
 * Click handler for the item slot in edit mode: it plays sound 2 and lets the outer view open the
 * item picker or its empty-bag notice.
 */
package com.garladex.view.mail;

import android.view.View;

import com.garladex.audio.GameSound;

class MailAttachmentView$2
	implements View.OnClickListener
{
	final MailAttachmentView outer;
	
	MailAttachmentView$2(MailAttachmentView view)
	{
		outer = view;
	}

	@Override
	public void onClick(View v)
	{
		GameSound.instance().play(2);
		outer.handleClickIconView();
	}
	
}
