/*
 * Shows a player's equipment screen: slot icons placed around a scaled player sprite, with a stat
 * strip along the bottom. The constructor turns getSlotPos, getColX and getColY into layout
 * params, then adds the background, sprite view, slot icons and stat view. setPlayer or
 * setModelAndBag stores the model and bag, then refresh sends the model to the stat view and
 * sprite and copies bag items for slot ids 0 to 15 into their icons. Clicks reach selectSlotView
 * through SlotIconClickListener, which keeps one selected slot and informs the listener.
 */
package com.garladex.view.player.bag;

import a.a.d.j;
import a.a.o.k;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.data.CPlayer;
import com.garladex.sprite.PlayerSprite;
import com.garladex.widget.SpriteImageView;

import empire.common.data.ai;
import empire.common.data.ak;
import empire.common.data.al;
import empire.common.data.c;
import empire.common.data.m;
import empire.common.data.z;

public class EquipSlotView extends j {
	private static final int STAT_PADDING_X = 50;
	private static final int STAT_PADDING_Y = 5;
	private static final int STAT_HEIGHT = 60;
	public static final int SPACING = 5;

	public static final int ICON_SIZE = 64;
	public static final int PADDING_Y_SPECIAL = 50;
	private EquipSlotViewListener slotViewListener;
	private c bag;
	private BagSlotIconView selectedSlotView;
	public int viewW = -1;
	public int viewH = -1;
	private SpriteImageView spriteView;
	private z model;
	private boolean isPopup;
	private BagSlotIconView[] slotViewArray;
	private EquipPlayerStatView playerStatView;
	/**
	 * Built in the field initializer, so it already exists when the constructor body calls initUI
	 * and createSlotView attaches it to every icon.
	 */
	private View.OnClickListener slotIconListener = new SlotIconClickListener(this);

	public EquipSlotView(Context context, int w, int h) {
		this(context, w, h, false);
	}

	public EquipSlotView(Context context, int w, int h, boolean popup) {
		super(context);
		viewW = w;
		viewH = h;
		isPopup = popup;
		// initUI reads viewW and viewH for every position, so they must be assigned before this
		// call.
		initUI();
	}

	private void addBackground() {
		x.addImageViewTo(this, 2130837545, 454, 340, 0, 0);
	}

	/**
	 * The array index equals the slot id, so getSlotIconView can index it directly; ids 5, 12 and
	 * 14 have null params and therefore stay null here.
	 */
	private void createSlotView(AbsoluteLayout.LayoutParams[] layoutParams) {
		slotViewArray = new BagSlotIconView[layoutParams.length];
		BagSlotIconView slot;
		for (byte i = 0; i < layoutParams.length; i++) {
			AbsoluteLayout.LayoutParams param = layoutParams[i];
			if (param != null) {
				slot = new BagSlotIconView(getContext(), i);
				slot.setListener(slotIconListener);
				this.addView(slot, param);
				slotViewArray[i] = slot;
			}
		}
	}

	/**
	 * for test
	 */
	@SuppressWarnings("unused")
	private void createTestingBox(AbsoluteLayout.LayoutParams[] layoutParams) {
		for (byte i = 0; i < layoutParams.length; i++) {
			AbsoluteLayout.LayoutParams param = layoutParams[i];
			if (param != null) {
				TextView text = x.addTextViewTo(this, Color.RED, 20f, i + "", param);
				text.setBackgroundColor(Color.GREEN);
			}
		}
	}

	public void clean() {
		if (spriteView != null) {
			spriteView.clean();
		}
	}

	public void deSelect() {
		if (selectedSlotView != null) {
			selectedSlotView.setSelected(false);
		}

		selectedSlotView = null;
	}

	/**
	 * An ak model supplies its V field and an ai model supplies am(); a null or other model gives
	 * null, and refreshSprite then keeps the current sprite.
	 */
	private m getIcon() {
		m icon = null;
		if (model != null) {
			if (model instanceof ak) {
				icon = ((ak) model).V;
			} else {
				if (model instanceof ai) {
					icon = ((ai) model).am();
				}
			}
		}
		return icon;
	}

