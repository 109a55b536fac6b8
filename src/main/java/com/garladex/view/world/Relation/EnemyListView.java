/*
 * Enemy list popup: it shows the enemy entries from PlayerRelationMgr in an EnemyMenuView. Tapping
 * an entry opens a popup menu built from getEnemyMenu, and the chosen row text decides between a
 * delete confirmation and a jump confirmation. A shared confirm listener then builds either a
 * remove-relation action or a friend-jump action for the relation tagged on the confirm view.
 * refresh reloads the list into the existing menu view.
 */
package com.garladex.view.world.Relation;

import a.a.o.o;

import android.content.Context;
import android.widget.AbsoluteLayout;

import com.garladex.data.PlayerRelationMgr;
import com.garladex.text.GameText;
import com.garladex.text.RelationText;
import com.garladex.util.AlertHelper;
import com.garladex.view.common.menuView.EnemyMenuView;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;
import com.garladex.widget.MenuView.MenuViewListener;
import com.garladex.widget.PopupListView;
import com.garladex.widget.PopupListView.PopupListViewListener;

import empire.common.data.ao;

import java.util.ArrayList;
import java.util.List;

public class EnemyListView extends BaseRelationListView {

    private List enemylist;

    EnemyMenuView menuView;

    public EnemyListView(Context context) {
        this(context, PlayerRelationMgr.instance().getEnemyList());
    }

    /**
     * The menu view must exist before setEnemyList or refresh is called, because setEnemyList
     * dereferences menuView.
     */
    public EnemyListView(Context context, List enemylist) {
        super(context);

        this.enemylist = enemylist;

        this.initMenuView(enemylist);

        initInfoText(RelationText.getViewTips((byte) 2));
    }

    private void initMenuView(List menuList) {
        menuView = new EnemyMenuView(getContext(), menuList, MenuSize.POPUP_FULL);
        menuView.setMenuViewListener(enemyListMenuListener);
        @SuppressWarnings("deprecation")
        AbsoluteLayout.LayoutParams lp = getMenuViewLP(menuView);
        addView(menuView, lp);
    }

    public void setEnemyList(List enemylist) {
        this.enemylist = enemylist;
        menuView.setObjectList(enemylist);
    }

    public void refresh() {
        List list = PlayerRelationMgr.instance().getEnemyList();
        setEnemyList(list);
    }

    /**
     * A tap opens the secondary popup menu instead of acting at once; the popup carries the
     * relation as its tag for enemyMenuListener.
     */
    private MenuViewListener enemyListMenuListener = new MenuViewListener() {
        public void onMenuViewClick(MenuView v) {
            Object object = v.getSelectedObj();
            if (object == null || !(object instanceof ao)) {
                o.b();
                return;
            }
            ao relation = (ao) object;

            ArrayList menuList = PlayerRelationMgr.instance().getEnemyMenu();
            addRelationPopupMenu(relation, menuList, enemyMenuListener);
        }
    };

    /**
     * The relation comes from the popup's tag and the choice from the text of its selected row;
     * handleMenu does nothing if the relation is null.
     */
    PopupListViewListener enemyMenuListener = new PopupListViewListener() {

        @Override
        public void onPopupListViewClick(PopupListView v) {
            ao relation = getPlayerRelationIn(v);
            String menuText = getMenuTextIn(v);
            handleMenu(relation, menuText);

        }
    };

    /**
     * The menu text is matched by exact equality against two fixed labels. Null text, or text that
     * matches neither label, has no effect.
     */
    final void handleMenu(ao relation, String menuText) {
        if (relation == null) {
            return;
        }

        {
            String string = "enemy menuText = " + menuText;
            o.a();
        }

        // relation.g decides the jump branch: when it is false a toast is shown and no
        // confirmation is opened.
        boolean canJump = relation.g;
        if ("\u5220\u9664\u4ec7\u4eba".equals(menuText)) {
            addConfirmDelete(relation, confirmListener);
        }
        else if ("\u4f20\u9001".equals(menuText)) {
            if (!canJump) {
                String tips = GameText.getText(2131035038);
                AlertHelper.showToast(tips);
            } else {
                addConfirmJump(relation, confirmListener);
            }
        }
    }

    private ConfirmViewListener confirmListener = new ConfirmViewListener() {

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
                // The jump branch also removes the confirm view from its parent after it builds
                // the action.
                case VIEW_ID_CONFIRM_JUMP: {
                    ao relation = getPlayerRelationIn(confirmView);
                    createFriendJumpAction(relation);
                    confirmView.removeFromParent();
                }

                    break;
                default:
                    break;
            }
        }
    };
}
