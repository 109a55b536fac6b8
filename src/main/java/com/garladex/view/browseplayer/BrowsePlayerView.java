/*
 * Popup that shows another player in three tabs, with a grid of action buttons below them.
 * tabListener builds the attribute, equipment or pet sub view for the chosen tab index, each
 * filled from the shared playerInfo. The constructor lays out up to six buttons in three columns
 * and two rows. ModelRelHelper checks against the local player decide whether each PVP and team
 * button is added enabled or disabled. clickListener maps a button's id to an outgoing a_2 or
 * GameAction aimed at the viewed player, then closes the popup.
 */
package com.garladex.view.browseplayer;

import a.a.d.a_2;
import a.a.d.b;
import a.a.p.o;

import android.content.Context;
import android.view.View;

import com.garladex.audio.GameSound;
import com.garladex.data.CPlayer;
import com.garladex.main.GameAction;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.ModelRelHelper;
import com.garladex.view.pet.PetInfoView;
import com.garladex.view.player.PlayerModelInfoView;
import com.garladex.widget.GameUIView.TabListener;
import com.garladex.widget.PopupView;
import com.garladex.world.World;

import empire.common.data.ak;

public class BrowsePlayerView extends PopupView {
    /**
     * Tab indices, in the same order as TAB_MENU and as the cases in tabListener.
     */
    public static final int BROWSE_ATTR = 0;
    public static final int BROWSE_EQUIP = 1;
    public static final int BROWSE_PET = 2;
    /**
     * Button ids given to ButtonHelper; the click switch matches them as literal numbers, so the
     * two must stay in step.
     */
    private static final int CLICK_ADD_FRIEND = 2;
    private static final int CLICK_APPLY = 5;
    private static final int CLICK_FORCE_PK = 0;
    private static final int CLICK_INVITE = 4;
    private static final int CLICK_REMOVE_MEMBER = 6;
    private static final int CLICK_REQUEST_PK = 1;
    private static final int CLICK_SET_LEADER = 7;
    private static final int CLICK_WHISPER = 3;
    private static final String[] TAB_MENU = {"属性", "装备", "宠物"};
    ak playerInfo;
    /**
     * Top-left corner of the button grid, set in the constructor from the popup's startX and
     * startY.
     */
    private int buttonStartX;
    private int buttonStartY;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // The sound plays before the check, so clicks that fail it still make a sound.
            GameSound.instance().play(2);
            // Only views of type o whose isEnableClick returns true dispatch an action and close
            // the popup.
            if (view != null && (view instanceof o) && ((o) view).isEnableClick()) {
                switch (view.getId()) {
                    case 0:
                        a_2 action = new a_2(44);
                        // Each outgoing a_2 carries the viewed player's field c in int0; only the
                        // apply case reads something else.
                        action.int0 = BrowsePlayerView.this.playerInfo.c;
                        b.a(action);
                        break;
                    case 1:
                        a_2 action2 = new a_2(45);
                        action2.int0 = BrowsePlayerView.this.playerInfo.c;
                        b.a(action2);
                        break;
                    case 2:
                        a_2 addFriend = new a_2(92);
                        addFriend.int0 = BrowsePlayerView.this.playerInfo.c;
                        // The add-friend action also sets int1 to 1.
                        addFriend.int1 = 1;
                        b.a(addFriend);
                        break;
                    case 3:
                        GameAction gameAction = new GameAction(GameAction.ACTION_CHAT_PLAYER);
                        gameAction.int0 = BrowsePlayerView.this.playerInfo.c;
                        // Whisper uses a GameAction instead of a_2, and carries both c and the
                        // field e.
                        gameAction.string0 = BrowsePlayerView.this.playerInfo.e;
                        b.a(gameAction);
                        break;
                    case 4:
                        a_2 invite = new a_2(46);
                        invite.int0 = BrowsePlayerView.this.playerInfo.c;
                        b.a(invite);
                        break;
                    case 5:
                        a_2 apply = new a_2(47);
                        // Apply reads playerInfo.Z() rather than c.
                        apply.int0 = BrowsePlayerView.this.playerInfo.Z();
                        b.a(apply);
                        break;
                    case 6:
                        a_2 remove = new a_2(51);
                        remove.int0 = BrowsePlayerView.this.playerInfo.c;
                        b.a(remove);
                        break;
                    case 7:
                        a_2 set = new a_2(52);
                        set.int0 = BrowsePlayerView.this.playerInfo.c;
                        b.a(set);
                        break;
                }
                // Every click that passes the check closes the popup after its action is
                // dispatched.
                BrowsePlayerView.this.removeFromParent();
            }
        }
    };
    private TabListener tabListener = new TabListener() {
        @Override // com.garladex.widget.GameUIView.TabListener
        public GameView createSubViewByTabIndex(int tabIndex) {
            GameView view;
            switch (tabIndex) {
                case 0:
                    view = new PlayerModelInfoView(getContext(), true, true);
                    ((PlayerModelInfoView) view).setPlayerInfo(BrowsePlayerView.this.playerInfo);
                    break;
                case 1:
                    view = new BrowsePlayerEquipView(getContext());
                    ((BrowsePlayerEquipView) view).refreshByPlayerInfo(BrowsePlayerView.this.playerInfo);
                    break;
                case 2:
                    view = new PetInfoView(getContext(), true, false);
                    ((PetInfoView) view).refreshByObject(BrowsePlayerView.this.playerInfo.X);
                    break;
                default:
                    view = null;
                    break;
            }
            return view;
        }
    };

    public BrowsePlayerView(Context context, ak playerInfo) {
        super(context, "查看玩家", PopupView.PopupStyle.BIG, true);
        // playerInfo is stored before addTab and before the buttons are set up, because the tab
        // listener, the click handler and the ModelRelHelper checks all read it.
        this.playerInfo = playerInfo;
        addTab(TAB_MENU, this.tabListener);
        // Buttons sit below the tab content at startY + 99 + 412 + 2; for example, startY 0 gives
        // 513. x starts 13 in from startX.
        this.buttonStartY = this.startY + 99 + 412 + 2;
        this.buttonStartX = this.startX + 13;
        addActionButton();
    }

    private void addActionButton() {
        addPVPButton();
        addSocialButton();
        addTeamButton();
    }

    /**
     * Placement is the same either way; isNormal only picks the normal or the disabled helper, so
     * a disabled button still fills its grid cell.
     */
    private void addButton(boolean isNormal, int id, String text, int sx, int sy, int x, int y) {
        if (isNormal) {
            ButtonHelper.addTextImageNormalButtonTo(this, this.clickListener, id, text, sx, sy, x, y);
        } else {
            ButtonHelper.addTextImageDisableButtonTo(this, this.clickListener, id, text, sx, sy, x, y);
        }
    }

    private void addPVPButton() {
        // With no local player, neither PVP button is added and the first column stays empty.
        CPlayer myPlayer = World.instance().myPlayer;
        if (myPlayer != null) {
            addButton(ModelRelHelper.canForcePK(myPlayer.modelData, this.playerInfo), 0, GameText.getText(2131034622), 122, 61, this.buttonStartX, this.buttonStartY);
            // Rows are 63 apart: the 61 button height plus a gap of 2.
            addButton(ModelRelHelper.canRequestPK(myPlayer.modelData, this.playerInfo), 1, GameText.getText(2131034623), 122, 61, this.buttonStartX, this.buttonStartY + 63);
        }
    }

    private void addSocialButton() {
        // Social buttons are added whether or not there is a local player, and always with the
        // normal helper; columns are 129 apart, the 122 width plus 7.
        ButtonHelper.addTextImageNormalButtonTo(this, this.clickListener, 2, "加好友", 122, 61, this.buttonStartX + 129, this.buttonStartY);
        ButtonHelper.addTextImageNormalButtonTo(this, this.clickListener, 3, "私聊", 122, 61, this.buttonStartX + 129, this.buttonStartY + 63);
    }

    private void addTeamButton() {
        CPlayer myPlayer = World.instance().myPlayer;
        if (myPlayer != null) {
            // If the local player can operate on this member, remove and set-leader are added with
            // the normal helper. The return then skips invite and apply, so the third column holds
            // only two buttons.
            if (ModelRelHelper.canOperationalMember(myPlayer.modelData, this.playerInfo)) {
                ButtonHelper.addTextImageNormalButtonTo(this, this.clickListener, 6, "移除队员", 122, 61, this.buttonStartX + 258, this.buttonStartY);
                ButtonHelper.addTextImageNormalButtonTo(this, this.clickListener, 7, "任命队长", 122, 61, this.buttonStartX + 258, this.buttonStartY + 63);
                return;
            }
            // Otherwise invite and apply are each enabled or disabled by their own check.
            addButton(ModelRelHelper.canInviteTeam(myPlayer.modelData, this.playerInfo), 4, "邀请入队", 122, 61, this.buttonStartX + 258, this.buttonStartY);
            addButton(ModelRelHelper.canJoinTeam(myPlayer.modelData, this.playerInfo), 5, "申请入队", 122, 61, this.buttonStartX + 258, this.buttonStartY + 63);
        }
    }
}
