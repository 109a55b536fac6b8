/*
 * Reacts to a choice in the player menu popup. It reads the player id back from the popup's view
 * id and the sender name from its tag, both set in ChatDisplayView.addPlayerMenuPopupView, and
 * forwards them with the chosen entry's text.
 */
package com.garladex.view.chatNew;

import com.garladex.view.data.TextAndIconData;
import com.garladex.widget.PopupListView;
import com.garladex.widget.PopupListView.PopupListViewListener;

class ChatDisplayView$2 implements PopupListViewListener {
		/** The parent. */
		final ChatDisplayView chatView;

		ChatDisplayView$2(final ChatDisplayView view) {
			super();
			chatView = view;
		}

		@Override
		public void onPopupListViewClick(final PopupListView view) {
			final int playerId = view.getId();
			final Object tag = view.getTag();

			if (tag != null && tag instanceof String) {
				final String senderName = (String) tag;
				final Object obj = view.getSelectedObject();

				if (obj != null && obj instanceof TextAndIconData) {
					final TextAndIconData menu = (TextAndIconData) obj;

					if (menu.text != null) {
						chatView.clickPlayerMenuList(senderName, playerId, menu.text);
						// The popup closes only after an entry with text has been handled.
						view.removeFromParent();
					}
				}
			}
		}
	}
