/*
 * Holds the client-side state of the current map session as a lazily created singleton: the local
 * player, the loaded map, every model on the map, teams, pending battle data and the current
 * target. initWorld reloads the map only when the map ID changes. It then adds the local player
 * before the other map players, and each owner goes in before its pet and helpers. All of these
 * live in one collection keyed by model ID, which update, hit tests and range queries walk by
 * index. Each update call updates every model but lets at most one NPC event fire. logout tears
 * down the models and managers and then drops the singleton, so the next instance() call builds a
 * fresh World while static fields such as mapID and lastBattleGroup keep their values. Most other
 * methods are null-tolerant queries over the local player's bag, skills, pets, formulas and
 * dungeons that return 0, -1, null or an empty list when the player is missing.
 */
package com.garladex.world;

import a.a.a.e;
import a.a.c.c.h;
import a.a.e.a.b;
import a.a.e.a.f;
import a.a.e.c.c;
import a.a.j.j;
import a.a.m.g;
import a.a.m.l;
import a.a.o.p;
import a.a.o.q;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.SparseArray;

import com.garladex.audio.GameMusic;
import com.garladex.battle.Battle;
import com.garladex.common.GameCommon;
import com.garladex.common.GameConst.SkillUseCode;
import com.garladex.data.CGameData;
import com.garladex.data.CHelper;
import com.garladex.data.CMapPlayer;
import com.garladex.data.CModel;
import com.garladex.data.CNPC;
import com.garladex.data.CPet;
import com.garladex.data.CPlayer;
import com.garladex.data.ChatMgr;
import com.garladex.data.MailMgr;
import com.garladex.data.Map;
import com.garladex.data.ModelQueueMgr;
import com.garladex.data.ReqDataMgr;
import com.garladex.data.SpeakerMgr;
import com.garladex.data.TradeMgr;
import com.garladex.event.GameEventManager;
import com.garladex.main.GameStage;
import com.garladex.mission.MissionSchedule;
import com.garladex.network.MsgSender;
import com.garladex.network.Network;
import com.garladex.processcontrol.NewbieMgr;
import com.garladex.sprite.PlayerSprite;
import com.garladex.tutorial.TutorialMgr;
import com.garladex.util.GameViewHelper;
import com.garladex.util.ItemFilter;
import com.garladex.util.ItemFilter.ItemFilterType;
import com.garladex.view.world.WorldDragView.WorldDragViewStatus;
import com.garladex.view.world.util.NotificationDataMgr;
import com.garladex.view.world.util.NotificationMgr;
import com.garladex.view.world.util.NotificationMgr.NotificationType;

