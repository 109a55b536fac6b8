/*
 * Implements the AppMsgLogicInf callback: each received MsgObj is logged and then passed to
 * MsgActivity as string extras, started from the message's own context.
 */
package com.ellero.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lantenor.passport.AppMsgLogicInf;
import com.lantenor.passport.MsgObj;

/**
 * 接收消息并打开MsgActivity显示
 * 
 * */
public class AppMassage implements AppMsgLogicInf{

	@Override
	public void receiverMsg(MsgObj msg) {
		Log.v("Test Result", "此处调用Class 成功");
		Log.v("MsgObj context", msg.getContext().toString());
		Log.v("MsgObj title", msg.getTitle().toString());
		Log.v("MsgObj msg", msg.getMessage().toString());
		
		Intent intent = new Intent(msg.getContext(), MsgActivity.class);
        Bundle b = new Bundle();

        b.putString("context", msg.getContext().toString());
        b.putString("title", msg.getTitle());
        b.putString("msg", msg.getMessage());
        
        intent.putExtras(b);
        // Required because the starting context comes from the message and may not be an Activity,
        // and Android rejects such starts without a new-task flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        msg.getContext().startActivity(intent);
	}
}
