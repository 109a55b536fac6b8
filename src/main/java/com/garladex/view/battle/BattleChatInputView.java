/*
 * Builds a 480×44 battle chat bar with a quick-message insert button on the left, a
 * seven-character text field in the middle and a send button on the right. Both buttons share one
 * click listener that branches on the view id. The insert button opens a popup list of stored
 * quick messages through the parent GameView, and picking one appends it to the field. Sending
 * clears the field, hides the bar and, for non-empty text, passes it on in an a_2 built with code
 * 121.
 */
package com.garladex.view.battle;

import a.a.d.b;
import a.a.d.a_2;
import a.a.j.j;
import a.a.o.x;
import a.a.p.d;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

import com.garladex.audio.GameSound;
import com.garladex.data.ChatQuickMsgSetting;
import com.garladex.main.GameView;
import com.garladex.util.ButtonHelper;
import com.garladex.view.chatNew.insert.ChatInsertQuickMsgView;
import com.garladex.widget.PopupListView;
import com.garladex.widget.PopupListView.PopupListViewListener;

import java.util.ArrayList;

public class BattleChatInputView extends GameView {
	private static final int VIEW_WIDTH = 480;
	private static final int VIEW_HEIGHT = 44;
	private static final int INSERT_VIEW_WIDTH = 120;
	private static final int SEND_VIEW_WIDTH = 70;
	private static final int VIEW_SPACE = 10;
	private static final int BUT_RES_ID1 = 2130837613;
	private static final int BUT_RES_ID2 = 2130837614;
	private static final int BG_RES_ID = 2130837515;
	private static final int EDIT_RES_ID = 2130838475;
	
	/**
	 * clean() sets this to null, and every later use checks for null, so insert and send do
	 * nothing after cleanup.
	 */
	EditText chatEditView;
	
	public BattleChatInputView(Context context) {
		super(context);
		setBG();
		initUI();
	}
	
	/**
	 * These are the ids handed to addButton, which the click listener compares against v.getId().
	 */
	private static final int CLICK_INSERT = 1;
	private static final int CLICK_SEND = 2;
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			GameSound.instance().play(2);
			int id = v.getId();
			
			a.a.o.j.a(a.a.d.d.h);
			switch (id) {
			case CLICK_INSERT:
				insertQuickMsgView();
				break;
			case CLICK_SEND:
				if (chatEditView != null) {
					String text = chatEditView.getText().toString();
					// The field is cleared and the bar hidden before the emptiness check, so
					// pressing send on an empty field still closes the bar.
					chatEditView.setText("");
					setVisibility(View.GONE);
					if (text != null && !"".equals(text)) {
						a_2 cs = new a_2(121);
						cs.string0 = text;
						b.a(cs);
					}
				}
				break;
			}
		}
	};
	
	private void setBG() {
		setBackgroundResource(BG_RES_ID);
		setPadding(0, 0, 0, 0);
	}
	
	private void initUI() {
		addInsertButton();
		addInputPart();
		addSendButton();
	}
	
	private void addInsertButton() {
		addButton("插入快捷", CLICK_INSERT, BUT_RES_ID1, BUT_RES_ID2, 
				INSERT_VIEW_WIDTH, VIEW_HEIGHT-8, VIEW_SPACE, 4);
	}
	
	private void addSendButton() {
		// Places the send button at x = 480 - 70 - 10 = 400, matching the insert button's 10-pixel
		// margin on the other side. Both buttons are 36 high (44 - 8) at y 4, so they line up with
		// the field frame.
		addButton("发送", CLICK_SEND, BUT_RES_ID1, BUT_RES_ID2, 
				SEND_VIEW_WIDTH, VIEW_HEIGHT-8, VIEW_WIDTH-SEND_VIEW_WIDTH-VIEW_SPACE, 4);
	}
	
	private void addInputPart() {
		// Worked out: editX = 120 + 10*2 = 140 and editW = 480 - 140 - 70 - 20 = 250, so the field
		// runs 140..390 with a 10-pixel gap to each button.
		int editX = INSERT_VIEW_WIDTH + VIEW_SPACE*2;
		int editW = VIEW_WIDTH - editX - SEND_VIEW_WIDTH - VIEW_SPACE*2;
		int editH = 36;
		int imgW = editW;
		int imgH = editH;
		int imgX = editX;
		// (44 - 36) / 2 = 4 centres the 36-high frame image vertically; the edit text added after
		// it spans the full 44 height on top.
		int imgY = (VIEW_HEIGHT-editH)/2;
		// 对话框
		x.addImageViewTo(this, EDIT_RES_ID, imgW, imgH, imgX, imgY);
		// 编辑框
		chatEditView = x.addEditTextTo(this, 0, true, "", "输入聊天", 
				editW, VIEW_HEIGHT, editX, 0);
		chatEditView.setPadding(4, 4, 4, 4);
		int MAX_LENGTH = 7;
		// LengthFilter also applies to text added with append, so a quick message inserted into a
		// nearly full field is cut to fit seven characters.
		InputFilter[] filters = {new InputFilter.LengthFilter(MAX_LENGTH)};
		chatEditView.setFilters(filters);
		chatEditView.setTextSize(16);
		chatEditView.setHintTextColor(Color.GRAY);
		chatEditView.setTextColor(Color.WHITE);
	}
	
	private d addButton(String text, int id, int res1, int res2, int w, int h, int x, int y) {
		return ButtonHelper.addBorderTextImageButtonTo(this, clickListener, id, 2,
			Color.BLACK, Color.WHITE, text, 18, 
			res1, res2, 
			w, h, x, y);
	}

	public int getViewWidth() {
		return VIEW_WIDTH;
	}

	public int getViewHeight() {
		return VIEW_HEIGHT;
	}

	@Override
	public void clean() {
		chatEditView = null;
	}

	@Override
	public void render(j canvas) {
	}
	
	private PopupListViewListener insertQuiekMsgListener = new PopupListViewListener() {
		public void onPopupListViewClick(PopupListView popupListView) {
			Object obj = popupListView.getSelectedObject();
			// A non-string selection inserts nothing and leaves the popup open.
			if (obj != null && obj instanceof String) {
				String msg = (String) obj;
				insertQuickMsg(msg);
				popupListView.removeFromParent();
			}
		}
	};
	
	final void insertQuickMsg(String msg) {
		if (chatEditView != null) {
			chatEditView.append(msg);
		}
	}
	
	final void insertQuickMsgView() {
		ArrayList<String> quickMsgArray = ChatQuickMsgSetting.instance().getQuickChatMsgArray();
		ChatInsertQuickMsgView quickMsgView = new ChatInsertQuickMsgView(getContext(), quickMsgArray);
		quickMsgView.setListener(insertQuiekMsgListener);
		// The popup is shown only when this bar sits directly inside a GameView; otherwise it is
		// built and dropped.
		ViewParent viewParent = getParent();
		if (viewParent != null && viewParent instanceof GameView) {
			GameView parentView = (GameView)viewParent;
			if (parentView != null) {
				parentView.addPopupView(quickMsgView);
			}
		}
	}
	
}
