/*
 * Draws one gem slot as a square icon with a line of power text under it, or a placeholder icon
 * and grey label when no gem is set. The view height is split between the icon and a fixed
 * 40-pixel text strip. setGem stores the item and calls updateUI, which redraws both parts.
 */
package com.garladex.view.forge;

import a.a.d.j;
import a.a.o.k;
import a.a.o.x;
import a.a.p.e;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.R;
import com.garladex.text.GameText;
import com.garladex.util.GameStyle;
import com.garladex.view.common.ItemIconView;

import empire.common.data.Item;

public class GemIconView extends j {

	protected static final int MARGIN = 10;
	private static final int SPACING = 0;
	private static final int TEXT_HEIGHT = 40;
	public static final int RES_NOT_SOCKET = R.drawable.help;

	protected int viewWidth, viewHeight;
	
	private TextView powerText;

	private e countText;
	protected ItemIconView iconView;
	
	private Item gemItem;
	
	/**
	 * Width and height are stored before the child views are added, because getIconSize derives
	 * the icon size from viewHeight. setGem(null) then replaces the text placeholder with the
	 * empty-slot state.
	 */
	public GemIconView(Context ctx, int width, int height) {
		super(ctx);
		this.viewWidth = width;
		this.viewHeight = height;
		addIconView();
		addPowerText();
		setGem(null);
	}
	
	public GemIconView(Context ctx, int width, int height, Item playerItem) {
		this(ctx, width, height);
		setGem(playerItem);
	}
	
	//*****************************
    //*** public override method ***

	@Override
	public void render(a.a.j.j renderer) {
		
	}

	@Override
	public void viewLogic() {
		
	}

	@Override
	public void clean() {
		
	}

	public int getViewHeight() {
		return viewHeight;
	}

	public int getViewWidth() {
		return viewWidth;
	}

	public void setGem(Item item) {
		gemItem = item;
		updateUI();
	}
	
	
	//*****************************
    //*** private method ***

    private void addIconView() {
    	int iconWidth = getIconSize();
    	int iconHeight = getIconSize();
    	// The icon is centred horizontally; for example, a width of 120 with an 80-pixel icon
    	// gives x = 20.
    	int x = (viewWidth - iconWidth) / 2;
    	int y = 0;
        iconView = new ItemIconView(getContext());
        iconView.setIconWidth(iconWidth);
        iconView.setIconHeight(iconHeight);
        AbsoluteLayout.LayoutParams params = k.a(iconWidth, iconHeight, x, y);
        addView(iconView, params);
    }
	
	private void addPowerText() {
		int w = 120;
		int h = TEXT_HEIGHT;
		int left = 0;
		// The text sits directly under the icon; SPACING is 0, so with a height of 120 top is 80.
		int top = 0 + getIconSize() + SPACING;
		powerText = x.addTextViewTo(this, Color.WHITE, 16, "ITEM NAME", w, h, left, top);
		powerText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
	}
	
	private int getIconSize() {
		// The icon size is the height less the text strip, for example 120 - 40 = 80; the icon is
		// square.
		return viewHeight - TEXT_HEIGHT;
	}

	protected void setGemIcon() {
		if (gemItem == null) {
			// An empty slot shows the help drawable instead of an item icon.
			iconView.setIcon(RES_NOT_SOCKET);
		} else {
			iconView.setItem(gemItem);
		}
	}

	public void updateUI() {
		setGemIcon();
		String text = getPowerText();
		x.setHTMLText(powerText, text);
	}
	
	protected String getPowerText() {
		String text = null;
		if (gemItem == null) {
			text = GameText.addColor(GameStyle.COLOR_DISABLE, "未镶嵌");
		} else {
			//show the first power only
			text = GameText.getPowerInfo((byte) 8, gemItem.power1, gemItem.powerValue1);
			text = GameText.addColor(GameStyle.COLOR_BUFF, text);
		}
		return text;
	}

}
