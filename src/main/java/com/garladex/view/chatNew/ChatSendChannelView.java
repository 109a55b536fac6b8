/*
 * Shows the send-channel strip: a background plus one text button for each channel in CHANNEL_TYPE
 * except the current one, spread evenly across the 480-wide view. refreshViewByChannel stores a
 * new current channel and rebuilds the buttons after removing the previous set. Button taps reach
 * the listener through clickListener, which treats the view id as the channel.
 */
package com.garladex.view.chatNew;

import a.a.j.j;
import a.a.p.o;

import android.content.Context;
import android.view.View;

import com.garladex.main.GameView;
import com.garladex.text.chat.ChatText;
import com.garladex.util.ButtonHelper;

public class ChatSendChannelView extends GameView {
	
	private static final int BG_RES_ID = 2130837546;			//背景
	private static final int BUT_RES_ID1 = 2130837613;
	private static final int BUT_RES_ID2 = 2130837614;
	
	
	//宽度和高度定义
	private static final int VIEW_WIDTH = 480;		//宽
	private static final int VIEW_HEIGHT = 60;		//高
	private static final int BUTTON_WIDTH = 100;	//按钮宽度
	private static final int BUTTON_HEIGHT = 40;	//按钮高度
	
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
	
	
	/**
	 * Sets the left-to-right order of the buttons; with one channel skipped, four remain.
	 */
	private static final int[] CHANNEL_TYPE = {
		1,
		3,
		5,
		4,
		2
	};
	
	/**
	 * 按钮数组
	 */
	private o[] butArray;
	
	ChatSendChannelView$ChatSendChannelViewListener listener;
	
	/***************** 属性注入 *****************/
	private int curChannel;
	
	public void setCurChannel(int curChannel) {
		this.curChannel = curChannel;
	}
	
	
	public ChatSendChannelView(Context context, int channel) {
		super(context);
		this.curChannel = channel;
		initUI();
	}
	
	//刷新频道界面
	public void refreshViewByChannel(int channel) {
		setCurChannel(channel);
		refreshButton();
	}
	
	private o addActionButton(int x, String channelName, int channel) {
		int startY = 10;
		o but = ButtonHelper.addTextImageButtonTo(this, clickListener, channel, 
				BUT_RES_ID1, BUT_RES_ID2, true, channelName, BUTTON_WIDTH, BUTTON_HEIGHT, x, startY);
		but.b();
		return but;
	}
	
	/**
	 * 
	 * 添加所有按钮
	 * 
	 */
	private void addAllButton(int length) {
		int padding = 5;
		int maxWidth = VIEW_WIDTH - padding*2;
		// For example, length 4 gives maxWidth 470 and space (470 - 400) / 3 + 100 = 123. The
		// buttons then start at x 5, 128, 251 and 374, and the last one ends at 474.
		int space = (maxWidth-length*BUTTON_WIDTH)/(length-1) + BUTTON_WIDTH;
		
		int i = 0;
		for (int channel : CHANNEL_TYPE) {
			// Skipping the current channel keeps the count at four, matching the four butArray
			// slots, provided curChannel is one of the listed values.
			if (channel == curChannel) {
				continue;
			}
			
			int x = padding + i*space;
			
			String channelName = ChatText.getChatTypeText(channel);
			o but = addActionButton(x, channelName, channel);
			butArray[i] = but;
			
			i++;
		}
		
	}
	
	public void setListener(ChatSendChannelView$ChatSendChannelViewListener listener) {
		this.listener = listener;
	}

	private void initUI() {
		addBG();
		refreshButton();
	}
	
	public void render(j paramCanvas) {
	}
	
	public void clean() {

	}
	
	//刷新按钮
	public void refreshButton() {
		// The array is allocated only once. Later calls remove the old buttons from the view
		// before addAllButton overwrites every slot.
		int length = CHANNEL_TYPE.length-1;
		//按钮不为空移除按钮
		if (butArray==null) {
			butArray = new o[length];
		}else {
			for (o but : butArray) {
				removeView(but);
			}
		}
		
		addAllButton(length);
	}
	
	
	/**
	 * 
	 * 添加背景
	 * 
	 */
	private void addBG() {
		setBackgroundResource(BG_RES_ID);
		setPadding(0, 0, 0, 0);
	}
	
	
	/**
	 * Field initializers run before the constructor body, so this listener exists when initUI
	 * first adds the buttons.
	 */
	View.OnClickListener clickListener = new ChatSendChannelView$1(this);
}
