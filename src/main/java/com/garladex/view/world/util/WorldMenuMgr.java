/*
 * Turns clicks on world-screen buttons into game actions, using each clicked view's id as one of
 * the CLICK_ constants below. A single lazily created instance holds one shared click listener; it
 * first checks whether the menu may be used and whether path-finding in the newbie map is under
 * way, then plays a sound and runs the matching action. Most actions need the NewWorldView set
 * through setViewParent, and after a successful click any NotificationButton that was pressed has
 * its notification removed. Repair clicks go through a confirm dialog whose listener checks money
 * before acting.
 */
package com.garladex.view.world.util;

import a.a.d.a_2;
import a.a.d.b;
import a.a.o.o;

import android.view.View;

import com.garladex.R;
import com.garladex.audio.GameSound;
import com.garladex.data.ReqDataMgr;
import com.garladex.data.TradeMgr;
import com.garladex.main.GameAction;
import com.garladex.text.GameText;
import com.garladex.text.WorldText;
import com.garladex.util.AlertHelper;
import com.garladex.view.pet.PetView;
import com.garladex.view.player.PlayerMainView;
import com.garladex.view.shop.ShopView;
import com.garladex.view.trade.TradeView;
import com.garladex.view.world.NewWorldView;
import com.garladex.view.world.WorldButton;
import com.garladex.view.world.ui.NotificationButton;
import com.garladex.view.world.util.NotificationMgr.NotificationType;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;
import com.garladex.world.FindPathMgr;
import com.garladex.world.NotificationData;
import com.garladex.world.TargetData;
import com.garladex.world.UseWorldItemHelper;
import com.garladex.world.World;

import empire.common.data.u;

/**
 * Singleton holding the world menu's click handling; the int constants are compared against
 * View.getId(), so buttons must carry these exact ids for their clicks to reach a case.
 */
public class WorldMenuMgr {
    /**
     * 单例
     */
    private static WorldMenuMgr instance = null;
    /**
     * 点击目标，寻路到目标NPC
     */
    public static final int CLICK_NPC_TARGET_DATA = 16;
    /**
     * 点击玩家信息
     */
    public static final int CLICK_PLAYER_INFO = 1;
    /**
     * 点击宠物信息
     */
    public static final int CLICK_PET = 2;
    /**
     * 点击商店
     */
    public static final int CLICK_SHOP = 3;
    /**
     * 点击地图
     */
    public static final int CLICK_MAP = 4;
    /**
     * 点击组队信息
     */
    public static final int CLICK_MY_TEAM = 5;
    /**
     * 点击公告
     */
    public static final int CLICK_NOTICE = 6;
    /**
     * 点击副本
     */
    public static final int CLICK_DUNGEON = 7;
    /**
     * 点击91中心
     */
    public static final int CLICK_91_CENTER = 32;
    /**
     * 点击91意见反馈
     */
    public static final int CLICK_91_FEEDBACK = 33;
    /**
     * 点击91 sns
     */
    public static final int CLICK_91_SNS = 31;
    /**
     * 点击游戏堂
     */
    public static final int CLICK_YOUXITANG = 35;
    /**
     * 点击登陆奖励信息
     */
    public static final int CLICK_LOGIN_REWARD = 8;
    /**
     * 点击充值返利信息
     */
    public static final int CLICK_PAYMENT_REWARD = 9;
    /**
     * 分解
     */
    public static final int CLICK_DECOMPOSE = 10;
    /**
     * 点击装备磨损信息
     */
    public static final int CLICK_REPAIR = 11;
    /**
     * 清理背包
     */
    public static final int CLICK_CLEAN_BAG = 12;
    /**
     * 点击Buff失效
     */
    public static final int CLICK_NO_BUFF = 13;
    /**
     * 在线奖励
     */
    public static final int CLICK_ONLINE_REWARD = 14;
    /**
     * 点击PK信息
     */
    public static final int CLICK_PK = 15;
    /**
     * 点击附近玩家信息
     */
    public static final int CLICK_NEARBY = 17;
    /**
     * 点击背包
     */
    public static final int CLICK_BAG = 18;
    /**
     * 单独列出组队邀请，以显示队友状态
     */
    public static final int CLICK_TEAM_INVITE = 101;
    /**
     * 单独玩家交易，以显示交易状态
     */
    public static final int CLICK_TRADED = 102;
    /** 背包已满 */
    public static final int CLICK_FULL_BAG = 103;
    /** 进入升星页面 */
    public static final int CLICK_IMPROVE_ITEM = 104;
    /** 快速定位兵贩npc */
    public static final int CLICK_SOLDIER_NPC = 105;
    /** 宠物刷新按钮 */
    public static final int CLICK_PET_RESET_TALENT = 106;
    /** 宠物合成按钮 */
    public static final int CLICK_PET_COMPOSE = 107;
    /** 添加好友 */
    public static final int CLICK_ADD_FRIEND = 108;
    /** 添加仇人 */
    public static final int CLICK_ADD_ENEMY = 109;
    /**
     * 点击日程表
     */
    public static final int CLICK_SCHEDULE = 19;
    /**
     * 刷新
     */
    public static final int CLICK_REFRESH = 20;
    /**
     * 返回
     */
    public static final int CLICK_LOGOUT = 21;
    /**
     * 关系
     */
    public static final int CLICK_RELATION = 22;
    /**
     * 公会
     */
    public static final int CLICK_GUILD = 23;
    /**
     * 系统
     */
    public static final int CLICK_SYSTEM = 24;
    /**
     * 信件
     */
    public static final int CLICK_MAIL = 25;
    /**
     * 强化
     */
    public static final int CLICK_FORGE = 26;
    /**
     * 交易
     */
    public static final int CLICK_TRADE = 27;
    /**
     * 重置地图
     */
    public static final int CLICK_RESET_MAP = 28;
    /**
     * 谈话
     */
    public static final int CLICK_CHAT = 29;
    /**
     * UC社区
     */
    public static final int CLICK_UC_SNS = 30;
    /**
     * 排位赛
     */
    public static final int CLICK_LADDER = 34;

