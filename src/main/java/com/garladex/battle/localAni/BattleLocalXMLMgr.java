/*
 * Fetches an archive of animation XML files over HTTP into the anixml directory, unpacks it and
 * lists its .xml files. updateNewXMLFiles runs download, unzip, listing and archive deletion in
 * that order, and returns 0 or a negative code for the stage that failed.
 */
package com.garladex.battle.localAni;

import a.a.o.f;
import a.a.o.o;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class BattleLocalXMLMgr {
    public static final String ANI_SD_PATH = f.b.getPath() + "/" + "anixml";
    public static final String ANI_ZIP_URL = "http://downloads.example/anixml.zip";
    public static final String ANI_XML_PATH_NAME = "anixml";
    public static final String ANI_SD_FILE_NAME = "/anixml.zip";

    public static void delete() {
        f.h("anixml/anixml.zip");
    }

    public static boolean download() {
        String fullPath = ANI_SD_PATH + "/anixml.zip";
        String msg = "fullPath=" + fullPath;
        o.c();
        return downloadFileFromURL("http://downloads.example/anixml.zip", ANI_SD_PATH, ANI_SD_FILE_NAME);
    }

    /**
     * Returns true only if the whole response body was copied; any exception, including a 5 s
     * connect or read timeout, gives false and may leave a partial file.
     */
    public static boolean downloadFileFromURL(String downloadUrl, String saveDir, String fileName) {
        if ((downloadUrl == null) || (saveDir == null) || (fileName == null)) {
            return false;
        }

        File file = null;
        file = new File(saveDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        HttpURLConnection urlConn = null;
        InputStream inputStream = null;
        RandomAccessFile oSavedFile = null;
        boolean bool = false;
        try {
            URL url = new URL(downloadUrl);
            urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setConnectTimeout(5000);
            urlConn.setReadTimeout(5000);
            urlConn.setRequestMethod("GET");
            inputStream = urlConn.getInputStream();
            // The path is plain concatenation, so fileName must begin with a separator, as
            // "/anixml.zip" does. Mode "rwd" writes each content update to storage synchronously.
            oSavedFile = new RandomAccessFile(saveDir + fileName, "rwd");

            // Truncating first drops any longer file left by an earlier download.
            oSavedFile.setLength(0L);
            oSavedFile.seek(0L);
            byte[] buffer = new byte[4096];

            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                oSavedFile.write(buffer, 0, length);
            }

            bool = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) inputStream.close();
                if (oSavedFile != null) oSavedFile.close();
                if (urlConn != null) urlConn.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bool;
    }

    /**
     * Appends without clearing the list. A name qualifies if it contains ".xml" anywhere and does
     * not start with a dot. Returns false for a null list or an empty or missing listing.
     */
    public static boolean getLocalXMLFileList(ArrayList fileList) {
        if (fileList == null) {
            o.b();
            return false;
        }

        String[] files = f.f("anixml");
        if ((files == null) || (files.length == 0)) {
            o.a();
            return false;
        }

        for (String fileName : files) {
            if ((fileName != null) && (fileName.indexOf(".xml") >= 0) && (!fileName.startsWith("."))) {
                fileList.add(fileName);
            }
        }
        return true;
    }

    public static int unzip() {
        int ret = f.g("anixml/anixml.zip");
        return ret;
    }

    /**
     * Codes: -1 null list, -2 download failed, -3 unzip negative, -4 nothing listed. Deletion runs
     * only on success, so a -3 or -4 return leaves the downloaded archive on disk.
     */
    public static int updateNewXMLFiles(ArrayList fileList) {
        if (fileList == null) {
            return -1;
        }

        if (!download()) {
            return -2;
        }

        if (unzip() < 0) {
            return -3;
        }

        if (!getLocalXMLFileList(fileList)) {
            return -4;
        }

        delete();

        return 0;
    }
}
