/*
 * Lists activity entries in a full-size popup menu. createMenuButton ignores the data object it
 * receives and builds each ActivityMenuButton from the context and the size alone.
 */
package com.garladex.view.schedule;

import android.content.Context;

import com.garladex.view.common.menuButton.ActivityMenuButton;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import java.util.ArrayList;

public class ActivityMenuView extends MenuView {
    public ActivityMenuView(Context context, ArrayList list) {
        super(context, list, MenuSize.POPUP_FULL, null);
    }

    @Override
    protected MenuButton createMenuButton(MenuSize size, Object data) {
        return new ActivityMenuButton(getContext(), size);
    }
}
