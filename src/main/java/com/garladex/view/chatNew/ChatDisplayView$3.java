/*
 * View listener for mission info popups opened from chat: actions are ignored, and a close request
 * removes the view from its parent only when it is a PopupView.
 */
package com.garladex.view.chatNew;

import com.garladex.main.GameView;
import com.garladex.main.ViewListener;
import com.garladex.widget.PopupView;

class ChatDisplayView$3 implements ViewListener {
		
		/** The parent. */
		final ChatDisplayView chatView;

		ChatDisplayView$3(final ChatDisplayView view) {
			super();
			chatView = view;
		}

		@Override
		public void processViewAction(final GameView view, final int extraAction) {
			// empty
		}

		@Override
		public void processViewClose(final GameView view) {
			if (view != null) {
				if (view instanceof PopupView) {
					((PopupView) view).removeFromParent();
				}
			}
		}
	}
