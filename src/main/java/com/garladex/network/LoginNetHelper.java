/*
 * Drives the login sequence as a small state machine kept in CUser's login status. The connect
 * methods open an HTTP or socket connection through Network, record the stage and show a loading
 * bar. When the connection reports success, connectSuccessAction reads that stage and sends the
 * matching request: region list, region login or game login. connectFailureAction falls back from
 * a failed region login to reloading the region list, and the send methods build request objects
 * and return Network.send's result.
 */
package com.garladex.network;

import a.a.d.a_2;
import a.a.l.b.c;
import a.a.o.e;
import a.a.o.o;

import com.garladex.common.ClientVersion;
import com.garladex.data.CUser;
import com.garladex.resUpdate.ResUpdateMgr;
import com.garladex.text.GameText;
import com.garladex.util.GameViewHelper;

import empire.common.data.ai;
import empire.common.data.aq;
import empire.common.data.as;
import empire.common.f.ad;
import empire.common.f.af;
import empire.common.f.p;
import empire.common.f.q;
import empire.common.f.z;

public class LoginNetHelper {

    public enum LoginStatus {
        // 读取 regionlist 使用缺省的 regionhttp
        REGION_LIST_DEFAULT_REGION_HTTP,
        // 读取 regionlist 使用特定的 regionhttp
        REGION_LIST_SELECTED_REGION_HTTP,
        // 登陆 regionholder
        LOGIN_REGION_HTTP,
        // 登陆 gameserver ---> 连接socket
        CONNECT_SOCKET
    }

    /**
     * 可快速登录时直接登陆最后登录的地区，否则读取 regionlist
     */
    public static void actionConnectRegion() {
        // Quick login skips the region list: the last login region becomes the selected one and
        // the region login starts straight away.
        if (CUser.instance().canQuickLogin()) {
            NetworkInfo.instance().clearRegionInfo();
            NetworkInfo.instance().selectedRegion = NetworkInfo.instance().lastLoginRegion;
            LoginNetHelper.actionConnectSelectedRegion();
        } else {
            LoginNetHelper.actionConnectRegionListNeedDefaultRegion();
        }
    }

    /**
     * Shared by both region-list paths, whose callers set the login status first; the HTTP
     * connection always goes to the first default region address with port 0, so
     * connectSuccessAction later sends the region-list request.
     */
    private static void actionConnectRegionEntry() {
        NetworkInfo.instance().clearRegionInfo();
        Network.connectNetwork(Network.ConnectionType.HTTP, NetworkInfo.REGION_HTTP_DEFAULT_IP[0], 0);
        GameViewHelper.startLoading(GameText.getText(2131034583));
    }

    // 读取 regionlist：使用 默认regionHttp，再操作：connectSuccess()
    public static void actionConnectRegionListNeedDefaultRegion() {
        // The status is set before connecting, so a success callback already finds the right
        // stage.
        CUser.instance().setLoginStatus(LoginStatus.REGION_LIST_DEFAULT_REGION_HTTP);
        actionConnectRegionEntry();
    }

    // 读取 regionlist：使用 选择到的regionHttp，再操作：connectSuccess()
    public static void actionConnectRegionListNeedSelectedRegion() {
        CUser.instance().setLoginStatus(LoginStatus.REGION_LIST_SELECTED_REGION_HTTP);
        actionConnectRegionEntry();
    }

    // 登陆 regionholder：使用 选择到的regionHttp，再操作：connectSuccess()
    public static void actionConnectSelectedRegion() {
        aq region = NetworkInfo.instance().selectedRegion;
        if (region == null) {
            o.b();
            return;
        }
        Network.connectNetwork(Network.ConnectionType.HTTP, region);
        CUser.instance().setLoginStatus(LoginStatus.LOGIN_REGION_HTTP);
        GameViewHelper.startLoading(GameText.getText(2131034583));
    }

    public static void connectFailureAction(a_2 action) {

        // Only a failure with int0 equal to 1 during the region login triggers the fallback: the
        // old connection is dropped and the region list is read again. Other failures and stages
        // are left alone here.
        if (action.int0 == 1
                && CUser.instance().getLoginStatus() == LoginStatus.LOGIN_REGION_HTTP) {
            Network.disconnect(); // 清空信息及之前对象
            actionConnectRegionListNeedSelectedRegion();
        }
    }

    public static void connectSuccessAction() {
        // init network success
        boolean bSend = false;
        // Only the region-list stages restart the loading bar from a send result; the region-login
        // result is not checked here, and loginGameAction starts its own bar.
        switch (CUser.instance().getLoginStatus()) {
            case REGION_LIST_DEFAULT_REGION_HTTP:
            case REGION_LIST_SELECTED_REGION_HTTP:
                bSend = sendGetRegion();
                break;
            case LOGIN_REGION_HTTP:
                sendLoginRegion(CUser.instance().username, CUser.instance().password, 19); // 19 自定义值
                break;
            case CONNECT_SOCKET:
                loginGameAction();
                break;
        }
        if (bSend) {
            GameViewHelper.startLoading();
        }

    }

    public static void loginGameAction() {
        ai player = CUser.instance().getLoginPlayer();
        if (player == null) {
            o.b();
            return;
        }
        if (sendLoginGame(player.c, CUser.instance().uid, CUser.instance().userSession)) {
            GameViewHelper.startLoading();
        }
    }

    public static void connectSocket() {

        as region = NetworkInfo.instance().getSelectedServerInfo();
        // Without selected server info nothing connects and the login status stays as it was.
        if (region == null) {
            o.a();
            return;
        }
        String ip = NetworkInfo.getSocketIP(region.d);
        int port = NetworkInfo.getSocketPort(region.d);
        Network.connectNetwork(Network.ConnectionType.SOCKET, ip, port);
        CUser.instance().setLoginStatus(LoginStatus.CONNECT_SOCKET);
        GameViewHelper.startLoading(GameText.getText(2131034583));
    }


    public static boolean sendGetRegion() {
        return Network.send(new z());
    }

    public static boolean sendLoginRegion(String username, String password, int appID) {
        // c.d_3 goes out as the region field; if it or the username is null, nothing is sent and
        // false is returned.
        String deviceID = c.d_3;
        if (username == null || deviceID == null) {
            o.b();
            return false;
        }

        String ip = e.c();
        String mac = e.d();
        String region = deviceID;
        // A missing ip or mac is sent as an empty string instead of failing the request.
        if (ip == null) {
            ip = "";
        }
        if (mac == null) {
            mac = "";
        }
        // Channel and cp are read at send time, together with the client and resource versions.
        return Network.send(new af(ChannelCfg.channel, username, region, ip, mac, ClientVersion.getClientVersionText(),
                ResUpdateMgr.instance().version, ChannelCfg.cp));
    }

    public static boolean sendLoginGame(int pid, String uid, int appID) {
        return Network.send(new ad(pid, uid, appID));
    }

    public static boolean sendCreatePlayer(String username, byte job, byte gender,
                                            String img, String desc, int area) {
        return Network.send(new p(username, job, gender, img, desc, area));
    }

    public static boolean sendDeletePlayer(int playerId, String username, int regionId) {
        return Network.send(new q(playerId, username, regionId));
    }

}
