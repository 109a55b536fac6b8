/*
 * Saves and restores CUser's login fields and NetworkInfo's last login region as one byte record
 * under the RMS_DIR name. The data is written and read through Data streams in a fixed order:
 * username, password and player ID, then four region strings, a to d. The region strings are
 * written only when a region is set. load must read in the same order save writes. The region is
 * read only if bytes remain after the user data, so a record without one still loads.
 */
package com.garladex.util;

import a.a.o.o;
import a.a.o.u;

import com.garladex.data.CUser;
import com.garladex.network.NetworkInfo;

import empire.common.data.aq;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GameRMS {

    public static void load() {
        // When this returns null, nothing is restored, and CUser and NetworkInfo keep their
        // current values.
        byte[] data = u.a(null, RMS_DIR);
        if(data != null){
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                readUserData(dis);
                readNetworkInfo(dis);
                dis.close();
                bais.close();
            } catch (Exception ex) {
                String msg = "GameRMS:load() error="+ex.getMessage();
                o.b();
            }
        }
    }

    public static void save() {
        u.a(RMS_DIR);
        byte[] data = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            writeUserData(dos);
            writeNetworkInfo(dos);
            data = baos.toByteArray();
            u.a(data, RMS_DIR);
            dos.close();
            baos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void writeUserData(DataOutputStream dos) {
        if (dos == null) {
            return;
        }
        CUser user = CUser.instance();
        // Both strings are trimmed before they are written, so surrounding spaces are not restored
        // by load.
        String username = user.username.trim();
        String password = user.password.trim();
        int playerID = user.loginPlayerID;
        try {
            dos.writeUTF(username);
            dos.writeUTF(password);
            dos.writeInt(playerID);
        } catch (IOException ex) {
            String msg = "GameRMS:writeUserData() error="+ex.getMessage();
            o.b();
        }
    }

    private static void readUserData(DataInputStream dis) {
        if (dis == null) {
            return;
        }
        String username, password;
        username = password = "";
        int playerID = 0;
        try {
            // An empty stream leaves CUser untouched. Otherwise CUser is always overwritten below,
            // even after a failed read, and fields not reached keep the defaults set above.
            if (dis.available() <= 0) {
                return;
            }
            username = dis.readUTF();
            password = dis.readUTF();
            playerID = dis.readInt();
        } catch (IOException ex) {
            String msg = "GameRMS:readUserData() error="+ex.getMessage();
            o.b();
        }

        CUser user = CUser.instance();
        user.username = username;
        user.password = password;
        user.loginPlayerID = playerID;
    }

    /**
     * Last Login Region Data.
     */
    private static void writeNetworkInfo(DataOutputStream dos) {

        if (dos == null) {
            return;
        }

        aq region = NetworkInfo.instance().lastLoginRegion;

        // With no region, nothing follows the user data, and readNetworkInfo then finds no bytes
        // left and keeps the current region.
        if (region == null) {
            return;
        }

        try {
            // writeUTF throws UTFDataFormatException, an IOException caught below, for a string
            // longer than 65535 encoded bytes; fields already written stay in the stream.
            dos.writeUTF(region.a);
            dos.writeUTF(region.b);
            dos.writeUTF(region.c);
            dos.writeUTF(region.d);
        } catch (IOException ex) {
            String msg = "GameRMS:writeNetworkInfo() error=" + ex.getMessage();
            o.b();
        }
    }

    /**
     * Last Login Region Data.
     */
    private static void readNetworkInfo(DataInputStream dis) {

        if (dis == null) {
            return;
        }

        try {
            // available() reports the bytes left in the underlying byte array, so a positive value
            // means a region follows the user data.
            if (dis.available() > 0) {
                aq region = new aq();
                region.a = dis.readUTF();
                region.b = dis.readUTF();
                region.c = dis.readUTF();
                region.d = dis.readUTF();
                // lastLoginRegion is replaced only after all four strings are read; a failed read
                // leaves the old region in place.
                NetworkInfo.instance().lastLoginRegion = region;
            } else {
                return; // dont have this data.
            }
        } catch (IOException ex) {
            String msg = "GameRMS:readNetworkInfo() error=" + ex.getMessage();
            o.b();
        }
    }

    private static final byte REC_SYSTEM = 1;

    private static final String RMS_DIR = "loeLK";
}
