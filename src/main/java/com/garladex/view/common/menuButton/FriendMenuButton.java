/*
 * Menu button for an ao entry that passes isFriend; its icon depends on both the entry's type byte
 * and its highlighted flag, and its text shows name, job and level.
 */
package com.garladex.view.common.menuButton;

import a.a.o.ErrorReporter;

import android.content.Context;

import com.garladex.R;
import com.garladex.text.ModelInfoText;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;

import empire.common.data.ao;

public class FriendMenuButton extends MenuButton {

	public FriendMenuButton(Context context) {
		super(context, MenuSize.POPUP_FULL, true, true);
	}
	
	/**
	 * Type 1 and type 0 each have a highlighted and a normal icon; any other type returns 0, which
	 * setIcon then receives unchanged.
	 */
	private int getIconResID(byte type, boolean isHighlighted){
		if(type == 1){
			return isHighlighted?R.drawable.p32_friend_p_off:R.drawable.p32_friend_np_off; 
		}
		else if(type == 0){
			return isHighlighted? R.drawable.p32_follower_p_off :R.drawable.p32_follower_np_off;
		}
		return 0;
	}
	
	private void initText(ao data){
		if(data != null){
			String name = data.name;
			// For level 30 the second line ends in " LV30".
			StringBuffer subInfo = new StringBuffer().append(ModelInfoText.getStrJob(data.job)).append(" LV").append(data.level);
			
			setLine1LeftTextFull(name);
			setLine2LeftTextFull(subInfo.toString());
		}
	}
	
	public void setIcon(ao data){
		if(data != null){
			int iconID = getIconResID(data.type, data.highlighted);
			setIcon(iconID);
		}
	}
	
	/**
	 * Null is ignored; an entry failing isFriend is reported through ErrorReporter and leaves the
	 * button as it was.
	 */
	public void setFriend(ao data){
		if(data != null){
			if(! data.isFriend()){
				ErrorReporter.reportError();
			}
			else{
				setIcon(data);
				initText(data);
			}
		}
	}

	@Override
	public void setObject(Object obj) {
		if(obj != null){
			if(obj instanceof ao){
				ao data = (ao)obj;
				setFriend(data);
			}
		}
	}

}