    /** 限制排位赛开放的角色等级 */
    public static final int LADDER_OPEN_LEVEL = 15;

    /**
     * Null until setViewParent is called; while it is null clickButtonAction returns at once, so
     * every button click is silently ignored.
     */
    NewWorldView worldView;

    private WorldMenuMgr() {
    }

    /**
     * 获取实例
     */
    public static WorldMenuMgr instance() {
        // Created on first call and reused after that, so the listener fields below are built only
        // once.
        if (instance == null) {
            instance = new WorldMenuMgr();
        }
        return instance;
    }

    /**
     * 设置按钮是否禁用
     */
    final void setViewProhibited(View btn, boolean isForbid) {
        // Views that are not WorldButton instances are left untouched, so only WorldButtons show a
        // prohibited state.
        if (btn instanceof WorldButton) {
            WorldButton worldButton = (WorldButton) btn;
            worldButton.setProhibited(isForbid);
        }
    }

    /**
     * 菜单被禁止打开时的对应提示
     */
    public String getForbidPrompt(int id) {
        String prompt = null;
        // Maps a blocked menu id to its toast text; for example CLICK_LADDER gives "达到15级时开放"
        // (open at level 15), built from LADDER_OPEN_LEVEL.
        switch (id) {
        case WorldMenuMgr.CLICK_PET:
        case WorldMenuMgr.CLICK_SHOP:
            prompt = "获得新宠物后开放";
            break;
        case WorldMenuMgr.CLICK_MAIL:
        case WorldMenuMgr.CLICK_TRADE:
        case WorldMenuMgr.CLICK_LADDER:
            // Mail, trade and ladder all share this level text, so changing LADDER_OPEN_LEVEL
            // changes the message for all three, although no level check is made in this class.
            prompt = "达到" + LADDER_OPEN_LEVEL + "级时开放";
            break;
        case WorldMenuMgr.CLICK_GUILD:
            prompt = "暂不开放";
            break;
        // Any id without its own text, including the default ids of normal buttons, falls back to
        // the forbid_action string resource.
        default:
            prompt = GameText.getText(R.string.forbid_action);
            break;
        }
        return prompt;
    }

    /**
     * Built while the singleton is constructed, so every view that registers this field shares one
     * listener bound to this instance.
     */
    public View.OnClickListener worldMenuListener = getWorldMenuListener();

