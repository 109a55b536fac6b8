/*
 * Handles taps on the info pane's action button. It acts only when the view is an o that reports
 * it is enabled and carries an a_2 tag. The view id, set by the info view, picks the action. Id 0
 * sends request 29 with f as the map id and a one-element array holding g, then asks the popup to
 * close. Id 1 sends request 217 with the text typed into the popup's code field.
 */
package com.garladex.view.schedule;

import a.a.d.b;
import a.a.p.o;

import android.view.View;

import com.garladex.audio.GameSound;

import empire.common.data.a_2;

class ActivityInfoClickListener implements View.OnClickListener {

	final ActivityBasePopupView$ActivityInfoView infoView ;
	ActivityInfoClickListener(ActivityBasePopupView$ActivityInfoView view) {
		infoView = view ;
	}

	public void onClick(View view) {
		if (( view instanceof o  )) {
			// The click sound plays even when the button is disabled and nothing else happens.
			GameSound.instance().play(2);
			if (( (o)view ).isEnableClick())
			{
			   Object tag = view.getTag();

				if ((tag != null) && ((tag instanceof a_2)))
				{
					a_2 info = (a_2)tag;
					int vid = view.getId();
					// 0: find path to the NPC
					if (vid == 0) {
						int mapId = info.f;
						int[] npcIds = new int[1];
						npcIds[0] = info.g;
						this.infoView.createFindNPCPathAction(mapId, npcIds);
						if (this.infoView.popupView.viewListener != null){
							this.infoView.popupView.viewListener.close();
						}

					// 1: exchange the entered code
					}else if (vid == 1){
						a.a.o.o.a();
						 // Nothing is sent if the info view never created the code field.
						 if (this.infoView.popupView.codeEditText != null){
                             String code = this.infoView.popupView.codeEditText.getText().toString();
                             a.a.o.o.a();
                                 a.a.d.a_2 request = new a.a.d.a_2(217);
                                 request.string0 = code;
                                 b.a(request);
                         }
					}
				}
			}

		}
	}

}
