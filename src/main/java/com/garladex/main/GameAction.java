/*
 * Defines the integer action codes that stages compare against `actionID`, plus a list payload
 * used for network control actions. GameAction adds only these constants and the `cList` field;
 * the `actionID`, `int0` and `object0` fields read by GameStage are inherited through a_2.
 * GameStage.handleNetworkAction treats ACTION_NETWORK_CONTROL specially: it casts the action to
 * GameAction and passes each entry of `cList` to ControlHandlerFactory. ACTION_DISCONNECT makes
 * the stage log out and return the title stage. Other codes are matched in stage switch
 * statements, so each value must stay unique among the codes a given stage handles.
 */
package com.garladex.main;

import a.a.d.a_2;

import java.util.List;

public class GameAction extends a_2 {
	/**
	 * Codes are plain ints compared by value, so changing a number changes which handler a sent
	 * action reaches. Any code that already compares against the old number must be changed to
	 * match.
	 */
	public static final int ACTION_BACK = 0;
	public static final int ACTION_CONNECT_SUCCESS = 1;
	public static final int ACTION_LOGIN = 2;
	public static final int ACTION_LOGIN_REGION = 3;
	public static final int ACTION_CREATE_ROLE = 4;
	public static final int ACTION_SELECTED_REGION = 5;
	public static final int ACTION_DELETE_ROLE = 6;
	public static final int ACTION_CREATE_ROLE_CONFIRM = 7;
	public static final int ACTION_DELETE_ITEM = 8;
	public static final int ACTION_CHANGE_POINT = 9;
	public static final int ACTION_PLAYER_INFO = 10;
	public static final int ACTION_SET_SHORTCUT_SKILL = 11;
	public static final int ACTION_DROP_SKILL = 12;
	public static final int ACTION_CHAT = 13;
	public static final int ACTION_EQUIP_ITEM = 14;
	public static final int ACTION_UNEQUIP_ITEM = 15;
	public static final int ACTION_BATTLE_PLAN = 16;
	public static final int ACTION_LEARN_SKILL = 17;
	public static final int ACTION_LOGOUT = 18;
	public static final int ACTION_NPC_DIALOG_END = 19;
	public static final int ACTION_NPC_MENU_END = 20;
	/**
	 * The numbering skips 21 and goes from ACTION_NPC_MENU_END (20) straight to 22.
	 */
	public static final int ACTION_BATTLE_SKIP_ANI = 22;
	public static final int ACTION_NEARBY = 23;
	public static final int ACTION_REFRESH = 24;
	public static final int ACTION_BUY_ITEM = 25;
	public static final int ACTION_ACCEPT_MISSION = 26;
	public static final int ACTION_SUBMIT_MISSION = 27;
	public static final int ACTION_DELETE_MISSION = 28;
	public static final int ACTION_FIND_NPC_PATH = 29;
	public static final int ACTION_TO_LOGIN = 30;
	public static final int ACTION_CHANGE_SERVER = 31;
	public static final int ACTION_SELL_ITEM = 32;
	/**
	 * handleUseItemAction in GameStage does not check this ID itself. It reads `int0` as the use
	 * type and `object0` as the item.
	 */
	public static final int ACTION_USE_ITEM = 33;
	public static final int ACTION_BUY_BUFF = 34;
	public static final int ACTION_UPDATE_XML_FROM_SERVER = 34;
	public static final int ACTION_PLAY_XML = 35;
	public static final int ACTION_EXIT_BATTLE_LOCAL_ANI = 36;
	public static final int ACTION_ACCEPT_MISSION_END = 37;
	public static final int ACTION_END_FIND_MISSION_PATH = 38;
	public static final int ACTION_ACTIVITY_LIST = 39;
	public static final int ACTION_SET_AUTO_SKILL = 40;
	/**
	 * GameStage.handleReqDataAction sends the reply for this code and the next two team codes (42,
	 * 43). It passes `int0` as the argument, so the sender must put the target value there.
	 */
	public static final int ACTION_ACCEPT_PK = 41;
	public static final int ACTION_ACCEPT_INVITE_TEAM = 42;
	public static final int ACTION_ACCEPT_APPLY_TEAM = 43;
	public static final int ACTION_FORCE_PK = 44;
	public static final int ACTION_REQUEST_PK = 45;
	public static final int ACTION_INVITE_TEAM = 46;
	public static final int ACTION_APPLY_TEAM = 47;
	public static final int ACTION_LEAVE_TEAM = 48;
	public static final int ACTION_FOLLOW_LEADER = 49;
	public static final int ACTION_UNFOLLOW_LEADER = 50;
	public static final int ACTION_KICK_TEAM = 51;
	public static final int ACTION_APPOINT_LEADER = 52;
	public static final int ACTION_DISSOLVE_TEAM = 53;
	public static final int ACTION_RESET_DUNGEON = 54;
	public static final int ACTION_DUNGEON_REWARD = 55;
	public static final int ACTION_DUNGEON_IN = 56;
	public static final int ACTION_RENAME = 57;
	public static final int ACTION_FIND_GXGY_PATH = 58;
	public static final int ACTION_LEAVE_DUNGEON = 59;
	public static final int ACTION_BUY_SOLDIER = 60;
	public static final int ACTION_DISMISS_SOLDIER = 61;
	public static final int ACTION_MISSION_EQUIP = 62;
	public static final int ACTION_PET = 63;
	public static final int ACTION_RESET_PET_TALENT = 64;
	public static final int ACTION_REMOVE_PET = 65;
	public static final int ACTION_SET_PET_BATTLE = 66;
	public static final int ACTION_PET_COMPOSE = 67;
	public static final int ACTION_LEARN_PET_SKILL = 68;
	public static final int ACTION_RESET_PET_LEVEL = 69;
	public static final int ACTION_RESET_UPGRADE = 70;
	public static final int ACTION_RESET_WIPEOUT = 71;
	public static final int ACTION_SET_PET_BATTLE_SKILL = 72;
	public static final int ACTION_ADD_PET_COUNT = 73;
	public static final int ACTION_FORGE = 74;
	public static final int ACTION_ARRANGE_BAG = 75;
	public static final int ACTION_IMPROVE_ITEM = 76;
	public static final int ACTION_GEM_ITEM = 77;
	public static final int ACTION_MAKE_ITEM = 78;
	public static final int ACTION_REMOVE_PET_SKILL = 79;
	public static final int ACTION_MAIL_BROWSE = 80;
	public static final int ACTION_MAIL_READ = 81;
	public static final int ACTION_MAIL_REJECT = 82;
	public static final int ACTION_MAIL_DELETE = 83;
	public static final int ACTION_ADD_MAIL_VIEW = 84;
	public static final int ACTION_MAIL_ACCEPT = 85;
	public static final int ACTION_RELATION_GETLIST = 86;
	public static final int ACTION_MAIL_SEND = 87;
	public static final int ACTION_MAIL_SEND_GM = 88;
	public static final int ACTION_MAIL_BROWSE_LAST = 89;
	public static final int ACTION_MAIL_BROWSE_NEXT = 90;
	public static final int ACTION_REMOVE_RELATION = 91;
	public static final int ACTION_ADD_RELATION = 92;
	public static final int ACTION_FRIEND_JUMP = 93;
	public static final int ACTION_CHAT_PLAYER = 94;
	public static final int ACTION_TO_SEND_MAIL = 95;
	/**
	 * Codes 100 to 108 that follow form the trade exchange group. Code 109 starts the shop group.
	 */
	public static final int ACTION_TRADE = 96;//交流动作
	
