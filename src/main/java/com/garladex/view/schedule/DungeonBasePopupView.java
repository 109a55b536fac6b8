/*
 * Shows a pop-up dungeon picker built from a list of dungeon IDs. It has a level filter, an info
 * panel and an energy bar with a buy-energy button. The constructor adds the info view, filter
 * button, menu and energy bar in that order, and the menu and the filter listener share the same
 * list field. Buying energy goes from a button click to a confirm dialog, whose OK handler checks
 * money and then calls b.a or shows a recharge prompt. Alerts, removal and the lottery pop-up are
 * reached through getParentView, which returns null unless the direct parent is a ScheduleView.
 */
package com.garladex.view.schedule;

import a.a.d.a_2;
import a.a.d.b;
import a.a.d.d;
import a.a.o.k;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.garladex.audio.GameSound;
import com.garladex.data.CGameData;
import com.garladex.data.CPlayer;
import com.garladex.main.GameAction;
import com.garladex.text.DungeonText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameStyle;
import com.garladex.view.Dungeon.DungeonEnergyBarView;
import com.garladex.view.Dungeon.DungeonInfoView;
import com.garladex.view.Dungeon.DungeonInfoView.DungenonInfoListener;
import com.garladex.view.Dungeon.DungeonInfoView.DungenonInfoType;
import com.garladex.view.Dungeon.DungeonLotteryView;
import com.garladex.view.Dungeon.DungeonMenuView;
import com.garladex.view.data.FilterData;
import com.garladex.view.world.NewWorldView;
import com.garladex.widget.BaseInfoMenuView;
import com.garladex.widget.BaseInfoMenuView.FilterListener;
import com.garladex.widget.BaseView.BaseViewStyle;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.world.World;

import empire.common.GameCfg;
import empire.common.data.Dungeon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 日程表底下, 关卡选择view
 */
public class DungeonBasePopupView extends BaseInfoMenuView {

    /**
     * The button id goes to ButtonHelper and the confirm id to AlertHelper. clickListener never
     * reads the clicked view, so it does not use the button id to tell clicks apart.
     */
    private static final int ADD_ENERGY_ACTION_BUTTON_ID = 0;
    private static final int ADD_ENERGY_CONFIRM_ID = 1;

    private DungeonEnergyBarView energyBarView;	// 精力值view

    /**
     * Elements are read back as Integer dungeon IDs, so anything else in this list makes the
     * filter throw ClassCastException. The ALL filter hands out this same reference rather than a
     * copy.
     */
    ArrayList list; // menu list

    /**
     * 显示哪一关选单
     * @param context
     * @param list
     */
    public DungeonBasePopupView(Context context, ArrayList list) {
        // list must be assigned before initMenu, which passes it to DungeonMenuView. The listener
        // fields are instance initialisers, so they are already set when the init methods run
        // after super returns.
        super(context, BaseViewStyle.POPUP_BIG);

        this.list = list;

        initInfoView();
        initFilterButton();
        initMenu();
        initEnergyBarView();
    }

    /**
     * There are seven entries, one per DungeonFilterType and in enum order. Only the enum object
     * decides the filtering; the strings are labels, and the third argument is always 0 here.
     */
    private ArrayList createFilterDataList() {
        ArrayList list = new ArrayList();
        list.add(new FilterData("全部等级", DungeonFilterType.ALL, 0));
        list.add(new FilterData("1~10级", DungeonFilterType.LEVEL_1_10, 0));
        list.add(new FilterData("11~20级", DungeonFilterType.LEVEL_11_20, 0));
        list.add(new FilterData("21~30级", DungeonFilterType.LEVEL_21_30, 0));
        list.add(new FilterData("31~40级", DungeonFilterType.LEVEL_31_40, 0));
        list.add(new FilterData("41~50级", DungeonFilterType.LEVEL_41_50, 0));
        list.add(new FilterData("51~60级", DungeonFilterType.LEVEL_51_60, 0));
        return list;
    }

