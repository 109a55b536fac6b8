package com.lantenor.tool;

import android.util.Base64;

public class LKBase64 {

	/** Base64 text of data, on one line, as bytes. */
	public static byte[] encode(byte[] data) {
		return Base64.encode(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
