/*
 * Builds a fixed chat input bar: channel, insert and emotion buttons on the left, an edit field in
 * the middle and a send button on the right, added in that order by initUI. All buttons share one
 * click listener. It plays a sound, flips the selected state of every button except send, and
 * forwards the new state to the ChatInputListener. Send converts the field's spanned text with
 * ChatMgr.convertToChatData, clears the field and hands over the string. The owner must call
 * setChatInputViewListener first, since clicks before that only toggle buttons. The append methods
 * let other views push link spans or plain text into the field.
 */
package com.garladex.view.chatNew;

import a.a.j.j;
import a.a.o.o;
import a.a.o.x;
import a.a.p.d;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import com.garladex.R;
import com.garladex.audio.GameSound;
import com.garladex.data.ChatMgr;
import com.garladex.main.GameView;
import com.garladex.text.chat.ChatText;
import com.garladex.text.chat.ChatTextUtil;
import com.garladex.text.chat.ChatTextUtil.ChatInsertType;
import com.garladex.util.ButtonHelper;

import empire.common.GameCfg;

public class ChatInputView extends GameView {
	/**
	 * Only returned by getViewWidth and getViewHeight so the owner can size and place the bar;
	 * nothing in this class lays itself out from these values.
	 */
	private final int			VIEW_WIDTH					= 480;
	private final int			VIEW_HEIGHT					= 44;
	
	// ===== UI ====================================================================================
	private final int			BG_RES_ID					= R.drawable.img_card_base;
	private final int			EDIT_RES_ID					= R.drawable.img_chat_input_edit;
	private final int			BUT_RES_ID1					= R.drawable.img_norm_g_button1;
	private final int			BUT_RES_ID2					= R.drawable.img_norm_g_button2;
	private final int			INSERT_RES_ID1				= R.drawable.img_chat_ins_button1;
	private final int			INSERT_RES_ID2				= R.drawable.img_chat_ins_button2;
	private final int			EMOTION_RES_ID1				= R.drawable.img_chat_emotion_button1;
	private final int			EMOTION_RES_ID2				= R.drawable.img_chat_emotion_button2;
	
	// ===== Button ================================================================================
	private static final int	CLICK_CHANNEL				= 1;
	private static final int	CLICK_INSERT				= 2;
	private static final int	CLICK_EMOTION				= 3;
	private static final int	CLICK_SEND					= 4;
	
	// ===== UI Component ==========================================================================
	EditText					chatEditView;
	private d					chatChannelButton;
	private d					insertButton;
	
	// ===== Listener ==============================================================================
	ChatInputListener			chatInputListener;
	
	// ===== Constructor ===========================================================================
	public ChatInputView(Context context) {
		super(context);
		setBG();
		initUI();
	}
	
	// ===== UI: Button method =====================================================================
	private d addButton(String text, int id, int imgId1, int imgId2, int w, int h, int x, int y) {
		// Every button gets the same shared clickListener; only the id tells the listener which
		// button was pressed.
		d butt = ButtonHelper.addBorderTextImageButtonTo(this, clickListener, //
				id, 2, Color.BLACK, Color.WHITE, text, 18, //
				imgId1, imgId2, w, h, x, y);
		return butt;
	}
	
	// ===== UI: Add Sub View ======================================================================
	private void addChannelButton() {
		// The label is read from ChatMgr's current input channel once, at construction; later
		// channel changes only show if the owner calls setChannelButton.
		chatChannelButton = addButton(ChatText.getChatTypeText(ChatMgr.instance().inputChannel), //
				CLICK_CHANNEL, BUT_RES_ID1, BUT_RES_ID2, 54, 37, 4, 3);
	}
	
	private void addInsertButton() {
		// Buttons are 54 wide at x 4, 62 and 121, leaving gaps of 4 and 5; the edit field starts
		// at 181 and, at width 213, ends at 394, just before the send button at 399 (399 + 70 =
		// 469, inside the 480 bar).
		insertButton = addButton("", CLICK_INSERT, INSERT_RES_ID1, INSERT_RES_ID2, 54, 37, 62, 3);
	}
	
	private void addEmotionButton() {
		addButton("", CLICK_EMOTION, EMOTION_RES_ID1, EMOTION_RES_ID2, 54, 37, 121, 3);
	}
	
	private void addSendButton() {
		addButton("发送", CLICK_SEND, BUT_RES_ID1, BUT_RES_ID2, 70, 36, 399, 4);
	}
	
