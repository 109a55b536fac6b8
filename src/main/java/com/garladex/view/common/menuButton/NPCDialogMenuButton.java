/*
 * Builds a popup-width dialog option row from a TextAndIconData pair. setObject passes only that
 * type to setData, which sets the icon from resID and the single text line from text.
 */
package com.garladex.view.common.menuButton;

import android.content.Context;

import com.garladex.view.data.TextAndIconData;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;

public class NPCDialogMenuButton extends MenuButton
{

	public NPCDialogMenuButton(Context context)
	{
		super(context, MenuSize.POPUP_FULL, true, false);
	}

	//============================================================================================
	//	DISPLAY
	//============================================================================================

	public void setData(TextAndIconData data)
	{
		if (data != null)
		{
			// A null data object leaves the row unchanged. Otherwise the icon and the first line
			// are both overwritten, each from the matching field of the data object.
			setIcon(data.resID);
			setLine1LeftTextFull(data.text);
		}
	}

	//=========================================================================================================
	//	DataDisplay
	//=========================================================================================================
	@Override
	public void setObject(Object data)
	{
		if (data != null)
		{
			if (data instanceof TextAndIconData)
			{
				setData((TextAndIconData)data);
			}
		}
	}
}
