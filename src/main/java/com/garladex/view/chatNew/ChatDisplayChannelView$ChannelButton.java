package com.garladex.view.chatNew;

import a.a.o.x;
import a.a.p.g;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** class for channel button.
 */
public class ChatDisplayChannelView$ChannelButton extends LinearLayout {
	
	/** The button resid1. */
	private static final int BUTTON_RESID1 = 2130837620;
	
	/** The button resid2. */
	private static final int BUTTON_RESID2 = 2130837621;

	/** The Constant BUTTON_WIDTH. */
	private static final int BUTTON_WIDTH = 35;
	
	/** The Constant BUTTON_HEIGHT. */
	private static final int BUTTON_HEIGHT = 34;
	
	/** The text. */
	private String text;

	/*
	 * (non-Javadoc)
	 *
	 * @see android.view.View#setSelected(boolean)
	 */
	public void setSelected(final boolean selected) {
		// This does not call super, so only the image shows selection. The null check covers calls
		// made before initUI creates the image.
		if (imageButton != null) {
			imageButton.setSelected(selected);
		}
	}

	/**
	 * Instantiates a new channel button.
	 *
	 * @param context the context
	 * @param text the text
	 */
	public ChatDisplayChannelView$ChannelButton(final ChatDisplayChannelView view, final Context context, final String text) {
		super(context);

		parentView = view;
		// Must run before initUI, which reads text for the label.
		setParam(text);
		initUI();
	}

	private final ChatDisplayChannelView parentView;

	/** The image button. */
	private g imageButton;

	/**
	 * Inits the UI.
	 */
	private void initUI() {
		
		imageButton = new g(getContext(), BUTTON_RESID1, BUTTON_RESID2);

		// The image is fixed at 35x34. It sits left of the label in a horizontal, centered row.
		addView(imageButton, BUTTON_WIDTH, BUTTON_HEIGHT);

		final TextView tv = new TextView(getContext());
		tv.setTextColor(0xFFFFFFFF);
		x.setTextSize(tv, 22);
		tv.setText(text);
		addView(tv);
	}

	/**
	 * Sets the param.
	 *
	 * @param text the new param
	 */
	private void setParam(final String text) {
		this.text = text;

		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);
	}
}
