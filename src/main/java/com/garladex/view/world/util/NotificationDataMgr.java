/*
 * Holds a static table of notification settings, one row per NotificationType, and turns rows into
 * NotificationData objects that are cached per type. getNotificationByType looks in the cache
 * first. On a miss, createNotificationByType scans RAW_DATA for the type, builds the object
 * through createNoticationData and stores it, so later calls return the same object. resetAll
 * resets every cached object but keeps them in the cache.
 */
package com.garladex.view.world.util;

import com.garladex.world.NotificationData;

import java.util.HashMap;
import java.util.Iterator;

public class NotificationDataMgr {

    /**
     * A disappear time of 0 keeps the notice shown, and DISAPPEAR_FOREVER (-1) is used as a
     * refresh interval. MIN_TIME is 60 per minute, so 10 * MIN_TIME is 600, which the table note
     * reads as ten minutes.
     */
    public static final float DISPLAY_FOREVER = 0.0F;
    public static final float DISAPPEAR_FOREVER = -1F;
    public static final float MIN_TIME = 60F;

    /**
     * Maps NotificationType to NotificationData; only getNotificationByType adds entries.
     */
    private HashMap dataHash = new HashMap();

    //NotificationType	resIDIconNormal	,resIDIconFocus	,type	,disappearTime	,refreshInterval 
    public static final int RAW_DATA_LEN = 6;
    /**
     * Columns 1 to 3 must be boxed Integer and columns 4 and 5 boxed Float, because the converters
     * return 0 for any other type. A refresh interval written as the int 0 therefore still reads
     * as 0. Products such as 10 * MIN_TIME are float, so they box to Float.
     */
    public static final Object RAW_DATA[][] = new Object[][]{
            {NotificationMgr.NotificationType.DUNGEON, 2130837862, 2130837862, 7, DISPLAY_FOREVER, 0},
            {NotificationMgr.NotificationType.LOGIN_REWARD, 2130837808, 2130837808, 8, DISPLAY_FOREVER, 10 * MIN_TIME},//10分钟提醒 一次
            {NotificationMgr.NotificationType.PAYMENT_REWARD, 2130837812, 2130837812, 9, 10 * MIN_TIME, 10 * MIN_TIME},
            {NotificationMgr.NotificationType.ONLINE_REWARD, 2130837807, 2130837807, 14, DISPLAY_FOREVER, 0},
            {NotificationMgr.NotificationType.NOTICE, 2130837790, 2130837790, 6, 5 * MIN_TIME, 10 * MIN_TIME},
            {NotificationMgr.NotificationType.MAIL, 2130837961, 2130837961, 25, 3 * MIN_TIME, 10 * MIN_TIME},
            {NotificationMgr.NotificationType.TEAM_INVITE, 2130837917, 2130837917, 101, 3 * MIN_TIME, DISAPPEAR_FOREVER},
            {NotificationMgr.NotificationType.PK, 2130837889, 2130837889, 15, 3 * MIN_TIME, DISAPPEAR_FOREVER},
            {NotificationMgr.NotificationType.NO_BUFF, 2130837838, 2130837838, 13, 10 * MIN_TIME, 5 * MIN_TIME},
            {NotificationMgr.NotificationType.TEAM, 2130838048, 2130838048, 5, 0.0F, 0},
            {NotificationMgr.NotificationType.CLEAN_BAG, 2130837818, 2130837818, 12, 10 * MIN_TIME, DISAPPEAR_FOREVER},
            {NotificationMgr.NotificationType.FULL_BAG, 2130837819, 2130837819, 103, 10 * MIN_TIME, DISAPPEAR_FOREVER},
            {NotificationMgr.NotificationType.REPAIR, 2130838014, 2130838014, 11, 10 * MIN_TIME, 5 * MIN_TIME},
            {NotificationMgr.NotificationType.TRADED_PROFIT, 2130838043, 2130838043, 102, 3 * MIN_TIME, DISAPPEAR_FOREVER},
            {NotificationMgr.NotificationType.IMPROVE_ITEM, 2130837829, 2130837829, 104, 1 * MIN_TIME, 10 * MIN_TIME},
            {NotificationMgr.NotificationType.NO_SOLDIER, 2130837948, 2130837948, 105, 10 * MIN_TIME, 5 * MIN_TIME},
            {NotificationMgr.NotificationType.PET_RESET_TALENT, 2130837794, 2130837794, 106, 2 * MIN_TIME, 10 * MIN_TIME},
            {NotificationMgr.NotificationType.PET_COMPOSE, 2130837904, 2130837904, 107, 3 * MIN_TIME, 15 * MIN_TIME},
            {NotificationMgr.NotificationType.ADD_FRIEND, 2130837828, 2130837828, 108, 1 * MIN_TIME, DISAPPEAR_FOREVER},
            {NotificationMgr.NotificationType.ADD_ENEMY, 2130837959, 2130837959, 109, 3 * MIN_TIME, DISAPPEAR_FOREVER},
            {NotificationMgr.NotificationType.LADDER, 2130838008, 2130838008, 34, 5 * MIN_TIME, 15 * MIN_TIME}
    };

