/*
 * Shows a chat strip, 480x84, that holds a chat button and a scrolling list of the latest chat
 * messages. refreshContainerView loads the last three messages from ChatMgr when the view is
 * built, and addChatMsg appends a message and drops the oldest so at most three stay on screen.
 * clean drops the list container, after which addChatMsg does nothing.
 */
package com.garladex.view.world;

import a.a.j.j;
import a.a.o.k;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garladex.R;
import com.garladex.data.ChatMgr;
import com.garladex.main.GameView;
import com.garladex.text.chat.ChatText;
import com.garladex.text.chat.ChatTextUtil;
import com.garladex.view.chatNew.ChatLinearLayout;
import com.garladex.view.world.util.WorldViewHelper;

import empire.common.data.h;

import java.util.List;

public class WorldChatView extends GameView {

	public static final int CHAT_DISPLAY_HEIGHT = 60;
	
	public static final int VIEW_HEIGHT = 84;
	public static final int VIEW_WIDTH = 480;
	
	private ChatLinearLayout containerView;
	public static final int CHAT_BUTTON_X = 15;

	public WorldChatView(Context context) {
		
		super(context);
		initBG();
		initChatButton();
		initChatDisplayView();
	}

	private AbsoluteLayout.LayoutParams getChatDisplayViewLP() {
		// With the constants this gives a 400x60 area at (80, 24): 480 - 15 - 65 wide, starting 65
		// pixels right of the button's x, and 84 - 60 from the top.
		return k.a(VIEW_WIDTH - CHAT_BUTTON_X - 65, CHAT_DISPLAY_HEIGHT,
				CHAT_BUTTON_X + 65, VIEW_HEIGHT - CHAT_DISPLAY_HEIGHT);
	}

	private void initBG() {
		setBackgroundResource(R.drawable.ui_chatbox_bg);
		setPadding(0, 0, 0, 0);
	}

	private void initChatButton() {
		WorldViewHelper
				.addWorldButton(this, 29,
						R.drawable.btn_com_chat_bg,
						R.drawable.traditional_icon_11, CHAT_BUTTON_X, VIEW_HEIGHT - 70);
	}

	private void initChatDisplayView() {
		ScrollView scrollView = new ScrollView(getContext());
		// Keeps the params in the lp field inherited from GameView.
		lp = getChatDisplayViewLP();
		addView(scrollView, lp);

		containerView = new ChatLinearLayout(getContext());
		containerView.setGravity(Gravity.TOP);
		scrollView.addView(containerView);
		refreshContainerView();
	}

	public void addChatMsg(h msg) {
		if (containerView != null) {
			addChatMsgToView(msg);
			// A new message is added first and the oldest is then removed, so the list never holds
			// more than three. For example, a fourth message makes the count 4, and index 0 is
			// dropped.
			if (containerView.getChildCount() > 3) {
				containerView.removeViewAt(0);
			}
		}

	}

	/**
	 * Writes to containerView without a null check, so calling it after clean fails. addChatMsg
	 * does the null check first.
	 */
	public void addChatMsgToView(h msg) {
		if (msg != null) {
			Spanned sp = ChatTextUtil.rawTextTODisplaySpanned(msg, true);
			if (sp != null) {
				TextView textView = new TextView(getContext());
				textView.setTextColor(Color.WHITE);
				// Links in the message spans are drawn in ChatText.URL_COLOR.
				textView.getPaint().linkColor = ChatText.URL_COLOR;
				x.setTextSize(textView, 16.0f);
				textView.setText(sp);
				
				containerView.addView(textView);
			}
		}
	}

	@Override
	public void clean() {
		containerView = null;
	}

	public void refreshContainerView() {
		List<h> list = ChatMgr.instance().getAllChatMsgList();
		if (list != null) {
			int j = 0;
			int listSize = list.size();
			// Starts at the last three messages. For 10 messages, j begins at 7 and adds indexes
			// 7, 8 and 9.
			if (listSize > 3) {
				j = listSize - 3;
			}
			for (; j < listSize; j++) {
				h msg = list.get(j);
				addChatMsg(msg);
			}
		}
	}

	@Override
	public void render(j canvas) {

	}
}
