/*
 * Menu button for an ao entry that passes isEnemy, built the same way as the friend and blacklist
 * buttons but with its own pair of icons chosen by the highlighted flag.
 */
package com.garladex.view.common.menuButton;

import a.a.o.ErrorReporter;

import android.content.Context;

import com.garladex.R;
import com.garladex.text.ModelInfoText;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;

import empire.common.data.ao;

public class EnemyMenuButton extends MenuButton {

	public EnemyMenuButton(Context context) {
		super(context, MenuSize.POPUP_FULL, true, true);
	}
	
	private int getIconResID(boolean isHighlighted){
		return isHighlighted?R.drawable.icon_zhanbai:R.drawable.icon_zhanbai_hui; 
	}
	
	private void initText(ao data){
		if(data != null){
			String name = data.name;
			// Line two reads as the job text, then " LV", then the level.
			StringBuffer subInfo = new StringBuffer().append(ModelInfoText.getStrJob(data.job)).append(" LV").append(data.level);
			
			setLine1LeftTextFull(name);
			setLine2LeftTextFull(subInfo.toString());
		}
	}
	 
	public void setIcon(ao data){
		if(data != null){
			int iconID = getIconResID(data.highlighted);
			setIcon(iconID);
		}
	}
	
	/**
	 * A null entry is ignored; one failing isEnemy is reported and nothing on the button changes,
	 * so icon and text from an earlier entry remain.
	 */
	public void setEnemy(ao data){
		if(data != null){
			if(! data.isEnemy()){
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
				setEnemy(data);
			}
		}
	}

}
