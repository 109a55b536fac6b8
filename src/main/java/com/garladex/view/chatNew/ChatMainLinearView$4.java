/*
 * Handles the input bar's buttons. The channel, emotion and insert toggles show or hide their
 * panels (0 is View.VISIBLE, 8 is View.GONE). Send checks the text against ChatMgr state before
 * building request 121.
 */
package com.garladex.view.chatNew;

import a.a.d.a_2;
import a.a.d.b;
import a.a.d.d;
import a.a.o.j;

import com.garladex.data.ChatMgr;
import com.garladex.util.AlertHelper;

class ChatMainLinearView$4
implements ChatInputView.ChatInputListener
{
final ChatMainLinearView mainView;

ChatMainLinearView$4(ChatMainLinearView view)
{
mainView = view;
}

public void clickChannelAction(boolean isSelected)
{
byte channel = ChatMgr.instance().inputChannel;

// 选中状态
if (isSelected) {
 // The strip is rebuilt for the current channel before it is shown, so it lists every channel
 // except the one in use.
 mainView.chatSendChannelView.refreshViewByChannel(channel);
 mainView.chatSendChannelView.setVisibility(0);
} else {
 mainView.chatSendChannelView.setVisibility(8);
}
}

public void clickEmotionAction(boolean isSelected)
{
if (isSelected) {
 j.a(d.h);
 mainView.chatEmotionView.setVisibility(0);
} else {
 mainView.chatEmotionView.setVisibility(8);
}
}

public void clickInsertAction(boolean isSelected)
{
if (isSelected) {
 mainView.chatInsertView.setVisibility(0);
 mainView.chatInsertView.setPopupParent(mainView.getParentGameView());
} else {
 mainView.chatInsertView.setVisibility(8);
}
}

public void clickSendAction(String content)
{
if ((content == null) || ("".equals(content))) {
 AlertHelper.showToast("不能发空消息！");
 return ;
}

byte channel = ChatMgr.instance().inputChannel;
// A negative privateChatPlayerID means no target is chosen. For example, channel 2 with ID -1
// shows the toast below and sends nothing.
int playerID = ChatMgr.instance().privateChatPlayerID;

// 若选择了私聊但是没有私聊对象，提示先选择对象
if ((channel == 2) && (playerID < 0)) {
 AlertHelper.showToast("请先选择私聊对象！");
 return ;
}

// 若为喇叭，则使用固定的ID
if (ChatMgr.instance().isSpeaker) {
 playerID = 11;
 // The speaker flag lasts for one send: it is cleared here, and the insert view's speaker button
 // is deselected to match.
 ChatMgr.instance().isSpeaker = false;
 boolean isSetSpeaker = ChatMgr.instance().isSpeaker;
 mainView.chatInsertView.setSpeakerButtonSelected(isSetSpeaker);
}

// The result of packagePrivateMsg is put in front of the typed text before it is sent.
String rightContent = ChatMgr.instance().packagePrivateMsg() + content;

a_2 sendReq = new a_2(121);
sendReq.int0 = channel;
sendReq.int1 = playerID;
sendReq.string0 = rightContent;
b.a(sendReq);
}
}
