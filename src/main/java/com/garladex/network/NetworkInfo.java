/*
 * Holds the client's region and server selection state in one lazily created instance, alongside
 * static helpers that split a "host:port" string. The region fields and the server list are public
 * and filled by other code. getSelectedServerInfo resolves serverID against serverList, and
 * infoRegion renders every field as multi-line text. The clear methods reset only region state,
 * leaving serverList and serverID untouched.
 */
package com.garladex.network;

import a.a.o.StringUtil;

import empire.common.data.aq;
import empire.common.data.as;

import java.util.Iterator;
import java.util.List;

public class NetworkInfo {

    public static final String[] REGION_HTTP_DEFAULT_IP = new String[]
        {
            "gate.host.example:9100/e/h",
        };

    /**
     * Created on the first instance() call and reused afterwards.
     */
    private static NetworkInfo instance = null;
//
// 服务器列表数据 (Region ...)
//
    public List regionList;

//
// 客户端选中的 Region
//
    public aq selectedRegion;

//
// 接收到的所有 Server 信息
//
    public List serverList;

//
// 选定的 serverID ，该变量默认值为 0
//
    public int serverID;

    public aq lastLoginRegion;

    /**
     * serverList stays null and serverID stays 0 until other code assigns them.
     */
    public NetworkInfo()
    {
        regionList = null;
        selectedRegion = null;
        lastLoginRegion = null;
    }

    public static String getSocketIP(String srvAddr)
    {
        if (srvAddr == null)
        {
            return null;
        }
        else
        {
            // Returns the part before the first colon, so "x:8000" gives "x".
            String ipAddr[] = StringUtil.split(srvAddr, ":");
            return ipAddr[0];
        }
    }

    public static int getSocketPort(String srvAddr)
    {
        int port = 0;
        if (srvAddr != null)
        {
            String ports[] = StringUtil.split(srvAddr, ":");
            String portStr = ports[1];
            if (portStr != null)
            {
                // Integer.valueOf throws NumberFormatException on a non-numeric port such as
                // "x:ab", and it is not caught here. "x:8000" gives 8000, and a null address gives
                // 0.
                port = Integer.valueOf(portStr).intValue();
            }
        }

        return port;
    }

    public static NetworkInfo instance()
    {
        if (instance == null)
        {
            instance = new NetworkInfo();
        }

        return instance;
    }

    public void clearInfo()
    {
        clearRegionInfo();
        clearLastRegionInfo();
    }

    public void clearLastRegionInfo()
    {
        lastLoginRegion = null;
    }

    public void clearRegionInfo()
    {
        selectedRegion = null;
        if (regionList != null)
        {
            // Clearing the list before dropping the reference also empties it for any other holder
            // of the same list object.
            regionList.clear();
            regionList = null;
        }
    }

    public as getSelectedServerInfo()
    {
        // Scans in order and returns the first non-null entry whose id equals serverID, skipping
        // null entries. Returns null when the list is null or nothing matches; with the default
        // serverID of 0, only an id of 0 matches.
        if (serverList != null)
        {
            Iterator iterator = serverList.iterator();

            do
            {
                if (!iterator.hasNext())
                {
                    return null;
                }

                as serverInfo = (as) iterator.next();
                if (serverInfo != null && serverInfo.id == serverID)
                {
                    return serverInfo;
                }
            } while (true);
        }
        else
        {
            return null;
        }
    }

//
// 返回 Region 相关信息串
//
    public String infoRegion()
    {
        // With every field unset the result is the lines No regionList, No selectedRegion, No
        // lastLoginRegion, No serverList and ServerID=0, each ending in a newline; null list
        // entries are skipped.
        StringBuilder sb = new StringBuilder();
        if (regionList != null)
        {
            Iterator iterator = regionList.iterator();

            while (iterator.hasNext())
            {
                aq region = (aq) iterator.next();
                if (region != null)
                {
                    sb.append(region.toString());
                    sb.append("\n");
                }
            }
        }
        else
        {
            sb.append("No regionList");
            sb.append("\n");
        }

        if (selectedRegion != null)
        {
            sb.append("selectedRegion=" + selectedRegion.toString());
        }
        else
        {
            sb.append("No selectedRegion");
        }

        sb.append("\n");
        if (lastLoginRegion != null)
        {
            sb.append("lastLoginRegion=" + lastLoginRegion.toString());
        }
        else
        {
            sb.append("No lastLoginRegion");
        }

        sb.append("\n");
        if (serverList != null)
        {
            as serverInfo;
            for (Iterator iterator = serverList.iterator(); iterator.hasNext(); )
            {
                serverInfo = (as) iterator.next();
                if (serverInfo != null)
                {
                    sb.append(serverInfo.toString());
                    sb.append("\n");
                }
            }
        }
        else
        {
            sb.append("No serverList");
            sb.append("\n");
        }

        sb.append("ServerID=" + serverID + "\n");
        return sb.toString();
    }

}
