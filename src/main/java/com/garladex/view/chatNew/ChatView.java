/*
 * Hosts the chat screen in a full-screen frame: a background image, the display-channel selector
 * near the top and the main chat column anchored to the bottom. Other code sends updates through
 * updateView with one of the UPDATE_ codes. Each update is either forwarded to the main chat
 * column or opens a player or pet detail popup, and render draws only those popups.
 */
package com.garladex.view.chatNew;

import a.a.j.j;
import a.a.o.k;
import a.a.o.x;

import android.content.Context;

import com.garladex.view.browseplayer.BrowsePlayerView;
import com.garladex.view.pet.PetPopupView;
import com.garladex.widget.FullView;

import empire.common.data.ah;
import empire.common.data.ak;
import empire.common.data.h;

/**
 * 
 * 聊天界面
 *
 */

public class ChatView extends FullView {
	
	/***************** 更新事件 *****************/
	/**
	 * 增加聊天记录
	 */
	public static final short UPDATE_ADD_CHAT = 0;
	
	/**
	 * 查看玩家详细信息
	 */
	public static final short UPDATE_BROWSE_PLAYER_DETAILED = 1;
	
	/**
	 * 查看宠物详细信息
	 */
	public static final short UPDATE_BROWSE_PET_INFO = 2;	
	
	
	/**
	 * 处于私聊状态
	 */
	public static final short UPDATE_IN_PRIVATE_CHAT = 3;
	
	
	/**
	 * 选择喇叭，展示喇叭数目
	 */
	public static final short UPDATE_SPEAKER_COUNT = 4;
	
	/***************** 控件 *****************/
	
	ChatMainLinearView chatMainLinearView;
	
	private ChatDisplayChannelView chatDisplayChannelView;
	
	
	public ChatView(Context context) {
		super(context, "聊天", false);
		initUI();
	}

	private void initUI() {
		addBgView();
		
		//显示频道显示div
		addChatDisplayChannelView();
		
		//聊天div
		addChatMainLinearView();
	}
	
	/**
	 * This is initialized before the constructor body runs, so it is ready when initUI attaches
	 * the channel selector.
	 */
	private ChatDisplayChannelView$ChatDisplayChannelViewListener channelViewListener = new ChatView$1(this);
	
	//背景图片
	private void addBgView() {
		int resId = 2130837541;
		x.addImageViewTo(this, resId, 468, 746, 6, 47);
	}
	
	/**
	 * 
	 * 添加频道选择界面
	 * 
	 */
	private void addChatDisplayChannelView() {
		chatDisplayChannelView = new ChatDisplayChannelView(getContext());
		
		chatDisplayChannelView.setChatDisplayChannelViewListener(channelViewListener);
		
		int width = chatDisplayChannelView.getViewWidth();
		int height = chatDisplayChannelView.getViewHeight();
		int x = 5;
		int y = 50;
		lp = k.a(width, height, x, y);
		addView(chatDisplayChannelView, lp);
	}
	
	/**
	 * 
	 * 添加聊天内容区域
	 * 
	 */
	private void addChatMainLinearView() {
		chatMainLinearView = new ChatMainLinearView(getContext());
		
		int width = chatMainLinearView.getViewWidth();
		int height = chatMainLinearView.getViewHeight();
		int x = 0;
		// Anchors the column's bottom edge to y 800: 800 - 690 = 110.
		int y = 800 - height;
		lp = k.a(width, height, x, y);
		addView(chatMainLinearView, lp);
	}
	
	@Override
	public void  updateView(int viewId, Object data) {
		// The first three cases check the payload type before casting, so a null or wrongly typed
		// payload is ignored and nothing is thrown.
		switch (viewId) {
		case UPDATE_ADD_CHAT:
			if (data!=null && data instanceof h) {
				h chatMsg = (h) data;
				if (chatMainLinearView!=null) {
					chatMainLinearView.refreshViewForAddChatMsg(chatMsg);
				}
			}
			break;
			
		case UPDATE_BROWSE_PLAYER_DETAILED:
			if (data!=null && data instanceof ak) {
				ak playerData = (ak)data;
				addBrowseDetailedView(playerData);
			}
			break;
			
		case UPDATE_BROWSE_PET_INFO:
			// A payload that is not ah takes the else branch and leaves the view unchanged.
			if (data!=null && data instanceof ah) {
				ah petData = (ah)data;
				addBrowsePetInfoView(petData);
			} else {
				break;
			}
			break;
			
		case UPDATE_IN_PRIVATE_CHAT:
			if (chatMainLinearView!=null) {
				chatMainLinearView.refreshInPrivateChat();
			}
			
		case UPDATE_SPEAKER_COUNT:
			if (chatMainLinearView!=null) {
				chatMainLinearView.refreshSpeakerMarker();
			}
			
		default:
			break;
		}
	}
	
	/**
	 * 
	 * 浏览信息
	 * 
	 */
	private void addBrowseDetailedView(ak playerData) {
		BrowsePlayerView browsePlayerView = new BrowsePlayerView(getContext(), playerData);
		addPopupView(browsePlayerView);
	}
	
	//浏览宠物信息
	private void addBrowsePetInfoView(ah petData) {
		if (petData==null) {
			return;
		}
		
		String title = "查看";
		boolean isOpenable = false;
		boolean isReplaceable = false;
		PetPopupView petPopupView = new PetPopupView(getContext(), title, petData, isOpenable, isReplaceable);
		addPopupView(petPopupView);
	}
	
	/**
	 * Draws only the popups added through addPopupView.
	 */
	public void render(j canvas) {
		renderAllPopupView(canvas);
	}
}
