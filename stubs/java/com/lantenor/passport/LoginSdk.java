/* Plain stand-in for the sign-in SDK the client was built with: only the member the client calls. Sign-in itself is not rebuilt. */
package com.lantenor.passport;

import android.content.Context;

public class LoginSdk {

	/** The SDK reported the installed package data to its server; the stand-in sends nothing. */
	public static void upLoadPackageData(String appVersion, Context context) {
	}
}
