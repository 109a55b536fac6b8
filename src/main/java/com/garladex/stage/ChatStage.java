/*
 * Turns chat view actions into server requests through MsgSender, or into local chat state in
 * ChatMgr. Requests for relations, appointing, kicking, force PK, and player or pet info start the
 * loading indicator when the send succeeds. Team invite, team join and PK requests show only a
 * toast. ACTION_BACK returns 2, and every other action returns 0. The stage has no init or clean
 * work and keeps no state of its own.
 */
package com.garladex.stage;

import a.a.d.a_2;
import a.a.d.d;
import a.a.o.Logger;

import com.garladex.data.ChatMgr;
import com.garladex.main.GameAction;
import com.garladex.main.GameStage;
import com.garladex.network.MsgSender;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.view.chatNew.ChatView;

public class ChatStage extends GameStage {
    public ChatStage(){
        super(4);
    }

    @Override
    public int handleAction(a_2 action) {
        int ret = 0;
        if (action != null) {
            switch (action.actionID) {
            case GameAction.ACTION_BACK:
                ret = 2;
                break;
            case GameAction.ACTION_CHAT_PLAYER:
                // The chosen player is stored in ChatMgr first, and then the view is refreshed
                // with code 3, so the refresh sees the new private chat target.
                this.actionPrivateChat(action);
                this.view.updateView(3, null);
                break;
            case GameAction.ACTION_CHAT_SEND:
                this.actionChatSend(action);
                break;
            case GameAction.ACTION_BROWSE_DETAILED:
                this.actionBrowseDetailed(action);
                break;
            case GameAction.ACTION_ADD_RELATION:
                this.actionAddRelation(action);
                break;
            case GameAction.ACTION_APPLY_TEAM:
                this.actionApplyTeam(action);
                break;
            case GameAction.ACTION_INVITE_TEAM:
                this.actionInviteTeam(action);
                break;
            case GameAction.ACTION_KICK_TEAM:
                this.actionKickTeam(action);
                break;
            case GameAction.ACTION_APPOINT_LEADER:
                this.actionAppointLeader(action);
                break;
            case GameAction.ACTION_REQUEST_PK:
                this.actionRequestPK(action);
                break;
            case GameAction.ACTION_FORCE_PK:
                this.actionForcePK(action);
                break;
            case GameAction.ACTION_BROWSE_PET_INFO:
                this.actionGetPetInfo(action);
                break;
            }
        }
        return ret;
    }

    private void actionAddRelation(a_2 action) {
        if (action != null) {
            int playerID = action.int0;
            // int0 is the target player, and int1 carries the relation type narrowed to a byte
            // before both go to sendAddRelation.
            byte relation = (byte)action.int1;
            boolean startLoading = MsgSender.sendAddRelation(relation, playerID);
            if (startLoading) {
                GameViewHelper.startLoading();
            }
        }
    }
    
    private void actionAppointLeader(a_2 action) {
        // This helper and the kick, invite, join and PK helpers read action without a null check;
        // handleAction only reaches them with a non-null action.
        boolean startLoading = MsgSender.sendAppoint(action.int0);
        if (startLoading) {
            GameViewHelper.startLoading();
        }
    }
    
    private void actionKickTeam(a_2 action) {
        boolean startLoading = MsgSender.sendKick(action.int0);
        if (startLoading) {
            GameViewHelper.startLoading();
        }
    }
    
    private void actionInviteTeam(a_2 action) {
        // For invite, join and PK requests a successful send shows a toast instead of starting the
        // loading indicator.
        boolean startLoading = MsgSender.sendReqInvite(action.int0);
        if (startLoading) {
            AlertHelper.showToast("\u8bf7\u6c42\u5df2\u53d1\u9001");
        }
    }
    
    private void actionApplyTeam(a_2 action) {
        boolean startLoading = MsgSender.sendReqJoin(action.int0);
        if (startLoading) {
            AlertHelper.showToast("\u8bf7\u6c42\u5df2\u53d1\u9001");
        }
    }
    
    private void actionRequestPK(a_2 action) {
        boolean startLoading = MsgSender.sendRequestPK(action.int0);
        if (startLoading) {
            AlertHelper.showToast("\u8bf7\u6c42\u5df2\u53d1\u9001");
        }
    }
    
    private void actionForcePK(a_2 action) {
        boolean startLoading = MsgSender.sendForcePKStart(action.int0);
        if (startLoading) {
            GameViewHelper.startLoading();
        }
    }
    
    private void actionChatSend(a_2 action) {
        // int0 is narrowed to the channel byte, int1 is the receiver id, and string0 is the text,
        // which reaches sendChat unchanged.
        byte channel = (byte)action.int0;
        int receiverID = action.int1;
        String content = action.string0;
        String msg = "CHAT-OUT: msg=" + content;
        Logger.trace();
        MsgSender.sendChat(channel, receiverID, content);
    }
    
    private void actionPrivateChat(a_2 action) {
        if (action != null) {
            // Stores the target's id and name together so that both always describe the same
            // player.
            ChatMgr.instance().privateChatPlayerID = action.int0;
            ChatMgr.instance().privateChatPlayerName = action.string0;
            // Picking a private chat target always switches the input channel to 2.
            ChatMgr.instance().inputChannel = 2;
        }
    }
    
    private void actionBrowseDetailed(a_2 action) {
        if (action != null) {
            // int0 is the id of the player whose details are requested; loading starts only if the
            // send succeeds.
            boolean startLoading = MsgSender.sendGetPlayerInfo(action.int0);
            if (startLoading) {
                GameViewHelper.startLoading();
            }
        }
    }

    private void actionGetPetInfo(a_2 action) {
        if (action != null) {
            // Same pattern as the player info request, but the id in int0 goes to sendGetPetInfo.
            boolean startLoading = MsgSender.sendGetPetInfo(action.int0);
            if (startLoading) {
                GameViewHelper.startLoading();
            }
        }
    }

    @Override
    public void init() {
    }

    @Override
    public void clean() {
    }

    @Override
    public void initDefaultView() {
        this.view = new ChatView(d.i_2);
    }

    @Override
    public int stageLogic() {
        // Every tick passes this value to sync and returns 0, so the stage never leaves by itself
        // from logic.
        float deltaTime = d.b().d();
        this.sync(deltaTime);
        return 0;
    }
}