import empire.common.GameCfg;
import empire.common.a.a_2;
import empire.common.data.Dungeon;
import empire.common.data.Item;
import empire.common.data.ItemFormula;
import empire.common.data.Skill;
import empire.common.data.WorldBuff;
import empire.common.data.aa;
import empire.common.data.ah;
import empire.common.data.ai;
import empire.common.data.aj;
import empire.common.data.al;
import empire.common.data.am;
import empire.common.data.at;
import empire.common.data.au;
import empire.common.data.ax;
import empire.common.data.i;
import empire.common.data.m;
import empire.common.data.o;
import empire.common.data.u;
import empire.common.data.w;
import empire.common.data.x;
import empire.common.data.z;
import empire.common.f.ap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class World {
    /**
     * Passed as modelType to the hit-test and range queries, which skip their type filter for any
     * negative type, so -1 matches every model.
     */
    public static final byte MODEL_RANGE_TYPE_ALL = -1;
    private static final byte DEFAULT_BATTLE_BG = 1;
    public static final byte BATTLE_END_STATE_WIN = 1, BATTLE_END_STATE_LOSE = 2, BATTLE_END_STATE_NONE = 0;
    /**
     * Loaded into nextNoBattleTime by setNoBattleTime; resetNoBattleTime puts that field back to
     * zero and also leaves no-battle mode.
     */
    public static final float NO_BATTLE_TIME = 5.f; //无战斗时间
    public static final float FIND_PATH_TUTO_IDLE_TIME = 5.f;
    public static final int SHOW_SYS_MSG_LEVEL = 13;

    /**宠物数量（最多3只）*/
    public static final int COMPOSE_PET_NUM = 3;

    /**合成时，第一只宠物列表中索引*/
    public static final int COMPOSE_PET1_INDEX = 0;
    /**合成时，第二只宠物列表中索引*/
    public static final int COMPOSE_PET2_INDEX = 1;
    /**合成时，空的宠物列表中索引（产生新的）*/
    public static final int COMPOSE_END_PET_INDEX = 2;

    public static final int TARGET_RADIUS = 10;

    public ArrayList activityList;

    //玩家每个阶段的登陆奖励
    public boolean hasLoginReward = false;

    //游戏会话ID
    public int gameSessionID = 0;

    //玩家相关
    public CPlayer myPlayer = null;
    /**
     * Static, so it survives releaseInstance. addMyPlayer sets it from the player data, and
     * initWorld and addMapPlayer compare against it so the local player is never added a second
     * time as a map player; logout sets it back to 0.
     */
    public static int myPlayerID = 0;
    public static boolean isCreatePlayer = false;
    //是否是首次进入游戏
    public static boolean firstLoginFlag = false;


    //地图相关
    public Map map = new Map();
    /**
     * Static and compared in initWorld, which reloads the map only when the new ID differs. logout
     * sets it to -1, so the next initWorld reloads even the map the player left from.
     */
    public static long mapID = 0;
    //地图上是否有士兵商店
    public boolean hasSoldierShopInMap = false;

    public MissionSchedule schedule = new MissionSchedule();

    //副本
    public u mapInfo = null;


    //战斗
    public Battle battle = null;
    //是否自动宠物战斗
    public boolean autoPetBattlePlan = false;
    //目标NPC
    public CModel target = null;
    //提醒事件的NPC，防止多次触发一个NPC的提醒
    public CNPC lastCollNPC = null;

    //野外怪物遭遇战序列号
    public static int lastBattleGroup = 0;
    //是否本地快速Debug模式
    public static boolean isLocalMode = false;

    /**
     * Holds one of the BATTLE_END_STATE_* values and starts at BATTLE_END_STATE_NONE; nothing in
     * this class assigns it.
     */
    public byte battleEndState = 0;

    public boolean showDungeonReward = false;


    /**
     * NPC events may fire only when no event is already running, the local player exists and is
     * alive, the player is not a team member who is following, and no tutorial is active. update
     * evaluates this once per call, before looping over the models.
     */
    private boolean isEventable() {
        return !GameEventManager.instance().isEventStarted() &&
                myPlayer != null &&
                myPlayer.isDead() == false &&
                (!(myPlayer.isTeamMember()) || myPlayer.isFollow() == false) &&
                !TutorialMgr.instance().isTutorialMode();
    }



    /**
     * Set by playerDieLogic so the revive request goes out once per death; cleanWorld clears it
     * again.
     */
    public boolean isPlayerReviving = false;

    //系统广播
    private static String systemMsg = null;

    public static void setSystemMsg(String msg) {
        systemMsg = msg;
    }

    public static String getSystemMsg() {
        return systemMsg;
    }

    public WorldDragViewStatus chatMenuStatus = WorldDragViewStatus.FULL;

    /**
     * Created by instance() and cleared by releaseInstance. Clearing it resets no static field of
     * the class.
     */
    private static World instance = null;
    /**
     * setNoBattleTime loads NO_BATTLE_TIME into it and resetNoBattleTime zeroes it.
     */
    public float nextNoBattleTime = 0.f; //寻路时到下次可以接受攻击时间
    /**
     * Starts true. While it is true, setMonsterVisibleLogic leaves monster NPCs untouched, and
     * resetNoBattleTime is the only method here that sets it to false.
     */
    public boolean isNoBattleMode = true; //是否在无战斗模式中

    /**
     * Static counter that is put back to 0 at the start of every update call.
     */
    public static int otherModelRenderCount = 0;

    /**
     * Carried across map loads: initMap hands the previous value to the new map's camera and
     * stores what the camera returns.
     */
    public float curCameraZ = f.a_3;

    /**
     * Put back to 0 by resetIdleTime.
     */
    public float idleTime = 0; //站立未移动的时间
    /**
     * Only drops the singleton reference and cleans nothing, so logout does all the cleanup before
     * calling this.
     */
    public void releaseInstance() {
        instance = null;
    }

    /**
     * Creates the World on first use and again after releaseInstance; the new object starts with
     * default instance fields.
     */
    public static World instance() {
        if (instance == null) instance = new World();
        return instance;
    }

    /**
     * Keyed by team.a(). addTeam overwrites an entry with the same key, and setTeamList rebuilds
     * the whole array.
     */
    private SparseArray teamList = new SparseArray();

    public Item newEquipItem = null;
    public o playerLevelUpInfo = null;
    public o petLevelUpInfo = null;
    public boolean isShowLoginRewardIcon = false;
    public boolean isShowPayRewardIcon = false;

    //多个宠物
    public ah[] pet = new ah[3];

    protected at buffShop = null;

    public String missionTargetTips = null;

    /**
     * Set by setNewBattleData and consumed once by toNewBattle, which clears it after building the
     * Battle.
     */
    private a_2 newBattleData = null;

    /**
     * Every model on the map. addModel stores each one under getModelID, getModel and removeModel
     * use the same key, and the loops in this class walk it by index from 0 to allModel.a().
     */
    private p allModel = new p();
    /**
     * Shared result buffer of getModelListByMapPoint. Each query with a point clears and refills
     * it, so every caller gets the same list object and its contents change on the next query.
     */
    private ArrayList tmpModelList = new ArrayList();

    public static int ts;


    //需要检查的Buff
    public final static short[] CHECK_BUFF_ARRAY = new short[]{200};

    /**
     * Private, so instances come only from instance().
     */
    private World() {
    }

    /**
     * Finishes the running game event after a battle, but only if that event is an a.a.c.c.a_2.
     * With no current event, or an event of another class, it returns without completing anything.
     */
    public void battleEventEnded(boolean isWin) {
        GameEventManager gevtMgr = GameEventManager.instance();
        a.a.c.c.f cevt = gevtMgr.getCurrentEvent();
        if (cevt == null) {
            a.a.o.o.b();
            return;
        }
        if (!(cevt instanceof a.a.c.c.a_2)) {
            a.a.o.o.b();
            return;
        }
        a.a.c.c.a_2 bevt = (a.a.c.c.a_2) cevt;
        String msg = "battleEventEnded, battleEvent.isContinue=" + bevt.b + " isWin=" + isWin;
        a.a.o.o.a();

        // When the event's b flag is set, the win or loss is passed to the event through a(isWin)
        // before completeEvent runs. When the flag is clear, the event is completed without the
        // result.
        if (bevt.b) {
            bevt.a(isWin);
        }
        gevtMgr.completeEvent(bevt);
    }

    /**
     * Does nothing when there is no local player. Otherwise it clears chat, map and player state
     * and the mail, request, trade and notification counters, then releases the singleton as the
     * final step.
     */
    public void logout() {
        if (myPlayer == null) return;

        ChatMgr.instance().cleanAllChatMsg();

        // Set to -1 before the clean so that the next initWorld always sees a different map ID and
        // reloads. Because mapID is static, it keeps this value after releaseInstance.
        mapID = -1;
        // Runs before cleanMyPlayer. clearAllModel only removes the player's model from allModel
        // without cleaning it, and cleanMyPlayer then cleans it and drops the reference.
        cleanWorld();
        cleanMyPlayer();
        myPlayerID = 0;

        gameSessionID = 0;

        MailMgr.instance().cleanNewMailCount();
        ReqDataMgr.instance().cleanNewReqCount();

        a.a.o.o.a();

        TutorialMgr.instance().exitTutorialMode();
        SpeakerMgr.instance().hideAllSpeakerView();

        TradeMgr.instance().canCanSellMoneyCount = 0;

        NotificationMgr.instance().cleanClickedList();
        NotificationMgr.instance().cleanNotificationList();
        NotificationDataMgr.instance().resetAll();

        // Last step, so any later instance() call builds a new World with default instance fields.
        releaseInstance();
    }

    /**
     * Derives the number of bag extensions already bought as (bag.a - 30 + 1) / 24 with integer
     * division, then asks GameCfg for the price of the next one. Example: bag.a = 30 gives 1 / 24
     * = 0, so the price of extension 1 is returned. bag.a = 53 gives 24 / 24 = 1, so extension 2
     * is priced. bag.a = 149 gives 5, and five or more returns -1. With no bag it returns 0.
     */
    public int getBagExtendCost() {
        empire.common.data.c bag = getMyPlayerBag();
        if (bag == null) return 0;

        int numBag = (bag.a - 30 + 1) / 24;
        if (numBag >= 5) return -1;
        int cost = GameCfg.getBuyBagCost(numBag + 1);
        String msg = "getBagExtendCost: cost=" + cost + " numBag=" + numBag;
        a.a.o.o.a();
        return cost;
    }

    public void cleanMyPlayer() {
        if (myPlayer != null) {
            myPlayer.clean();
            myPlayer = null;
        }
    }

    public void cleanWorld() {
        cleanWorld(false);
    }

    /**
     * isLocal true is used on map changes (initWorld, jumpMapLocalMode) and keeps newEquipItem and
     * the ReqDataMgr data. false, as called from logout, clears those too. In both cases the map,
     * all models, the event manager and the model queues are reset, and isPlayerReviving is
     * cleared.
     */
    public void cleanWorld(boolean isLocal) {
        if (!isLocal) {
            newEquipItem = null;
            ReqDataMgr.instance().clean();
        }
        isPlayerReviving = false;

        if (map != null) {
            map.clean();
        }
        clearAllModel();
        GameEventManager.instance().clean();
        ModelQueueMgr.instance().clean();
        l.a().b();
        g.a().b();
        releaseImageCache();

        TutorialMgr.instance().setCanStartTutorial(true);

        // Only requests a collection after the caches are released; the JVM may ignore the
        // request.
        System.gc();
    }

    /**
     * 清除所有Model
     */
    public void clearAllModel() {
        // The models are copied into a separate list first because removePlayer deletes entries
        // from allModel. An index loop over allModel itself would skip entries as the indices
        // shift.
        ArrayList models = new ArrayList();
        for (int i = 0; i < allModel.a(); ++i) {
            models.add(allModel.a(i));
        }
        for (int i = 0; i < models.size(); ++i) {
            CModel model = (CModel) models.get(i);
            // The local player's model is only removed here, because cleanMyPlayer is where it
            // gets cleaned. Every other model is removed and then cleaned.
            if (model.isMyPlayer()) {
                removePlayer((int) model.getModelID(), false);
            } else {
                removePlayer((int) model.getModelID(), false);
                model.clean();
            }
        }
        allModel.b();

    }

    private void releaseImageCache() {
        int[] types;
        //如果在战斗场景中，清除除[战斗图片]之外所有缓存
        if (GameStage.isInBattleStage()) {
            types = new int[]{12, 13};
        } else {
            types = new int[]{12};
        }
        a.a.j.f.a();
        a.a.j.f.a(types);
    }

    /**
     * Only NPCs of type 2 are affected, and only outside no-battle mode. On maps where u.d(mapID)
     * holds, the NPC keeps its current visibility and the only check is whether the current
     * dungeon level is complete. On every other map the NPC gets visible status 1.
     */
    private void setMonsterVisibleLogic(CNPC npc) {
        if (npc == null || npc.getNPCType() != 2 || isNoBattleMode) {
            return;
        }
        if (u.d(mapID)) {
            if (isDungeonLevelCompleteInCurMap()) {
                String msg = "BUG: Player is in a competed dungeon, trigger a monster event, npc=" + npc.getName();
                a.a.o.o.b();
            }
        } else {
            npc.setVisbleStatus((byte) 1);
        }
    }

    /**
     * The first call creates the sprite from the player icon. Later calls rebuild the icon with
     * the grade from attribute 4 and update the existing sprite. In both cases the player is then
     * reset to state 1, its current direction and the grid cell held in attributes 11 and 12, and
     * its world buff timers are set.
     */
    public void initMyPlayerSprite() {
        if (myPlayer == null) return;

        m icon = myPlayer.getIcon();
        byte grade = (byte) myPlayer.get(4);
        if (myPlayer.modelSprite == null) { //初始化
            myPlayer.setModelSprite(PlayerSprite.createPlayerSprite(icon, false));
        } else { //刷新
            //修改sprite的icon
            icon = PlayerSprite.getPlayerSpriteIcon(icon, grade);
            PlayerSprite ps = PlayerSprite.updatePlayerSprite(myPlayer.modelSprite, 0, icon);
            myPlayer.setModelSprite(ps);
        }

        myPlayer.changeState((byte) 1);
        myPlayer.changeDir(myPlayer.dir);
        myPlayer.setPositionByGrid(myPlayer.get(11), myPlayer.get(12));
        myPlayer.setAllWorldBuffTime();
    }

    /**
     * Loads map mid into the Map object, creating the Map if needed. A failed load returns before
     * the camera, grid data or music are touched. After a successful load the new camera receives
     * the old curCameraZ, and curCameraZ takes what the camera returns. A missing mapData stops
     * the method after that camera step.
     */
    public void initMap(int mid) {
        if (map == null) {
            map = new Map();
        }
        if (!map.initWithFile(mid)) {
            String msg = "initMap not ok, mapID=" + mid;
            a.a.o.o.b();
            return;
        }

        //保持旧的摄像机Z值
        curCameraZ = map.render.d().a(curCameraZ);

        b mapData = map.mapData;
        if (mapData == null) {
            String msg = "init map, mapData is null, mapID=" + mid;
            a.a.o.o.b();
            return;
        }
        //保存地图网格信息
        a.a.o.a_2.a().a(mapData.e, mapData.f);
        a.a.e.a.a_2 builder = mapData.c();
        if (builder == null) {
            a.a.o.o.b();
        } else {
            // mapData.j is rebuilt only when a builder exists. Otherwise any earlier value of j is
            // what gets passed on below.
            mapData.j = builder.a(mapData.f, mapData.e);
        }

        int[] data = mapData.j;
        if (data == null) {
            String msg = "init mapCrossData, data is null, mapID=" + mid;
            a.a.o.o.b();
        }
        q.a(data, mapData.e, mapData.f);
        GameMusic.instance().playMapMusic();
    }

    /**
     * 初始化玩家的位置和状态，以便后续能够成功加入到Render里面
     */
    public void initWorld(long newMapID, int gx, int gy, ai player, List mapPlayerList) {
        // Sets up the map, the local player and the other map players for a new position. The
        // order matters: map first, then the local player, then others, then NPC visibility,
        // events and pathfinding.
        String msg = "initWorld, newMapID=" + newMapID + " gx=" + gx + " gy=" + gy;
        a.a.o.o.a();

        // The map is reloaded only when the ID changes. Re-entering the same map keeps the loaded
        // models and only moves the local player.
        if (newMapID != mapID) {
            mapID = newMapID;
            // Uses the local clean, so newEquipItem and the request data survive the map change.
            cleanWorld(true);

            int mID = u.a(newMapID);
            e.a();
            e.e(mID);
            initMap(mID);
        }

        // setMyPlayer reuses the existing CPlayer when there is one, so the player data read back
        // on the next line is the object now held inside it.
        setMyPlayer(player);

        player = myPlayer.getPlayerData();
        // The map ID and attributes 11 and 12 are written before addMyPlayer, whose sprite setup
        // reads the grid position from those attributes.
        player.b(newMapID);
        myPlayer.set(11, gx);
        myPlayer.set(12, gy);
        myPlayer.setPositionByGrid(gx, gy);

        // Must run before the map-player loop. It sets myPlayerID, which the loop and addMapPlayer
        // use to skip the local player.
        addMyPlayer();

        int size = mapPlayerList.size();
        for (int i = 0; i < size; ++i) {
            w mp = (w) mapPlayerList.get(i);
            if (mp.c != myPlayerID) {
                addMapPlayer(mp);
            }
        }
        if (map != null && map.render != null) {
            map.render.c();
        }

        // Runs npcVisibleLogic on every type 1 NPC now in allModel, after all players have been
        // placed.
        checkNPCVisible();

        //进入新图后，初始化事件列表
        GameEventManager.instance().init();
        //进入新图后，处理寻路
        FindPathMgr.instance().jumpMapFindPath();
    }

    /**
     * Puts the local player into allModel and the render, stops its movement and centres the
     * camera on it, then adds its pet and helpers. The order is needed because addPetToAllModel
     * and addHelperInModel look up the owner by ID in allModel and return early if it is not there
     * yet.
     */
    private void addMyPlayer() {
        CPlayer player = instance().myPlayer;
        if (player == null) return;
        ai pData = player.getPlayerData();
        if (pData == null) return;

        myPlayerID = pData.c;
        // Local mode skips sprite setup, so the model is added with whatever sprite it already
        // has.
        if (!isLocalMode) {
            initMyPlayerSprite();
        }

        addModel(player);

        // Without a render the method stops here. The player is then already in allModel, but its
        // pet and helpers are not added.
        c render = map.render;
        if (render == null) return;

        render.a(player, true);

        player.cancelMove();
        setCameraViewPointToMyPlayer();

        render = map.render;
        render.b();
        addMyPlayerPet(pData);
        addHelperInModel(pData);
    }

    /**
     * Adds at most one pet: the entry of pData.I whose key is pData.G. A null or empty map, or no
     * entry for that ID, adds nothing.
     */
    public void addMyPlayerPet(ai pData) {
        if (pData == null) {
            a.a.o.o.b();
            return;
        }

        LinkedHashMap petMap = (LinkedHashMap) pData.I;
        if (petMap == null) {
            a.a.o.o.a();
            return;
        }
        int size = petMap.size();
        if (size <= 0) {
            a.a.o.o.a();
            return;
        }

        int petID = pData.G;
        ah petData = (ah) petMap.get(petID);
        if (petData == null) {
            String msg = "World:pet is null. petID=" + petID;
            a.a.o.o.a();
            return;
        }
        addPetToAllModel(petData, pData);
    }

    public void addMapPlayerPet(w data) {
        if (data == null) {
            a.a.o.o.b();
            return;
        }

        ah petData = data.b;
        if (petData == null) {
            a.a.o.o.a();
            return;
        }
        addPetToAllModel(petData, data);
    }

    /**
     * An existing model under the pet's model ID is refreshed with the new data; a missing one is
     * created. The pet is placed on its owner's pixel position and faces the owner's direction, so
     * the owner must already be in allModel, otherwise nothing happens.
     */
    public void addPetToAllModel(ah petData, z ownerData) {
        //null pointer handle
        if (petData == null || ownerData == null) {
            return;
        }
        //add pet to allModel
        CModel ownerModel = getModel((long) ownerData.c);
        if (ownerModel == null) {
            return;
        }
        CPet playerPet;
        CModel  model = getModel(CPet.getPetModelID(petData.c));
        if (model == null) {
            playerPet = new CPet(petData);
        } else {
            // Only a type 2 model is reused as the pet. A model of any other type under that ID is
            // left alone, and nothing is added.
            if (model.getType() != 2) {
                String msg = "addPetToAllModel, model is not a pet, modelID=" + petData.c;
                a.a.o.o.b();
                return;
            }
            playerPet = (CPet) model;
            playerPet.setData(petData);
        }
        playerPet.initSprite();
        playerPet.changeState((byte) 1);
        playerPet.changeDir(ownerModel.dir);
        playerPet.setPositionByPixel(ownerModel.px, ownerModel.py);
        addModel(playerPet);
        map.render.a(playerPet, false);
    }

    /**
     * Only replaces the data of a pet model already in allModel. It never creates one, and sprite,
     * position and render stay as they are.
     */
    public void refreshCPetModel(int petId, ah petData){
        long modelID = CPet.getPetModelID(petId);
        CModel model = getModel(modelID);
        if (model == null || !(model instanceof CPet)) {
            return;
        }
        CPet playerPet = (CPet) model;
        playerPet.setData(petData);
    }

    /**
     * The owner must already be in allModel. Null entries in the helper list are skipped, and each
     * other helper gets its own model.
     */
    public void addHelperInModel(z masterData) {
        if (masterData == null) {
            a.a.o.o.b();
            return;
        }
        int ownerID = masterData.c;
        CModel owner = getModel((long) ownerID);
        if (owner == null) {
            String msg = "addHelperInModel, player not in allModel, modelID=" + ownerID;
            a.a.o.o.b();
            return;
        }
        List helpers = masterData.p;
        if (helpers == null || helpers.size() == 0) {
            return;
        }

        Iterator iter = helpers.iterator();
        while (iter.hasNext()) {
            i hp = (i) iter.next();
            if (hp != null) { //有可能是null
                addHelperToAllModel(hp, owner);
            }
        }
    }

    /**
     * Helper model IDs combine the owner ID and the helper ID, so two owners with the same helper
     * get separate models. An existing model under that ID is reused only if it is type 4, and its
     * data and owner are then replaced.
     */
    public void addHelperToAllModel(i hpData, CModel owner) {
        if (hpData == null || owner == null) {
            return;
        }

        long ownerID = owner.getModelID();
        long modelID = CHelper.getHelperModelID(ownerID, hpData.c);
        CModel  model = getModel(modelID);

        CHelper hp;
        if (model == null) {
            hp = new CHelper(hpData, ownerID);
        } else {
            if (model.getType() != 4) {
                String msg = "addHelperToAllModel, model is not a helper, modelID=" + hpData.q;
                a.a.o.o.b();
                return;
            }
            hp = (CHelper) model;
            hp.setData(hpData);
            hp.ownerID = ownerID;
        }
        hp.initSprite();
        hp.changeState((byte) 1);
        hp.changeDir(owner.dir);
        hp.setPositionByPixel(owner.px, owner.py);
        addModel(hp);

        map.render.a(hp, false);
    }

    /**
     * Returns null for the local player's own ID and otherwise the refreshed or new CMapPlayer.
     * Any model already stored under that ID is cast to CMapPlayer, so the ID must not belong to a
     * model of another class. The player is added before its pet and helpers because their owner
     * lookup needs it.
     */
    public CMapPlayer addMapPlayer(w data) {
        int mpID = data.c;
        CMapPlayer mp;

        if (mpID == myPlayerID) {
            return null;
        } else {
            mp = (CMapPlayer) getModel((long) mpID);
            if (mp == null) {
                mp = new CMapPlayer(data);
            } else {
                mp.setData(data);
            }
        }

        mp.refreshSprite();
        mp.initModelPosAndState();

        addModel(mp);

        map.render.a(mp, false);

        addMapPlayerPet(data);
        addHelperInModel(data);
        return mp;
    }

    /**
     * Stores battle_group in lastBattleGroup and stops the player before requesting the battle.
     * The loading view starts only when sendMonsterBattle reports that the message was sent.
     */
    public void toMonsterBattle(int battle_group, int battle_index) {
        lastBattleGroup = battle_group;
        e.a();
        e.a(lastBattleGroup);
        instance().myPlayer.cancelMove();
        boolean ret = MsgSender.sendMonsterBattle(battle_group, battle_index);
        if (ret) {
            GameViewHelper.startLoading();
        }
    }

    /**
     * Turns the data from setNewBattleData into the current Battle, exactly once. The data is
     * cleared, so a second call returns 0 until new data arrives, and 3 is returned only when a
     * battle was created.
     */
    public int toNewBattle() {
        int ret = 0;
        if (newBattleData != null) {
            Battle battle = new Battle(newBattleData);
            instance().battle = battle;
            lastBattleGroup = newBattleData.e;
            newBattleData = null;
            ret = 3;
        }
        return ret;
    }

    /**
     * Null models are ignored; every other model is stored under getModelID, the key that getModel
     * and removeModel use.
     */
    public void addModel(CModel model) {
        if (model == null) {
            return;
        }
        long unId = model.getModelID();
        allModel.a(unId, model);
    }
    public void removeModel(long modelID) {
        allModel.b(modelID);
    }

    /**
     * Reads the helper IDs from the owner's own helper list, so this must run while the owner is
     * still in allModel.
     */
    public void removeHelperInModel(int ownerModelID) {
        CModel owner = getModel(ownerModelID);
        if (owner == null) {
            String msg = "removeHelperInModel:model is null modelID = " + ownerModelID;
            a.a.o.o.b();
            return;
        }
        List helpers = owner.getHelperList();
        if (helpers == null || helpers.size() == 0) {
            return;
        }
        Iterator iter = helpers.iterator();
        while (iter.hasNext()) {
            i hp = (i)iter.next();
            if (hp != null) { //有可能是null
                removeHelperFromAllModel(hp.c, ownerModelID);
            }
        }
    }

    /**
     * Removes only the owner's battle pet, and the owner must still be in allModel for the lookup.
     */
    public void removePetInModel(int ownerModelId) {
        CModel owner = getModel(ownerModelId);
        if (owner == null) {
            String msg = "removeHelperInModel:model is null modelID = " + ownerModelId;
            a.a.o.o.b();
            return;
        }
        ah pet = owner.getBattlePet();
        if (pet != null) {
            removePetFromAllModel(pet.c);
        }

    }
    /**
     * The queue, the helpers and the pet are removed first because those steps look the owner up
     * by ID. Only after that is the owner dropped from allModel. Render removal and the optional
     * clean run only if a model was found.
     */
    public void removePlayer(int modelID, boolean doClean) {
        CModel model = getModel(modelID);

        ModelQueueMgr.instance().removeModelQueueByLeaderID(modelID);

        //删除人物相应的帮手sprite
        removeHelperInModel(modelID);
        //删除人物相应的宠物sprite
        removePetInModel(modelID);

        removeModel(modelID);

        if (model != null) {
            map.render.a(model);
            if (doClean) {
                model.clean();
            }
        }
    }

    /**
     * Unlike removePlayer, this neither checks for a missing model nor cleans the model it
     * removes.
     */
    public void removeHelperFromAllModel(int hpID, int ownerID) {
        long modelID = CHelper.getHelperModelID(ownerID, hpID);
        CModel model = getModel(modelID);

        removeModel(modelID);

        map.render.a(model);
    }



    /**
     * A missing pet or a failed render removal only leads to the a.a.o.o.b() calls. Removal from
     * allModel goes ahead in every case.
     */
    public void removePetFromAllModel(int pId) {
        long modelID = CPet.getPetModelID(pId);
        CModel model = getModel(modelID);
        if (model == null) {
            String msg = "removePetFromAllModel, pet is null, petID=" + pId;
            a.a.o.o.b();
        }
        removeModel(modelID);

        if (!map.render.a(model)) {
            String msg = "removePlayerRenderable not ok, petID=" + pId;
            a.a.o.o.b();
        }
    }
    public CModel getModel(long modelID) {
        return (CModel) allModel.a(modelID);
    }

    public p getAllModel() {
        return allModel;
    }

    /**
     * Passes the player sprite's positionX and positionY through camera.b. It returns null if the
     * player, sprite, map, render or camera is missing.
     */
    public PointF getMyPlayerMapPoint() {
        PointF mapPoint = null;
        if (myPlayer != null && myPlayer.modelSprite != null && map != null && map.render != null) {
            f camera = map.render.d();
            if (camera != null) {
                mapPoint = camera.b(new PointF(myPlayer.modelSprite.positionX,
                        myPlayer.modelSprite.positionY));
            }
        }
        return mapPoint;
    }

    /**
     * 根据触摸的位置获取最靠前的[CNPC]对象
     *
     * @param mapPoint 地图上的点
     * @return 返回命中的[NPC]
     */
    public CModel getTargetNPCByMapPoint(PointF mapPoint) {
        // Type 1 limits the hit test to NPC-type models, and the front-most of those is returned.
        List list = getModelListByMapPoint(mapPoint, (byte) 1);
        return getFrontModelInList(list);
    }

    /**
     * Collects CNPC models whose getNPCType matches; the contains check keeps any model from
     * appearing twice.
     */
    @SuppressWarnings("unchecked")
	public List getNPCListByType(byte npcType) {
        List npcList = new ArrayList();
        for (int i = 0; i < allModel.a(); ++i) {
            CModel model = (CModel)allModel.a(i);
            if (model != null && model instanceof CNPC) {
                CNPC npc = (CNPC)model;
                if (npc.getNPCType() == npcType) {
                    if (!npcList.contains(model)) {
                        npcList.add(npc);
                    }
                }
            }
        }
        return npcList;
    }

    public List getModelListByMapPoint(PointF mapPoint) {
        return getModelListByMapPoint(mapPoint, MODEL_RANGE_TYPE_ALL);
    }
    /**
     * 根据触摸的位置获取指定类型的[CModel]对象列表
     *
     * @param mapPoint  地图坐标
     * @param modelType [CModel]的类型
     * @return [CModel]对象列表
     */
    public List getModelListByMapPoint(PointF mapPoint, byte modelType) {
        // Returns the shared tmpModelList. With a null point the list is not cleared, so the
        // previous query's result comes back unchanged. The local player is never included, and a
        // modelType below 0 matches every type.
        List modelList;
        if (mapPoint == null) {
            modelList = tmpModelList;
        } else {
            tmpModelList.clear();
            for (int i = 0; i < allModel.a(); ++i) {
                CModel model = (CModel)allModel.a(i);
                if (model == null) continue;
                if (modelType >= 0 && modelType != model.getType()) continue;

                // The hit test uses the point truncated to whole pixels, so (12.9, 40.2) is tested
                // as (12, 40).
                if (!model.isMyPlayer() && model.isCollGridByPixel((int)mapPoint.x, (int)mapPoint.y)) {
                    tmpModelList.add(model);
                }
            }
            modelList = tmpModelList;
        }
        return modelList;
    }

    /**
     * Looks at type 3 models around model and returns their distinct teams, skipping any team
     * whose b() equals the model's leader ID. Teams are compared by a(), so two members of the
     * same team add it once. A null model, or no one in range, gives an empty list.
     */
    public ArrayList getTeamInRange(CModel model, int radius) {
        ArrayList teams = new ArrayList();
        if (model == null) return teams;

        ArrayList players = getModelInRange(model, radius, (byte) 3);
        int size = players == null ? 0: players.size();
        if (size <= 0) return teams;

        for (int i = 0; i < size; ++i) {
            CModel m = (CModel) players.get(i);
            if (m == null) continue;
            ax team = m.getTeam();
            if (team == null || team.b() ==  model.getLeaderID()) continue;
            boolean isFind = false;
            Iterator iter = teams.iterator();
            while (iter.hasNext()) {
                ax t = (ax) iter.next();
                if (t.a() == team.a()) {
                    isFind = true;
                    break;
                }
            }
            if (!isFind) {
                teams.add(team);
            }
        }
        return teams;
    }


    /**
     * Lists every CNPC in allModel whatever its type code, each one once.
     */
    public List getNPCList() {
        List npcList = new ArrayList();
        for (int i = 0; i < allModel.a(); ++i) {
            CModel model = (CModel)allModel.a(i);
            if (model == null) continue;
            if (model instanceof CNPC) {
                CNPC npc = (CNPC) model;
                if (!npcList.contains(model)) {
                    npcList.add(npc);
                }
            }
        }
        return npcList;
    }

    /**
     * Selects type 1 models and returns every one whose NPC ID matches, so several NPCs that share
     * an ID all appear.
     */
    @SuppressWarnings("unchecked")
	public List getNPCList(int npcID) {
        List npcList = new ArrayList();
        for (int i = 0; i < allModel.a(); ++i) {
            CModel model = (CModel)allModel.a(i);
            if (model == null) continue;
            if (model.getType() == 1) {
                CNPC npc = (CNPC) model;
                if (npc.getNpcID() == npcID) {
                    npcList.add(npc);
                }
            }
        }
        return npcList;
    }

    /**
     * Picks the model with the largest py. The first element becomes the front without a
     * visibility check, and later NPCs that are not visible are skipped. Ties go to the later
     * element: with py values 40, 55 and 55, the third model wins.
     */
    public CModel getFrontModelInList(List modelList) {
        if (modelList == null || modelList.size() == 0) return null;

        CModel front = null;
        Iterator iter = modelList.iterator();
        while (iter.hasNext()) {
            CModel model = (CModel) iter.next();
            if (front == null) {
                front = model;
            } else {
                //只有NPC校验是否可见
                if (model instanceof CNPC) {
                    if (!((CNPC) model).isVisible()) {
                        continue;
                    }
                }
                front = model.py >= front.py ? model : front;
            }
        }
        return front;
    }

    /**
     * Filters by a square of side 2 * radius around (px, py); radius 10 at (100, 50) gives the
     * Rect 90, 40, 110, 60. A negative radius skips the area test and a negative modelType skips
     * the type test, so passing -1 for both lists every model.
     */
    public ArrayList getModelInRange(int px, int py, int radius, byte modelType) {
        Rect rect = null;
        if (radius >= 0) {
            rect = new Rect(px - radius, py - radius, px + radius, py + radius);
        }
        CModel model;
        ArrayList list = new ArrayList();
        for (int i = 0; i < allModel.a(); ++i) {
            model = (CModel) allModel.a(i);
            if (modelType >= 0 && model.getType() != modelType) continue;
            if (radius >= 0 && !model.isInRange(rect)) continue;
            if (list.contains(model)) continue;
            list.add(model);
        }
        return list;
    }

    public int getTeamSize() {
        return teamList.size();
    }

    /**
     * A null team is ignored. Teams are keyed by a(), and a new team with the same key replaces
     * the old one.
     */
    public void addTeam(ax team) {
        if (team == null) return;
        int teamID = team.a();
        teamList.put(teamID, team);
    }

    public ax getTeam(int teamID) {
        return (ax)teamList.get(teamID);
    }

    public void removeTeam(int teamID) {
        teamList.remove(teamID);
    }

    /**
     * A null list leaves the current teams untouched. Any other list replaces them all, and null
     * entries are skipped.
     */
    public void setTeamList(List teams) {
        if (teams == null) {
            return;
        }
        teamList.clear();
        Iterator iter = teams.iterator();
        while (iter.hasNext()) {
            ax team = (ax) iter.next();
            if (team != null) addTeam(team);
        }
    }

    public void setBuffShop(at shop) {
        this.buffShop = shop;
    }
    public at getBuffShop() {
        return buffShop;
    }
    /**
     * Uses 1 as the default skill type.
     */
    public boolean isLearntSkill(int skillID) {
        return isLearntSkill(skillID, (byte) 1);
    }

    public boolean isLearntSkill(int skillID, byte skillType) {
        CPlayer player = instance().myPlayer;
        return player == null ? false : player.isLearntSkill(skillID, skillType);
    }

    /**
     * Fires only for a visible NPC whose grid the local player collides with. Trigger type 1 NPCs
     * must also be the current target, so walking into one that was not selected does nothing. On
     * a hit the target is cleared before triggerNPC runs.
     */
    public boolean checkNPCEvent(CNPC npc) {
        boolean bjump = false;
        if (npc == null || !npc.isVisible()) return bjump;
        if (npc.getTriggerType() == 1
                && (target == null || target.getModelID() != npc.getModelID())) return bjump;

        if (instance().myPlayer.isCollGridWith(npc)) {
            setTargetModel(null);
            bjump = triggerNPC(npc);
        }
        return bjump;
    }

    /**
     * Centres the search on attributes 11 and 12 of the model. A null model gives null rather than
     * an empty list, and getTeamInRange handles that case.
     */
    public ArrayList getModelInRange(CModel model, int range, byte modelType) {
        if (model == null) {
            return null;
        }
        int px = model.get(11);
        int py = model.get(12);
        return getModelInRange(px, py, range, modelType);
    }

    /**
     * A null argument keeps the current player. Otherwise the existing CPlayer is reused, so other
     * references to it stay pointed at the updated object.
     */
    public void setMyPlayer(ai player) {
        if (player != null) {
            if (myPlayer == null) {
                myPlayer = new CPlayer(player);
            } else {
                myPlayer.setPlayerData(player);
            }
        }
    }

    public ai getPlayerData() {
        return myPlayer == null ? null : myPlayer.getPlayerData();
    }

    public int getMyPetCount(){
        int ret = 0;
        if(myPlayer != null){
            ArrayList list = myPlayer.getPetList();
            ret = list != null ? list.size() : 0;
        }
        return ret;
    }

    public List getMyPetList() {
        return myPlayer == null ? null : myPlayer.getPetList();
    }

    public int getMyMaxPetCount() {
        return myPlayer == null ? 0 : myPlayer.getMaxPetCount();
    }

    /**
     * Looks the pet up under its pet model ID; a model of another class under that ID gives null.
     */
    public CPet getPet(int petID) {
        CModel model = getModel(CPet.getPetModelID(petID));
        return model != null && model instanceof CPet ? (CPet) model : null;
    }

    public CPet getMyBattlePet() {
        CPet pet = null;
        if (myPlayer != null) {
            ah battlePet = myPlayer.getBattlePet();
            if (battlePet != null) {
                pet = getPet(battlePet.c);
            }
        }
        return pet;
    }

    public int getMyBattlePetID() {
        CPet pet = getMyBattlePet();
        return pet == null ? 0 : pet.getPetID();
    }

    /**
     * Returns -1 when there is no battle pet, whereas getMyBattlePetID returns 0 in that case.
     */
    public int getMyBattlePetModelID() {
        CPet pet = getMyBattlePet();
        return pet == null ? -1 : (int) pet.getModelID();
    }

    public int getPlayerLevel() {
        return myPlayer == null ? 0 : myPlayer.get(1);
    }

    public empire.common.data.c getMyPlayerBag() {
        return myPlayer == null ? null : myPlayer.getBag();
    }

    public String getMyName() {
        return myPlayer == null ? null : myPlayer.getName();
    }

    public int getMyModelID() {
        return myPlayer == null ? -1 : (int)myPlayer.getModelID();
    }

    /**
     * Returns null when there is no player or no team. Otherwise it returns the team members other
     * than the local player, identified by member.a compared with myPlayerID.
     */
    public List getMyTeamMemberList() {
        List list = null;
        if (myPlayer != null) {
            ax team = myPlayer.getTeam();
            if (team != null) {
                list = new ArrayList();
                Iterator iter = team.f().iterator();
                while (iter.hasNext()) {
                    x member = (x) iter.next();
                    if (member.a != myPlayerID) {
                        list.add(member);
                    }
                }
            }
        }
        return list;
    }

    /**
     * A null bag counts as lacking the required weapon.
     */
    public boolean checkReqWeapon(empire.common.data.c bag, byte skillReqWeapon) {
        return bag == null ? false : bag.d(skillReqWeapon);
    }

    public boolean checkPlayerSkillWeapon(Skill skill) {
        empire.common.data.c bag = getMyPlayerBag();
        if (bag == null) {
            a.a.o.o.b();
            return false;
        }
        return checkSkillWeapon(skill, bag);
    }

    public boolean checkSkillWeapon(Skill skill, empire.common.data.c bag) {
        if (bag == null) {
            a.a.o.o.b();
            return false;
        }
        return checkReqWeapon(bag, skill.reqWeapon);
    }

    public List getAllSkillList() {
        if (myPlayer == null) {
            return new ArrayList();
        }
        return myPlayer.getAllSkillList();
    }

    /**
     * Returns the NPC ID of the first NPC, in allModel order, whose root event returns true from
     * l(), or -1 when none does.
     */
    public int getSoilderShopNpcIDInMap(){
        List npcList = getNPCList();
        if(npcList == null){
            return -1;
        }

        for(int i = 0, len = npcList.size(); i < len; i++){
            CNPC npc = (CNPC)npcList.get(i);
            if(npc == null){
                continue;
            }
            a.a.c.c.f root = npc.getRootEvent();
            if(root == null){
                continue;
            }
            if(root.l()){
                return npc.getNpcID();
            }
        }

        return -1;
    }

    /**
     * Type 1 NPCs turn towards the player and always count as triggered. Type 2 NPCs fire once per
     * contact: the NPC is stored in lastCollNPC, and contact with that same NPC returns false
     * until update clears the field. Any other trigger type returns false.
     */
    public boolean triggerNPC(CNPC npc) {
        if (npc == null) return false;
        boolean ret = true;

        int triggerType = npc.getTriggerType();
        switch (triggerType) {
            case 1: {
                //NPC转向面对玩家
                int dir;
                // Player dir 1, 6 or 8 turns the NPC to 2; 2, 5 or 7 turns it to 1; 3 turns it to
                // 4 and 4 to 3. Any other value passes -1 to changeDir.
                switch (myPlayer.dir) {
                    case 1:
                    case 6:
                    case 8:
                        dir = 2;
                        break;
                    case 2:
                    case 5:
                    case 7:
                        dir = 1;
                        break;
                    case 3:
                        dir = 4;
                        break;
                    case 4:
                        dir = 3;
                        break;
                    default:
                        dir = -1;
                        break;
                }
                npc.changeDir(dir);
                setMonsterVisibleLogic(npc);
                break;
            }
            case 2:
                if (npc == lastCollNPC) { //与上次碰到的NPC相同，不重复触发
                    ret = false;
                    break;
                }
                lastCollNPC = npc;
                setMonsterVisibleLogic(npc);
                break;
            default:
                ret = false;
                break;
        }
        return ret;
    }

    public boolean triggerSelectedNPC(CNPC npc) {
        return npc == null ? false : triggerLogic(npc);
    }

    /**
     * Accepts only type 1 CNPC models. During pathfinding only the path's target NPC can fire;
     * otherwise the normal collision rules apply. A hit starts the NPC's event and stops the
     * player.
     */
    private boolean triggerLogic(CModel model) {
        boolean isTrigger = false;
        if (model.getType() != 1 || !(model instanceof CNPC)) {
            return isTrigger;
        }

        CNPC npc = (CNPC)model;
        FindPathMgr findPathMgr = FindPathMgr.instance();
        if (findPathMgr.isFindPath()) {
            isTrigger = checkFindPathModeNPCEvent(npc);
        } else {
            isTrigger = checkNPCEvent(npc);
        }

        if (isTrigger) {
            GameEventManager.instance().triggerEvent(npc);
            myPlayer.cancelMove();
            return true;
        }
        return false;
    }

    /**
     * Updates every model. Once triggerLogic succeeds, isTrigger blocks further trigger checks for
     * this call, but the remaining models are still updated.
     */
    public void update(float dt) {
        // The LADDER notification is checked again on every update call.
        checkNotificationByType(NotificationType.LADDER);

        otherModelRenderCount = 0;
        boolean isEventable = isEventable();
        boolean isTrigger = false;

        for(int i = 0; i < allModel.a(); ++i) {
            CModel model = (CModel)allModel.a(i);
            if (model != null) {
                model.update();
                if (isEventable && !isTrigger) {
                    isTrigger = triggerLogic(model);
                }
            }
        }

        //如果上次碰到的NPC，现在离开一格外了，则清除记录
        if (lastCollNPC != null && !instance().myPlayer.isCollGridWith(lastCollNPC)) {
            // Clearing lastCollNPC once the player no longer touches that NPC re-arms it, so the
            // next contact fires its type 2 trigger again.
            lastCollNPC = null;
        }
        if (map != null && map.render != null) {
            map.render.c();
        }
    }

    /**
     * The player's sign is drawn between the map's render and end calls, after the map content.
     */
    public void render(j g) {
        if (map != null) {
            map.render(g);
            if (myPlayer != null) {
                myPlayer.renderMySign(g);
            }
            map.end(g);
        }
    }

    public void checkNPCVisible()
    {
        CModel model = null;
        for (int i = 0; i < allModel.a(); ++i) {
            model = (CModel)allModel.a(i);
            if (model == null) continue;
            if (model.getType() == 1 && model instanceof CNPC) {
                CNPC npc = (CNPC)model;
                npc.npcVisibleLogic();
            }
        }
    }

    /**
     * Acts only when pathfinding is active, the NPC matches both nextNPCID and the exact target
     * object, and the player collides with it. On an intermediate map it jumps through the NPC's
     * jump event to nextMapID, sets nextNPCID to -1 and returns false. On the end map a visible
     * NPC is triggered and pathfinding ends.
     */
    public boolean checkFindPathModeNPCEvent(CNPC npc) {
        boolean isJump = false;
        FindPathMgr findPathMgr = FindPathMgr.instance();
        if (!findPathMgr.isFindPath() || //如果不是寻路中，不用走
                npc.getNpcID() != findPathMgr.nextNPCID || //如果NPCID不相同，不用走
                npc != findPathMgr.targetNPC //如果不是目标NPC，不用走
                ) {
            return isJump;
        }
        if (instance().myPlayer == null) {
            return isJump;
        }
        if (!instance().myPlayer.isCollGridWith(npc)) {
            return isJump;
        }
        if (!findPathMgr.isEndMap()) { //是否是目标图
            h jumpEvt = npc.getJumpMapEvent(findPathMgr.nextMapID);
            if (jumpEvt == null) {
                a.a.o.o.b();
                return isJump;
            }
            jumpMap(jumpEvt.a, jumpEvt.b, jumpEvt.c, jumpEvt.d);
            findPathMgr.nextNPCID = -1;
        } else {
            if (npc.isVisible()) {
                isJump = triggerNPC(npc);
                findPathMgr.endFindPath();
            }
        }
        return isJump;
    }

    /**
     * Same-map jumps are handled locally with no server message. Otherwise jumpType 0 sends a map
     * jump, 1 sends a dungeon entry, and any other type sends nothing. Grid values are cast to
     * byte, so values outside -128..127 wrap; for example, 200 becomes -56.
     */
    public void jumpMap(int mapID, int gx, int gy, byte jumpType) {
        boolean isSend = false;
        if (myPlayer == null) return;

        myPlayer.cancelMove();

        // The full map ID goes through u.a, the same conversion initWorld applies before calling
        // initMap.
        if (mapID == u.a(myPlayer.getFullMapID())) { //同图不用服务器验证
            localJumpMap(mapID, (byte) gx, (byte) gy);
        } else {
            // lastBattleGroup is reset only for jumps to another map.
            lastBattleGroup = 0;

            byte destGX = (byte) gx;
            byte destGY = (byte) gy;
            if (jumpType == 0) {
                isSend = MsgSender.sendJumpMap(mapID, destGX, destGY);
            } else if (jumpType == 1) {
                isSend = MsgSender.sendJumpDungeonIn(mapID);
            }
            if (isSend) {
                GameViewHelper.startLoading();
            }
        }
    }

    /**
     * Moves the player to the grid cell and recentres the camera on its new pixel position; the
     * map and models stay as they are.
     */
    public void localJumpMap(int mapID, byte gridX, byte gridY) {
        myPlayer.setPositionByGrid(gridX, gridY);
        f camera = map.render.d();
        if (camera != null) {
            camera.a(myPlayer.px, myPlayer.py);
        }
    }

    /**
     * Changes map without the server. It writes the new map ID and grid cell into the player data,
     * does a local clean, loads the map and re-adds the player. Unlike initWorld, it adds no other
     * map players, does not re-initialise the event manager and always cleans, even for the same
     * map ID.
     */
    public void jumpMapLocalMode(int mapID, byte gridX, byte gridY) {
        ai player = myPlayer.getPlayerData();

        player.b((long)mapID);
        player.b(11, gridX);
        player.b(12, gridY);

        cleanWorld(true);
        initMap(mapID);

        setMyPlayer(player);
        addMyPlayer();
        FindPathMgr.instance().jumpMapFindPath();

        if (map != null && map.render != null) {
            map.render.c();
        }
    }

    public void localBagEquip(short pos) {
        empire.common.data.c bag = instance().getMyPlayerBag();
        if (bag != null) {
            bag.d(pos);
        }
    }

    public void localBagUnEquip(short pos) {
        empire.common.data.c bag = instance().getMyPlayerBag();
        if (bag != null) {
            bag.c(pos);
        }
    }


    /**
     * Compares attributes 7, 8 and 9 against silver, gold and coin. All three must be covered, and
     * a missing player gives false.
     */
    public boolean hasMoney(int silver, int gold, int coin) {
        if (myPlayer == null) {
            a.a.o.o.b();
            return false;
        }
        int needSilver = silver;
        int needGold = gold;
        int needCoin = coin;
        if (myPlayer.get(7) < needSilver ||
                myPlayer.get(8) < needGold ||
                myPlayer.get(9) < needCoin) {
            return false;
        }
        return true;
    }

    /**
     * A zero item ID or a zero count means there is no requirement, so it returns true. Otherwise
     * a missing bag, or a count below reqCount, gives false.
     */
    public boolean hasEnoughItemInBag(int reqItemID, int reqCount) {
        if (reqItemID == 0 || reqCount == 0) return true;

        boolean ret = false;
        empire.common.data.c mBag = getMyPlayerBag();
        if (mBag != null && mBag.b(reqItemID) >= reqCount) {
            ret = true;
        }
        return ret;
    }

    /**
     * True only if the bag holds an entry for the ID whose count c is above 0.
     */
    public boolean hasItem(int itemID) {
        al item = instance().getPlayerItem(itemID);
        return item != null && item.c > 0;
    }

    /**
     * Compares the item's buff with the player's buff of the same power. It returns -1 for missing
     * input and 0 when the player has no such buff. It returns -22 when the current buff's
     * powerValue is higher, or when both buffs are type 1 and the current totalValue is larger;
     * otherwise it returns -21. Example: current powerValue 5 against the item's 3 gives -22.
     * Equal powerValue and type 1, with totals 100 against 60, gives -22, while 60 against 100
     * gives -21.
     */
    public int checkWorldBuffStatus(WorldBuff itemBuff){
        if (myPlayer == null || itemBuff == null) {
            return -1;
        }
        WorldBuff myBuff = myPlayer.getWorldBuffByPower(itemBuff.power);
        //没有buff,可以使用
        if (myBuff == null) {
            return 0;
        }
        //有buff并且buff.powerValue大于itemBuff.powerValue,不能使用itemBuff
        if (myBuff.powerValue > itemBuff.powerValue) {
            return -22;
        }
        //有buff,buff类型相同,持续时间比道具的buff持续时间长,不能使用itemBuff
        if (myBuff.getType() == itemBuff.getType() && itemBuff.getType() == 1) {
            if (myBuff.totalValue > itemBuff.totalValue) {
                return -22;
            }
        }
        //可以使用
        return -21;
    }

    /**
     * Resolves buffInfo.a through CGameData. A null lookup result makes the other overload return
     * -1.
     */
    public int checkWorldBuffStatus(au buffInfo){
         if (buffInfo == null) {
            return -1;
         }
        //获取item的buff属性
        WorldBuff itemBuff = CGameData.instance().getWorldBuff(buffInfo.a);

        //检测buff状态
        return checkWorldBuffStatus(itemBuff);
    }

    public void setNewBattleData(a_2 newBattleData) {
        this.newBattleData = newBattleData;
    }

    /**
     * Deselects the old target before selecting the new one, so through this method at most one
     * model is marked selected; passing null just clears the target.
     */
    public void setTargetModel(CModel model) {
        if (target != null) {
            target.setSelected(false);
        }

        target = model;

        if (target != null) {
            target.setSelected(true);
        }
    }

    public void setTargetNPCByPoint(PointF mapPoint) {
        CModel model = getTargetNPCByMapPoint(mapPoint);
        setTargetModel(model);
    }

    public boolean isSelectedTarget() {
        return target != null;
    }


    /**
     * Resets the queue of every type 0 and type 3 model, except those that are currently
     * following.
     */
    public void resetAllModelQueue() {
        final p mList = instance().getAllModel();
        for (int i = 0; i < mList.a(); ++i) {
            CModel model = (CModel)mList.a(i);
            if (model.getType() == 0 || model.getType() == 3) {
                if (model.isFollow()) {
                    String msg = "resetAllModelQueue skip follow:" + model.getName();
                    a.a.o.o.a();
                    continue;
                }
                String msg = "resetAllModelQueue, model=" + model.getName();
                a.a.o.o.a();
                model.resetModelQueue(true);
            }
        }
    }

    /**
     * Acts only when the player is dead and no revive is pending. It stops the player and sends
     * one new ap message; isPlayerReviving then blocks repeats until cleanWorld clears it.
     */
    public void playerDieLogic() {
        if (isPlayerReviving || myPlayer == null || !myPlayer.isDead()) {
            return;
        }
        isPlayerReviving = true;
        myPlayer.cancelMove();

        Network.send(new ap());
    }


    /**
     * Reads the current values from attributes 16 and 17 and the limits from 18 and 19.
     * checkSkillCost matches the cost attribute against the same IDs 16 and 17.
     */
    public SkillUseCode checkSkillReqAttr(z m, Skill skill) {
        if (skill == null) {
            a.a.o.o.b();
            return SkillUseCode.ERROR;
        }
        int hpLmt = m.c(18);
        int mpLmt = m.c(19);

        return checkSkillCost(skill, m.c(16), hpLmt, m.c(17), mpLmt);
    }

    /**
     * An attribute 16 cost needs one point more than the cost, so at least 1 remains afterwards:
     * with a cost of 30, hp 30 fails and hp 31 passes. An attribute 17 cost needs only the cost
     * itself. Any other cost attribute gives ERROR.
     */
    public static SkillUseCode checkSkillCost(Skill skill, int hp, int hpLmt, int mp, int mpLmt) {

        if (skill == null) {
            a.a.o.o.b();
            return SkillUseCode.ERROR;
        }
        int costValue = skill.getUseCostAttrValue(hpLmt, mpLmt);
        short costAttrID = skill.getUseCostAttrId();
        if (costAttrID == 16) {
            return hp >= (costValue+1) ? SkillUseCode.OK : SkillUseCode.NOT_ENOUGH_HP;
        } else if (costAttrID == 17) {
            return mp >= costValue ? SkillUseCode.OK : SkillUseCode.NOT_ENOUGH_MP;
        }
        return SkillUseCode.ERROR;
    }

    public SkillUseCode canUsePlayerSkill(int playerSkillID) {
        if (myPlayer == null) {
			return SkillUseCode.ERROR;
		}
		Skill skill = myPlayer.getSkillByID(playerSkillID);
        if (skill == null) {
            String msg = "canUsePlayerSkill: skill is null. skillID=" + playerSkillID;
            a.a.o.o.b();
            return SkillUseCode.ERROR;
        }
        return canUseSkill(myPlayer.getPlayerData(), skill);
	}

    public SkillUseCode canUsePetSkill(int petSkillID) {
        CPet pet = getMyBattlePet();
        if (pet == null) {
            String msg = "canUsePetSkill: pet is null. skillID=" + petSkillID;
            a.a.o.o.b();
            return SkillUseCode.ERROR;
        }
        Skill skill = pet.getSkill(petSkillID);
        if (skill == null) {
            String msg = "canUsePetSkill: skill is null. skillID=" + petSkillID;
            a.a.o.o.b();
            return SkillUseCode.ERROR;
        }
        return canUseSkill(pet.getData(), skill);
    }

    public SkillUseCode canUseSkill(int skillID, boolean isPlayer) {
        return isPlayer ? canUsePlayerSkill(skillID) : canUsePetSkill(skillID);
    }

    /**
     * Only player data (ai) is tested for the required weapon, and always against the local
     * player's bag; pet data skips the weapon test.
     */
    public SkillUseCode canUseSkill(z m, Skill skill) {
        if (skill == null) {
            a.a.o.o.b();
            return SkillUseCode.ERROR;
        }
        if (m == null) {
            a.a.o.o.b();
            return SkillUseCode.ERROR;
        }
        if (m instanceof ai) {
            boolean hasWeapon = checkPlayerSkillWeapon(skill);
            if (!hasWeapon) {
                return SkillUseCode.WRONG_WEAPON;
            }
        }
        return checkSkillReqAttr(m, skill);
    }

    /**
     * With no local player the check is skipped and OK is returned. For pets the battle pet's data
     * is checked.
     */
    public SkillUseCode canUseSkill(Skill skill, boolean isPlayer) {
        if (myPlayer == null) { //大地图中则返回
            return SkillUseCode.OK;
        }
        return canUseSkill(isPlayer ? myPlayer.getPlayerData() : myPlayer.getBattlePet(), skill);
    }

    public boolean canEquip(Item item) {
        return myPlayer == null ? false : myPlayer.canEquip(item);
    }

    public boolean canUse(Item item) {
        // Without a player it returns false. With a player, non-equipment always counts as usable
        // and equipment must pass canEquip.
        return myPlayer == null ? false : GameCommon.isEquipment(item) ? myPlayer.canEquip(item) : true;
    }

    public List getDecomposeAbleItemList() {
        return getDecomposeAbleItemList(ItemFilterType.ALL);
    }

    /**
     * Applies the CAN_DECOMPOSE filter first and then the caller's filter to that result; without
     * a player it returns null.
     */
    public List getDecomposeAbleItemList(ItemFilterType filterType) {
        CPlayer player = myPlayer;
        if (player == null) return null;
        List list = ItemFilter.filterPlayerItem(player.getBagItemList(),
                ItemFilterType.CAN_DECOMPOSE);
        list = ItemFilter.filterPlayerItem(list, filterType);
        return list;
    }

    public List getImprovableItemList() {
        return getImprovableItemList(ItemFilterType.ALL);
    }

    public List getImprovableItemList(ItemFilterType filterType) {
        CPlayer player = myPlayer;
        if (player == null) return null;
        List list = ItemFilter.filterPlayerItem(player.getBagAndEquipItemList(),
                ItemFilterType.CAN_IMPROVE);
        list = ItemFilter.filterPlayerItem(list, filterType);
        return list;
    }

    public List getPlayerBagAndEquipItemList() {
        return myPlayer == null ? null : myPlayer.getBagAndEquipItemList();
    }


    /**
     * 获取玩家背包中所有魂石列表
     * @return
     */
    public List getPlayerGemList() {
        CPlayer player = myPlayer;
        if (player == null) return null;
        List list = ItemFilter.filterPlayerItem(player.getBagItemList(), ItemFilterType.GEM);
        return list;
    }

    /**
     * Removes from the bag gem list every gem whose a equals posID; without a player it returns
     * null.
     */
    public List getPlayerGemList(int posID) {
        List list = getPlayerGemList();
        if (list != null) {
            Set removeSet = new HashSet();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                al item = (al) iter.next();
                if (item == null) continue;
                if (item.a == posID) {
                    removeSet.add(item);
                }
            }
            list.removeAll(removeSet);
        }
        return list;
    }

    /**
     * 获取可用的装备列表
     * @return
     */
    public List getGemEquipmentList() {
        return getGemEquipmentList(ItemFilterType.ALL);
    }

    /**
     * 获取可用的装备列表
     * @return
     */
    public List getGemEquipmentList(ItemFilterType filterType) {
        CPlayer player = myPlayer;
        if (player == null) return null;
        List list = ItemFilter.filterPlayerItem(player.getBagAndEquipItemList(),
                ItemFilterType.CAN_GEM);
        list = ItemFilter.filterPlayerItem(list, filterType);
        return list;
    }

    public static enum RepairStatus {
        NO_NEED,
        NEED,
        URGENT_NEED;
    }

    public al getPlayerItem(int itemID) {
        al ret = null;
        empire.common.data.c bag = getMyPlayerBag();
        if (bag == null) return null;
        ret = bag.a(itemID);
        return ret;
    }

    public al getPlayerEquipItem(byte type) {
        return myPlayer == null ? null : myPlayer.getEquipedItemByType(type);
    }
    
    public int getItemCount(int id){
    	if(myPlayer != null){
    		empire.common.data.c bag = myPlayer.getBag();
    		if(bag != null)
    			return bag.b(id);
    	}
    	return 0;
    }


    /**
     * Sums item.i() over the bag equipment list, skipping null entries. A missing player or list
     * shows a debug toast and returns 0.
     */
    public int getAllRepairCost() {
        int cost = 0;
        if (myPlayer == null) {
            GameViewHelper.showDebugToast("World.getAllRepairCost:myPlayer is null.");
            return cost;
        }
        ArrayList playerItemList = myPlayer.getBagEquipItemList();
        if (playerItemList == null) {
            GameViewHelper.showDebugToast("World.getAllRepairCost:playerItemList is null.");
            return cost;
        }

        Iterator iter = playerItemList.iterator();
        while (iter.hasNext()) {
            al item = (al) iter.next();
            if (item == null) continue;
            cost += item.i();
        }

        return cost;
    }

    public int getBagAndEquipItemCount() {
        return myPlayer == null ? 0 : myPlayer.getBagAndEquipItemList().size();
    }


    /**
     * Lists the IDs of dungeons whose reqLevel is at most the player's attribute 1. It returns
     * null when there is no player or no dungeon data, and an empty list when nothing qualifies.
     */
    @SuppressWarnings("unchecked")
	public ArrayList getDisplayDungeonList() {
        CPlayer myPlayer = this.myPlayer;
        if (myPlayer == null) return null;
        SparseArray dungeonArray = CGameData.instance().dungeonArray;
        if (dungeonArray == null || dungeonArray.size() == 0) return null;
        ArrayList<Integer> sDungeonList = new ArrayList<Integer>();
        for (int i = 0; i < dungeonArray.size(); ++i) {
            Dungeon dungeon = (Dungeon) dungeonArray.valueAt(i);
            if (dungeon == null) continue;
            if (myPlayer.get(1) >= dungeon.reqLevel) {
                sDungeonList.add(dungeon.id);
            }
        }
        return sDungeonList;
    }

    public void checkBag(){
    	checkNotificationByType(NotificationType.CLEAN_BAG);
    	checkNotificationByType(NotificationType.FULL_BAG);
    }


    /**
     * Only ever sets the panel update flag; a false result from updateNotification never clears
     * it.
     */
    public void checkNotificationByType(NotificationType notifyType) {
        boolean shouldNotify = NotificationMgr.instance().updateNotification(notifyType);
        if (shouldNotify) {
            NotificationMgr.instance().needUpdateNotificatonPanel = true;
        }
    }

    /**
     * Counts as full when bag.f() reaches 120; a missing bag counts as not full.
     */
    public boolean isMyPlayerBagFull() {
        boolean isFull = false;
        empire.common.data.c bag = getMyPlayerBag();
        if (bag != null) {
            empire.common.data.c.g();
            int slotNow = bag.f();
            String msg = "isMyPlayerBagFull: slotMax=120 slotNow=" + slotNow;
            a.a.o.o.a();
            if (slotNow >= 120) {
                isFull = true;
            }
        }
        return isFull;
    }

    /**
     * Returns the first NPC, in allModel order, that has a jump event to toMapID, or null.
     */
    public CNPC getJumpMapNPC(int toMapID) {
    	for (int i = 0; i < allModel.a(); ++i) {
    		CModel model = (CModel)allModel.a(i);
    		if (model != null && model instanceof CNPC) {
        		CNPC npc = (CNPC)model;
    			if (npc.hasJumpMapEvent(toMapID)) {
    				return npc;
    			}
    		}
    	}
    	return null;
    }

    public boolean isNewbieMap(){
        return NewbieMgr.instance().isNewbieMap(mapID);
    }

    public boolean isPlayerNextMission(a.a.g.a.a_2 mission) {
        return mission == null ? false : isPlayerNextMission(mission.a());
    }

    public boolean isPlayerNextMission(int missionID) {
        return myPlayer != null && missionID == myPlayer.getNextMissionID();
    }

    /**
     * Always returns four values: the mission's b_3, c, d and e in that order, or all zeros when
     * the player or the mission is missing.
     */
    public int[] getMissionTargetNow(int missionID) {
        int[] ret = new int[4];

        CPlayer player = myPlayer;
        if (player == null) return ret;

        am mm = player.getPlayerMission(missionID);
        if (mm != null) {
            ret[0] = mm.b_3;
            ret[1] = mm.c;
            ret[2] = mm.d;
            ret[3] = mm.e;
        }
        return ret;
    }

    public List getWorldUseableItemList() {
        return ItemFilter.filterPlayerItem(getBagItemList(), ItemFilterType.WORLD_USEABLE);
    }

    public List getBagItemList() {
        return myPlayer == null ? null : myPlayer.getBagItemList();
    }

    public List getBattleUseableItemList() {
        return ItemFilter.filterPlayerItem(getBagItemList(), ItemFilterType.BATTLE_USEABLE);
    }
    /**
     * Formula IDs without formula data are skipped, and so are formulas that do not match
     * filterType. With mustCanMake, only formulas for which canMakeItem returns 0 are kept.
     */
    public List getPlayerFormula(ItemFilterType filterType, boolean mustCanMake) {
        List list = new ArrayList();
        CPlayer player = instance().myPlayer;
        if (player == null) return list;

        ArrayList formulaIDList = player.getItemFormulaList();
        Iterator iter = formulaIDList.iterator();
        while (iter.hasNext()) {
            int fid = ((Integer) iter.next()).intValue();
            ItemFormula formula = CGameData.instance().getItemFormula(fid);
            if (formula == null) {
                String msg = "getPlayerFormula: formula is null, formulaID=" + fid;
                a.a.o.o.b();
                continue;
            }
            if (!ItemFilter.isMatchFormula(formula, filterType)) continue;
            if (mustCanMake) {
                if (instance().canMakeItem(formula) == 0) {
                    list.add(formula);
                }
            } else {
                list.add(formula);
            }
        }

        return list;
    }

    /**
     * Returns the count of known formulas paired with 50, or {0, 50} when there is no player.
     */
    public int[] getPlayerFormulaCount() {
        CPlayer player = instance().myPlayer;
        if (player == null) return new int[]{0, 50};

        return new int[] {player.getItemFormulaList().size(), 50};
    }

    /**
     * 检测物品是否可以制作
     * @param formula
     * @return 错误码，可制作时返回0
     */
    public int canMakeItem(ItemFormula formula) {
        // Checks up to four item requirements in order, skipping any whose ID is 0 or less, and
        // then compares attribute 9 with reqMoney3. Example: needing 3 of item 12 with 2 in the
        // bag returns -12 before money is checked. Enough items but attribute 9 at 40 against a
        // reqMoney3 of 50 returns -11. A null formula gives -1.
        int ret = -1;
        if (formula != null) {
            int[][] reqArrays = new int[][]{
                    {formula.reqItemId1, formula.reqItemCount1},
                    {formula.reqItemId2, formula.reqItemCount2},
                    {formula.reqItemId3, formula.reqItemCount3},
                    {formula.reqItemId4, formula.reqItemCount4},
            };
            for (int i = 0; i < reqArrays.length; ++i) {
                int[] reqArray = reqArrays[i];
                int reqItemID = reqArray[0];
                int reqCount = reqArray[1];
                if (reqItemID <= 0) continue;
                boolean hasEnough = hasEnoughItemInBag(reqItemID, reqCount);
                if (!hasEnough) {
                    return -12;
                }
            }
            boolean hasMoney = myPlayer.get(9) >= formula.reqMoney3;
            if (!hasMoney) {
                return -11;
            }
            ret = 0;
        }
        return ret;
    }

    /**
     * ret[0] counts the skills found in CGameData, and ret[1], ret[2] and ret[3] count base types
     * 1, 2 and 3. Example: base types 1, 1 and 3 plus one skill with no data give {3, 2, 0, 1}.
     */
    public int[] getPlayerSkillTypeCount() {
        int[] ret = new int[4];
        if (myPlayer == null) return ret;

        List skillList = myPlayer.getPlayerSkillList();
        if (skillList == null) return ret;

        int count = 0, type0Count = 0, type1Count = 0, type2Count = 0;

        for (int i = 0, sz = skillList.size(); i < sz; ++i) {
            aa skill = (aa) skillList.get(i);
            Skill baseSkill = CGameData.instance().getSkill(skill);
            if (baseSkill == null) continue;
            ++count;
            if (1 == baseSkill.type) {
                ++type0Count;
            } else if (2 == baseSkill.type) {
                ++type1Count;
            } else if (3 == baseSkill.type) {
                ++type2Count;
            }
        }
        ret[0] = count;
        ret[1] = type0Count;
        ret[2] = type1Count;
        ret[3] = type2Count;
        return ret;
    }

    public aa getPlayerSkill(int skillID) {
        return myPlayer == null ? null : myPlayer.getModelSkill(skillID);
    }

    public byte getPlayerSkillLevel(int skillID) {
        return myPlayer == null ? 0 : myPlayer.getSkillLevel(skillID);
    }

    public aa getBattlePetSkill(int skillID) {
        CPet pet = getMyBattlePet();
        return pet == null ? null : pet.getModelSkill(skillID);
    }

    public int getPlayerSkillCount() {
        int ret = 0;
        if (myPlayer != null) {
            List skillList = myPlayer.getPlayerSkillList();

            ret = skillList != null ? skillList.size() : 0;
        }
        return ret;
    }