	/**
	 * Two columns hug the left edge and two hug the right. With viewW 454: {0, 69, 321, 390},
	 * since 454 - 64 = 390 and 390 - 5 - 64 = 321.
	 */
	public int[] getColX() {
		int[] colX = new int[4];

		colX[0] = 0;
		colX[1] = ICON_SIZE + 5;
		colX[3] = viewW - ICON_SIZE;
		colX[2] = colX[3] - SPACING - ICON_SIZE;

		return colX;
	}

	/**
	 * Rows step by 69 pixels: {0, 69, 138, 207, 276}. The extra entry at index 5 is 276 - 50 =
	 * 226, and only slot 15 uses it.
	 */
	public int[] getColY() {
		int[] colY = new int[5 + 1];
		byte row = 0;
		int y = 0;
		for (row = 0; row < 5; row++) {
			colY[row] = y;
			y += ICON_SIZE + SPACING;
		}

		colY[colY.length - 1] = colY[4] - PADDING_Y_SPECIAL;

		return colY;
	}

	public al getSelectedPlayerItem() {
		return selectedSlotView == null ? null : selectedSlotView.getPlayerItem();
	}

	private AbsoluteLayout.LayoutParams[] getSlotLayoutParams() {
		// rows holds x positions from getColX and cols holds y positions from getColY, matching
		// pos[0] and pos[1] below.
		int[] rows = getColX();
		int[] cols = getColY();

		AbsoluteLayout.LayoutParams[] params = new AbsoluteLayout.LayoutParams[16];
		for (byte i = 0; i <= 15; i++) {
			int[] pos = getSlotPos(i);
			if (pos == null) {
				params[i] = null;
				continue;
			}

			int colIndex = pos[0];
			int rowIndex = pos[1];

			// For example, slot 15 maps to {2, 5}, which gives x 321 and y 226 when viewW is 454.
			AbsoluteLayout.LayoutParams param = k.a(ICON_SIZE, ICON_SIZE, rows[colIndex], cols[rowIndex]);
			params[i] = param;
		}

		return params;
	}

	protected BagSlotIconView getSlotIconView(short slotID) {
		return slotViewArray == null ? null : slotID >= 0 && slotID < slotViewArray.length ? slotViewArray[slotID] : null;
	}

	/**
	 * Gets x y position of slot
	 * 
	 * @return index 0: Col, index 1: Row
	 */
	public int[] getSlotPos(byte slotId) {
		int[] pos;

		// Ids 5, 12, 14 and any id outside 0 to 15 get null, so no icon is created or filled for
		// them.
		switch (slotId) {
		case 0:
			pos = new int[] { 1, 0 };
			break;
		case 1:
			pos = new int[] { 0, 0 };
			break;
		case 2:
			pos = new int[] { 0, 1 };
			break;
		case 3:
			pos = new int[] { 0, 3 };
			break;
		case 4:
			pos = new int[] { 3, 3 };
			break;
		case 6:
			pos = new int[] { 0, 4 };
			break;
		case 7:
			pos = new int[] { 0, 2 };
			break;
		case 8:
			pos = new int[] { 3, 4 };
			break;
		case 9:
			pos = new int[] { 3, 1 };
			break;
		case 10:
			pos = new int[] { 2, 0 };
			break;
		case 11:
			pos = new int[] { 3, 0 };
			break;
		case 13:
			pos = new int[] { 3, 2 };
			break;
		case 15:
			pos = new int[] { 2, 5 };
			break;
		default:
			pos = null;
			break;
		}

		return pos;
	}

	private void initEquipPlayerStatView() {
		// The strip is centred with 50 pixels on each side and sits 5 pixels above the bottom.
		// With 454 by 340 it is 354 wide at x 50, y 275.
		int w = viewW - 2 * STAT_PADDING_X;
		int x = (viewW - w) / 2;
		int y = viewH - STAT_HEIGHT - STAT_PADDING_Y;
		playerStatView = new EquipPlayerStatView(getContext(), w, STAT_HEIGHT, isPopup);
		AbsoluteLayout.LayoutParams param = k.a(w, STAT_HEIGHT, x, y);

		this.addView(playerStatView, param);
	}

