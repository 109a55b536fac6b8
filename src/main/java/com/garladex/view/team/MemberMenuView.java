/*
 * Member list for the team tab: a MenuView whose rows are MemberMenuButton instances, with a fixed
 * "not in a team" text passed to the base class.
 */
package com.garladex.view.team;

import android.content.Context;

import com.garladex.view.common.menuButton.MemberMenuButton;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import java.util.List;

public class MemberMenuView extends MenuView {

    public MemberMenuView(Context context, List menuDataList,
            MenuSize menuSize, Object menuStyle) {
        super(context, menuDataList, menuSize, menuStyle, "你还没有组队！");
    }

    @Override
    protected MenuButton createMenuButton(MenuSize menuSize,Object menuStyle) {
        // menuStyle is ignored; every row is built from the menu size alone.
        return new MemberMenuButton(this.getContext(), menuSize);
    }

}
