package com.garladex.stage;

import a.a.d.GameAction;
import a.a.d.GameCore;
import a.a.o.Logger;

import com.garladex.data.ChatMgr;
import com.garladex.main.GameStage;
import com.garladex.network.MsgSender;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.view.chatNew.ChatView;

/**
 * Chat screen stage that maps chat and player-interaction actions to server requests.
 */
public class ChatStage extends GameStage {
    public ChatStage(){
        super(4);
    }

    @Override
    public int handleAction(GameAction action) {
        int ret = 0;
        if (action != null) {
            switch (action.actionID) {
            case 0:
                // Action 0 returns 2 to the caller; every other case returns 0.
                ret = 2;
                break;
            case 94:
                this.actionPrivateChat(action);
                // Runs after actionPrivateChat, so ChatMgr already holds the new target when the
                // view is updated.
                this.view.updateView(3, null);
                break;
            case 121:
                this.actionChatSend(action);
                break;
            case 98:
                this.actionBrowseDetailed(action);
                break;
            case 92:
                this.actionAddRelation(action);
                break;
            case 47:
                this.actionApplyTeam(action);
                break;
            case 46:
                this.actionInviteTeam(action);
                break;
            case 51:
                this.actionKickTeam(action);
                break;
            case 52:
                this.actionAppointLeader(action);
                break;
            case 45:
                this.actionRequestPK(action);
                break;
            case 44:
                this.actionForcePK(action);
                break;
            case 111:
                this.actionGetPetInfo(action);
                break;
            }
        }
        return ret;
    }

    private void actionAddRelation(GameAction action) {
        if (action != null) {
            int playerID = action.intParam0;
            // Narrowed to byte, so values outside -128..127 wrap, e.g. 300 becomes 44.
            byte relation = (byte)action.intParam1;
            boolean startLoading = MsgSender.sendAddRelation(relation, playerID);
            if (startLoading) {
                GameViewHelper.startLoading();
            }
        }
    }
    
    private void actionAppointLeader(GameAction action) {
        // No null check on action here; handleAction only calls this with a non-null action.
        boolean startLoading = MsgSender.sendAppoint(action.intParam0);
        if (startLoading) {
            GameViewHelper.startLoading();
        }
    }
    
    private void actionKickTeam(GameAction action) {
        boolean startLoading = MsgSender.sendKick(action.intParam0);
        if (startLoading) {
            GameViewHelper.startLoading();
        }
    }
    
    private void actionInviteTeam(GameAction action) {
        // Team and PK requests show a toast on success instead of the loading indicator.
        boolean startLoading = MsgSender.sendReqInvite(action.intParam0);
        if (startLoading) {
            AlertHelper.showToast("\u8bf7\u6c42\u5df2\u53d1\u9001");
        }
    }
    
    private void actionApplyTeam(GameAction action) {
        boolean startLoading = MsgSender.sendReqJoin(action.intParam0);
        if (startLoading) {
            AlertHelper.showToast("\u8bf7\u6c42\u5df2\u53d1\u9001");
        }
    }
    
    private void actionRequestPK(GameAction action) {
        boolean startLoading = MsgSender.sendRequestPK(action.intParam0);
        if (startLoading) {
            AlertHelper.showToast("\u8bf7\u6c42\u5df2\u53d1\u9001");
        }
    }
    
    private void actionForcePK(GameAction action) {
        boolean startLoading = MsgSender.sendForcePKStart(action.intParam0);
        if (startLoading) {
            GameViewHelper.startLoading();
        }
    }
    
    private void actionChatSend(GameAction action) {
        // The channel is narrowed to byte, so values above 127 wrap to negative.
        byte channel = (byte)action.intParam0;
        int receiverID = action.intParam1;
        String content = action.stringParam;
        String msg = "CHAT-OUT: msg=" + content;
        Logger.trace();
        // The send result is ignored, so no loading indicator or toast follows a chat message.
        MsgSender.sendChat(channel, receiverID, content);
    }
    
    private void actionPrivateChat(GameAction action) {
        if (action != null) {
            // Target ID, target name and input channel 2 are set together; nothing is changed when
            // action is null.
            ChatMgr.instance().privateChatPlayerID = action.intParam0;
            ChatMgr.instance().privateChatPlayerName = action.stringParam;
            ChatMgr.instance().inputChannel = 2;
        }
    }
    
    private void actionBrowseDetailed(GameAction action) {
        if (action != null) {
            boolean startLoading = MsgSender.sendGetPlayerInfo(action.intParam0);
            if (startLoading) {
                GameViewHelper.startLoading();
            }
        }
    }

    private void actionGetPetInfo(GameAction action) {
        if (action != null) {
            boolean startLoading = MsgSender.sendGetPetInfo(action.intParam0);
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
        this.view = new ChatView(GameCore.gameCanvas);
    }

    @Override
    public int stageLogic() {
        float deltaTime = GameCore.instance().getDeltaTime();
        this.sync(deltaTime);
        return 0;
    }
}
