/*
 * Turns a string's digest into hex text, rethrowing the checked lookup and encoding exceptions as
 * unchecked ones so callers need no try block.
 */
package com.lantenor.tool;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LKMD5 {

	/**
	 * MD5 of the UTF-8 bytes of str, as 32 upper-case hex digits.
	 */
	public String getMD5ofStr(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xFF keeps a negative byte from widening: byte -1 prints FF, not
				// FFFFFFFF, and %02X pads 10 to 0A, so each byte gives exactly two digits.
				hex.append(String.format("%02X", b & 0xFF));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