	public static final int ACTION_DELETE_FORMULA = 97;
	public static final int ACTION_BROWSE_DETAILED = 98;
	public static final int ACTION_SET_PET_AUTO_SKILL = 99;
	
	public static final int ACTION_BROWSE_TRADE_LIST  = 100; //挂单交易所列表
	public static final int ACTION_TRADE_BUY = 101; //购买某件物品动作
	public static final int ACTION_TRADE_GET_MONEY = 102;//从交易所获取钱
	public static final int ACTION_TRADE_CANCEL = 103;  //撤销购买
	public static final int ACTION_TRADE_GET_BACK = 104;  //收回物品
	public static final int ACTION_TRADE_SELL_MONEY3 = 105;
	public static final int ACTION_TRADE_SELL_ITEM = 106; //出售物品
	public static final int ACTION_TRADE_SELL_PET = 107; //出售宠物
	public static final int ACTION_BROWSE_SELL_LIST = 108; //浏览自己的出售列表
	
	public static final int ACTION_SHOP = 109; //商城
	public static final int ACTION_SHOP_BROWSE_ITEM = 110; //浏览商城物品
	
	public static final int ACTION_BROWSE_PET_INFO = 111; //浏览宠物信息
	public static final int ACTION_REPAIR_ALL = 112; //修复所有装备
	public static final int ACTION_REPAIR_ONE = 113; //修复单件装备
	/**
	 * This line is declared before ACTION_DECOMPOSE_ITEM but holds 115, one above it. Only the
	 * value identifies the action; declaration order has no effect.
	 */
	public static final int ACTION_BIND_ITEM = 115; //绑定物品
	public static final int ACTION_DECOMPOSE_ITEM = 114; //分解物品
	public static final int ACTION_EXTEND_BAG = 116; //扩展背包
	public static final int ACTION_RESET_MAP = 117; 
	
