/*
 * Shows a row of five icon buttons that insert mission, item, quick-message and pet links into
 * chat, or toggle speaker mode. Clicks go through butClickListener, which builds a picker view and
 * hands it to popupParent. A pick comes back through a per-picker listener and is forwarded to the
 * ChatInsertViewListener. The mission, item and pet pickers are then removed from the parent.
 * setPopupParent must be called before clicks, or pickers are built but never shown. The speaker
 * button flips ChatMgr's isSpeaker flag, and a lazily created marker shows SpeakerMgr's speaker
 * count.
 */
package com.garladex.view.chatNew;

import a.a.j.j;
import a.a.o.k;
import a.a.o.x;
import a.a.p.o;

import android.content.Context;
import android.view.View;

import com.garladex.R;
import com.garladex.audio.GameSound;
import com.garladex.data.ChatMgr;
import com.garladex.data.ChatQuickMsgSetting;
import com.garladex.data.SpeakerMgr;
import com.garladex.main.GameView;
import com.garladex.text.chat.ChatText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.view.chatNew.insert.ChatInsertItemView;
import com.garladex.view.chatNew.insert.ChatInsertItemView.ChatInsertItemViewListener;
import com.garladex.view.chatNew.insert.ChatInsertMissionView;
import com.garladex.view.chatNew.insert.ChatInsertMissionView.ChatInsertMissionViewListener;
import com.garladex.view.chatNew.insert.ChatInsertPetView;
import com.garladex.view.chatNew.insert.ChatInsertPetView.ChatInsertPetViewListener;
import com.garladex.view.chatNew.insert.ChatInsertQuickMsgView;
import com.garladex.widget.NumberMarkedView;
import com.garladex.widget.PopupListView;
import com.garladex.widget.PopupListView.PopupListViewListener;
import com.garladex.world.World;

import empire.common.data.ah;
import empire.common.data.al;

import java.util.ArrayList;
import java.util.List;

public class ChatInsertView extends GameView {
	private static final int	VIEW_WIDTH			= 480;
	private static final int	VIEW_HEIGHT			= 60;

	// ===== Layout ================================================================================
	private static final int	BUTTON_WIDTH		= 95;
	private static final int	BUTTON_HEIGHT		= 40;

	// ===== UI ====================================================================================
	private static final int	BG_RES_ID			= R.drawable.img_chat_insert_bg;
	private static final int	BUT_RES_ID1			= R.drawable.img_norm_g_button1;
	private static final int	BUT_RES_ID2			= R.drawable.img_norm_g_button2;

	// ===== Button ================================================================================
	// === Mark ===
	private static final int	CLICK_ID_MISSION	= 1;
	private static final int	CLICK_ID_ITEM		= 2;
	private static final int	CLICK_ID_QUICK_MSG	= 3;
	private static final int	CLICK_ID_PET		= 4;
	private static final int	CLICK_ID_SPEAKER	= 5;
	// === Button Data Array ===
	private static final int[]	CLICK_ID			= //
	{ CLICK_ID_MISSION, CLICK_ID_ITEM, CLICK_ID_QUICK_MSG, CLICK_ID_PET, //
			CLICK_ID_SPEAKER };
	private static final int[]	BUT_RES_ID			= //
	{ R.drawable.img_chat_ins_mission_icon, //
			R.drawable.img_chat_ins_item_icon, //
			R.drawable.img_chat_ins_qchat_icon, //
			R.drawable.img_chat_ins_poke_icon,//
			R.drawable.img_chat_ins_speaker_icon };
	/**
	 * The length of this array sets how many buttons are built; an entry beyond the fifth would
	 * index past CLICK_ID and BUT_RES_ID and throw.
	 */
	private static final String[] BUT_TEXT			= ChatText.INSERT_TEXT;

	// ===== Button View ===========================================================================
	private NumberMarkedView	marker;
	/**
	 * addAllButton fills only indexes 1 to 4, so slot 0 stays null; slot 4 is the speaker button
	 * read by handleClickSpeaker and setSpeakerButtonSelected.
	 */
	private o[] buttonArray = new o[5];

	// ===== Popup View ============================================================================
	private GameView			popupParent;
	private ChatInsertMissionView insertMissionView;
	private ChatInsertItemView	insertItemView;
	private ChatInsertQuickMsgView insertQuickMsgView;
	private ChatInsertPetView	insertPetView;