    // 获取菜单监听
    private View.OnClickListener getWorldMenuListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int id = view.getId();
                // A target-NPC click during path-finding in the newbie map ends the path search
                // instead of starting a new one, and skips the usable check.
                if (id == WorldMenuMgr.CLICK_NPC_TARGET_DATA
                        && FindPathMgr.instance().isFindPath()
                        && World.instance().isNewbieMap()) { // 寻路时，点击目标，停止寻路
                    GameAction ga = new GameAction(GameAction.ACTION_END_FIND_MISSION_PATH);
                    b.a(ga);
                } else {
                    // 判断菜单是可用的
                    boolean usable = MenuDisplayMgr.instance()
                            .worldMenuCanAction(id);
                    // Blocked menus play sound 15, mark the button prohibited and show the prompt
                    // from getForbidPrompt; no action runs.
                    if (!usable) {
                        GameSound.instance().play(15);
                        // Here usable is always false, so this call only ever sets the button to
                        // prohibited.
                        setViewProhibited(view, !usable);
                        AlertHelper.showToast(getForbidPrompt(id));
                    } else if (FindPathMgr.instance().isFindPath()
                            && World.instance().isNewbieMap()) { // 寻路时不能进行操作
                        GameSound.instance().play(15);
                        AlertHelper.showToast("寻路中不能操作");
                    } else {
                        // Sound 2 plays first, then the action runs, and only then is the
                        // notification cleared, so an action that reads the notification still
                        // finds it.
                        GameSound.instance().play(2);
                        clickButtonAction(view, id);// 点击按钮对应动作
                        disppearNotificationButton(view);// 点击按钮后消失对应提示按钮
                    }
                }
            }
        };
    }

    // 点击按钮传递响应消息
    final void clickButtonAction(View view, int id) {
        // Guards every case below, since many of them pass worldView to helpers or call methods on
        // it.
        if (worldView == null) {
            return;
        }
        switch (id) {
        case WorldMenuMgr.CLICK_PLAYER_INFO: {// 点击玩家信息
            b.a(new a_2(10));
            break;
        }
        case WorldMenuMgr.CLICK_PET: {// 点击宠物信息
            b.a(new a_2(63));
            break;
        }
        case WorldMenuMgr.CLICK_SHOP: {// 点击商店信息
            b.a(new a_2(109));
            break;
        }
        case WorldMenuMgr.CLICK_MAP: {// 点击地图信息
            // When u.d(World.mapID) is true this shows the same toast used by the other guarded
            // cases and breaks before the map action; CLICK_MY_TEAM, CLICK_SCHEDULE,
            // CLICK_RELATION and CLICK_LADDER use the same check.
            if (u.d(World.mapID)) {
                AlertHelper.showToast("副本中不能使用该功能！");
                break;
            }
            b.a(new a_2(126));
            break;
        }
        case WorldMenuMgr.CLICK_MY_TEAM: {// 点击组队信息
            if (u.d(World.mapID)) {
                AlertHelper.showToast("副本中不能使用该功能！");
                break;
            }
            WorldViewHelper.addMyTeamView(worldView);
            break;
        }
        case WorldMenuMgr.CLICK_NOTICE: {// 点击公告信息
            b.a(new a_2(120));
            break;
        }
        case WorldMenuMgr.CLICK_DUNGEON:// 点击副本信息
            WorldViewHelper.addDungeonProgressView(worldView);
            break;
        case WorldMenuMgr.CLICK_SCHEDULE: {// 点击日程表信息
            if (u.d(World.mapID)) {
                AlertHelper.showToast("副本中不能使用该功能！");
                break;
            }
            WorldViewHelper.addScheduleView(worldView);
            break;
        }
        case WorldMenuMgr.CLICK_LOGIN_REWARD: {// 点击登陆奖励信息
            b.a(new a_2(211));
            break;
        }
        case WorldMenuMgr.CLICK_PAYMENT_REWARD: {// 点击充值返利信息
            // Sets ShopView's static defaults to tab 3 and view action 1, then sends the same
            // a_2(109) as CLICK_SHOP, so those defaults are the only difference between the two
            // clicks.
            ShopView.setDefaultTab(3);
            ShopView.setDefaultViewAction(1);
            b.a(new a_2(109));
            break;
        }
        case WorldMenuMgr.CLICK_BAG: {// 点击背包信息
            UseWorldItemHelper.addWorldUseItemViewTo(worldView);
            break;
        }
        // Full-bag and clean-bag clicks fall through to the same a_2(10) used by
        // CLICK_PLAYER_INFO.
        case WorldMenuMgr.CLICK_FULL_BAG:// 点击背包已满
        case WorldMenuMgr.CLICK_CLEAN_BAG: {// 点击清理背包
            b.a(new a_2(10));
            break;
        }
        case WorldMenuMgr.CLICK_REPAIR: {// 点击装备磨损信息
            clickRepairProcess();// 弹出修理确认
            break;
        }
        case WorldMenuMgr.CLICK_NO_BUFF: {// 点击Buff失效信息
            showShopBuffView();
            break;
        }
        case WorldMenuMgr.CLICK_NEARBY:// 点击附近信息
        case WorldMenuMgr.CLICK_PK:// 点击PK信息
        case WorldMenuMgr.CLICK_TEAM_INVITE:// 点击组队邀请信息，用来合并查看组队邀请与附近
        {
            // Checks run in order: path-finding in the newbie map first, then u.d(World.mapID);
            // only when both pass is the nearby view added, the new request count cleared and the
            // flag on worldView refreshed.
            if (World.instance().isNewbieMap() && FindPathMgr.instance().isFindPath()) {
                AlertHelper.showToast("寻路中，不能使用该功能");
            }else if (u.d(World.mapID)) {
                AlertHelper.showToast("副本中不能使用该功能！");
            }else {
                WorldViewHelper.addNearbyView(worldView);
                ReqDataMgr.instance().cleanNewReqCount();
                worldView.refreshNearyReqFlag();
            }
            break;
        }
        case WorldMenuMgr.CLICK_NPC_TARGET_DATA:
            // The view's tag must be a TargetData or null; any other tag type makes this cast
            // throw, and null is handled in moveToTarget.
            TargetData targetData = (TargetData) view.getTag();
            moveToTarget(targetData); // 寻路到目标NPC
            break;
        // 以下为主世界菜单
        case WorldMenuMgr.CLICK_REFRESH:
            // The main-world menu entries collapse the menu before anything else, so it closes
            // even when a later check only shows a toast.
            worldView.setMenuCollapse();
            b.a(new a_2(24));
            break;
        case WorldMenuMgr.CLICK_LOGOUT:
            worldView.setMenuCollapse();
            b.a(new a_2(18));
            break;
        case WorldMenuMgr.CLICK_RELATION:
            worldView.setMenuCollapse();
            if (u.d(World.mapID)) {
                AlertHelper.showToast("副本中不能使用该功能！");
                break;
            }
            b.a(new a_2(86));
            break;
        case WorldMenuMgr.CLICK_GUILD:
            worldView.setMenuCollapse();
            AlertHelper.showToast("暂未开放");
            break;
        case WorldMenuMgr.CLICK_SYSTEM:
            worldView.setMenuCollapse();
            WorldViewHelper.addSettingView(worldView);
            break;
        case WorldMenuMgr.CLICK_MAIL:
            worldView.setMenuCollapse();
            b.a(new a_2(84));
            break;
        case WorldMenuMgr.CLICK_FORGE:
            b.a(new a_2(74));
            break;
        case WorldMenuMgr.CLICK_RESET_MAP:
            worldView.setMenuCollapse();
            // Unlike the listener, this blocks reset during any path-finding, not only in the
            // newbie map.
            if (FindPathMgr.instance().isFindPath()) {
                AlertHelper.showToast("寻路中不能复位");
            } else {
                b.a(new a_2(117));
            }
            break;
        case WorldMenuMgr.CLICK_TRADE:
            b.a(new a_2(96));
            break;
        case WorldMenuMgr.CLICK_CHAT:
            b.a(new a_2(13));
            break;
        case WorldMenuMgr.CLICK_LADDER:
            if (u.d(World.mapID)) {
                AlertHelper.showToast("副本中不能使用该功能！");
            } else if(World.instance().myPlayer.isFollow()) {
                AlertHelper.showToast("队伍中不能使用该功能！");
            }else {
                b.a(131);
            }
            break;
            
        case WorldMenuMgr.CLICK_TRADED:{
            // Clears TradeMgr.canCanSellMoneyCount and sets TradeView's default tab to 1 before
            // sending the same a_2(96) as CLICK_TRADE.
            TradeMgr.instance().canCanSellMoneyCount = 0;
            TradeView.defaultTabIndex = 1;
            b.a(new a_2(96));
            break;
        }
        case WorldMenuMgr.CLICK_IMPROVE_ITEM:{
            // Reports the click to NotificationMgr before sending the same a_2(74) as CLICK_FORGE;
            // the two pet cases below follow this order too, setting PetView defaults first.
            NotificationMgr.instance().clicked(NotificationType.IMPROVE_ITEM);
            b.a(new a_2(74));
            break;
        }
        case WorldMenuMgr.CLICK_SOLDIER_NPC:{
            // A value of zero or less means nothing is done; otherwise a find-NPC path action is
            // created from u.a(World.mapID) and a one-element id array.
            int soilder_npc_id = World.instance().getSoilderShopNpcIDInMap();
            
            if(soilder_npc_id > 0){
                WorldActionMgr.createFindNPCPathAction(u.a( World.mapID), new int[]{soilder_npc_id});    
            }
            break;
        }
        case WorldMenuMgr.CLICK_PET_RESET_TALENT:{
            NotificationMgr.instance().clicked(NotificationType.PET_RESET_TALENT);
            PetView.setDisplayBattlePet(true);
            b.a(new a_2(63));
            break;
        }
        case WorldMenuMgr.CLICK_PET_COMPOSE:{
            NotificationMgr.instance().clicked(NotificationType.PET_COMPOSE);
            PetView.setDefaultTab((byte) 1);
            b.a(new a_2(63));
            break;
        }
        }
    }
    /**
     * 装备修复点击
     *
     */
    private void clickRepairProcess() {
        // Shows the repair cost text in a confirm dialog; the actual repair is decided in
        // confirmViewListener.
        String cost = WorldText.getRepairCostText();
        AlertHelper.showConfirm(worldView, "提示", cost, 0, confirmViewListener);
    }

    /**
     * 点击后消失对应提示按钮
     */
    final void disppearNotificationButton(View view) {
        // Returns unless the view is a NotificationButton whose tag is a NotificationType, so
        // ordinary buttons and target buttons tagged with TargetData are skipped.
        if (view == null || !(view instanceof NotificationButton)) {
            return;
        }
        NotificationButton n = (NotificationButton) view;
        Object tag = n.getTag();
        if (tag == null || !(tag instanceof NotificationType)) {
            return;
        }
        NotificationType nt = (NotificationType) tag;
        // Payment-reward notifications stay visible after a click; every other type is looked up
        // and made to disappear if data exists.
        if (nt == NotificationType.PAYMENT_REWARD) {
            return;
        }
        NotificationData data = NotificationDataMgr.instance()
                .getNotificationByType(nt);
        if (data != null) {
            data.disappear();
        }
    }

    private ConfirmViewListener confirmViewListener = new ConfirmViewListener() {

        @Override
        public void onConfirmOKClick(ConfirmView view) {
            // Reads the total repair cost at confirm time, not when the dialog was shown; if
            // hasMoney(0, 0, cost) passes it sends a_2(112), otherwise it opens the recharge
            // confirm with code 9.
            int cost = World.instance().getAllRepairCost();
            if (World.instance().hasMoney(0, 0, cost)) {
                b.a(new a_2(112));
            } else {
                AlertHelper.showRechargeConfirm(worldView,
                        (short) 9);
            }
            // The dialog is removed from its parent in both outcomes.
            view.removeFromParent();
        }
    };

    protected void moveToTarget(TargetData targetData) {
        // A null target calls o.b() and stops without building any path action.
        if (targetData == null) {
            o.b();
            return;
        }
        // Only a positive npcID starts path-finding; the action carries the target's map id in
        // int0 and a one-element array with the NPC id in object0.
        if (targetData.npcID > 0) {
            GameAction action = new GameAction(GameAction.ACTION_FIND_NPC_PATH);
            action.int0 = targetData.mapID;
            action.object0 = new int[]{targetData.npcID};

            b.a(action);
        }
    }

    /**
     * Must be called before clicks can take effect, since clickButtonAction and the confirm
     * dialogs use this view.
     */
    public void setViewParent(NewWorldView worldView2) {
        this.worldView = worldView2;
    }

    protected void showShopBuffView() {
        // Sets PlayerMainView's defaults to tab 0 and view action 1 before sending the same
        // a_2(10) as the player-info click, so only the defaults differ.
        PlayerMainView.setDefaultTab((byte) 0);
        PlayerMainView.setDefaultViewAction(1);
        b.a(new a_2(10));
    }

}