/*************************副本相关*************************************/


    /**
     * 判断某副本在某难度中是否已完成
     * @param dungeonID
     * @param level 指定的难度
     * @return
     */
    public boolean isDungeonLevelComplete(byte level, int dungeonID) {
        // Complete when the player's record for the dungeon has level b at or above the requested
        // level. A record at level 2 completes levels 1 and 2 but not 3.
        boolean isComplete = false;
        if (dungeonID > 0 && myPlayer != null) {
            aj oldDungeon = myPlayer.getPlayerDungeon(dungeonID);
            if (oldDungeon != null && oldDungeon.b >= level) {
                isComplete = true;
            }
        }
        return isComplete;
    }
    //判断本地图是否是副本图，并且指定难度已完成
    public boolean isDungeonLevelCompleteInCurMap() {
        // Checked only on maps where u.d(mapID) holds, using mapInfo.a as the dungeon ID and
        // mapInfo.b as the level.
        boolean isComplete = false;
        if (u.d(mapID)) {
            if (mapInfo == null) {
                a.a.o.o.b();
            } else {
                isComplete = isDungeonLevelComplete(mapInfo.b, mapInfo.a);
            }
        }
        return isComplete;
    }

    /**
     * The dungeon counts as fully complete once the player's record reaches getMaxLevel.
     */
    public boolean isDungeonComplete(int dungeonID) {
        boolean isComplete = false;
        if (myPlayer != null) {
            Dungeon dungeon = CGameData.instance().getDungeon(dungeonID);
            if (dungeon != null) {
                isComplete = isDungeonLevelComplete((byte) dungeon.getMaxLevel(), dungeonID);
            }
        }
        return isComplete;
    }
