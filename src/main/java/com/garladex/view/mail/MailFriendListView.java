/*
 * Full-size popup menu of friend relations, each row drawn by a FriendMenuButton.
 * getSelectedRelation returns the selected entry as an ao, or null when nothing is selected or the
 * selection is of another type.
 */
package com.garladex.view.mail;

import android.content.Context;

import com.garladex.view.common.menuButton.FriendMenuButton;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import empire.common.data.ao;

import java.util.List;

public class MailFriendListView extends MenuView
{
    public MailFriendListView(Context context, List list) {
        super(context, list, MenuSize.POPUP_FULL, null);
    }
    
    /**
     * Size and data are ignored; every row gets the same kind of button.
     */
    @Override
    protected MenuButton createMenuButton(MenuSize size, Object data) {
        return new FriendMenuButton(this.getContext());
    }
    
    public ao getSelectedRelation() {
        Object selectedObj;
        ao result;
        if ((selectedObj = this.getSelectedObj()) == null) {
            result = null;
        }
        else if (selectedObj instanceof ao) {
            result = (ao)selectedObj;
        }
        else {
            result = null;
        }
        return result;
    }
}
