/* Plain stand-in for the sign-in SDK the client was built with: only the member the client calls. Sign-in itself is not rebuilt. */
package com.lantenor.passport;

/** What the SDK calls with a message for the player. */
public interface AppMsgLogicInf {
	void receiverMsg(MsgObj msg);
}