	// ===== Listener ==============================================================================
	ChatInsertViewListener		listener			= null;
	private OnClickListener		butClickListener	= new OnClickListener() {

		@Override
		public void onClick(View v) {
			GameSound.instance().play(2);

			switch (v.getId()) {
			case CLICK_ID_MISSION: {
				addInsertMissionView();
				break;
			}
			case CLICK_ID_ITEM: {
				addInsertItemView();
				break;
			}
			case CLICK_ID_QUICK_MSG: {
				addInsertQuickMsgView();
				break;
			}
			case CLICK_ID_PET: {
				addInsertPetView();
				break;
			}
			case CLICK_ID_SPEAKER: {
				handleClickSpeaker();
				break;
			}
			default: {
				break;
			}
			}
		}
	};

	/**
	 * The pick is forwarded and the picker removed only when a listener is set; with no listener
	 * the picker stays open.
	 */
	private ChatInsertItemViewListener insertItemListener = new ChatInsertItemViewListener() {

		@Override
		public void itemSelected(al item) {
			if (listener != null) {
				listener.insertItem(item);
				removeInsertItemView();
			}
		}
	};

	/**
	 * Only String selections are forwarded, and this picker is left open, so several quick
	 * messages can be inserted one after another.
	 */
	private PopupListViewListener	insertQuiekMsgListener	= new PopupListViewListener() {

		@Override
		public void onPopupListViewClick(PopupListView view) {
			Object selectedObj = view.getSelectedObject();
			if (selectedObj != null && selectedObj instanceof String) {
				String msg = (String) selectedObj;
				if (listener != null) {
					listener.insertQuickMsg(msg);
				}
			}
		}
	};

	/**
	 * Here the picker is removed whether or not a listener is set.
	 */
	private ChatInsertMissionViewListener insertMissionListener = new ChatInsertMissionViewListener() {

		@Override
		public void missionSelected(int id) {
			if (listener != null) {
				listener.insertMission(id);
			}
			removeInsertMissionView();
		}
	};

	private ChatInsertPetViewListener	insertPetListener = new ChatInsertPetViewListener() {

		@Override
		public void petSelected(ah pet) {
			if (listener != null) {
				listener.insertPet(pet);
			}
			removeInsertPetView();
		}
	};

	// ===== Constructors ==========================================================================
	public ChatInsertView(Context context) {
		super(context);
		initUI();
	}

	// ===== Get ===================================================================================
	public int getViewWidth() {
		return VIEW_WIDTH;
	}

	public int getViewHeight() {
		return VIEW_HEIGHT;
	}

	// ===== UI ====================================================================================
	private void addAllButton() {
		// Example: with step 94, the buttons sit at x 5, 99, 193, 287 and 381.
		int x = 5;
		int step = 94;
		int i = 0;
		o button;
		for (String text : BUT_TEXT) {
			// Create Button
			int resId = BUT_RES_ID[i];
			int id = CLICK_ID[i];
			button = addOneButton(x, text, resId, id);
			// Save pointer
			if (i < buttonArray.length && i > 0) {
				buttonArray[i] = button;
			}
			// param update
			i += 1;
			x += step;
		}
	}

	private void addBG() {
		setBackgroundResource(BG_RES_ID);
		setPadding(0, 0, 0, 0);
	}

	// === Insert Mission ===
	final void addInsertMissionView() {
		// Every click builds a fresh picker and overwrites this field; a picker already on screen
		// is not removed first.
		insertMissionView = new ChatInsertMissionView(getContext());
		insertMissionView.setListener(insertMissionListener);
		if (popupParent != null) {
			popupParent.addPopupView(insertMissionView);
		}
	}

	/**
	 * Both checks are needed, and clearing the field makes a second call do nothing.
	 */
	final void removeInsertMissionView() {
		if (popupParent != null && insertMissionView != null) {
			popupParent.removePopupView(insertMissionView);
			insertMissionView = null;
		}
	}

	// === Insert Item ===
	final void addInsertItemView() {
		// With no bag or equipped items, a toast is shown and no picker is built.
		if (World.instance().getBagAndEquipItemCount() == 0) {
			AlertHelper.showToast("目前没有物品");
		} else {
			insertItemView = new ChatInsertItemView(getContext());
			List<al> itemList = World.instance().getPlayerBagAndEquipItemList();
			insertItemView.setPlayerItemList(itemList);
			insertItemView.setListener(insertItemListener);
			if (popupParent != null) {
				popupParent.addPopupView(insertItemView);
			}
		}
	}

