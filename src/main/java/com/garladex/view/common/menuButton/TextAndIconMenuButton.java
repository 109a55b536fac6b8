/*
 * Row that shows a TextAndIconData. The text goes to line one, and an icon view is built only when
 * resID is positive. A null object or any other type is ignored.
 */
package com.garladex.view.common.menuButton;

import android.content.Context;

import com.garladex.view.data.TextAndIconData;
import com.garladex.widget.IconView;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;

public class TextAndIconMenuButton extends MenuButton
{
	public TextAndIconMenuButton(Context context, MenuSize size, boolean showIcon)
	{
		super(context, size, showIcon, false);
	}

	@Override
	public void setObject(Object object)
	{
		if (object != null)
		{
			if (!(object instanceof TextAndIconData))
				return;
			TextAndIconData data = (TextAndIconData)object;
			if (data.resID > 0)
			{
				// A new IconView is created on every call that has a positive resID.
				IconView iconView = new IconView(getContext());
				iconView.setIconImage(data.resID);
				setIconView(iconView);
			}
			setLine1LeftTextFull(data.text);
		}
	}
}
