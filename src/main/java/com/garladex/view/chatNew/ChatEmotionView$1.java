/*
 * Click handler for every face icon. It always plays sound 2, and only when a listener is set does
 * it animate the icon and pass on its view id, which ChatEmotionView sets to the icon's resource
 * id.
 */
package com.garladex.view.chatNew;

import a.a.o.x;

import android.view.View;

import com.garladex.audio.GameSound;

class ChatEmotionView$1 implements View.OnClickListener {
	
	/** The emotion view. */
	final ChatEmotionView emotionView;

	ChatEmotionView$1(final ChatEmotionView view) {
		super();
		emotionView = view;
	}

	@Override
	public void onClick(final View arg0) {
		GameSound.instance().play(2);
		
		if(emotionView.chatEmotionListener != null){
			x.addScaleAnimation(arg0);
			
			int id = arg0.getId();
			emotionView.chatEmotionListener.clickEmotionAction(id);
		}
	}
}
