/*
 * Holds the client-side state of one battle: a 20-slot model array where slots 0–9 form the left
 * team and 10–19 the right team, plus the player's own model, their pet, the current plan, round,
 * state and result. setBattleData rebuilds the slots from incoming battle data, making a sprite
 * for each model and placing it at the shared layout's render position; it then finds the player
 * and pet, derives mySide, sets every model's team flag and refreshes the catch and skill lists.
 * Targeting helpers turn a slot and a skill range into a default target or a half-open slot range,
 * skipping dead, escaped and caught models. A follow-up group stored by setNextGroup is swapped in
 * later by handleNextGroup, which replaces slots and queues entry animations.
 */
package com.garladex.battle;

import a.a.m.j;
import a.a.o.o;

import android.graphics.Point;

import com.garladex.battle.ani.AniControlCreator;
import com.garladex.battle.ani.AniControlProcessor;
import com.garladex.battle.ani.BattleLayout;
import com.garladex.battle.ani.control.AniControl;
import com.garladex.data.CNPC;
import com.garladex.sprite.BattleSpriteManager;
import com.garladex.sprite.BattleSpriteManager.ModelAniType;
import com.garladex.sprite.PlayerSprite;
import com.garladex.world.World;

import empire.common.a.a_2;
import empire.common.b_2;
import empire.common.data.Item;
import empire.common.data.Skill;
import empire.common.data.al;
import empire.common.data.e;
import empire.common.data.f;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Battle {

    /**
     * Slots per side; the code below uses the literal 10 for the same split.
     */
    public static final byte MAX_TEAM_SIZE = 10;
    /**
     * Length of modelList, so valid slots are 0 to 19.
     */
    public static final byte MAX_MODEL_SIZE = 20;
    public static final byte TEAM_LEFT = 1;
    public static final byte TEAM_RIGHT = 2;
    /**
     * Result codes compared by isModelWin and isModelLose; RESULT_BOTH_LOSE counts as a loss for
     * every slot, while RESULT_TIME_OVER is neither a win nor a loss and is reported by
     * isTimeover.
     */
    public static final byte RESULT_NONE = 0;
    public static final byte RESULT_LEFT_WIN = 1;
    public static final byte RESULT_RIGHT_WIN = 2;
    public static final byte RESULT_BOTH_LOSE = 3;
    public static final byte RESULT_TIME_OVER = 4;
    /**
     * Action codes understood by doModelAction; any other code leaves the model untouched.
     */
    public static final int UPDATE_MODE_TEAM_FLAG = 1;
    public static final int UPDATE_DISPLAY_VALUE = 4;
    public static final int MODEL_ACTION_CLEAN_UP = 3;
    public static final int CURSOR_SEARCH_ALL = 0;
    public static final int CURSOR_SEARCH_FRIEND = 1;
    public static final int CURSOR_SEARCH_ENEMY = 2;
    public static final int CURSOR_SEARCH_MYSELF = 3;
    public static final int MAX_ROUND = 40;
    /**
     * Base plan durations read by getPlanDuration, which adds one; the pet value applies while the
     * player's pet still needs a manual plan.
     */
    public static int BATTLE_PLAN_TIME = 30;
    public static int BATTLE_PLAN_TIME_WITH_PET = 60;
    static {
        // Runs once when the class loads, so the layout style is set before any Battle asks it for
        // render positions.
        BattleLayout.instance().useNewStyle();
    }
    public int battleID;
    public byte round;
    public BattleState state;
    /**
     * One of the RESULT_ codes; the win and loss checks read it only once isEnd is true.
     */
    public byte result;
    public boolean isEnd;
    public f battleReward;
    public float planTime;
    /**
     * Indexed by slot, with null for empty slots; it stays null if the constructor's data is null.
     */
    public CBattleModel modelList[];
    /**
     * 0 until the player's own model is found, then TEAM_LEFT or TEAM_RIGHT; the first-team and
     * first-enemy helpers treat 0 like the left side.
     */
    public byte mySide;
    public CBattleModel me;
    public CBattleModel myPet;
    public CBattlePlan plan;
    public byte cursor;
    public boolean isNextGroup;
    public List nextGroupModelList;
    public boolean isDungeonBattle;
    public List playerSkillList;
    public List petSkillList;
    public int ts;
    /**
     * Rebuilt by updateCatchList from the active left-side models whose canCatch is true.
     */
    private List catchList;
    public byte bgRes;

    /**
     * Sets every field to its starting value before setBattleData, so a null or partial battledata
     * still leaves empty lists and a fresh plan.
     */
    public Battle(a_2 battledata) {
        planTime = 0.0F;
        isEnd = false;
        modelList = null;
        round = 0;
        mySide = 0;
        me = null;
        myPet = null;
        plan = new CBattlePlan();
        cursor = 0;
        isNextGroup = false;
        isDungeonBattle = false;
        playerSkillList = new ArrayList();
        petSkillList = new ArrayList();
        ts = 0;
        catchList = new ArrayList();
        bgRes = 1;
        setBattleData(battledata);
    }

    /**
     * Chooses the sprite by model type: type 0 builds a player sprite from the model data, types
     * 1, 2 and 4 load the NPC sprite file, and any other type yields null. On success it stores
     * the negated top of the bounding box as the model's first-frame height.
     */
    private j createBattleModelSprite(CBattleModel cbattlemodel) {
        if (cbattlemodel == null) {
            return null;
        }
        e modelData = cbattlemodel.data;
        if (modelData == null) {
            return null;
        }
        j sprite = null;
        byte type = cbattlemodel.getType();
        if (type == 0) {
            sprite = PlayerSprite.createPlayerSprite(modelData.j, true);
            if (sprite == null) {
                String message = (new StringBuilder())
                        .append("addBattleModel, PlayerSprite is null modelID=")
                        .append(modelData.c).toString();
                o.b();
                // Falls back to a fixed animation file so a player model still gets a sprite when
                // creation fails.
                sprite = new PlayerSprite("ani/man_blade_2hand_f.ani");
            }
        } else if (type == 1 || type == 4 || type == 2) {
            String s = CNPC.getSpriteFileName(modelData.i);
            sprite = new j();
            if (!sprite.initWithFile(s)) {
                String message = (new StringBuilder())
                        .append("addBattleModel, monster spr not exist, monster sprID=")
                        .append(modelData.i).toString();
                o.b();
                // Fallback when the NPC sprite file cannot be loaded.
                sprite = new j("ani/");
            }
        }
        if (sprite == null) {
            String message = (new StringBuilder())
                    .append("Battle.createBattleModelSprite: sprite is null. type=")
                    .append(modelData.b).append(" spriteID=").append(
                            modelData.i).append(" icon=").append(modelData.j)
                    .toString();
            o.b();
        } else if (sprite.getBoundingBox() != null) {
            // The bounding box top lies above the origin, so negating it gives a positive height:
            // a top of -96 stores 96.
            cbattlemodel.firstFrameboundHeight = (int) -sprite
                    .getBoundingBox().top;
        }
        return sprite;
    }

    /**
     * Keeps targetPos only when it is on the same side as pos, otherwise starts from pos itself,
     * then lets getMidTarget pick within that side. Example: pos 3 with target 12 becomes target 3
     * and searches slots 0 to 9, returning 3 if that model is active.
     */
    private byte getDefaultTeamPos(byte pos, byte targetPos) {
        byte side = getSide(pos);
        if (targetPos < 0 || side != getSide(targetPos)) {
            targetPos = pos;
        }
        byte start = side == 1 ? (byte) 0 : (byte) 10;
        byte end = side == 1 ? (byte) 10 : (byte) 20;
        return getMidTarget(start, end, targetPos);
    }

    /**
     * Returns the first slot in [start, end) holding a live, present model, and 0 when none
     * qualifies, whatever the range.
     */
    private byte getFirstPos(int start, int end) {
        for (byte pos = (byte) start; pos < end; pos++) {
            CBattleModel cbattlemodel = modelList[pos];
            if (cbattlemodel == null || cbattlemodel.isDead()
                    || cbattlemodel.isEscaped() || cbattlemodel.isCatched()) {
                continue;
            }
            return pos;
        }

        return (byte) 0;
    }

    public static byte getSide(byte pos) {
        // Slots 10 and above are right; anything lower, including negative values, counts as left.
        return pos >= 10 ? TEAM_RIGHT : TEAM_LEFT;
    }

    /**
     * For an item whose power1 is 51 or 53, a positive powerValue1 selects TEAM_LEFT and zero or
     * negative selects TEAM_RIGHT; any other power, or an item the lookup does not find, gives 0.
     */
    public static int getSelectSideByItem(al itemtarget) {
        int i = 0;
        Item item = b_2.getInstance().getItem(itemtarget.a);
        if (item != null) {
            if (item.power1 == 51) {
                i = item.powerValue1 <= 0 ? TEAM_RIGHT : TEAM_LEFT;
            } else if (item.power1 == 53) {
                i = item.powerValue1 <= 0 ? TEAM_RIGHT : TEAM_LEFT;
            }
        }
        return i;
    }

    /**
     * Maps skill ranges in blocks of six: 7–12 give 3, 13–18 give TEAM_LEFT, 19–24 give
     * TEAM_RIGHT, and any other range gives 0.
     */
    public static int getSelectSideBySkill(Skill skill) {
        int i = 0;
        if (skill.range == 7 || skill.range == 8 || skill.range == 9
                || skill.range == 10 || skill.range == 11 || skill.range == 12) {
            i = 3;
        } else if (skill.range == 13 || skill.range == 14
                || skill.range == 15 || skill.range == 16
                || skill.range == 17 || skill.range == 18) {
            i = TEAM_LEFT;
        } else if (skill.range == 19 || skill.range == 20
                || skill.range == 21 || skill.range == 22
                || skill.range == 23 || skill.range == 24) {
            i = TEAM_RIGHT;
        }
        return i;
    }

    private void updateSkillList() {
        BattleUtil.setupSkillList(playerSkillList, petSkillList);
    }

    /**
     * Looks up the render position for slot data.a; with no position nothing is added and null is
     * returned, otherwise the model is added in its standing animation.
     */
    public CBattleModel addBattleModel(BattleLayout battlelayout, e data) {
        Point point = battlelayout.getRenderPosition(data.a);
        if (point == null) {
            String message = (new StringBuilder())
                    .append("Battle setBattleData, screenPosition is null, modelID=")
                    .append(data.c).toString();
            o.b();
            return null;
        } else {
            return addBattleModel(battlelayout, data, point,
                    ModelAniType.STAND);
        }
    }

    /**
     * Builds the model and its sprite, sets the animation for modelanitype, places and registers
     * it in modelList at slot modelData.a. When no sprite can be built the model is returned but
     * not stored in modelList.
     */
    public CBattleModel addBattleModel(BattleLayout battlelayout, e modelData,
            Point screenPosition, ModelAniType modelanitype) {
        CBattleModel model = new CBattleModel(modelData);

        j sprite = createBattleModelSprite(model);

        if (sprite == null) {
            String message = (new StringBuilder()).append(
                    "addBattleModel, sprite is null, model=").append(
                    model.getID()).toString();
            o.b();
            return model;
        }
        sprite
                .setCurrentAnimationID(BattleSpriteManager
                        .getModelBattleAniID(modelanitype, model));
        sprite.setPosition(screenPosition.x, screenPosition.y);
        // Left-team sprites are mirrored on X; right-team sprites keep their default facing.
        if (getSide(modelData.a) == 1) {
            sprite.flipX = true;
        }
        model.setSprite(sprite, battlelayout);
        // Dead models go straight to their death state; caught or escaped ones keep their slot but
        // are stopped and hidden.
        if (model.isDead()) {
            model.doDie();
        } else if (model.isCatched() || model.isEscaped()) {
            sprite.stop();
            sprite.setVisible(false);
        }
        // Overwrites whatever model held this slot, which replaceBattleModel depends on to swap in
        // a new group.
        modelList[modelData.a] = model;
        return model;
    }

    /**
     * An empty or out-of-range slot cannot act.
     */
    public boolean canAct(byte pos) {
        CBattleModel model = getModel(pos);
        return model == null ? false : model.canAct();
    }

    public void clean() {
        doAllModelAction(MODEL_ACTION_CLEAN_UP);
    }

    public void clearPlan() {
        plan.reset();
    }

    /**
     * Does nothing before modelList exists; otherwise applies the action to each non-null slot in
     * index order.
     */
    public void doAllModelAction(int i) {
        if (modelList == null) {
            return;
        }
        CBattleModel models[] = modelList;
        if (models != null) {
            CBattleModel cbattlemodel;
            for (int j = 0, k = models.length; j < k; j++) {
                cbattlemodel = models[j];
                if (cbattlemodel != null) {
                    doModelAction(cbattlemodel, i);
                }
            }

        }
    }

    public void doModelAction(CBattleModel cbattlemodel, int i) {
        if (cbattlemodel == null) {
            return;
        }
        switch (i) {
            case UPDATE_MODE_TEAM_FLAG: {
                // When mySide is still 0 every model gets false, since getSide returns only 1 or
                // 2.
                cbattlemodel.isTeam = Battle.getSide(cbattlemodel.getPos()) == mySide;
                break;
            }

            case MODEL_ACTION_CLEAN_UP: {
                cbattlemodel.clean();
                cbattlemodel.cleanEffectSprite();
                break;
            }
            case UPDATE_DISPLAY_VALUE: {
                cbattlemodel.setupDisplayValue();
                break;
            }
        }
    }

    public int getCatchPetCount() {
        return catchList == null ? 0 : catchList.size();
    }

    /**
     * Scans every slot for a type 0 model whose ID equals roleID; the last match wins and -1 means
     * none. Needs modelList to be set.
     */
    public byte getChatModelPos(int roleID) {
        CBattleModel models[] = modelList;
        byte chatPos = -1;
        CBattleModel cbattlemodel;
        for (int i = 0, j = models.length; i < j; i++) {
            cbattlemodel = models[i];
            if (cbattlemodel != null
                    && cbattlemodel.getType() == 0
                    && roleID == cbattlemodel.getID()) {
                chatPos = cbattlemodel.getPos();
            }
        }
        return chatPos;
    }

    /**
     * Keeps targetPos only if it is set, on the opposite side and the range would hit at least one
     * model there; otherwise asks BattleUtil for the best target, and if that also fails uses the
     * first slot of the other side: pos 12 gives 0, pos 3 gives 10.
     */
    public byte getDefaultEnemyPos(byte pos, byte targetPos, byte range) {
        if (targetPos < 0 || BattleUtil.isSameSide(pos, targetPos)
                || BattleUtil.getRangeHitCount(this, targetPos, range) <= 0) {
            targetPos = BattleUtil.getBestTargetPos(this, range, pos, false);
            if (targetPos < 0) {
                targetPos = getSide(pos) == 2 ? (byte) 0 : (byte) 10;
            }
        }
        return targetPos;
    }

    public byte getDefaultPos(byte pos, byte range, boolean friendly) {
        return getDefaultPos(pos, range, friendly, (byte) -1);
    }

    /**
     * A range type of 0 is resolved by the friendly flag; type 1 returns pos unchanged and any
     * type other than 3 falls through to the team default.
     */
    public byte getDefaultPos(byte pos, byte range, boolean friendly, byte targetPos) {
        byte rangeType = BattleUtil.getRangeType(range);
        if (rangeType == 0) {
            if (friendly) {
                rangeType = 2;
            } else {
                rangeType = 3;
            }
        }
        // 1: self, 2: own team, 3: enemy
        switch (rangeType) {
            case 1:
                break;
            case 3:
                pos = getDefaultEnemyPos(pos, targetPos, range);
                break;
            default:
                pos = getDefaultTeamPos(pos, targetPos);
                break;
        }
        return pos;
    }

    /**
     * Enemy slots are 10–19 unless the player is on the right; mySide 0 is handled like the left
     * side.
     */
    public byte getFirstEnemyPos() {
        byte start = mySide != 2 ? (byte) 10 : (byte) 0;
        byte end = mySide != 2 ? (byte) 20 : (byte) 10;
        return getFirstPos(start, end);
    }

    public byte getFirstTeamPos() {
        byte start = mySide != 2 ? (byte) 0 : (byte) 10;
        byte end = mySide != 2 ? (byte) 10 : (byte) 20;
        return getFirstPos(start, end);
    }

    /**
     * Returns targetPos when an active model occupies it, otherwise the middle active model at
     * index size/2: with five active models that is the third, with four the third as well. With
     * no active model it returns start.
     */
    protected byte getMidTarget(byte start, byte end, byte targetPos) {
        List list = getValidModel(start, end);
        if (list.size() > 0) {
            int i = list.size() / 2;
            CBattleModel cbattlemodel;
            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                cbattlemodel = (CBattleModel) iterator.next();
                if (cbattlemodel.getPos() == targetPos) {
                    return targetPos;
                }
            }

            CBattleModel midModel = (CBattleModel) list.get(i);
            return midModel.getPos();
        } else {
            return start;
        }
    }

    /**
     * Returns null rather than throwing for a missing array or an out-of-range slot, including -1.
     */
    public CBattleModel getModel(byte pos) {
        if (modelList == null || pos < 0
                || pos >= modelList.length) {
            return null;
        } else {
            return modelList[pos];
        }
    }

    /**
     * Derives the pet slot from the player's slot, not from myPet: the next slot on the left side
     * and the previous on the right, so 2 gives 3 and 12 gives 11. With no player model this gives
     * 1.
     */
    public byte getMyPetPos() {
        return (byte) (getMySelfPos() + (getSide(getMySelfPos()) != TEAM_LEFT ? -1
                : 1));
    }

    public byte getMySelfPos() {
        return me != null ? me.getPos() : (byte) 0;
    }

    /**
     * Checks the player before the pet and returns the first that can still act and has no plan
     * yet; null once both are planned or unable to act.
     */
    public CBattleModel getNextActor() {
        CBattleModel actors[] = { me, myPet };
        boolean ready[] = { plan.isPlayerReady(), plan.isPetReady() };
        for (int i = 0; i < actors.length; i++) {
            CBattleModel cbattlemodel = actors[i];
            if (cbattlemodel != null && cbattlemodel.canAct()
                    && !ready[i]) {
                return cbattlemodel;
            }
        }

        return null;
    }

    public byte getPetPos() {
        // -1 when there is no pet, unlike getMySelfPos, which falls back to 0.
        return myPet != null ? myPet.getPos() : (byte) -1;
    }

    /**
     * Adds one to the base time, so 30 becomes 31 and 60 becomes 61.
     */
    public float getPlanDuration() {
        if (needBattlePetPlan()) {
            return (float) (Battle.BATTLE_PLAN_TIME_WITH_PET + 1);
        }
        return (float) (Battle.BATTLE_PLAN_TIME + 1);
    }

    /**
     * Returns a half-open slot range [start, end): self gives {pos, pos+1}, own team gives pos's
     * side and enemy gives the other side, so pos 4 with an enemy range gives {10, 20}.
     */
    public byte[] getStartEndByRange(byte pos, byte range, boolean friendly) {
        byte rangeType = BattleUtil.getRangeType(range);
        if (rangeType == 0) {
            if (friendly) {
                rangeType = 2;
            } else {
                rangeType = 3;
            }
        }
        if (rangeType == 1) {
            return (new byte[] { pos, (byte) (pos + 1) });
        } else {
            byte side = getSide(pos);
            if (rangeType == 2) {
                return (new byte[] { side != 1 ? (byte) 10 : 0,
                        side != 1 ? (byte) 20 : 10 });
            } else {
                return (new byte[] { side != 2 ? (byte) 10 : 0,
                        side != 2 ? (byte) 20 : 10 });
            }
        }
    }

    /**
     * Collects live, present models from [start, end) in slot order; needs modelList set and end
     * no greater than its length.
     */
    public List getValidModel(byte start, byte end) {
        List list = new ArrayList();
        for (; start < end; start++) {
            CBattleModel cbattlemodel = modelList[start];
            if (cbattlemodel != null && !cbattlemodel.isDead()
                    && !cbattlemodel.isEscaped()
                    && !cbattlemodel.isCatched()) {
                list.add(cbattlemodel);
            }
        }

        return list;
    }

    public List getValidModelByRange(byte pos, byte range, boolean friendly) {
        byte startEnd[] = getStartEndByRange(pos, range, friendly);
        List list = getValidModel(startEnd[0], startEnd[1]);
        return list;
    }

    /**
     * Returns true when no follow-up group is pending. The flag is cleared before adding so the
     * group is applied once; each entry replaces its slot, refreshes display values and queues an
     * entry animation, and false is returned even if every entry was skipped.
     */
    public boolean handleNextGroup() {
        if (!isNextGroup) {
            return true;
        }
        isNextGroup = false;
        if (nextGroupModelList == null) {
            return true;
        }
        o.a();
        for (Iterator iterator = nextGroupModelList.iterator(); iterator
                .hasNext();) {
            e modelData = (e) iterator.next();
            if (modelData != null) {
                String message = (new StringBuilder()).append(
                        "add Next group model:").append(modelData.c)
                        .toString();
                o.a();
                CBattleModel model = replaceBattleModel(modelData);
                if (model != null) {
                    model.setupDisplayValue();
                    AniControl anicontrol = AniControlCreator.instance()
                            .createEntryAniControl(this, model.getPos());
                    AniControlProcessor.instance().addControl(anicontrol);
                }
            }
        }

        return false;
    }

    public boolean hasAnyCatchablePet() {
        return catchList.size() > 0;
    }

    public boolean hasPlayerPet() {
        return myPet != null;
    }

    public String infoModelList() {
        StringBuffer stringbuffer = new StringBuffer();
        return stringbuffer.toString();
    }

    /**
     * The append sits in the loop's update clause, so it runs after each assignment and prints
     * each skill once.
     */
    public String infoSkillList() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("PlayerSkill\n");
        Skill skill;
        for (Iterator iterator = playerSkillList.iterator(); iterator
                .hasNext(); stringbuffer.append(skill).append("\n")) {
            skill = (Skill) iterator.next();
        }

        stringbuffer.append("PetSkill\n");
        Skill petSkill;
        for (Iterator petIterator = petSkillList.iterator(); petIterator
                .hasNext(); stringbuffer.append(petSkill).append("\n")) {
            petSkill = (Skill) petIterator.next();
        }

        return stringbuffer.toString();
    }

    /**
     * Only answers true after the battle ends; both-lose marks every slot lost, and time-over
     * marks none.
     */
    public boolean isModelLose(byte modelPos) {
        if (isEnd) {
            if (result == RESULT_LEFT_WIN && getSide(modelPos) == 2) {
                return true;
            }
            if (result == RESULT_RIGHT_WIN && getSide(modelPos) == 1) {
                return true;
            }
            if (result == RESULT_BOTH_LOSE) {
                return true;
            }
        }
        return false;
    }

    public boolean isModelWin(byte modelPos) {
        if (isEnd) {
            if (result == RESULT_LEFT_WIN && getSide(modelPos) == 1) {
                return true;
            }
            if (result == RESULT_RIGHT_WIN && getSide(modelPos) == 2) {
                return true;
            }
        }
        return false;
    }

    public boolean isMyselfWin() {
        byte modelPos = getMySelfPos();
        return isModelWin(modelPos);
    }

    public boolean isPetModel(CBattleModel cbattlemodel) {
        return cbattlemodel == myPet;
    }

    public boolean isPetPlaning() {
        return state == BattleState.PET_PLAN;
    }

    public boolean isPlanReady() {
        // A pet plan is required only when the player has a pet.
        return plan.isPlayerReady()
                && (myPet == null || plan.isPetReady());
    }

    public boolean isPlayerModel(CBattleModel cbattlemodel) {
        return cbattlemodel == me;
    }

    public boolean isTimeover() {
        return isEnd && result == RESULT_TIME_OVER;
    }

    /**
     * Checks the slot from getMyPetPos rather than myPet; no manual pet plan is needed when that
     * slot is empty, its model is dead or the world has automatic pet plans turned on.
     */
    public boolean needBattlePetPlan() {
        CBattleModel model = getModel(getMyPetPos());
        if (model != null && !model.isDead()
                && !World.instance().autoPetBattlePlan) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts the new model 200 units out along X from its render position and plays its move
     * animation: a left slot at x 150 starts at -50, a right slot at x 600 starts at 800.
     */
    public CBattleModel replaceBattleModel(e modelData) {
        BattleLayout battlelayout = BattleLayout.instance();
        Point screenPosition = battlelayout
                .getRenderPosition(modelData.a);
        if (screenPosition == null) {
            String message = (new StringBuilder())
                    .append("Battle setBattleData, screenPosition is null, modelID=")
                    .append(modelData.c).toString();
            o.b();
            return null;
        } else {
            int i = 200;
            // new models enter from outside their side of the screen
            int x;
            if (getSide(modelData.a) == 1) {
                x = screenPosition.x - i;
            } else {
                x = screenPosition.x + i;
            }
            return addBattleModel(battlelayout, modelData,
                    new Point(x, screenPosition.y), ModelAniType.MOVE);
        }
    }

    public void resetNextGroup() {
        isNextGroup = false;
        nextGroupModelList = null;
    }

    /**
     * Order matters: the player and pet are found while models are added, mySide is derived from
     * the player afterwards, team flags need mySide, and the catch list needs the filled slots. An
     * early return keeps any fields already set; a null list leaves the old modelList, but a
     * missing layout happens after modelList is already replaced by an empty array.
     */
    public void setBattleData(a_2 battledata) {
        if (battledata == null) {
            o.b();
            return;
        }
        battleID = battledata.a;
        round = battledata.b;
        List list = battledata.c;
        if (list == null) {
            o.b();
            return;
        }
        modelList = new CBattleModel[MAX_MODEL_SIZE];
        BattleLayout battlelayout = BattleLayout.instance();
        if (battlelayout == null) {
            o.b();
            return;
        }
        me = null;
        myPet = null;
        mySide = 0;
        CBattleModel cbattlemodel;
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            e modelData = (e) iterator.next();
            if (modelData == null) {
                continue;
            }
            cbattlemodel = addBattleModel(battlelayout, modelData);
            if (cbattlemodel == null) {
                o.b();
            } else {
                cbattlemodel.setupDisplayValue();
                int modelID = cbattlemodel.getID();
                // The player's own ID is checked first, so a model matching both IDs becomes me.
                if (modelID == World.instance().getMyModelID()) {
                    me = cbattlemodel;
                } else if (modelID == World.instance().getMyBattlePetID()) {
                    myPet = cbattlemodel;
                }
            }
        }

        if (me != null) {
            mySide = getSide(me.getPos());
        }
        doAllModelAction(UPDATE_MODE_TEAM_FLAG);

        // Built after every model is added, since it reads the slots directly.
        updateCatchList();
        updateSkillList();
        isDungeonBattle = battledata.d;
    }

    public void setBattleState(BattleState battlestate) {
        state = battlestate;
    }

    public void setNextGroup(List nextGroupList) {
        isNextGroup = true;
        nextGroupModelList = nextGroupList;
    }

    public void setPetPlan(empire.common.a.c.a_2 petplan) {
        plan.setPetPlan(petplan);
    }

    /**
     * Writes the model's slot into planData.b, then routes the plan by identity to the player or
     * pet; any other model, or null, returns false and leaves the plan untouched.
     */
    public boolean setPlan(CBattleModel model,
            empire.common.a.c.a_2 planData) {
        boolean retVal = false;
        if (model != null) {
            planData.b = model.getPos();
            if (isPlayerModel(model)) {
                setPlayerPlan(planData);
                retVal = true;
            } else if (isPetModel(model)) {
                setPetPlan(planData);
                retVal = true;
            }
        }
        return retVal;
    }

    public void setPlayerPlan(empire.common.a.c.a_2 plan) {
        this.plan.setPlayerPlan(plan);
    }

    @Override
    public String toString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append((new StringBuilder()).append("*** battleID=")
                .append(battleID).toString());
        stringbuffer.append((new StringBuilder()).append(" round=").append(
                round).toString());
        stringbuffer.append((new StringBuilder()).append(" state=").append(
                state).toString());
        stringbuffer.append((new StringBuilder()).append(" result=").append(
                result).toString());
        stringbuffer.append((new StringBuilder()).append(" isEnd=").append(
                isEnd).toString());
        stringbuffer.append("\n");
        stringbuffer.append((new StringBuilder()).append(" playerPos=")
                .append(getMySelfPos()).toString());
        stringbuffer.append((new StringBuilder()).append(" petPos=").append(
                getPetPos()).toString());
        if (modelList != null) {
            stringbuffer.append((new StringBuilder()).append(" modelList=")
                    .append(modelList.length).toString());
            CBattleModel models[] = modelList;
            for (int i = 0, j = models.length; i < j; i++) {
                CBattleModel cbattlemodel = models[i];
                if (cbattlemodel != null) {
                    stringbuffer.append(" ").append(cbattlemodel
                            .info());
                    stringbuffer.append(" sprite=").append(
                            cbattlemodel.battleSprite);
                    stringbuffer.append("\n");
                }
            }

        } else {
            stringbuffer.append(" modelList is null");
        }
        stringbuffer.append("\n");
        return stringbuffer.toString();
    }

    public void updateAllDisplayValue() {
        doAllModelAction(UPDATE_DISPLAY_VALUE);
    }

    public void updateCatchList() {
        // Cleared first so models no longer catchable drop out; only left-side slots 0–9 are
        // checked, whatever mySide is.
        catchList.clear();
        List list = getValidModel((byte) 0, (byte) 10);
        if (list == null || list.size() == 0) {
            return;
        }
        CBattleModel cbattlemodel;
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            cbattlemodel = (CBattleModel) iterator.next();
            if (cbattlemodel.canCatch()) {
                catchList.add(cbattlemodel);
            }
        }

    }

    public enum BattlePlan {
        NONE,
        ATTACK,//普通攻击
        SKILL,//技能
        DEFEND,//防御
        ESCAPE,//逃跑
        ITEM,//使用道具
        CATCH_PET//捕捉对战宠物
    }

    public enum BattleState {
        START, // 对战开始
        PLAN, // 战斗行动选择（人物）
        PET_PLAN, // 战斗行动选择（宠物）
        WAIT, // 等待开始
        ANIM, // 播放动画
        WIN, // 胜利
        LOSE, // 失败
        INIT, // 初始化
        NO_CHANGE, // 战斗中不显示
        TO_WORLD, // 回世界界面
    }

}