	private void addInputPart() {
		// The backdrop image is added before the edit field, so the field is drawn over it.
		x.addImageViewTo(this, EDIT_RES_ID, 213, 36, 181, 4);
		// EditText
		chatEditView = x.addEditTextTo(this, 0, true, "", "输入聊天", 213, 44, 181, 0);
		chatEditView.setPadding(4, 4, 4, 4);
		// The length cap applies to typed and appended text alike, and every span character counts
		// toward GameCfg.MAX_CHAT_CHAR_SIZE; text past the cap is cut off.
		InputFilter[] spanLength = new InputFilter[] {//
		new InputFilter.LengthFilter(GameCfg.MAX_CHAT_CHAR_SIZE) };
		chatEditView.setFilters(spanLength);
		chatEditView.setTextSize(16);
		chatEditView.setHintTextColor(Color.GRAY);
		chatEditView.setTextColor(Color.WHITE);
	}
	
	// ===== UI ====================================================================================
	private void initUI() {
		addChannelButton();
		addInsertButton();
		addEmotionButton();
		addInputPart();
		addSendButton();
	}
	
	private void setBG() {
		setBackgroundResource(BG_RES_ID);
		setPadding(0, 0, 0, 0);
	}
	
	// ===== UI: set =======================================================================================
	public void setChannelButton(int channel) {
		if (chatChannelButton != null) {
			String text = ChatText.getChatTypeText(channel);
			chatChannelButton.setText(text);
		}
	}
	
	/**
	 * Clicks only toggle state inside this view, so the owner uses these setters to clear a button
	 * when it closes the related panel itself.
	 */
	public void setChannelButtonSelected(boolean selected) {
		if (chatChannelButton != null) {
			chatChannelButton.setSelected(selected);
		}
	}
	
	public void setInsertButtonSelected(boolean selected) {
		if (insertButton != null) {
			insertButton.setSelected(selected);
		}
	}
	
	// ===== Get ===================================================================================
	public Spannable getEditText() {
		// Returns the field's live Editable, so changes made through it show up in the field.
		return (chatEditView == null) ? null : chatEditView.getText();
	}
	
	public int getViewWidth() {
		return VIEW_WIDTH;
	}
	
	public int getViewHeight() {
		return VIEW_HEIGHT;
	}
	
	// ===== Function ==============================================================================
	private OnClickListener	clickListener	= new OnClickListener() {
												
												@Override
												public void onClick(View v) {
													GameSound.instance().play(2);
													int id = v.getId();
													// set select
													boolean selected = !v.isSelected();
													if (id != CLICK_SEND) {
														v.setSelected(selected);
													}
													
													switch (id) {
													case CLICK_CHANNEL: {
														if (chatInputListener != null) {
															chatInputListener.clickChannelAction(selected);
														}
														break;
													}
													case CLICK_INSERT: {
														if (chatInputListener != null) {
															chatInputListener.clickInsertAction(selected);
														}
														break;
													}
													case CLICK_EMOTION: {
														if (chatInputListener != null) {
															chatInputListener.clickEmotionAction(selected);
														}
														break;
													}
													case CLICK_SEND: {
														// get, set & record
														Editable editText = chatEditView.getText();
														String sendData = ChatMgr.convertToChatData(editText);
														chatEditView.setText("");
														String inText = "IN (Span): " + editText;
														o.a();
														String outText = "OUT: " + sendData;
														o.a();
														
														// The listener is called after the field has already
														// been cleared.
														if (chatInputListener != null) {
															chatInputListener.clickSendAction(sendData);
														}
														break;
													}
													default: {
														break;
													}
													}
												}
											};
											
	/** set a Listener of this ChatInputView **/
	public void setChatInputViewListener(ChatInputListener listener) {
		// Replaces any earlier listener; passing null stops all callbacks.
		this.chatInputListener = listener;
	}
	
	/**
	 * ChatTextUtil builds the span from type and id; a null span appends nothing, and a non-null
	 * one still passes through the length filter.
	 */
	public void append(ChatInsertType type, int id) {
		if (chatEditView != null) {
			Spanned sp = ChatTextUtil.getEditAppendSpanned(type, id);
			if (sp != null) {
				chatEditView.append(sp);
			}
		}
	}
	
	public void append(String msg) {
		if (chatEditView != null) {
			chatEditView.append(msg);
		}
	}
	
	// ===== Override GameView =====================================================================
	@Override
	public void render(j env) {
	}
	
	/**
	 * render and clean are empty: this view draws nothing per frame and holds nothing to release.
	 */
	@Override
	public void clean() {
	}
	
	// ===== Listener for Listener =================================================================
	public static interface ChatInputListener {
		/**
		 * Each toggle callback receives the button's state after the click, true meaning now
		 * selected.
		 */
		void clickChannelAction(boolean selected);
		
		void clickInsertAction(boolean selected);
		
		void clickEmotionAction(boolean selected);
		
		void clickSendAction(String data);
	}
}
