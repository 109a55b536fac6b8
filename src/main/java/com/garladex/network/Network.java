/*
 * Keeps one process-wide connector and its connection type in static fields, and routes all server
 * traffic through that connector. connectNetwork takes either a region or an explicit address and
 * builds a new ConnectionHandler as the listener. initHttp or initSocket then tears down the old
 * connector and installs a new one, after which connectAsync is started. send hands data to the
 * connector only when one exists and its g() check passes, wrapping the packet content with the
 * player, session and timestamp values read from World. Calls that reach the connector print and
 * swallow exceptions instead of passing them on.
 */
package com.garladex.network;

import a.a.o.Log;

import com.garladex.world.World;

import empire.a.a.Connector;
import empire.a.a.ConnectionListener;
import empire.a.a.HttpConnector;
import empire.a.a.SocketConnector;
import empire.common.data.aq;
import empire.common.f.Packet;

public class Network
{
    public static final int REQ_TIMEOUT = 10000;
    public static final int RETRY_INTERVAL = 2000;
    public static final byte RETRY_COUNT = 10;
    /**
     * Set to SOCKET by the static initializer at the end of the class.
     */
    public static final Network.ConnectionType DEFAULT_CONNECTION_TYPE;
    /**
     * Null until initHttp or initSocket runs, and each of those replaces it; disconnect leaves the
     * old reference in place.
     */
    public static Connector connector;
    public static ConnectionType type;

    public enum ConnectionType
    {
        NONE,
        SOCKET,
        HTTP
    }

    public Network()
    {
    }

    public static void connect()
    {
        try
        {
            connector.d();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void connectAsync()
    {
        try
        {
            connector.e();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for a null region, for a type other than HTTP or SOCKET, or for a socket
     * address whose IP part is null. HTTP uses field c as the URL with port 0, while SOCKET splits
     * field d, so "x:8000" gives url "x" and port 8000.
     */
    public static boolean connectNetwork(ConnectionType connectionType, aq region)
    {
        if (region == null)
        {
            Log.error();
            return false;
        }
        else
        {
            String netUrl = "";
            int port = 0;
            String url;
            if (connectionType == ConnectionType.HTTP)
            {
                url = region.c;
                netUrl = url;
            }
            else
            {
                if (connectionType != ConnectionType.SOCKET)
                {
                    Log.error();
                    return false;
                }

                String srvAddr = region.d;
                url = NetworkInfo.getSocketIP(srvAddr);
                port = NetworkInfo.getSocketPort(srvAddr);
                netUrl = url;
                if (url == null)
                {
                    Log.error();
                    return false;
                }
            }

            return connectNetwork(connectionType, netUrl, port);
        }
    }

    public static boolean connectNetwork(ConnectionType conType, String netUrl, int port)
    {
        ConnectionHandler connectionHandler = new ConnectionHandler();
        String logMsg = "LoginFlow: connectNetwork ConnectionType = " + conType
            + "url = " + netUrl + ":" + port;
        Log.debug();
        if (conType == ConnectionType.HTTP)
        {
            String map = null;
            initHttp(netUrl, map, connectionHandler);
        }
        else
        {
            if (conType != ConnectionType.SOCKET)
            {
                Log.error();
                return false;
            }

            initSocket(netUrl, port, connectionHandler);
        }

        // Exceptions from connectAsync are swallowed, so true only means a connector was installed
        // and started, not that the link is up.
        connectAsync();
        return true;
    }

//
// 断开当前连接器
//
    public static void disconnect()
    {
        try
        {
            if (connector != null)
            {
                connector.f();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void initHttp(String url, String extra, ConnectionListener listener)
    {
        disconnect();
        type = ConnectionType.HTTP;
        connector = new HttpConnector(url, extra, listener);
        connector.h();
    }

    public static void initSocket(String ip, int port, ConnectionListener listener)
    {
        type = ConnectionType.SOCKET;
        disconnect();
        connector = new SocketConnector(ip, port, listener);
        // Uses the same 2000 ms as RETRY_INTERVAL; setReconnectTime can change it later.
        connector.setReconnectInterval(2000L);
        connector.i();
        connector.h();
    }

    public static boolean isConnected()
    {
        boolean ret = false;
        if (connector != null)
        {
            try
            {
                // Stays false when no connector exists or when g() throws.
                ret = connector.g();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return ret;
    }

//
// 发消息到服务器，返回消息是否已交给连接器
//
    public static boolean send(Packet packet)
    {
        boolean ret = false;
        if (packet == null)
        {
            Log.error();
        }
        else
        {
            if (connector == null)
            {
                Log.error();
            }
            else
            {
                try
                {
                    // Data is handed over only while g() reports true; a check that throws also
                    // counts as not sendable.
                    if (!connector.g())
                    {
                        Log.error();
                        return false;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return false;
                }

                String content = packet.getContent();
                content = content == null ? "" : content;
                // With player 5, session "abc", ts 100 and content "x" this builds
                // "p=5&s=abc&t=100&d=x"; the values are concatenated without any encoding.
                String data = "p=" + World.myPlayerID + "&s=" + World.instance().gameSessionID + "&t=" + World.ts + "&d=" + content;
                connector.sendData(data);
                ret = true;
            }
        }

        return ret;
    }

    public static void setReconnectTime(long t)
    {
        // Throws NullPointerException if called before initHttp or initSocket has created a
        // connector.
        connector.setReconnectInterval(t);
    }

    static
    {
        DEFAULT_CONNECTION_TYPE = ConnectionType.SOCKET;
        type = ConnectionType.NONE;
    }
}
