/*
 * Shows up to eight visible notifications from NotificationMgr as one row of buttons placed 60 px
 * apart. The constructor builds the row with no show animation. refreshNotificationPanel removes
 * every button and rebuilds the row. During a rebuild, the show animation plays only for
 * notification types that were missing from the previous row. curDisplayTypeArray carries the
 * previously shown types from one build to the next.
 */
package com.garladex.view.world.ui;

import a.a.j.j;
import a.a.o.k;

import android.content.Context;

import com.garladex.main.GameView;
import com.garladex.view.world.util.NotificationMgr;
import com.garladex.view.world.util.NotificationMgr.NotificationType;
import com.garladex.view.world.util.WorldViewHelper;
import com.garladex.world.NotificationData;

import java.util.List;

public class NotificationPanel extends GameView {
    public static final int WIDTH = 480;
    public static final int HEIGHT = 60;
    public static final int MAX_SHOW_NOTIFICATION_NUM = 8;
    private NotificationButton[] notificationButtonArray;
    /**
     * Holds the types placed by the last successful build, indexed like the buttons. It is
     * replaced only when the notification list is non-empty.
     */
    private NotificationType[] curDisplayTypeArray = new NotificationType[8];

    /**
     * Compares by identity. It returns false for a null type or a null array, and null entries
     * never match.
     */
    private static boolean isInArray(NotificationType type, NotificationType[] array) {
        if (type != null && array != null) {
            NotificationType[] arr$ = array;
            int len$ = array.length;

            for (int i$ = 0; i$ < len$; ++i$) {
                NotificationType checkType = arr$[i$];
                if (type == checkType) {
                    return true;
                }
            }
        }

        return false;
    }

    public NotificationPanel(Context context ) {
        super(context);
        this.initNotificationAllButton(false);
    }

    /**
     * If the list is null or empty, nothing is built and both arrays keep their current values.
     * Null and invisible entries are skipped without using a slot, so the x position comes from
     * index, not i. For example, if entry 1 is hidden, entry 3 takes slot 2 at x 120. Visible
     * entries beyond the eighth are dropped.
     */
    private void initNotificationAllButton(boolean showScaleAni) {
        List<NotificationData> list = NotificationMgr.instance().getNotificationList();
        if (list != null && list.size() != 0) {
            this.notificationButtonArray = new NotificationButton[8];
            NotificationType[] tmp = new NotificationType[8];
            int index = 0;

            for (int i = 0; i < list.size() && index < 8; ++i) {
                NotificationData nd = list.get(i);
                if (nd != null && nd.isVisible()) {
                    NotificationButton button = WorldViewHelper.addNotificationButton(this, nd, index * 60, 0);
                    // Only notifications that were not shown before get the show animation
                    if (isInArray(nd.getType(), this.curDisplayTypeArray) || !showScaleAni) {
                        button.setScaleAni(true);
                        button.setAni();
                    } else {
                        button.startNotificationShowAni();
                    }

                    this.notificationButtonArray[index] = button;
                    tmp[index] = nd.getType();
                    ++index;
                }
            }

            // Replacing the array, rather than merging into it, means a type that drops out of the
            // row gets the show animation again if it later returns.
            this.curDisplayTypeArray = tmp;
        }
    }

    /**
     * Stops each button's animation before dropping the references and detaching every child view.
     */
    private void removeAll() {
        if (this.notificationButtonArray != null && this.notificationButtonArray.length != 0) {
            int len = this.notificationButtonArray.length;

            for (int i = 0; i < len; ++i) {
                if (this.notificationButtonArray[i] != null) {
                    this.notificationButtonArray[i].clearAnimation();
                }
            }

            this.notificationButtonArray = null;
            this.removeAllViews();
        }
    }

    @Override
    public void viewLogic() {
    }

    @Override
    public void render(j g) {
    }

    @Override
    public void clean() {
        // Only the reference is dropped; the child views stay attached.
        this.notificationButtonArray = null;
    }

    public void addToParent(GameView _parent, int Y) {
        if (_parent != null) {
            // The 480 x 60 size fits exactly eight 60 px slots.
            lp = k.a(WIDTH, HEIGHT, 0, Y);
            _parent.addView(this, lp);
        }
    }

    public void refreshNotificationPanel() {
        // Old views must go first so new buttons are not stacked on them. curDisplayTypeArray
        // survives removeAll, so the rebuild can still tell which types are new.
        this.removeAll();
        this.initNotificationAllButton(true);
    }
}
