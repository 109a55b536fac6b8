/*
 * Turns the player-to-finished-IDs map into bytes and back, and passes the bytes to f.a and f.j
 * under FILE_TUTO. The layout is the player count, then each player's key, list length and IDs,
 * all as ints. load returns null when f.j gives no bytes or the bytes cannot be read, and
 * TutorialMgr then uses an empty map.
 */
package com.garladex.tutorial;

import a.a.o.f;
import a.a.o.o;

import android.util.SparseArray;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TutorialRMS {
    public static final String FILE_TUTO = "tuto";

    public static void save(SparseArray sparseArray) {
        f.a(FILE_TUTO, toByte(sparseArray));
    }

    public static SparseArray load() {
        byte[] bytes = f.j(FILE_TUTO);
        return bytes == null ? null : fromByte(bytes);
    }

    /**
     * If writing throws, bytes is still null and null is returned.
     */
    private static byte[] toByte(SparseArray sparseArray) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        byte[] bytes = null;
        try {
            writeTutoData(dataOutputStream, sparseArray);
            bytes = byteArrayOutputStream.toByteArray();
            dataOutputStream.close();
            byteArrayOutputStream.close();
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
            return bytes;
        }
    }

    /**
     * Short or cut-off data makes readInt throw EOFException, which is caught here and becomes a
     * null result.
     */
    private static SparseArray fromByte(byte[] bytes) {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
        SparseArray sparseArray = null;
        try {
            SparseArray readTutoData = readTutoData(dataInputStream);
            dataInputStream.close();
            byteArrayInputStream.close();
            return readTutoData;
        } catch (Exception e) {
            new StringBuilder("TutorialRMS, fromByte=").append(e.getMessage());
            o.b();
            return sparseArray;
        }
    }

    /**
     * A null or empty map is written as a single 0. Example: {7: [2, 3]} becomes the ints 1, 7, 2,
     * 2, 3, each four bytes big-endian, 20 bytes in all. Each value must be a List of Integer.
     */
    private static void writeTutoData(DataOutputStream dataOutputStream, SparseArray sparseArray) throws IOException {
        if (dataOutputStream != null) {
            if (!(sparseArray == null || sparseArray.size() == 0)) {
                int size = sparseArray.size();
                dataOutputStream.writeInt(size);
                int i = 0;
                while (i < size) {
                    dataOutputStream.writeInt(sparseArray.keyAt(i));
                    List list = (List) sparseArray.valueAt(i);
                    dataOutputStream.writeInt(list.size());
                    for (Integer intValue : (List<Integer>) list) {
                        dataOutputStream.writeInt(intValue.intValue());
                    }
                    i++;
                }
                return;
            }
            dataOutputStream.writeInt(0);
        }
    }

    /**
     * Mirrors writeTutoData: a count of 0 gives an empty map, and a repeated player key keeps the
     * last list read.
     */
    private static SparseArray readTutoData(DataInputStream dataInputStream) throws IOException {
        SparseArray sparseArray = new SparseArray();
        if (dataInputStream != null) {
            int readInt = dataInputStream.readInt();
            if (readInt != 0) {
                for (int i = 0; i < readInt; i++) {
                    sparseArray.put(dataInputStream.readInt(), readOneDoneArray(dataInputStream));
                }
            }
        }
        return sparseArray;
    }

    /**
     * Reads the length prefix, then that many IDs; a length of 0 gives an empty list.
     */
    private static List readOneDoneArray(DataInputStream dataInputStream) throws IOException {
        List arrayList = new ArrayList();
        if (dataInputStream != null) {
            int readInt = dataInputStream.readInt();
            if (readInt != 0) {
                for (int i = 0; i < readInt; i++) {
                    arrayList.add(Integer.valueOf(dataInputStream.readInt()));
                }
            }
        }
        return arrayList;
    }

    /**
     * Writing null stores a lone 0, so the following load returns an empty map that replaces the
     * manager's copy.
     */
    public static void resetAllData() {
        save(null);
        TutorialMgr.instance().doneTutorialIDArray = load();
    }
}