    /**
     * A null parent also fails the instanceof test, so a detached view gives null. Callers pass
     * that null on to AlertHelper, or skip their work.
     */
    final ScheduleView getParentView() {
        ScheduleView scheduleView = null;
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ScheduleView) {
            scheduleView = (ScheduleView) parent;
        }
        return scheduleView;
    }

    /**
     * 精力条
     */
    private void initEnergyBarView() {
        // The label, the add button and the bar all use startY, so the row moves with the filter
        // button. The button's x is viewWidth - 38 - 10; for example, a 480-wide view puts it at
        // 432.
        int startY = getStyleFilterButtonY() + 5;   // +5为一些微调
        // text view
        x.addBorderTextViewTo(this, 2, GameStyle.COLOR_TEXT_VIEW, GameStyle.COLOR_KEYWORD, 18, "活力", 85, 40, 36, 172, startY);

        // add energy button
        ButtonHelper.addImageButtonTo(this, clickListener, ADD_ENERGY_ACTION_BUTTON_ID, 2130837786, 2130837787, 38, 35, viewWidth - 38 - 10, startY + 1 + 5);   // +5 +1位微调

        // energy bar view
        int cX = 130;
        int cY = 36;
        int rX = 212;
        int rY = startY;

        // The bar is kept in a field so viewLogic can forward to it. It is null only until this
        // method runs, which viewLogic guards against.
        energyBarView = new DungeonEnergyBarView(getContext(), cX, cY);
        lp = k.a(cX, cY, rX, rY);
        addView(energyBarView, lp);
    }

    /**
     * Every click opens the same confirm, tagged ADD_ENERGY_CONFIRM_ID, with the confirm handled
     * by confirmViewListener below.
     */
    private OnClickListener clickListener = new OnClickListener() {
        public void onClick(View v) {
            GameSound.instance().play(2);
            // addEnergyAction
            String addEnergyMsg = DungeonText.getAddEnergyMsg();
            AlertHelper.showConfirm(getParentView(), "提示", addEnergyMsg, ADD_ENERGY_CONFIRM_ID, confirmViewListener);
        }
    };

    /**
     * Only the OK callback is implemented here. The price check happens before any GameAction is
     * built: if hasMoney is false, no action is created and the recharge prompt is shown instead.
     */
    ConfirmViewListener confirmViewListener = new ConfirmViewListener() {
        public void onConfirmOKClick(ConfirmView confirmView) {
            // 元寶是否足夠
            if (World.instance().hasMoney(0, GameCfg.COST_BUY_ENERGY_MONEY2, 0)) {
                GameAction action = new GameAction(GameAction.ACTION_BUY_ENERGY);
                b.a(action);
            } else { // 元宝不足
                AlertHelper.showRechargeConfirm(getParentView());
            }
        }
    };

    /**
     * 初始化过滤
     */
    private void initFilterButton() {
        ArrayList filterList = createFilterDataList();
        // filterListener is already non-null here because field initialisers run before the
        // constructor body.
        addFilterButton("筛选等级", filterList, filterListener);

        // filterButton is an inherited field that this class does not assign itself, hence the
        // null check before resizing its menu.
        if (filterButton != null) {
            filterButton.setFilterMenuSize(MenuSize.POPUP_FULL);
        }
    }

    /**
     * 初始化info view
     */
    private void initInfoView() {
        // The listener is attached before the view is added, so entrance and reward callbacks are
        // wired from the start.
        DungeonInfoView dungeonInfoView = new DungeonInfoView(getContext(), DungenonInfoType.SIMPLE);
        dungeonInfoView.setViewListener(dungenonInfoListener);
        addInfoView(dungeonInfoView);
    }

    /**
     * 初始化menu
     */
    private void initMenu() {
        addMenuView(new DungeonMenuView(getContext(), list));
    }

    private FilterListener filterListener = new FilterListener() {

        // This returns null for a null or non-DungeonFilterType object, or when list is null. For
        // other types it builds a new list in the original order, keeping IDs whose dungeon's
        // reqLevel lies in (lower, upper]. For example, reqLevel 10 goes to 1~10 and 11 to 11~20.
        // Null IDs, IDs with no Dungeon, and reqLevel of 0 or below or above 60 appear only under
        // ALL.
        public List getFilterObjectList(Object filterObj) {
            ArrayList ret = null;
            if (filterObj != null && filterObj instanceof DungeonFilterType) {
                if (list == null) {
                    ret = null;
                } else {
                    DungeonFilterType type = (DungeonFilterType) filterObj;
                    if (type == DungeonFilterType.ALL) {
                        ret = list; // reference 原型
                    } else {
                        ret = new ArrayList();  // 重新建立新的ArrayList
                        Iterator itr = list.iterator();
                        while(itr.hasNext()) {
                            Integer dungeonID = (Integer) itr.next();
                            if (dungeonID != null) {
                                Dungeon dungeon = CGameData.instance().getDungeon(dungeonID);
                                if (dungeon != null) {
                                    int reqLevel = dungeon.reqLevel;
                                    // ALL was handled above, so no case here needs it; an
                                    // unmatched type adds nothing.
                                    switch(type) {
                                    case LEVEL_1_10:
                                        if (reqLevel <= 10 && reqLevel > 0) {
                                            ret.add(dungeonID);
                                        }
                                        break;

                                    case LEVEL_11_20:
                                        if (reqLevel <= 20 && reqLevel > 10) {
                                            ret.add(dungeonID);
                                        }
                                        break;

                                    case LEVEL_21_30:
                                        if (reqLevel <= 30 && reqLevel > 20) {
                                            ret.add(dungeonID);
                                        }
                                        break;

                                    case LEVEL_31_40:
                                        if (reqLevel <= 40 && reqLevel > 30) {
                                            ret.add(dungeonID);
                                        }
                                        break;

                                    case LEVEL_41_50:
                                        if (reqLevel <= 50 && reqLevel > 40) {
                                            ret.add(dungeonID);
                                        }
                                        break;

                                    case LEVEL_51_60:
                                        if (reqLevel <= 60 && reqLevel > 50) {
                                            ret.add(dungeonID);
                                        }
                                        break;
                                    }
                                }

                            }
                        }
                    }
                }
            }
            return ret;
        }

    };


    private DungenonInfoListener dungenonInfoListener = new DungenonInfoListener() {

        /**
         * 开副本, 进入该关卡
         */
        @Override
        public void goDungeonEntrance(int dungeonID) {
            // Nothing happens when myPlayer is null. A team member who follows gets a toast and
            // does not move. Otherwise an unknown dungeon ID goes to the o.b() branch, and a known
            // one starts a path to its reborn point.
            final World world = World.instance();
            CPlayer cPlayer = world.myPlayer;
            if (cPlayer != null) {
                if (cPlayer.isTeamMember() && cPlayer.isFollow()) {
                    AlertHelper.showToast("组队中，跟随的队员不能移动!");
                } else {
                    Dungeon cDungeon = CGameData.instance().getDungeon(dungeonID);
                    if (cDungeon == null) {
                        String msg = "actionFindDungeonPath, dungeon is null, dungeonID=" + dungeonID;
                        o.b();
                    } else {
                        /*
                         * 取得副本传送点
                         */
                        int mapID = cDungeon.rebornMap;
                        // Java bytes are signed, so the later (int) casts carry the sign of
                        // rebornGx and rebornGy into the action.
                        byte gx = cDungeon.rebornGx;
                        byte gy = cDungeon.rebornGy;

                        // go to path Task
                        createFindGXGYPathAction(mapID, (int) gx, (int) gy);

                        // remove popup view
                        ScheduleView parent = getParentView();
                        // The path action is created before the ScheduleView is removed. If the
                        // parent lookup fails, the action still goes out but the pop-up stays.
                        if (parent != null) {
                            parent.removeFromParent();
                        }
                    }
                }
            }
        }

        /**
         * 幸运转盘, 增加view
         */
        @Override
        public void addRewardPopupView(int dungeonID) {
            // This only acts when the ScheduleView sits directly inside a NewWorldView. In any
            // other layout nothing is removed and no lottery view appears. The schedule is removed
            // before the lottery pop-up is added.
            ScheduleView parent = getParentView();
            if (parent != null) {
                ViewParent scheduleViewParent = parent.getParent();
                if (scheduleViewParent != null && scheduleViewParent instanceof NewWorldView) {
                    NewWorldView newWorldView = (NewWorldView) scheduleViewParent;
                    // remove schedule view
                    parent.removeFromParent();

                    // show DungeonLotteryView
                    newWorldView.addPopupView(new DungeonLotteryView(d.i_2, dungeonID));
                }
            }
        }
    };

    /**
     * The goal map, gx and gy are stored in int0, int1 and int2 in that order before the object is
     * passed to b.a. Any caller can use this with other coordinates.
     */
    public void createFindGXGYPathAction(int dungeonGoalMapID, int dungeonGoalGX, int dungeonGoalGY) {
        a_2 uGoToScheduleAct = new a_2(58);
        uGoToScheduleAct.int0 = dungeonGoalMapID;
        uGoToScheduleAct.int1 = dungeonGoalGX;
        uGoToScheduleAct.int2 = dungeonGoalGY;

        // send GameAction
        b.a(uGoToScheduleAct);
    }

    /**
     * Each LEVEL_x_y value keeps reqLevel in the range x to y inclusive. ALL keeps the whole list
     * unchanged.
     */
    public enum DungeonFilterType {
        ALL,
        LEVEL_1_10,
        LEVEL_11_20,
        LEVEL_21_30,
        LEVEL_31_40,
        LEVEL_41_50,
        LEVEL_51_60
    }

    /**
     * This only forwards to the energy bar; the menu and info views get nothing from this
     * override.
     */
    @Override
    public void viewLogic() {
        if (energyBarView != null) {
            energyBarView.viewLogic();
        }
    }
}
