/*
 * A scrollable list of chat messages filtered by channel, plus the popups opened from links inside
 * them. refreshViewByChannelType clears the list and re-adds every message from ChatMgr's full
 * list through addChatMsgView, which drops those isSkip rejects and keeps at most 100 rows. Each
 * row shares one link listener that calls back into addItemInfoView, addMissionInfoView or
 * addPlayerMenuPopupView. These find a parent GameView through getPopupParent and add nothing when
 * none is found. A player menu choice either asks the outer listener to switch to a private
 * channel or builds a request for b.a.
 */
package com.garladex.view.chatNew;

import a.a.d.b;
import a.a.d.d;
import a.a.d.g;
import a.a.d.j;
import a.a.g.a.a_2;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.garladex.data.ChatMgr;
import com.garladex.data.ChatMgr$ChatChannelType;
import com.garladex.main.GameView;
import com.garladex.main.ViewListener;
import com.garladex.text.GameText;
import com.garladex.util.MenuDataHelper;
import com.garladex.view.mission.MissionInfoView;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.PopupListView.PopupListViewListener;
import com.garladex.widget.TextAndIconListView;
import com.garladex.world.World;

import empire.common.data.Item;
import empire.common.data.h;

import java.util.ArrayList;
import java.util.Vector;

public class ChatDisplayView extends LinearLayout {

	private static final int VIEW_HEIGHT = 630;
	private static final int VIEW_WIDTH = 490 - 10;

	private ChatLinearLayout containerView;

	private ChatDisplayView$ChatDisplayViewListener chatDisplayViewListener;

	public ChatDisplayView(Context context) {
		super(context);
		setParam();
		initUI();
	}

	private void initUI() {
		ScrollView scrollView = new ScrollView(getContext());
		addView(scrollView);

		containerView = new ChatLinearLayout(getContext());
		// Rows stack from the bottom edge when they do not fill the container.
		containerView.setGravity(Gravity.BOTTOM);
		
		scrollView.addView(containerView);

		refreshView();
	}

