/*
 * Tracks which notification entries the world view shows and keeps them in priority order. Each
 * NotificationType has a check method, and updateNotification compares that result with
 * notificationList: it adds a missing entry from NotificationDataMgr, makes a hidden one visible
 * again, or removes one whose condition no longer holds. update(delta) advances every listed
 * entry, drops those that report they are finished, and raises needUpdateNotificatonPanel.
 * clickedList records clicked types so that some checks stop firing until cleanClickedList is
 * called. All of this state lives in one shared instance.
 */
package com.garladex.view.world.util;

import com.garladex.common.GameCommon;
import com.garladex.data.CPlayer;
import com.garladex.data.MailMgr;
import com.garladex.data.ReqDataMgr;
import com.garladex.data.TradeMgr;
import com.garladex.processcontrol.NewbieMgr;
import com.garladex.util.PlayerBehaviorRMS;
import com.garladex.world.NotificationData;
import com.garladex.world.World;

import empire.common.data.DungeonUtil;
import empire.common.data.c;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NotificationMgr {
    private static NotificationMgr instance;

    /**
     * Set to true by update whenever an entry's update returns a positive code; nothing in this
     * class sets it back to false, so whoever redraws the panel has to reset it.
     */
    public boolean needUpdateNotificatonPanel = false;

    /**
     * Active entries, ordered by NotificationType declaration position through addToList;
     * getNotificationList returns this same list object, so callers see later changes.
     */
    private List notificationList = new ArrayList();

    /**
     * Types the player has clicked; clicked skips duplicates, and while a type is here the
     * IMPROVE_ITEM, NOTICE, PET_COMPOSE and PET_RESET_TALENT checks report false for it.
     */
    private List clickedList = new ArrayList();

    private NotificationMgr() {
    }

    private boolean checkAddEnemy() {
        return false;
    }

    private boolean checkAddFriend() {
        return false;
    }

    private boolean checkCleanBag() {
        c pbag = World.instance().getMyPlayerBag();

        if (pbag != null) {
            int remain = pbag.getEmptySlots();
            // True only when 1 to 5 slots are empty; zero empty slots is the FULL_BAG case
            // instead, so these two types never both pass. The int is promoted to float for the
            // comparison with 5f.
            return remain <= 5f && remain > 0;
        }

        return false;
    }

    private boolean checkDungeon() {
        return DungeonUtil.isDungeon(World.mapID);
    }

    private boolean checkFullBag() {
        c pbag = World.instance().getMyPlayerBag();

        return pbag != null && pbag.getEmptySlots() <= 0;
    }

    private boolean checkImprove() {
        boolean ret = false;

        //如果已经点击了就不用检查了
        if (!isInClickList(NotificationType.IMPROVE_ITEM)) {
            CPlayer player = World.instance().myPlayer;
            if (player != null) {
                ret = player.hasCanImproveItem();
            }
        }

        return ret;
    }

    private boolean checkLadder() {
        CPlayer player = World.instance().myPlayer;
        // All four must hold: get(1) at least 15, get(76) above 1, no remaining challenge time,
        // and at least one challenge left; a missing player fails.
        return player != null
                && player.get(1) >= 15
                && player.get(76) > 1
                && player.getRemainChallengeTime() <= 0
                && player.getRemainChallengeCount() > 0;
    }

    private boolean checkLoginReward() {
        CPlayer player = World.instance().myPlayer;
        // Requires get(75) to equal exactly 1; any other value, or no player, hides the entry.
        return player != null && player.get(75) == 1;
    }

    private boolean checkMail() {
        return MailMgr.instance().getNewMailCount() > 0;
    }

    private boolean checkNoBuff() {
        return GameCommon.needBuyHPMPBuffer();
    }

    private boolean checkNoSoldier() {
        boolean ret = false;

        // Applies only on maps flagged as having a soldier shop; on other maps this check is
        // always false.
        if (World.instance().hasSoldierShopInMap) {
            CPlayer player = World.instance().myPlayer;

            if (player != null) {
                // Passes only when get(1) is 13 or less and the player has no soldier, is not
                // following anyone and has no follower.
                if (player.get(1) <= 13
                        && !player.hasSoldier()
                        && !player.isFollow()
                        && !player.hasFollower()) {
                    ret = true;
                }
            }
        }

        return ret;
    }

    private boolean checkNotice() {
        // NOTICE shows until it is clicked once, then stays hidden until cleanClickedList clears
        // the clicks.
        if (!isInClickList(NotificationType.NOTICE)) {
            return true;
        }


        return false;
    }

    private boolean checkOnlineReward() {
        return false;
    }

    private boolean checkPK() {
        // The pending-request count is checked before asking for a PK request specifically, so the
        // more specific query is skipped when nothing is pending.
        if (ReqDataMgr.instance().getNewReqCount() <= 0) {
            return false;
        }

        return ReqDataMgr.instance().hasPKReq();
    }

    private boolean checkPaymentReward() {
        CPlayer player = World.instance().myPlayer;
        return player != null && player.getNextPayRewardRMB() > 0;
    }

    private boolean checkPetCompose() {
        // Every part must hold: not clicked, not a newbie map, the stored behaviour flag 1 for
        // this player still false, a player present, and a same-quality pet owned.
        if (!isInClickList(NotificationType.PET_COMPOSE) &&
                !World.instance().isNewbieMap() &&
                !PlayerBehaviorRMS.instance().getDataBooleanValue(World.myPlayerID, 1) &&
                World.instance().myPlayer != null &&
                World.instance().myPlayer.hasSameQualityPet()) {
            return true;
        }

        return false;
    }

    private boolean checkPetResetTalent() {

        // Like checkPetCompose, but it uses behaviour flag 0 and requires get(1) of at least 15
        // instead of a pet condition.
        if (!isInClickList(NotificationType.PET_RESET_TALENT) &&
                !World.instance().isNewbieMap() &&
                World.instance().myPlayer != null &&
                World.instance().myPlayer.get(1) >= 15 &&
                !PlayerBehaviorRMS.instance().getDataBooleanValue(World.myPlayerID, 0)) {
            return true;
        }

        return false;
    }

    private boolean checkTeam() {
        boolean ret = false;

        // Outside newbie maps, a team or at least one helper is enough to show the entry.
        if (!NewbieMgr.instance().isNewbieMap(World.mapID)) {
            CPlayer player = World.instance().myPlayer;
            if (player != null) {
                boolean hasApply = player.getHelperNum() > 0;
                boolean hasTeam = player.hasTeam();

                if (hasApply || hasTeam) {
                    ret = true;
                }
            }
        }

        return ret;
    }

    private boolean checkTeamInvite() {
        if (ReqDataMgr.instance().getNewReqCount() <= 0) {
            return false;
        }

        return ReqDataMgr.instance().hasTeamReq();
    }

    private boolean checkTraded() {
        // update sets this counter back to 0 when a TRADED_PROFIT entry finishes, so this check
        // fails afterwards until the counter grows again.
        return TradeMgr.instance().canCanSellMoneyCount > 0;
    }

    public static NotificationMgr instance() {
        // The object is created on the first call, and every later call returns that same object.
        if (instance == null) {
            instance = new NotificationMgr();
        }
        return instance;
    }

    private boolean isInClickList(NotificationType type) {
        return clickedList.contains(type);
    }

    /**
     * Walks the list to the position of the first entry with the given type, skipping null
     * entries, then removes the element at that position.
     */
    private void removeFromList(NotificationType type) {
        if (type != null) {
            int index = 0;

            for (Iterator iterator = notificationList.iterator(); iterator.hasNext();) {
                NotificationData data = (NotificationData) iterator.next();

                if (data != null) {
                    if (data.getType() == type) {
                        break;
                    }
                } else {
                    continue;
                }

                index++;
            }

            notificationList.remove(index);
        }
    }

    /**
     * Inserts the entry before the first one with a later declaration position. Example: for
     * [LOGIN_REWARD(0), MAIL(10)], adding TEAM(5) passes LOGIN_REWARD (5 < 0 is false, index
     * becomes 1), stops at MAIL (5 < 10), and inserts at 1, giving [LOGIN_REWARD, TEAM, MAIL].
     */
    public void addToList(NotificationType type) {
        if (type != null && notificationList != null) {
            int myIndex = getIndexOf(type);
            int index = 0;
            for (Iterator iterator = notificationList.iterator(); iterator.hasNext();) {
                NotificationData data = (NotificationData) iterator.next();

                if (data != null) {
                    int index2 = getIndexOf(data.getType());

                    if (myIndex < index2) {
                        break;
                    }
                } else {
                    continue;
                }

                index++;
            }
            // The inserted object is whatever NotificationDataMgr holds for the type; this class
            // does not create it.
            NotificationData data = NotificationDataMgr.instance().getNotificationByType(type);
            notificationList.add(index, data);
        }
    }

    /**
     * Each of the 21 types has its own case; switching on a null type throws NullPointerException.
     */
    public boolean checkNotification(NotificationType type) {
        boolean showNotification = false;

        switch (type) {
            case DUNGEON:
                showNotification = checkDungeon();
                break;
            case LOGIN_REWARD:
                showNotification = checkLoginReward();
                break;
            case PAYMENT_REWARD:
                showNotification = checkPaymentReward();
                break;
            case ONLINE_REWARD:
                showNotification = checkOnlineReward();
                break;
            case NOTICE:
                showNotification = checkNotice();
                break;
            case MAIL:
                showNotification = checkMail();
                break;
            case TEAM_INVITE:
                showNotification = checkTeamInvite();
                break;
            case PK:
                showNotification = checkPK();
                break;
            case NO_BUFF:
                showNotification = checkNoBuff();
                break;
            case TEAM:
                showNotification = checkTeam();
                break;
            case CLEAN_BAG:
                showNotification = checkCleanBag();
                break;
            case FULL_BAG:
                showNotification = checkFullBag();
                break;
            case REPAIR:
                showNotification = checkRepair();
                break;
            case TRADED_PROFIT:
                showNotification = checkTraded();
                break;
            case IMPROVE_ITEM:
                showNotification = checkImprove();
                break;
            case NO_SOLDIER:
                showNotification = checkNoSoldier();
                break;
            case PET_RESET_TALENT:
                showNotification = checkPetResetTalent();
                break;
            case PET_COMPOSE:
                showNotification = checkPetCompose();
                break;
            case ADD_FRIEND:
                showNotification = checkAddFriend();
                break;
            case ADD_ENEMY:
                showNotification = checkAddEnemy();
                break;
            case LADDER:
                showNotification = checkLadder();
                break;
        }

        return showNotification;
    }

    public boolean checkRepair() {
        return GameCommon.needRepairItem();
    }

    public void cleanClickedList() {
        clickedList.clear();
    }

    public void cleanNotificationList() {
        notificationList.clear();
    }

    /**
     * Adding a type that is already present does nothing, so each type appears at most once.
     */
    public void clicked(NotificationType clickType) {
        if (!isInClickList(clickType)) {
            clickedList.add(clickType);
        }
    }

    /**
     * Gives the same number as the constant's ordinal(), found by a linear scan; null gives -1.
     * addToList compares these numbers to decide priority.
     */
    public int getIndexOf(NotificationType type) {
        int ret = -1;

        if (type != null) {
            int index = 0;
            NotificationType[] values = NotificationType.values();

            for (NotificationType current : values) {
                if (type == current) {
                    return index;
                }
                index++;
            }
        }

        return ret;
    }

    /**
     * Returns the first entry whose type matches, or null when none does; isInList relies on that
     * null.
     */
    public NotificationData getListNotificationDataByType(NotificationType type) {
        for (Iterator iterator = notificationList.iterator(); iterator.hasNext();) {
            NotificationData data = (NotificationData) iterator.next();

            if (data != null && type == data.getType()) {
                return data;
            }
        }

        return null;
    }

    public List getNotificationList() {
        return notificationList;
    }

    /**
     * Joins the type names with a trailing comma, such as "MAIL,PK,", and returns a fixed message
     * for an empty list.
     */
    public String infoNotification() {
        String str;

        if (notificationList.size() == 0) {
            str = "No notifications";
        } else {

            StringBuilder builder = new StringBuilder();

            for (Iterator iterator = notificationList.iterator(); iterator.hasNext();) {
                NotificationData data = (NotificationData) iterator.next();

                builder.append(data.getType().name() + ",");
            }

            str = builder.toString();
        }

        return str;
    }

    public boolean isInList(NotificationType type) {
        return getListNotificationDataByType(type) != null;
    }

    public void update(float delta) {
        if (notificationList != null && notificationList.size() > 0) {
            List removeMe = null;
            for (Iterator iterator = notificationList.iterator(); iterator.hasNext();) {
                NotificationData data = (NotificationData) iterator.next();
                if (data != null) {
                    //返回值为2时移除该通知
                    int ret = data.update(delta);

                    if (ret > 0) {
                        if (ret == 2) {
                            // Resetting the trade counter keeps updateNotification from adding
                            // TRADED_PROFIT back right after it expires.
                            if (data.getType() == NotificationType.TRADED_PROFIT) {
                                TradeMgr.instance().canCanSellMoneyCount = 0;
                            }
                            // The entry is reset before removal, so it starts clean if addToList
                            // inserts the same object from NotificationDataMgr again.
                            data.reset();
                            if (removeMe == null) {
                                removeMe = new ArrayList();
                            }
                            removeMe.add(data);
                        }

                        if (ret != 0) {
                            needUpdateNotificatonPanel = true;
                        }
                    }
                }
            }

            // Removal happens in a second pass because removing from notificationList inside the
            // iterator loop would throw ConcurrentModificationException.
            if (removeMe != null && removeMe.size() > 0) {
                for (Iterator iterator = removeMe.iterator(); iterator.hasNext();) {
                    NotificationData data = (NotificationData) iterator.next();
                    if (data != null) {
                        notificationList.remove(data);
                    }
                }
            }
        }
    }

    /**
     * Each type is updated with no early exit, so every entry is synced even after one has already
     * changed; the result is true if any of them changed.
     */
    public boolean updateAllNotification() {
        boolean ret = false;

        NotificationType[] values = NotificationType.values();
        for (NotificationType notificationType : values) {
            if (updateNotification(notificationType)) {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Returns true only when something visible changed: the entry was added, an existing hidden
     * entry was made visible, or an entry was removed because its check failed.
     */
    public boolean updateNotification(NotificationType type) {
        boolean ret = false;

        boolean check = checkNotification(type);
        boolean isIn = isInList(type);

        if (check) {
            if (!isIn) {
                ret = true;
                addToList(type);
            } else {
                NotificationData data = getListNotificationDataByType(type);
                if (!data.isVisible()) {
                    ret = true;
                    data.setVisibleStatus(true);
                }
            }
        } else {
            if (isIn) {
                ret = true;
                removeFromList(type);
            }
        }

        return ret;
    }

    //越在前面的,优先级越大
    public static enum NotificationType {
        /**
         * Declaration order is what getIndexOf returns and what addToList sorts by, so moving a
         * constant changes where its entry is displayed.
         */
        LOGIN_REWARD,
        PAYMENT_REWARD,
        ONLINE_REWARD,
        NOTICE,
        DUNGEON,
        TEAM,
        LADDER,
        CLEAN_BAG,
        FULL_BAG,
        REPAIR,
        MAIL,
        TEAM_INVITE,
        PK,
        NO_BUFF,
        TRADED_PROFIT,
        IMPROVE_ITEM,
        NO_SOLDIER,
        PET_RESET_TALENT,
        PET_COMPOSE,
        ADD_FRIEND,
        ADD_ENEMY;

    }
}