//    判断本地图的副本是否所有难度都已完成
    public boolean isDungeonAllCompleteInCurMap() {
        boolean isComplete = false;
        if (mapInfo != null && mapInfo.a > 0) {
            isComplete = isDungeonComplete(mapInfo.a);
        }
        return isComplete;
    }

    /**
     * The reward shows only when the new record is at or above the dungeon's max level, the player
     * already has a record for it with a different level, and the new record's d flag is false. A
     * dungeon with no earlier record therefore never shows it.
     */
    public boolean needShowDungeonReward(aj newDungeon) {
        boolean isNeed = false;
        if (newDungeon == null) return isNeed;

        Dungeon dungeonInfo = CGameData.instance().getDungeon(newDungeon.a);
        if (dungeonInfo == null) {
            return isNeed;
        }
        //过滤掉不是通关的副本
        int maxLevel = dungeonInfo.getMaxLevel();
        String msg1 = "maxLevel=" + maxLevel + "  newDungeon.level=" + (int) newDungeon.b;
        a.a.o.o.a();
        if (newDungeon.b >= maxLevel) {
            int id = newDungeon.a;
            aj oldDungeon = myPlayer != null ? myPlayer.getPlayerDungeon(id) : null;
            if (oldDungeon != null) {

                String msg2 = "oldDungeon.level=" + (int) oldDungeon.b;
                a.a.o.o.a();

                //只有有等级变化，并且还没领取过奖励才显示通关奖励界面
                if (oldDungeon.b != newDungeon.b) {
                    String msg3 = "newDungeon hasGetReward=" + newDungeon.d;
                    a.a.o.o.a();
                    if (!newDungeon.d) {
                        isNeed = true;
                    }
                }
            }
        }

        return isNeed;
    }

    public void setCameraViewPointToMyPlayer() {
        if (myPlayer == null)  return;
        setCameraViewPoint(myPlayer.px, myPlayer.py);
    }

    /**
     * Does nothing when there is no render or camera; map itself must not be null.
     */
    public void setCameraViewPoint(float px, float py) {
        c render = map.render;
        if (render == null) {
            return;
        }
        f camera = render.d();
        if (camera == null) {
            return;
        }

        camera.a(px, py);
    }

    /**
     * Returns -1 when there is no map, render or camera.
     */
    public float getMapCameraZ() {
        float cameraZ = -1;
        if (map == null || map.render == null) return cameraZ;
        f camera = map.render.d();
        if (camera != null) {
            cameraZ = camera.e;
        }
        return cameraZ;
    }

    public f getMapCamera() {
        return map == null || map.render == null ? null : map.render.d();
    }

    public static String infoMissionSchedule() {
        World world = instance();
        MissionSchedule sch = world.schedule;
        if (sch == null) return "BUG: schedule is null";
        return sch.infoAllMissions(true);
    }

    public int getMyPlayerLevel() {
        return myPlayer == null ? 0 : myPlayer.get(1);
    }

    public int[] getPlayerShortcuts() {
        int []shortcuts = null;
        ai data = getPlayerData();
        if (data != null) {
            empire.common.data.g shortCut = data.A;
            if (shortCut != null) {
                shortcuts = shortCut.a;
            }
        }
        return shortcuts;
    }

    /**
     * Touch input is refused while loading and when the player is missing or dead.
     */
    public boolean isTouchable() {
        if (GameViewHelper.isLoading()) return false; //加载资源时
        if (myPlayer == null || myPlayer.isDead()) return false;

        return true;
    }


    /**
     * With player data present it returns the data's own array n rather than the zero-filled
     * default.
     */
    public int[] getPlayerAutoSkillOrder() {
        int []order = new int[4];
        ai playerData = getPlayerData();
        if (playerData != null) {
            order = playerData.n;
        }
        return order;
    }

    /**
     * Returns the first index of skill.a in m.n, skipping entries of 0 or less, or -1 when it is
     * absent or an input is null. Example: order {0, 7, 3} with skill 3 gives 2.
     */
    public int getModelAutoIndex(z m, aa skill) {
        if (m == null || skill == null) {
            return -1;
        }
        int skillID = skill.a;
        int[] order = m.n;
        if (order == null) {
            return -1;
        }
        int cId = 0;
        for (int i = 0; i < order.length; ++i) {
            cId = order[i];
            if (cId <= 0) continue;
            if (cId == skillID) {
                return i;
            }
        }
        return -1;
    }

    public CModel getBattlePetModel(CModel model) {
        CModel petModel = null;
        if (model == null) return petModel;

        ah pet = model.getBattlePet();
        return pet != null ? getModel(CPet.getPetModelID(pet.c)): null;
    }

    public boolean isBattlePet(ah pet) {
        CPlayer player = instance().myPlayer;
        return player == null ? false : player.isBattlePet(pet);
    }

    /**
     * 获取宠物的战斗配置信息的索引，从0开始。
     * @param model 宠物或人类
     * @param skill 技能对象
     * @return 索引
     */
    public int getBattleSettingIndex(z model, aa skill) {
        // Takes the settings from C for pet data (ah) and from A for player data (ai); any other z
        // type returns -1. Example: settings {5, -1, 9} with skill 9 give 2.
        if (model == null || skill == null) {
            return -1;
        }
        int skillID = skill.a;
        empire.common.data.g setting = null;
        if (model instanceof ah) {
            setting = ((ah) model).C;
        } else if (model instanceof ai) {
            setting = ((ai) model).A;
        }
        if (setting == null) {
            return -1;
        }
        int[] settings = setting.a;
        if (settings == null) {
            return -1;
        }
        int cId;
        int i = 0;
        for (i = 0; i < settings.length; ++i) {
            cId = settings[i];
            if (cId <= 0) continue;
            if (cId == skillID) {
                return i;
            }
        }
        return -1;
    }

    /**
     * now is bag.f() minus bag.e(). Both values are -1 when there is no player or bag.
     */
    public int[] getPlayerBagCount() {
        int now = -1;
        int max = -1;
        if (myPlayer != null && myPlayer.getBag() != null) {
            empire.common.data.c bag = myPlayer.getBag();
            max = bag.f();
            now = max - bag.e();
        }
        return new int[]{now, max};
    }

    /**
     * Falls back to DEFAULT_BATTLE_BG when no map data is loaded.
     */
    public byte getBattleBackground() {
        return map != null && map.mapData != null ? map.mapData.n : DEFAULT_BATTLE_BG;
    }

    /**
     * Returns the first power in CHECK_BUFF_ARRAY that none of the player's world buffs has; for
     * example, it returns 200 when no buff has power 200. It returns 0 when there is no player, no
     * buff list, or every listed power is present.
     */
    public short getMissingWorldBuff() {
        if (myPlayer == null) {
            return 0;
        }
        Set buffSet = null;
        List myBuffList = myPlayer.getWorldBuffList();
        if (myBuffList != null) {
            buffSet = new HashSet();
            Iterator iter = myBuffList.iterator();
            while (iter.hasNext()) {
                WorldBuff buff = (WorldBuff) iter.next();
                String msg = "My-BUFF: " + buff;
                a.a.o.o.a();
                buffSet.add(new Short(buff.power));
            }
        }
        if (buffSet == null) {
            return 0;
        }
        for (int i = 0; i < CHECK_BUFF_ARRAY.length; ++i) {
            short key = CHECK_BUFF_ARRAY[i];
            boolean isExist = buffSet.contains(new Short(key));
            if (!isExist) {
                return key;
            }
        }
        return 0;
    }

    public void resetIdleTime() {
        idleTime = 0;
    }

    public void resetNoBattleTime() {
        nextNoBattleTime = 0;
        isNoBattleMode = false;
    }

    public void setNoBattleTime() {
        nextNoBattleTime = NO_BATTLE_TIME;
    }

    public int getCatchItemCount() {
        return getCatchItemCount(null);
    }

    /**
     * Scans bag slots from 30 up to bag.a - 1 and sums the counts of catch-pet items. When
     * itemIDSet is given, the IDs of those items are added to it.
     */
    public int getCatchItemCount(Set itemIDSet) {
        int count = 0;
        empire.common.data.c bag = getMyPlayerBag();
        if (bag != null) {
            Item item;
            al pit;
            //背包物品从第30格开始
            short i = 30;
            while (i < bag.a) {
                pit = bag.a(i);
                if (pit != null) {
                    item = CGameData.instance().getItem(pit.a);
                    if (item != null && item.isCatchPetItem()) {
                        count += pit.c;
                        if (itemIDSet != null) {
                            itemIDSet.add(new Integer(pit.a));
                        }
                    }
                }
                ++i;
            }
        }
        return count;
    }

    /**
     * Lists the player's pets except those whose a equals 1 and those whose ID c matches pet1 or
     * pet2, so the two given pets are left out.
     */
    public ArrayList getComposePetList(ah pet1, ah pet2) {
        ArrayList cPetList = new ArrayList();
        final CPlayer myPlayer = instance().myPlayer;
        if (myPlayer != null) {
            Iterator iter = myPlayer.getPetMap().values().iterator();
            while (iter.hasNext()) {
                ah pet = (ah) iter.next();
                if (pet == null) continue;
                if (pet.a == 1) continue;
                if (pet1 == null || pet.c != pet1.c) {
                    if (pet2 == null || pet.c != pet2.c) {
                        cPetList.add(pet);
                    }
                }
            }
        }
        return cPetList;
    }

    /**
     * The instanceof test also returns false for null. An item counts as maxed once its improve
     * count g reaches the base item's maxImproveCount.
     */
    public static boolean hasImprovedToMaxItem(al item) {
        if (!(item instanceof al)) return false;

        Item bItem = item.b();
        if (bItem == null) return false;
        return item.g >= bItem.maxImproveCount;
    }
}