	private void initUI() {
		// Children are drawn in the order they are added, so the background is lowest, then the
		// sprite, then the slots, with the stat view on top.
		AbsoluteLayout.LayoutParams[] layoutParams = this.getSlotLayoutParams();
		this.addBackground();
		this.initSpriteIconView();
		createSlotView(layoutParams);
		initEquipPlayerStatView();
	}

	protected void initSpriteIconView() {
		SpriteImageView spriteView = new SpriteImageView(getContext(), 1.3f);
		spriteView.setUseCache(false);
		spriteView.setSprite(null, (byte) 3, true);
		// A 300 by 256 box is centred horizontally with its bottom 60 pixels above the view's
		// bottom. With 454 by 340 that puts it at x 77, y 24.
		AbsoluteLayout.LayoutParams layoutParams = k.a(300, 256, (viewW - 300) / 2, viewH - 256 - 60);

		this.addView(spriteView, layoutParams);
		this.spriteView = spriteView;
	}

	@Override
	public void viewLogic() {

	}

	private void notifySlotSelectListener() {
		if (slotViewListener != null) {
			slotViewListener.playerItemSelected(this, getSelectedPlayerItem());
		}
	}

	public void refresh() {
		refreshPlayer();
		updateBagSlotView();
	}

	public void refreshPlayer() {
		// playerStatView is created in the constructor, so it is non-null here.
		playerStatView.setPlayer(model);
		refreshSprite();
	}

	private void refreshSprite() {
		if (spriteView != null) {
			m icon = getIcon();
			if (icon != null) {
				// A new sprite is built from the current icon on every refresh and shown from
				// animation 0 at the origin.
				PlayerSprite sprite = PlayerSprite.createPlayerSprite(icon, true);
				sprite.setCurrentAnimationID(0);
				sprite.setPosition(0, 0);
				spriteView.updateSprite(sprite);
			}
		}
	}

	@Override
	public void render(a.a.j.j g) {
		// Drawing the sprite each frame happens here; viewLogic does nothing.
		if (spriteView != null) {
			spriteView.update(g);
		}
	}

	public void selectSlot(short slotID) {
		BagSlotIconView slot = getSlotIconView(slotID);
		if (slot != null) {
			selectSlotView(slot, false);
		}
	}

	protected void selectSlotView(BagSlotIconView slotView, boolean notify) {
		// Empty slots cannot be selected, and the current selection stays as it is.
		if (slotView == null || slotView.getPlayerItem() == null) {
			return;
		}

		// Choosing the already selected slot keeps it selected and sends no notification; only
		// o.a() runs.
		if (slotView == selectedSlotView) {
			o.a();
		} else {
			if (selectedSlotView != null) {
				selectedSlotView.setSelected(false);
			}
			selectedSlotView = slotView;
			if (selectedSlotView != null) {
				selectedSlotView.setSelected(true);
			}
			// selectSlot passes false, so selecting a slot from code stays silent. Clicks pass
			// true.
			if (notify) {
				notifySlotSelectListener();
			}
		}
	}

	/**
	 * This only stores the bag; the icons change only when updateBagSlotView or refresh runs.
	 */
	public void setBag(c bag) {
		this.bag = bag;
	}

	public void setEquipSlotViewListener(EquipSlotViewListener listener) {
		this.slotViewListener = listener;
	}

	public void setModelAndBag(z model, c bag) {
		this.model = model;
		setBag(bag);
		refresh();
	}

	public void setPlayer(CPlayer player) {
		// With a null player, the sprite and the slot icons keep their previous contents, because
		// refreshSprite and updateBagSlotView both skip null input.
		z model = player == null ? null : player.getPlayerData();
		c bag = player == null ? null : player.getBag();
		setModelAndBag(model, bag);
	}

	public void updateBagSlotView() {
		if (bag != null) {
			// The value bag.a returns for each id, null included, is given to the icon with that
			// id; ids without an icon are skipped.
			for (byte i = 0; i <= 15; i++) {
				al item = bag.a((short) i);
				BagSlotIconView slot = getSlotIconView((short) i);
				if (slot != null) {
					slot.setPlayerItem(item);
				}
			}
		}
	}

	/**
	 * Called only when a click changes the selected slot, with the newly selected item.
	 */
	public interface EquipSlotViewListener {

		public void playerItemSelected(EquipSlotView view, al item);

	}
}
