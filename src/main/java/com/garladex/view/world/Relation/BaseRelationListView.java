/*
 * Shared base for the relation list popups: subclasses put a menu in the top MENU_HEIGHT band
 * through getMenuViewLP and can add a centred tip text in the INFO_HEIGHT band below it through
 * initInfoText. The selected relation, of type ao, travels between dialogs as a view tag.
 * addRelationPopupMenu and the two confirm builders set the tag on the popup or confirm view, and
 * listeners read it back with getPlayerRelationIn and getMenuTextIn. Once the user confirms, the
 * create methods build a GameAction whose int0 holds the relation's b_3 value and pass it to b.a.
 */
package com.garladex.view.world.Relation;

import a.a.d.b;
import a.a.o.k;
import a.a.o.o;

import android.content.Context;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.main.GameAction;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.text.RelationText;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.view.data.TextAndIconData;
import com.garladex.widget.BaseView;
import com.garladex.widget.BaseView.BaseViewStyle;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;
import com.garladex.widget.MenuView;
import com.garladex.widget.PopupListView;
import com.garladex.widget.PopupListView.PopupListViewListener;
import com.garladex.widget.TextAndIconListView;

import empire.common.data.ao;

import java.util.ArrayList;

public class BaseRelationListView extends BaseView {

    /**
     * Set only when initInfoText gets non-null text; otherwise it stays null.
     */
    protected TextView textView;

    /**
     * Ids given to confirm views, so one shared ConfirmViewListener can tell from getId which
     * action was confirmed.
     */
    protected static final int VIEW_ID_CONFIRM_DELETE = 1;
    protected static final int VIEW_ID_CONFIRM_JUMP = 2;

    /**
     * The menu band ends at 458, which is exactly where INFO_Y starts the tip band, so the two
     * regions touch without overlapping.
     */
    protected static final int MENU_HEIGHT = 458;
    protected static final int MENU_Y = 0;

    protected static final int INFO_HEIGHT = 80;
    protected static final int INFO_Y = 458;

    public BaseRelationListView(Context context) {
        super(context, BaseViewStyle.POPUP_BIG);
    }

    /**
     * Returns null for a null view, for a missing tag and for a tag of any other type, so callers
     * must handle a null relation.
     */
    protected ao getPlayerRelationIn(GameView gameView) {
        ao relation = null;
        if (gameView == null) {
            return relation;
        }

        Object tag = gameView.getTag();
        if (tag != null && tag instanceof ao) {
            relation = (ao) tag;
        }

        return relation;
    }

    /**
     * Returns null for a null view, for no selection and for a selected object that is not a
     * TextAndIconData; string matching on the result then finds no entry.
     */
    protected String getMenuTextIn(PopupListView view) {
        if (view == null) {
            return null;
        }

        String menuText = null;

        Object menuTag = view.getSelectedObject();
        if (menuTag != null && menuTag instanceof TextAndIconData) {
            TextAndIconData tmenuTag = (TextAndIconData) menuTag;
            menuText = tmenuTag.text;
        }

        return menuText;
    }

    /**
     * Only the width follows the menu view; the height and the vertical offset are the fixed menu
     * constants.
     */
    protected AbsoluteLayout.LayoutParams getMenuViewLP(MenuView menuView) {
        int width = menuView.getViewWidth();
        int height = MENU_HEIGHT;
        AbsoluteLayout.LayoutParams result = k.a(width, height, 0, MENU_Y);
        return result;
    }

