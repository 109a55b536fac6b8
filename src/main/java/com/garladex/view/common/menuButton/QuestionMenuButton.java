/*
 * Turns a question-type Byte into a single text row. A table of four GameText strings keyed 1 to 4
 * is built once per instance. setObject shows the string stored under the given byte.
 */
package com.garladex.view.common.menuButton;

import android.content.Context;
import android.util.SparseArray;

import com.garladex.text.GameText;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;

public class QuestionMenuButton extends MenuButton
{
	/**
	 * Keys are 1 to 4. Any other byte gets null from get, and that null is what
	 * setLine1LeftTextFull receives.
	 */
	SparseArray typeArray;

	public QuestionMenuButton(Context context, MenuSize menuSize)
	{
		super(context, menuSize, false, false);
		typeArray = initData();
	}

	private SparseArray initData()
	{
		SparseArray array = new SparseArray();
		array.put(1, GameText.getText(2131034994));
		array.put(2, GameText.getText(2131034995));
		array.put(3, GameText.getText(2131034996));
		array.put(4, GameText.getText(2131034997));
		return array;
	}

	@Override
	public void setObject(Object data)
	{
		if (data == null) return;
		if (data instanceof Byte)
		{
			byte question = (Byte)data;
			setLine1LeftTextFull((String)typeArray.get(question));
		}
	}

}
