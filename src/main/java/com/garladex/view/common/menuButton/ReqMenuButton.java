/*
 * Renders a requirement record of type ar as an icon and one text line. The text starts with
 * req.c. req.e picks both the suffix and the icon: 1, 2 and 3 each append their own GameText
 * string, and any other value appends nothing.
 */
package com.garladex.view.common.menuButton;

import android.content.Context;

import com.garladex.text.GameText;
import com.garladex.widget.IconView;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;

import empire.common.data.ar;

public class ReqMenuButton extends MenuButton
{

	public ReqMenuButton(Context context, MenuSize menuSize)
	{
		super(context, menuSize, true, false);
	}

	public void setReqData(ar req)
	{
		if (req != null)
		{
			StringBuffer buff = new StringBuffer();
			buff.append(req.c);
			int icon = 2130837898;
			// Cases 2 and 3 share the initial icon, while case 1 and the default share the other.
			// For example, e=5 shows req.c alone with the case-1 icon.
			switch (req.e)
			{
				case 1:{
						buff.append(GameText.getText(2131034623) );
						icon = 2130837821;
					}
					break;
				case 2:{
						buff.append(GameText.getText(2131034620));
						icon = 2130837898;
					}
					break;
				case 3:{
						buff.append(GameText.getText(2131034621));
						icon = 2130837898;
					}
					break;
				default:
					{
						icon = 2130837821;
					}
					break;
			}
			// A new IconView replaces the row icon on every call.
			IconView iv = new IconView(getContext());
			iv.setBackgroundResource(icon);
			setIconView(iv);
			setLine1LeftTextFull(buff.toString());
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
			if (data instanceof ar)
			{
				setReqData((ar) data);
			}
		}
	}

}