    /**
     * Null text adds nothing and leaves textView null; otherwise the tip spans the full view width
     * and is centred in the band starting at INFO_Y.
     */
    protected void initInfoText(String infoText) {
        if (infoText != null) {
            int width = getViewWidth();
            int height = INFO_HEIGHT;
            int y = INFO_Y;
            int x = 0;

            textView = GameViewHelper.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 16, infoText, width, height, x, y);

            textView.setGravity(Gravity.CENTER);
        }
    }

    /**
     * The relation's c value becomes the popup title. The popup is tagged with the relation so its
     * listener can get it back through getPlayerRelationIn. A null relation shows nothing.
     */
    protected void addRelationPopupMenu(ao playerRelation, ArrayList menuList, PopupListViewListener menuListener) {

        if (playerRelation == null) {
            return;
        }
        String titleText = playerRelation.c;

        TextAndIconListView popView = new TextAndIconListView(this.getContext(), titleText, menuList);
        popView.setTag(playerRelation);
        popView.setListener(menuListener);

        // The parent is looked up after the popup is built, so if this view has no parent GameView
        // the built popup is dropped and o.b() is called instead.
        GameView parentView = getParentGameView();
        if (parentView == null) {
            o.b();
            return;
        }

        parentView.addPopupView(popView);
    }

    /**
     * Both confirm builders use the same title text and differ only in the message and the view
     * id; the id lets one listener serve both.
     */
    protected void addConfirmJump(ao targetPlayerRelation, ConfirmViewListener confirmListener) {
        if (targetPlayerRelation == null) {
            o.b();
        } else {

            String title = GameText.getText(2131034233);
            String confirmText = RelationText.getJumpToPlayerText(targetPlayerRelation);

            ConfirmView confirmView = AlertHelper.showConfirm(getParentGameView(), title, confirmText, VIEW_ID_CONFIRM_JUMP, true, confirmListener);
            // The tag lets onConfirmOKClick recover the relation through getPlayerRelationIn when
            // OK is pressed.
            confirmView.setTag(targetPlayerRelation);
        }
    }

    protected void addConfirmDelete(ao targetPlayerRelation, ConfirmViewListener confirmListener) {
        if (targetPlayerRelation == null) {
            o.b();
        } else {
            String title = GameText.getText(2131034233);
            String confirmText = RelationText.getDeleteRelationText(targetPlayerRelation);

            ConfirmView confirmView = AlertHelper.showConfirm(getParentGameView(), title, confirmText, VIEW_ID_CONFIRM_DELETE, true, confirmListener);
            confirmView.setTag(targetPlayerRelation);
        }
    }

    /**
     * The remove and add builders skip a null relation. The jump, invite, chat and mail builders
     * below read b_3 without a check, so callers must pass a non-null relation.
     */
    protected void createRemoveRelationAction(ao playerRelation) {
        if (playerRelation != null) {
            GameAction action = new GameAction(GameAction.ACTION_REMOVE_RELATION);
            action.int0 = playerRelation.b_3;
            b.a(action);
        }
    }

    /**
     * int1 carries the relation type byte, widened to int.
     */
    protected void createAddRelationAction(ao playerRelation, byte getRelationType) {
        if (playerRelation != null) {
            GameAction action = new GameAction(GameAction.ACTION_ADD_RELATION);
            action.int0 = playerRelation.b_3;
            action.int1 = getRelationType;
            b.a(action);
        }
    }

    protected void createFriendJumpAction(ao playerRelation) {
        GameAction action = new GameAction(GameAction.ACTION_FRIEND_JUMP);
        action.int0 = playerRelation.b_3;
        b.a(action);
    }

    protected void createInviteTeamAction(ao playerRelation) {
        GameAction action = new GameAction(GameAction.ACTION_INVITE_TEAM);
        action.int0 = playerRelation.b_3;
        b.a(action);

    }

    /**
     * Chat also puts the relation's c value, the same one shown as the popup title, in string0.
     */
    protected void createChatAction(ao playerRelation) {
        GameAction action = new GameAction(GameAction.ACTION_CHAT_PLAYER);
        action.int0 = playerRelation.b_3;
        action.string0 = playerRelation.c;
        b.a(action);
    }

    protected void createSendMail(ao playerRelation) {
        GameAction action = new GameAction(GameAction.ACTION_TO_SEND_MAIL);
        action.int0 = playerRelation.b_3;
        b.a(action);
    }
}
