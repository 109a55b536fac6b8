package com.garladex.view.chatNew;

import a.a.d.d;
import a.a.o.j;
import a.a.o.o;
import a.a.p.i;

import android.content.Context;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.garladex.data.ChatUrlData;
import com.garladex.text.chat.ChatText;
import com.garladex.text.chat.ChatTextUtil;
import com.garladex.world.World;

import empire.common.data.h;

/**
 * Shows one chat message with clickable links. Link colour and click handling depend on the
 * ChatUrlData parsed from each link URL.
 */
public class ChatLinkTextView extends i {
	// ===== Property ==============================================================================
	private ChatLinkTextListener	listener;
	
	// ===== Constructor ===========================================================================
	public ChatLinkTextView(Context context) {
		super(context);
	}
	
	// ===== Override R ============================================================================
	/** Overriding the link color  **/
	@Override
	public int getLinkColor(URLSpan urlSpan) {
		// Default color
		int linkColor = ChatText.URL_COLOR;
		
		// Change Color by UrlData
		ChatUrlData data = ChatTextUtil.getChatUrlData(urlSpan.getURL());
		if (data == null) {
			return linkColor;
		}
		
		switch (data.type) {
		case PLAYER: {
			if (data.id == World.myPlayerID) {
				linkColor = ChatText.URL_MY_NAME_COLOR;	// PLAYER
			}
			break;
		}
		default:
			break;
		}
		
		return linkColor;
	}
	
	@Override
	public void processClickLinkText(String url) {
		// Sound
		j.a(d.h);
		
		if (listener == null) {
			return;
		}
		
		// URLs that do not parse into ChatUrlData are ignored.
		ChatUrlData data = ChatTextUtil.getChatUrlData(url);
		if (data == null) {
			return;
		}
		
		switch (data.type) {
		case PLAYER: {
			int playerId = data.id;
			listener.clickPlayerAction(playerId, data.name);	// PLAYER
			break;
		}
		case MISSION: {
			listener.clickMissionAction(data.id);		// MISSION
			break;
		}
		case ITEM: {
			listener.clickItemAction(data.id);			// ITEM
			break;
		}
		case PET: {
			listener.clickPetAction(data.id);			// PET
			break;
		}
		default:
			break;
		}
	}
	
	// ===== Set ===================================================================================
	/** Set this LinkTextView's Listener **/
	public void setListener(ChatLinkTextListener listener) {
		this.listener = listener;
	}
	
	/** Set text message data (Spanned) to this view **/
	public void setMsgText(h textProp) {
		String logText = "CHAT: msg=" + textProp;
		o.a();
		Spanned sp = ChatTextUtil.rawTextTODisplaySpanned(textProp);
		if (sp != null) {
			setLinkText(sp);
		}
	}
	
	// ===== Listener for Listener =================================================================
	public static interface ChatLinkTextListener {
		/** this method calls when user click the PLAYER type name  **/
		void clickPlayerAction (int playerId, String playerName);
		
		/** this method calls when user click the MISSION type name  **/
		void clickMissionAction (int missionId);
		
		/** this method calls when user click the ITEM type name  **/
		void clickItemAction (int itemId);
		
		/** this method calls when user click the PET type name  **/
		void clickPetAction (int petId);
	}
}
