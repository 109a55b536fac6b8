/*
 * Builds the main chat column as a vertical LinearLayout with bottom gravity. It holds the message
 * list, insert panel, send-channel strip, input bar and emotion panel, each sized from its own
 * dimensions. The insert, channel and emotion panels start hidden and are toggled by the input
 * bar's listener. The listener objects pass choices between panels through this view's
 * package-private child fields and through ChatMgr state. ChatView calls the public refresh
 * methods to push new messages, private-chat state and speaker counts down to the children.
 */
package com.garladex.view.chatNew;

import a.a.o.v;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.garladex.data.ChatMgr;
import com.garladex.data.ChatMgr$ChatChannelType;
import com.garladex.main.GameView;

import empire.common.data.h;

/**
 * 
 * 主聊天界面
 *
 */

public class ChatMainLinearView extends LinearLayout{

	/**
	 * These are unscaled sizes that ChatView uses to place this view: 800 - 690 puts its top at y
	 * 110.
	 */
	private static final int VIEW_WIDTH = 480;		//宽
	private static final int VIEW_HEIGHT = 690;		//高
	
	/**
	 * 获得宽度
	 */
	public int getViewWidth(){
		return VIEW_WIDTH;
	}
	
	/**
	 * 获得高度
	 */
	public int getViewHeight(){
		return VIEW_HEIGHT;
	}
	
	
private ChatDisplayView chatMsgDisplayView;		//聊天内容显示div
	
	/**
	 * These fields are package-private so the listener classes can show, hide and update these
	 * children directly.
	 */
	ChatInsertView chatInsertView;
	
	ChatSendChannelView chatSendChannelView;
	
	ChatEmotionView chatEmotionView;
	
	ChatInputView	chatInputView;
	
	public ChatMainLinearView(Context context) {
		super(context);
		setParam();
		initUI();
	}
	
	
	
	/**
	 * Field initializers run before the constructor body, so these listeners already exist when
	 * initUI wires them into the children.
	 */
	private ChatInsertView.ChatInsertViewListener chatInsertViewListener = new ChatMainLinearView$1(this);
	
	private ChatSendChannelView$ChatSendChannelViewListener chatSendChannelViewListener = new ChatMainLinearView$2(this);
	
	
	private ChatEmotionView$ChatEmotionListener chatEmotionListener = new ChatMainLinearView$3(this);
	
	private ChatInputView.ChatInputListener chatInputListener = new ChatMainLinearView$4(this);
	
	private ChatDisplayView$ChatDisplayViewListener chatDisplayViewListener = new ChatMainLinearView$5(this);
	
	
	//获得父级GameView
	final GameView getParentGameView() {
		// Returns null when this view is detached or its direct parent is not a GameView; in that
		// case the insert panel receives null as its popup parent.
		ViewParent parentView = getParent();
		if (parentView==null) {
			return null;
		}
		
		if (!(parentView instanceof GameView)) {
			return null;
		}
		
		return (GameView)parentView;
	}
	
	/**
	 * The call order fixes the top-to-bottom order of the children in this LinearLayout.
	 */
	private void initUI() {
		
		addChatMsgDisplayView();
		//插入view
		addInsertView();
		
		addChannelView();
		
		addInputView();
		
		addEmotionView();
	}
	
	/**
	 * 添加输入
	 */
	private void addInputView() {
		chatInputView = new ChatInputView(getContext());
		chatInputView.setChatInputViewListener(chatInputListener);
		addContentView(chatInputView, chatInputView.getViewWidth(), chatInputView.getViewHeight());

	}
	
	/**
	 * 添加频道选择界面
	 */
	private void addChannelView() {
		// The strip is built for the channel already selected in ChatMgr, so that channel gets no
		// button.
		byte channel = ChatMgr.instance().inputChannel;
		chatSendChannelView = new ChatSendChannelView(getContext(), channel);
		addContentView(chatSendChannelView, chatSendChannelView.getViewWidth(), chatSendChannelView.getViewHeight());
		chatSendChannelView.setVisibility(GONE);
		chatSendChannelView.setListener(chatSendChannelViewListener);
	}
	
	/**
	 * 表情界面
	 */
	private void addEmotionView() {
		chatEmotionView = new ChatEmotionView(getContext());
		chatEmotionView.setChatEmotionListener(chatEmotionListener);
		addContentView(chatEmotionView, chatEmotionView.getViewWidth(), chatEmotionView.getViewHeight());
		
		chatEmotionView.setVisibility(GONE);
		
	}
	
	/**
	 * 
	 * 添加插入界面
	 * 
	 */
	private void addInsertView() {
		chatInsertView = new ChatInsertView(getContext());
		chatInsertView.setListener(chatInsertViewListener);
		addContentView(chatInsertView, chatInsertView.getViewWidth(), chatInsertView.getViewHeight());
		chatInsertView.setVisibility(GONE);
	}
	
	//添加聊天内容显示view
	private void addChatMsgDisplayView() {
		chatMsgDisplayView = new ChatDisplayView(getContext());
		chatMsgDisplayView.setChatDisplayViewListener(chatDisplayViewListener);
		addContentView(chatMsgDisplayView, chatMsgDisplayView.getViewWidth(), chatMsgDisplayView.getViewHeight());
	}
	
	//按缩放比例添加view
	private void addContentView(View addView, int width, int height) {
		// The int cast truncates the product. For example, if v.h were 1.25, a height of 690 would
		// give 862.5 and become 862.
		addView(addView, (int)(width*v.g), (int)(height*v.h));
	}
	
	private void setParam() {
		this.setOrientation(VERTICAL);
		this.setGravity(Gravity.BOTTOM);
	}
	
	//<*************  刷新  ************
	
	/**
	 * 
	 * 刷新某种频道的信息
	 * 
	 */
	public void refreshChatMsgDisplay() {
		if (chatMsgDisplayView!=null) {
			chatMsgDisplayView.refreshView();
		}
	}
	
	/**
	 * 
	 * 刷新私聊信息
	 * 
	 */
	public void refreshInPrivateChat() {
		if (chatSendChannelView!=null) {
			chatSendChannelView.setVisibility(GONE);
		}
		
		// This is read after ChatMgr is updated (setPrivateChannel sets it first), so the button
		// shows the new channel.
		byte channel = ChatMgr.instance().inputChannel;
		if (chatInputView!=null) {
			chatInputView.setChannelButton(channel);
			chatInputView.setChannelButtonSelected(false);
		}
	}
	
	
	/**
	 * 刷新喇叭的剩余数目
	 */
	public void refreshSpeakerMarker() {
		if (chatInsertView!=null) {
			chatInsertView.refreshSpeakerNumMarker();
		}
	}
	//**************>
	
	public void refreshViewForAddChatMsg(h chatMsg) {
		if (chatMsgDisplayView!=null) {
			// The current display channel type from ChatMgr is passed to the display view along
			// with the message.
			ChatMgr$ChatChannelType curTypeType = ChatMgr.instance().displayChannelType;
			chatMsgDisplayView.addChatMsgView(chatMsg, curTypeType);
		}
	}
}
