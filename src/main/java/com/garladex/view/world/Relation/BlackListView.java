/*
 * Blacklist popup: it shows the blacklist entries from PlayerRelationMgr in a BlackMenuView.
 * Tapping an entry opens a delete confirmation, and pressing OK builds a remove-relation action
 * for the relation tagged on that confirmation. refresh reads the list again from
 * PlayerRelationMgr and pushes it into the existing menu view.
 */
package com.garladex.view.world.Relation;

import a.a.o.o;

import android.content.Context;
import android.widget.AbsoluteLayout;

import com.garladex.data.PlayerRelationMgr;
import com.garladex.text.RelationText;
import com.garladex.view.common.menuView.BlackMenuView;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;
import com.garladex.widget.MenuView.MenuViewListener;

import empire.common.data.ao;

import java.util.List;

public class BlackListView extends BaseRelationListView {

    /**
     * Kept in step with the menu contents by setBlackList.
     */
    private List blacklist;

    BlackMenuView menuView;

    public BlackListView(Context context) {
        this(context, PlayerRelationMgr.instance().getBlackList());
    }

    /**
     * initMenuView must run before any setBlackList or refresh call, because setBlackList
     * dereferences menuView.
     */
    public BlackListView(Context context, List blackList) {
        super(context);
        this.blacklist = blackList;

        initMenuView(blackList);
        initInfoText(RelationText.getViewTips((byte) 3));
    }

    private void initMenuView(List menuList) {
        menuView = new BlackMenuView(getContext(), menuList, MenuSize.POPUP_FULL);
        menuView.setMenuViewListener(blackListMenuListener);
        @SuppressWarnings("deprecation")
        AbsoluteLayout.LayoutParams lp = getMenuViewLP(menuView);
        addView(menuView, lp);
    }


    /**
     * Replaces the list shown by the menu view that already exists; no new view is created.
     */
    public void setBlackList(List blacklist) {
        this.blacklist = blacklist;
        menuView.setObjectList(blacklist);
    }

    public void refresh() {
        List list = PlayerRelationMgr.instance().getBlackList();
        setBlackList(list);
    }

    /**
     * Field initializers run after super() and before the constructor body, so this listener is
     * already set when initMenuView registers it. A null or non-ao selection calls o.b() and opens
     * no dialog.
     */
    private MenuViewListener blackListMenuListener = new MenuViewListener() {
        public void onMenuViewClick(MenuView v) {
            Object object = v.getSelectedObj();
            if (object == null || !(object instanceof ao)) {
                o.b();
                return;
            }
            ao relation = (ao) object;
            BlackListView.this.addConfirmDelete(relation, confirmListener);
        }
    };

    /**
     * Only the delete id is handled. This view never creates a jump confirmation, so any other id
     * falls to default and does nothing.
     */
    ConfirmViewListener confirmListener = new ConfirmViewListener() {

        @Override
        public void onConfirmOKClick(ConfirmView confirmView) {
            if (confirmView == null) {
                return;
            }
            int viewID = confirmView.getId();
            switch (viewID) {
                case VIEW_ID_CONFIRM_DELETE: {
                    ao relation = getPlayerRelationIn(confirmView);
                    createRemoveRelationAction(relation);

                }
                    break;
                default:
                    break;
            }
        }
    };

}
