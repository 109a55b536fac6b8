/*
 * Text-only row: setObject writes a String object to line one and ignores null or any other type.
 * The constructor passes false for both MenuButton flags.
 */
package com.garladex.view.common.menuButton;

import android.content.Context;

import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;

public class TextMenuButton extends MenuButton
{
	public TextMenuButton(Context context, MenuSize size)
	{
		super(context, size, false, false);
	}

	@Override
	public void setObject(Object object)
	{
		if (object != null)
		{
			if (!(object instanceof String))
				return;
			setLine1LeftTextFull((String)object);
		}
	}
}