	public static final int ACTION_NOTICE = 120;
	public static final int ACTION_CHAT_SEND = 121;
	public static final int ACTION_BUY_ENERGY = 122;
	public static final int ACTION_WORLD_MAP_JUMP = 123; //区域列表传送
	public static final int ACTION_WORLD_START_GAME = 124; //进入游戏
	public static final int ACTION_LOAD_WORLD_BUFF = 125; //请求世界Buff
	public static final int ACTION_TO_MAP_STAGE = 126; //进入地图阶段
	/**
	 * GameStage.handleNetworkAction handles this before any superclass logic. It calls
	 * World.logout and returns STAGE_TITLE, so the normal update path is skipped.
	 */
	public static final int ACTION_DISCONNECT = 127; //断开连接
	public static final int ACTION_GET_PAY_INFO = 128; //获取支付信息
	public static final int ACTION_SHOW_WORLD_BUFF = 129; //显示世界Buff
    public static final int ACTION_GET_LOGIN_REWARD_NEW = 130; //请求登陆有礼
    public static final int ACTION_LADDER = 131; //天梯
    public static final int ACTION_BROWSE_TOP_LADDER = 132; //查看战力排行
    public static final int ACTION_CHALLENGE_LADDER = 133; //挑战天梯
    public static final int ACTION_BROWSE_RECORD = 134; //查看战斗记录
    
    public static final int ACTION_SET_DEFAULT_CHALLENGE_LADDER = 135; //请求设置挑战对手
    public static final int ACTION_RESET_CHALLENGE_TIME = 136; //請求重置挑戰冷卻時間
    
    public static final int ACTION_CONNECT_FAILURE = 137;  //连接失败
    
    /**
     * Codes from 201 upward cover client version checks, resource download, login, registration
     * and payment. The numbering leaves a gap between 137 and 201.
     */
    public static final int ACTION_TO_RES_UPDATE = 201; //进入资源更新
    public static final int ACTION_TO_UPDATE_CLIENT = 202; //更新客户端
    public static final int ACTION_UPDATE_RES_END = 203; //资源更新结束
    public static final int ACTION_QUICK_LOGIN = 204; //快速登录
    public static final int ACTION_LOGIN_GAME = 205; //登录游戏
    public static final int ACTION_CONFIRM_RES_DOWNLOAD = 206; //确认下载资源
    
    public static final int ACTION_91_SNS = 208; //91论坛
    public static final int ACTION_LANTENOR_SNS = 209; //论坛
    public static final int ACTION_CREATE_PLAYER = 210; //创建角色
    public static final int ACTION_LOGIN_REWARD_FOR_ACCEPT = 211; //获取登录礼包
    public static final int ACTION_LOGIN_REWARD_FOR_BROWSE = 212; //请求登录礼包
    public static final int ACTION_CAN_DO_UPDATE = 213; //用户已浏览,可以做资源更新
    
    public static final int ACTION_DOWNLOAD_RES = 214; //下载资源

    //当乐支付
    public final static int ACTION_PAY_DOWNJOY = 215;
    //91支付
    public final static int ACTION_PAY_91 = 216;

    //兑换码
    public final static int ACTION_EXCHANGE_CODE = 217;
    //快速注册
    public final static int ACTION_QUICK_REGISTER = 218;
    //新版快速注册登陆
    public final static int ACTION_QUICK_REGISTER_LOGIN = 219;
    //注册ID
    public final static int ACTION_REGISTER_LAKOOID = 220;
    //邮件绑定
    public final static int ACTION_BIND_MAIL = 221;
    //邮件解绑定
    public final static int ACTION_UNBIND_MAIL = 222;
    //密码找回
    public final static int ACTION_FORGET_PASSWORD = 223;
    //支付
    public final static int ACTION_PAY_LANTENOR = 224;
    //移动MM支付
    public final static int ACTION_PAY_MM = 225;
    //oppo支付
    public final static int ACTION_PAY_OPPO = 226;
    //玩家选择页
    public final static int ACTION_SELECTED_PLAYER = 227;
    //世界地图移动图标
    public static final int ACTION_HEAD_MOVE = 1001;
    //请求登录奖励
    public static final int ACTION_ADD_LOGIN_REWARD_VIEW = 1002;
    //请求充值奖励
    public static final int ACTION_ADD_PAYMENT_REWARD_VIEW = 1003;

    //移动
    public static final int ACTION_MOVE = 1000;
	/**
	 * This is the only code that makes GameStage cast the action to GameAction. An action carrying
	 * 9999 must therefore really be a GameAction with a filled `cList`, or the cast or the loop
	 * fails.
	 */
	public static final int ACTION_NETWORK_CONTROL = 9999;
	
	/**
	 * This is a raw List that handleNetworkAction iterates as `empire.common.b.a_2` without a
	 * check. A null list throws NullPointerException, and an element of another type throws
	 * ClassCastException. An empty list runs no handlers and yields no stage change.
	 */
	public List cList = null;
	
	/**
	 * The no-argument form leaves the ID to whatever the a_2 default constructor sets.
	 */
	public GameAction() {
		super();
	}
	
	/**
	 * The ID is handed unchanged to the a_2 constructor. Pass one of the constants above so stage
	 * switches can match it.
	 */
	public GameAction(int id) {
		super(id);
	}
}
