/*
 * Serves as the base popup for message dialogs: constructors turn an int style into a PopupStyle
 * and set the view id, and subclasses report user actions and closing to the ViewListener given
 * through setListener. Until a listener is set, both notify methods do nothing. The back key is
 * consumed and reported as a close, while render, viewLogic and clean do nothing here.
 */
package com.garladex.view.message;

import a.a.j.j;

import android.content.Context;
import android.view.KeyEvent;

import com.garladex.main.ViewListener;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;

public class MessageView extends PopupView {
	
	public int int0;
	
	public static final int STYLE_LARGE = 0;
	public static final int STYLE_SMALL = 1;
	public static final int STYLE_CUSTOM = 2;
	protected int style;
	
	public static final int ACTION_BACK = -1;    
	
	protected static final int TEXT_START_X = 55;
	protected static final int TEXT_START_Y = 70;
	
	protected ViewListener listener = null;
	
	/**
	 * Delegates with an empty title, large style and no process bar.
	 */
	public MessageView(Context context, int id, int width, int height, int left,
			int top, int color) {
		this(context, id, "", STYLE_LARGE, false);
	}
	
	
	public MessageView(Context context, int id, int width, int height, int left,
			int top, int color, boolean showProcessBar) {
		this(context, id, "", STYLE_LARGE, false);
	}
		
	public MessageView(Context context, int id, String title, int popupStyle, boolean includeProcessBar) {
		super(context, title, getPopupStyle(popupStyle), includeProcessBar);
		setId(id);
	}
	
	public MessageView(Context context, int id, String title, int popupStyle, boolean includeProcessBar, boolean closeable) {
		super(context, title, getPopupStyle(popupStyle), includeProcessBar, closeable);
		setId(id);
	}
	
	/**
	 * STYLE_CUSTOM and any value other than STYLE_LARGE or STYLE_SMALL map to MID; for example 2
	 * or 7 both give PopupStyle.MID.
	 */
	protected static PopupStyle getPopupStyle(int popupStyle) {
		PopupStyle style;
		
		switch (popupStyle) {
		case STYLE_LARGE:
			style = PopupStyle.BIG;
			
			break;
		case STYLE_SMALL:
			style = PopupStyle.SMALL;
			
			break;
		default:
			style = PopupStyle.MID;
		}
		
		return style;
	}
	
	@Override
	public void clean() {
		
	}
	
	public void notifyViewAction(int action) {
		if (listener != null) {
			listener.processViewAction(this, action);
		}
	}
	
	public void notifyViewClose() {
		if (listener != null) {
			listener.processViewClose(this);
		}
	}
		
	/**
	 * Other keys return false so this view does not consume them.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			notifyViewClose();
			
			return true;
		}

		return false;
	}
	
	public void render(j g) {
	}
	
	public void setListener(ViewListener listener) {
		this.listener = listener;
	}

	@Override
	public void viewLogic() {
	}

}