	final void removeInsertItemView() {
		if (popupParent != null && insertItemView != null) {
			popupParent.removePopupView(insertItemView);
			insertItemView = null;
		}
	}

	// === Insert Quick message ===
	final void addInsertQuickMsgView() {
		// The message list is fetched anew each time, so edits to the quick-message settings show
		// on the next open.
		ArrayList<String> messages = ChatQuickMsgSetting.instance().getQuickChatMsgArray();
		insertQuickMsgView = new ChatInsertQuickMsgView(getContext(), messages);
		insertQuickMsgView.setListener(insertQuiekMsgListener);

		if (popupParent != null) {
			popupParent.addPopupView(insertQuickMsgView);
		}
	}

	// === Insert Pet ===
	final void addInsertPetView() {
		if (World.instance().getMyPetCount() == 0) {
			AlertHelper.showToast("目前没有宠物");
		} else {
			insertPetView = new ChatInsertPetView(getContext());
			insertPetView.setListener(insertPetListener);

			if (popupParent != null) {
				popupParent.addPopupView(insertPetView);
			}
		}
	}

	final void removeInsertPetView() {
		if (popupParent != null && insertPetView != null) {
			popupParent.removePopupView(insertPetView);
			insertPetView = null;
		}
	}

	// === Speaker ===
	final void handleClickSpeaker() {
		// The button's selected state is the source of truth. For example, an unselected button
		// sets isSpeaker to true and selects the button, so the flag and the button stay in step.
		boolean isSpeaker = (buttonArray[4].isSelected());
		ChatMgr.instance().isSpeaker = !isSpeaker;
		setSpeakerButtonSelected(!isSpeaker);
	}

	/**
	 * The marker is created on the first call and only updated afterwards; the owner calls this
	 * again whenever the speaker count changes.
	 */
	public void refreshSpeakerNumMarker() {
		// create marker
		int[] layoutData = new int[] { 30, 30, 380, 0 };
		if (marker == null) {
			marker = new NumberMarkedView(getContext());
			addView(marker, k.a(layoutData));
		}

		int total = SpeakerMgr.instance().getSpeakerCount();
		marker.setValue(total);
	}

	// === UI: button ===
	private o addOneButton(int posX, String title, int imgResId, int id) {
		int imgW = 45;
		int imgH = 32;
		int imgX = posX;
		int imgY = 14;
		int textSize = 18;
		o button;
		// Holds width, height, x and y; y 10 with height 40 places the button between 10 and 50 in
		// the 60-high view.
		int[] buttonDatas = new int[] {//
		BUTTON_WIDTH, BUTTON_HEIGHT, posX, 10 };
		button = ButtonHelper.addTextImageButtonTo(this, butClickListener, //
				id, BUT_RES_ID1, BUT_RES_ID2, textSize, true, title, //
				k.a(buttonDatas));
		// The icon is added after the button so it draws on top, at the button's left edge; the
		// left padding below moves the title to the right of it.
		x.addImageViewTo(this, imgResId, imgW, imgH, imgX, imgY);

		// fix layout
		button.setPadding((int) (18 * k.d), 0, 0, 0);
		button.b();

		return button;
	}

	// === UI: Init ===
	private void initUI() {
		addBG();
		addAllButton();
		// The marker is added after the buttons so it draws above the fifth button.
		refreshSpeakerNumMarker();
	}

	// === Popup target GameView ===
	public void setPopupParent(GameView parent) {
		popupParent = parent;
	}

	// ===== UI: set ===============================================================================
	public void setSpeakerButtonSelected(boolean select) {
		int length = buttonArray.length;
		// buttonArray always has five slots, so this check passes; the real guard is the null test
		// on slot 4.
		if (length >= 0 && length <= 5) {
			o button = buttonArray[4];
			if (button != null) {
				button.setSelected(select);
			}
		}
	}

	// ===== Override GameView =====================================================================
	@Override
	public void render(j env) {
	}

	@Override
	public void clean() {
	}

	// ===== Listener ==============================================================================
	public static interface ChatInsertViewListener {
		void insertItem(al item);

		void insertMission(int id);

		void insertQuickMsg(String content);

		void insertPet(ah pet);
	}

	public void setListener(ChatInsertViewListener listener) {
		this.listener = listener;
	}
}
