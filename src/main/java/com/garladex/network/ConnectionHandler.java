/*
 * Implements the callbacks of d and turns network events into action objects handed to b.a.
 * Received bytes are parsed into a list of a_2 messages, and World.ts is set from any ax message
 * in it before the whole list is wrapped in a GameAction with id 9999, so code handling that
 * action already sees the new World.ts. A disconnect stops the loading bar and hands over action
 * 127 only for a nonzero error code, and a retry hands over action 137 carrying the count.
 */
package com.garladex.network;

import a.a.d.b;
import a.a.o.o;

import com.garladex.main.GameAction;
import com.garladex.util.GameViewHelper;
import com.garladex.world.World;

import empire.a.a.d;
import empire.common.b.a_2;
import empire.common.b.b.ax;

import java.util.Iterator;
import java.util.List;

public class ConnectionHandler implements d {

    public ConnectionHandler() {}

    public void onConnect(){
        o.a();
        b.a(new a.a.d.a_2(1));
    }

    public void onData(byte[] data) {
        parseResponseData(data);
    }

    public void parseResponseData(byte[] data){
        // Null data is dropped, with no parsing and no action 9999.
        if (data != null) {
            // 解析 收到的服务器数据
            List<a_2> list = empire.common.d.a_2.a(data);
            setSyncTs(list);
            GameAction acAction = new GameAction();
            acAction.actionID = 9999;
            acAction.cList = list;
            b.a(acAction);
        }
    }

    private void setSyncTs(List<a_2> list) {
        if (list != null) {
            Iterator<a_2> iterator = list.iterator();
            while (iterator.hasNext()) {
                a_2 action = iterator.next();
                if (action != null && action instanceof ax) {
                    ax syncTsAction = (ax) action;
                    // If one list holds several ax messages, the last one decides World.ts.
                    World.ts = syncTsAction.d;
                }
            }
        }
    }

    public void onDisconnect(int errCode) {
        String message = "LoginFlow: onDisconnect errCode=" + errCode;
        o.a();

        GameViewHelper.stopLoadingBar();

        if (errCode != 0) {
            b.a(new a.a.d.a_2(127));
        }
    }

    public void onReconnect(int count) {
        String message = "LoginFlow: onReconnect count=" + count;
        o.a();
    }

    public void onRetry(int count) {
        String message = "LoginFlow: onRetry count=" + count;
        o.a();
        // 通知重试次数
        a.a.d.a_2 action = new a.a.d.a_2(137);
        action.int0 = count;
        b.a(action);
    }

}