    private static NotificationDataMgr instance = null;

    private NotificationDataMgr() {
    }

    /**
     * Returns null unless the row has at least six entries and starts with a NotificationType. A
     * field of the wrong type becomes 0 rather than failing.
     */
    public static NotificationData createNoticationData(Object[] d) {
        NotificationData result = null;


        if (d != null && d.length >= RAW_DATA_LEN && d[0] != null && d[0] instanceof NotificationMgr.NotificationType) {
            NotificationMgr.NotificationType type = (NotificationMgr.NotificationType) d[0];
            int resIDIconNormal = objectToInt(d[1]);
            int resIDIconFocus = objectToInt(d[2]);
            int messageIDType = objectToInt(d[3]);
            float disappearTime = objectToFloat(d[4]);
            float refreshInterval = objectToFloat(d[5]);
            result = new NotificationData(type, resIDIconNormal, resIDIconFocus, messageIDType, disappearTime, refreshInterval);
        }
        return result;
    }

    public static NotificationDataMgr instance() {
        if (instance == null) {
            instance = new NotificationDataMgr();
        }

        return instance;
    }

    /**
     * There is no numeric widening here: an Integer 5 passed in gives 0, not 5.
     */
    public static float objectToFloat(Object o) {
        if (o != null && o instanceof Float) {
            return ((Float) o).floatValue();
        }
        return 0;
    }

    public static int objectToInt(Object o) {
        if (o != null && o instanceof Integer) {
            return ((Integer) o).intValue();
        }
        return 0;
    }

    /**
     * The first matching row wins, so a later duplicate row for the same type is ignored. Each
     * call builds a new object, uncached.
     */
    public NotificationData createNotificationByType(NotificationMgr.NotificationType type) {
        if (type != null) {
            for (Object[] objs : RAW_DATA) {
                if (objs != null && objs.length > 0 && objs[0] != null && objs[0] instanceof NotificationMgr.NotificationType) {
                    if ((NotificationMgr.NotificationType) objs[0] == type) {
                        return createNoticationData(objs);
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * A type with no table row gives null, and that miss is not cached, so every later call scans
     * the table again.
     */
    public NotificationData getNotificationByType(NotificationMgr.NotificationType type) {
        NotificationData result = null;
        if (type == null) {
            result = null;
        } else {
            result = (NotificationData) dataHash.get(type);
            if (result == null) {
                result = createNotificationByType(type);
                if (result != null) {
                    dataHash.put(type, result);
                }
            }
        }
        return result;
    }

    /**
     * Only types that were already requested are reset. The cache entries stay, so the next lookup
     * returns the same reset object.
     */
    public void resetAll() {
        if (dataHash != null) {
            Iterator it = dataHash.values().iterator();
            while (it.hasNext()) {
                NotificationData d = (NotificationData) it.next();
                if (d != null) {
                    d.reset();
                }
            }
        }
    }

}
