/*
 * A row of channel buttons, one per entry in ChatText.CHAT_TYPE_TEXT, that picks which chat
 * channel is displayed. Each button's view id is its index, so the shared click listener hands
 * that index to setSelectedChannelByIndex. That method moves the highlight, maps the index to a
 * ChatMgr$ChatChannelType, writes it into ChatMgr's displayChannelType and notifies the listener.
 * On construction the current displayChannelType is read back through the inverse mapping to
 * highlight the starting button.
 */
package com.garladex.view.chatNew;

import a.a.o.v;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.garladex.data.ChatMgr;
import com.garladex.data.ChatMgr$ChatChannelType;
import com.garladex.text.chat.ChatText;

public class ChatDisplayChannelView extends LinearLayout{

	private static final int VIEW_WIDTH = 470;
	private static final int VIEW_HEIGHT = 60;
	
	private ChatDisplayChannelView$ChannelButton[] channelButtonList;

	/**
	 * Index of the highlighted button, or -1 when no button is highlighted.
	 */
	private int selectedIndex = -1;
	
	public int getViewHeight() {
		return VIEW_HEIGHT;
	}

	public int getViewWidth() {
		return VIEW_WIDTH;
	}
	
	private ChatDisplayChannelView$ChatDisplayChannelViewListener listener;
	
	private View.OnClickListener clickListener = new ChatDisplayChannelView$1(this);
	
	/**
	 * Reselecting the current index does nothing. An out-of-range index clears the highlight and
	 * sets -1 without touching ChatMgr or calling the listener.
	 */
	final void setSelectedChannelByIndex(int index){
		if(channelButtonList==null || index==selectedIndex){
			return;
		}
		if(selectedIndex>=0 && selectedIndex<channelButtonList.length){
			channelButtonList[selectedIndex].setSelected(false);
		}
		if(index>=0 && index<channelButtonList.length){
			selectedIndex = index;
			channelButtonList[selectedIndex].setSelected(true);
			
			// For example, index 3 stores PRIVATE as the display channel.
			ChatMgr.instance().displayChannelType = getChatChannelTypeByIndex(index);
			
			if(listener!=null){
				listener.selectedChannelAction();
			}
		}else{
			selectedIndex = -1;
			
		}
	}
	
	/**
	 * Indexes 0 to 6 map to ALL, WORLD, COUNTRY, PRIVATE, TEAM, AREA and SYSTEM; any other index
	 * falls back to ALL.
	 */
	private ChatMgr$ChatChannelType getChatChannelTypeByIndex(int index){
		ChatMgr$ChatChannelType type = ChatMgr$ChatChannelType.ALL;
		
		switch (index) {
		case 0:
			type = ChatMgr$ChatChannelType.ALL;
			break;
		case 1:
			type = ChatMgr$ChatChannelType.WORLD;
			break;
		case 2:
			type = ChatMgr$ChatChannelType.COUNTRY;
			break;
		case 3:
			type = ChatMgr$ChatChannelType.PRIVATE;
			break;
		case 4:
			type = ChatMgr$ChatChannelType.TEAM;
			break;
		case 5:
			type = ChatMgr$ChatChannelType.AREA;
			break;
		case 6:
			type = ChatMgr$ChatChannelType.SYSTEM;
			break;
		default:
			break;
		}
		
		return type;
	}
	
	/**
	 * Inverse of getChatChannelTypeByIndex for the seven listed types.
	 */
	private int getIndexByChatChannelType(ChatMgr$ChatChannelType type){
		int value = 0;
		
		switch (type) {
		case ALL:
			value = 0;
			break;
		case WORLD:
			value = 1;
			break;
		case COUNTRY:
			value = 2;
			break;
		case PRIVATE:
			value = 3;
			break;
		case TEAM:
			value = 4;
			break;
		case AREA:
			value = 5;
			break;
		case SYSTEM:
			value = 6;
			break;
		default:
			value = 0;
			break;
		}
		
		return value;
	}

	public ChatDisplayChannelView(Context context) {
		super(context);
	
		initUI();
	}
	
	private void addContentView(View view, int width, int height){
		// The width and height are scaled by v.g and v.h and truncated to int.
		addView(view, (int)(v.g * width), (int)(v.h * height));
	}
	
	private void initUI(){
		String[] textArray = ChatText.CHAT_TYPE_TEXT;
		
		final int MAX_NUM = textArray.length;
		// This is integer division; with seven labels each button is 470/7 = 67 wide.
		final int buttonWidth = VIEW_WIDTH/MAX_NUM;
		
		channelButtonList = new ChatDisplayChannelView$ChannelButton[MAX_NUM];
		
		for(int i=0; i<MAX_NUM; i++){
			ChatDisplayChannelView$ChannelButton btn = new ChatDisplayChannelView$ChannelButton(this, getContext(), textArray[i]);
			btn.setOnClickListener(clickListener);
			// The id doubles as the button's index, which the click listener reads back.
			btn.setId(i);
			addContentView(btn, buttonWidth, VIEW_HEIGHT);
			
			channelButtonList[i] = btn;
		}
		
		selectedIndex = this.getIndexByChatChannelType(ChatMgr.instance().displayChannelType);
		
		channelButtonList[selectedIndex].setSelected(true);
	}
	
	public void setChatDisplayChannelViewListener(ChatDisplayChannelView$ChatDisplayChannelViewListener l){
		listener = l;
	}
}
