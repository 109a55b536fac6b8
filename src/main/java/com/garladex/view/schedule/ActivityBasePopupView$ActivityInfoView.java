/*
 * Shows one activity entry inside the popup as a scrollable description, one action button and a
 * code-entry field. refreshByObject is the entry point: given an a_2 it rebuilds the text, then
 * the button, then the field, and for anything else it shows an empty placeholder. The state byte
 * b picks the mode. State 0 shows a travel button, which needs a positive f and g. State 1 shows
 * an exchange button plus the code field. The field is stored on the owning popup so that
 * ActivityInfoClickListener can read the typed code when the button's id says to exchange.
 */
package com.garladex.view.schedule;

import a.a.d.b;
import a.a.p.o;

import android.content.Context;
import android.view.View;

import com.garladex.util.ButtonHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.InfoView;
import com.garladex.widget.InfoView.InfoViewStyle;
import com.garladex.widget.ScrollTextView;

import empire.common.data.a_2;

public class ActivityBasePopupView$ActivityInfoView extends InfoView {
     /**
      * Button ids double as action codes; ActivityInfoClickListener compares the clicked view's id
      * against 0 and 1.
      */
     private static final int CLICK_FIND_PATH = 0 ;
	 private static final int CLICK_EXCHANGE = 1 ;
	private ScrollTextView infoTextView ;
	final ActivityBasePopupView popupView ;
	private o goButton ;
	private View.OnClickListener clickListener = new ActivityInfoClickListener(this);

	public ActivityBasePopupView$ActivityInfoView(ActivityBasePopupView view,Context context) {
		super(context,InfoViewStyle.POPUP_SMALL);
		popupView = view ;
		init();
	}

	private void init(){
		GameViewHelper.addSeparator(this, this.viewWidth, 0, 145);
	}

	private void refreshGoButton(a_2 info){
		int x = getViewWidth() - 120 - 20;
		byte state = info.b ;
		ButtonImageType type = null;
		// The button is created once and reused; later refreshes only relabel it, change its id
		// and retag it.
		if(this.goButton == null){
			if(state == 0) {
				type = ButtonImageType.NORMAL ;
				// Travel uses f and g as the map id and NPC id, so no button is made when either
				// is zero or negative.
				if(info.f <= 0 || info.g <= 0){
					return ;
				}
				this.goButton = ButtonHelper.addTextImageButtonTo(this,this.clickListener,CLICK_FIND_PATH,type,"传送", 120, 61, x, 160);
			}
			if(state == 1){
				type = ButtonImageType.NORMAL ;
				this.goButton = ButtonHelper.addTextImageButtonTo(this,this.clickListener, CLICK_EXCHANGE,type, "兑换", 120, 61, x, 160);
			}
		}

		if(this.goButton != null){
			this.goButton.setVisibility(View.VISIBLE);
			if(state == 1){
				this.goButton.a("兑换");
				this.goButton.setId(CLICK_EXCHANGE);

			}
			if(state == 0){
				if(info.f <= 0 || info.g <= 0){
					// A reused button is hidden rather than removed when the new entry has no
					// valid travel target.
					this.goButton.setVisibility(View.GONE);
				}
				this.goButton.a("传送");
				this.goButton.setId(CLICK_FIND_PATH);
			}
			// Tagging with the entry is how the click listener learns which activity was pressed.
			this.goButton.setTag(info);
		}
	}

	private void refreshInfoTextView(a_2 info)
	  {
	    int width = getViewWidth() - 20;
	    String str = info.e ;
	    this.infoTextView = GameViewHelper.refreshScrollTextView(this, this.infoTextView, str, -1, 18, width, 140, 10, 10);
	  }

	private void refrestCodeEditText(a_2 info){
		if(info != null){
			byte type = info.b ;
			// Created lazily on the first refresh and kept on the popup, where the click listener
			// reads it.
			if(this.popupView.codeEditText == null ){
				this.popupView.codeEditText = GameViewHelper.addEditTextTo(this, 2130838475, true, "", "输入兑换码", 220, 61, 10, 160);
				this.popupView.codeEditText.setTextColor(-1);
			}
			if(type == 1){
				this.popupView.codeEditText.setVisibility(VISIBLE);
			}
			if(type == 0){
				this.popupView.codeEditText.setVisibility(GONE);
			}
			// Cleared on every refresh so that a code typed for one entry does not carry over to
			// the next.
			this.popupView.codeEditText.setText("");
		}
	}
	public void createFindNPCPathAction(int mapId, int[] npcIds){
		a.a.d.a_2 request = new a.a.d.a_2(29);
		request.int0 = mapId;
		request.object0 = npcIds;
		b.a(request);
	}
	
	public void refreshByObject(Object object) {
		if(object != null && object instanceof a_2){
			removeEmptyView();
			a_2 info = (a_2)object ;
			refreshInfoTextView(info);
		    refreshGoButton(info);
	           refrestCodeEditText(info);
		}else{
            addEmptyView("暂无");
		}
	}
}
