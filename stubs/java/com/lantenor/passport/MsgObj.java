/* Plain stand-in for the sign-in SDK the client was built with: only the members the client calls. Sign-in itself is not rebuilt. */
package com.lantenor.passport;

import android.content.Context;

/** A message for the player: the context to show it from, its title and its text. */
public class MsgObj {

	private final Context context;
	private final String title;
	private final String message;

	public MsgObj(Context context, String title, String message) {
		this.context = context;
		this.title = title;
		this.message = message;
	}

	public Context getContext() {
		return context;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}
}