	private void setParam() {
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.BOTTOM);
	}
	
	
	
	public void setChatDisplayViewListener(ChatDisplayView$ChatDisplayViewListener l) {
		this.chatDisplayViewListener = l;
	}

	public void addChatMsgView(h chatMsg, ChatMgr$ChatChannelType selectedType) {
		if (containerView != null && chatMsg != null) {
			final byte sourceType = chatMsg.a;
			// A message whose g field is 1 is treated as ALL, so isSkip never filters it out.
			final ChatMgr$ChatChannelType chatType = chatMsg.g == 1 ? ChatMgr$ChatChannelType.ALL : selectedType;
			final boolean skip = isSkip(sourceType, chatType);
			
			if(!skip){
				final ChatMsgView chatMsgView = new ChatMsgView(getContext(),
						chatMsg);
				chatMsgView.setListener(chatLinkTextListener);
				
				containerView.addView(chatMsgView);
				
				// Once the 101st row is added, the oldest row at index 0 is removed, so rebuilding
				// from a longer list keeps only the latest 100.
				if(containerView.getChildCount() > 100){
					containerView.removeViewAt(0);
				}
			}
		}
	}
	
	public void cleanChatMsgView(){
		if(containerView != null){
			containerView.removeAllViews();
		}
	}
	
	
	private ChatLinkTextView.ChatLinkTextListener chatLinkTextListener = new ChatDisplayView$1(this);
	
	final void addItemInfoView(Item item){
		ItemInfoPopupView view = new ItemInfoPopupView(getContext(), item);
		GameView parent = getPopupParent();
		if(parent != null){
			parent.addPopupView(view);
		}
	}
	
	final void addMissionInfoView(a_2 mission){
		MissionInfoView view = new MissionInfoView(getContext(), 0, mission, null, false, false);

		view.setListener(viewListener);
		
		GameView parent = getPopupParent();
		if(parent != null){
			parent.addPopupView(view);
		}
	}

	private ViewListener viewListener = new ChatDisplayView$3(this);
	
	final void addPlayerMenuPopupView(int playerID, String senderName){
		// No menu opens for a null sender name or for the local player's own id.
		if(senderName!=null){
			if(playerID != World.myPlayerID){
				final ArrayList menuList = MenuDataHelper.getChatPlayerMenuList();
				
				final MenuSize menuSize = MenuSize.POPUP_FULL;
				TextAndIconListView playerMenuList = new TextAndIconListView(getContext(), senderName, menuList, menuSize, null);
				// The name and id are stored on the popup so ChatDisplayView$2 can read them back
				// when an entry is chosen.
				playerMenuList.setTag(senderName);
				playerMenuList.setId(playerID);
				
				playerMenuList.setListener(playerMenuViewListener);
				
				GameView parent = getPopupParent();
				if(parent != null){
					parent.addPopupView(playerMenuList);
				}
			}
		}
	}
	
	private PopupListViewListener playerMenuViewListener = new ChatDisplayView$2(this);
	
	final void clickPlayerMenuList(String senderName, int playerId, String menu){
		a.a.d.a_2 req = null;
		// The chosen entry is matched by its localized text. The first entry only asks the outer
		// listener to open a private channel and sends nothing; the others build a request with
		// the player id as int0.
		if (GameText.getText(2131034427).equals(menu)) {
			if(chatDisplayViewListener!=null){
				chatDisplayViewListener.setPrivateChannel(playerId, senderName);
			}
		} else if (GameText.getText(2131034446).equals(menu)) {
			req = new a.a.d.a_2(98);
			req.int0 = playerId;
		} else if (GameText.getText(2131034444).equals(menu)) {
			req = new a.a.d.a_2(92);
			req.int0 = playerId; //target id
			req.int1 = 1;
		} else if (GameText.getText(2131034445).equals(menu)) {
			req = new a.a.d.a_2(92);
			req.int0 = playerId; //target id
			req.int1 = 3;
		}
		
		// Text that matches no entry leaves req null, and nothing is sent.
		if(req != null){
			b.a(req);
		}
	}
	
	public void refreshView(){
		ChatMgr$ChatChannelType type = ChatMgr.instance().displayChannelType;
		
		refreshViewByChannelType(type);
	}
	
	public void refreshViewByChannelType(ChatMgr$ChatChannelType type){
		cleanChatMsgView();
		
		// A null type shows every message, as ALL does.
		if(type==null){
			type = ChatMgr$ChatChannelType.ALL;
		}
		
		final Vector chatList = ChatMgr.instance().getAllChatMsgList();
		
		if(chatList!=null){
			final int MAX = chatList.size();
			
			for(int i=0; i<MAX; i++){
				h chatMsg = (h)chatList.get(i);
				
				if(chatMsg != null){
					addChatMsgView(chatMsg, type);
				}
			}
		}
	}
	
	/**
	 * Returns false when a message with the given source byte belongs in the channel. ALL accepts
	 * any byte, and WORLD, COUNTRY, PRIVATE, TEAM, AREA and SYSTEM accept only 3, 5, 2, 4, 1 and 6
	 * respectively.
	 */
	public boolean isSkip(byte chatChannelType, ChatMgr$ChatChannelType type){
		boolean skip = true;
		
		switch (type) {
		case ALL:
			skip = false;
			break;
		case WORLD:
			if(chatChannelType == 3){
				skip = false;
			}
			break;
		case COUNTRY:
			if(chatChannelType == 5){
				skip = false;
			}
			break;
		case PRIVATE:
			if(chatChannelType == 2){
				skip = false;
			}
			break;
		case TEAM:
			if(chatChannelType == 4){
				skip = false;
			}
			break;
		case AREA:
			if(chatChannelType == 1){
				skip = false;
			}
			break;
		case SYSTEM:
			if(chatChannelType == 6){
				skip = false;
			}
			break;
		}
		
		return skip;
	}
	
	/**
	 * Follows d.b().e() to its view field and returns it only when it is a GameView; otherwise it
	 * returns null.
	 */
	public GameView getPopupParent(){
		g dlg = d.b().e();
		
		if(dlg == null){
			return null;
		}
		j view = dlg.view;
		
		if(view!=null && view instanceof GameView){
			return (GameView)view;
		}
		return null;
	}

	public int getViewHeight() {
		return VIEW_HEIGHT;
	}

	public int getViewWidth() {
		return VIEW_WIDTH;
	}
	
	
}
