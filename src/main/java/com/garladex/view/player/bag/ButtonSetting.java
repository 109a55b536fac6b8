/*
 * Pairs an action ID with a button label; the int constructor resolves the label through GameText,
 * and toString prints both values.
 */
package com.garladex.view.player.bag;

import com.garladex.text.GameText;

public class ButtonSetting
{

    public ButtonSetting()
    {
        actionID = 0;
        name = "";
    }

    public ButtonSetting(int id, int nameID)
    {
        this(id, GameText.getText(nameID));
    }

    public ButtonSetting(int id, String nameText)
    {
        actionID = 0;
        name = "";
        actionID = id;
        name = nameText;
    }

    public String toString()
    {
        return (new StringBuilder("id=")).append(actionID).append(" name=").append(name).toString();
    }

    public int actionID;
    public String name;
}
