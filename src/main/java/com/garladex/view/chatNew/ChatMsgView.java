/*
 * Renders one chat message as a row. A single-line, centred channel label sits on the left, and a
 * link text view for the message body sits beside it, both at text size 24. render and clean do
 * nothing here.
 */
package com.garladex.view.chatNew;

import a.a.j.j;
import a.a.o.k;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.garladex.main.GameView;
import com.garladex.text.chat.ChatText;

import empire.common.data.h;

/**
 * 
 *	显示聊天消息的，前面有标签从，形如[世界]
 *
 */
public class ChatMsgView extends GameView {
	
	private static final int WIDTH = 480;
	private static final int MSG_WIDTH = 420;
	private static final int TITLE_WIDTH = 60;
	
	/***************** 聊天信息 *****************/
	private h chatMsg;
	
	
	private ChatLinkTextView chatLinkTextView;
	
	
	
	
	public ChatMsgView(Context context, h chatMsg) {
		super(context);
		this.chatMsg = chatMsg;
		initUI();
	}
	
	@Override
	public void render(j canvas) {
	}
	
	@Override
	public void clean() {
	}
	
	private void initUI() {
		addTitleTextView();
		addLinkTextView();
	}
	
	private void addTitleTextView() {
		// A g value of 1 selects the private form of the channel label.
		boolean isPrivate = chatMsg.g==1;
		String channel = ChatText.getColorChatTypeText(chatMsg.a, isPrivate);
		lp = k.a(TITLE_WIDTH, LayoutParams.WRAP_CONTENT, 0, 0);
		
		TextView tv = x.addTextViewTo(this, Color.WHITE, 24, channel, lp);
		tv.setSingleLine();
		tv.setGravity(Gravity.CENTER);
	}
	
	private void addLinkTextView() {
		chatLinkTextView = new ChatLinkTextView(getContext());
		chatLinkTextView.setMsgText(chatMsg);
		
		x.setTextSize(chatLinkTextView, 24);
		
		int width = MSG_WIDTH;
		int height = LayoutParams.WRAP_CONTENT;
		// The body starts at TITLE_WIDTH, so the 60-wide label and the 420-wide body together fill
		// the 480 row width.
		lp = k.a(width, height, TITLE_WIDTH, 0);
		addView(chatLinkTextView, lp);
		
		
		chatLinkTextView.setGravity(android.view.Gravity.TOP|android.view.Gravity.LEFT);
		
	}
	
	/**
	 * chatLinkTextView is created in the constructor, so this can be called on any constructed
	 * instance.
	 */
	public void setListener(ChatLinkTextView.ChatLinkTextListener linkTextListener) {
		chatLinkTextView.setListener(linkTextListener);
	}
	
	
}
