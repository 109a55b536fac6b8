/*
 * Static helpers for the battle screen: they turn a menu choice (a BattleUIAction) into a plan
 * object, pick an automatic plan, check whether a skill may be used, and build the four display
 * strings shown for an action. A choice flows through createPlanByUIAction into createPlan, which
 * dispatches to one builder per plan kind. An automatic turn goes through getAutoPlan to
 * getBestAttackSkill and getBestTargetPos, which tries each position from getPossiblePositionArray
 * and counts hits with getRangeHitPositions. Battle positions run 0-19, and dividing a position by
 * 10 gives its side. Range codes 1-24 fall into four range types via getRangeType. The only
 * mutable static state is the lazily built skill comparator; everything else is read from the
 * World and NewBattleAniManager singletons.
 */
package com.garladex.battle;

import com.garladex.common.GameConst;
import com.garladex.data.CGameData;
import com.garladex.data.CModel;
import com.garladex.data.CPet;
import com.garladex.data.CPlayer;
import com.garladex.text.GameText;
import com.garladex.text.ItemInfoText;
import com.garladex.text.SkillInfoText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ResUtil;
import com.garladex.view.battle.BattleHistory;
import com.garladex.view.battle.BattleUIAction;
import com.garladex.view.battle.NewBattleAniManager;
import com.garladex.view.world.util.MenuDisplayMgr;
import com.garladex.world.World;

import empire.common.a.c.a_2;
import empire.common.a.c.b;
import empire.common.a.c.c;
import empire.common.a.c.d;
import empire.common.a.c.e;
import empire.common.a.c.f;
import empire.common.a.c.g;
import empire.common.data.Item;
import empire.common.data.Skill;
import empire.common.data.aa;
import empire.common.data.al;
import empire.common.data.z;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BattleUtil
{
    /**
     * Battle-group id that isBattleSkillTutoBattle compares with World.lastBattleGroup; that
     * method uses the literal 605 rather than this field.
     */
    private static final int BATTLE_SKILL_TUTO_BATTLEGROUP = 605;
    /**
     * Battle-group id that isCatchPetTutoBattle compares with World.lastBattleGroup, again as a
     * literal.
     */
    private static final int CATCH_PET_TUTO_BATTLEGROUP = 48;
    /**
     * Lowest hit rate getBattleAttackInfo will display; that method repeats the literal 30.
     */
    private static final int MIN_HITRATE = 30;
    /**
     * The three tags that skillUseCodeToString produces and getSkillCodeRes turns back into an
     * icon resource; both methods use the literals, so the texts must stay in step.
     */
    public static final String TAG_STR_NO_HP = "noHP";
    public static final String TAG_STR_NO_MP = "noMP";
    public static final String TAG_STR_NO_WEAPON = "noW";
    public static final byte TARGET_TYPE_ANY = 0;
    public static final byte TARGET_TYPE_ENEMY = 3;
    public static final byte TARGET_TYPE_MYSELF = 1;
    public static final byte TARGET_TYPE_TEAM = 2;
    /**
     * Created on the first call to getSkillComparator and then reused for every sort.
     */
    private static Comparator skillComparator = null;

    public BattleUtil()
    {
    }

    public static boolean canCatchPet()
    {
        return false;
    }

    /**
     * Returns false for a null action. A skill action (type 2) is checked through canDoSkill,
     * which may show a toast. Every other action type is allowed without any check.
     */
    public static boolean canDoAction(BattleUIAction action, boolean isPlayer)
    {
        boolean canDo;
        if (action == null)
            canDo = false;
        else
        if (action.type != 2)
            canDo = true;
        else
            canDo = canDoSkill(action.getSkillID(), isPlayer);
        return canDo;
    }

    /**
     * Looks the skill up in the player's or the battle pet's skill set and runs canUseSkill on it.
     * For any code other than OK, a toast is shown, but only when that code's message text is
     * non-empty, so the caller just gets false.
     */
    public static boolean canDoSkill(int skillID, boolean isPlayer)
    {
        boolean canDo;
        World world;
        aa modelSkill;
        String message;
        if (isPlayer)
        {
            world = World.instance();
            modelSkill = world.getPlayerSkill(skillID);
        } else
        {
            world = World.instance();
            modelSkill = world.getBattlePetSkill(skillID);
        }
        GameConst.SkillUseCode useCode = canUseSkill(modelSkill, isPlayer);
        canDo = false;
        if (useCode == GameConst.SkillUseCode.OK)
        {
            canDo = true;
        } else
        {
            message = SkillInfoText.getMessageForSkilluseCode(useCode);
            if (message.length() > 0)
            {
                AlertHelper.showToast(message);
            }
        }
        return canDo;
    }

    /**
     * Returns false for self ranges (type 1, codes 7-12) and for codes 18, 24 and 25; any other
     * code allows movement. For example, range 3 gives true, and range 24 is type 3 but still
     * gives false.
     */
    public static boolean canMoveRange(byte range)
    {
        boolean canMove = false;
        switch (getRangeType(range))
        {
            case 1:
                break;
            default:
                if (range != 18 && range != 24 && range != 25)
                    canMove = true;
                break;
        }
        return canMove;
    }

    /**
     * Each missing link in the chain gives ERROR: the model skill, the current battle from
     * NewBattleAniManager, the acting model (battle.me or battle.myPet), or the skill data. The
     * weapon check applies only to the player; pets go straight to the HP/MP cost check. That
     * check uses the display values of HP and MP, not server values.
     */
    public static GameConst.SkillUseCode canUseSkill(aa modelSkill, boolean isPlayer)
    {
        GameConst.SkillUseCode useCode;
        if (modelSkill == null)
        {
            a.a.o.o.a();
            useCode = GameConst.SkillUseCode.ERROR;
        } else
        {
            Battle battle = NewBattleAniManager.instance().getBattle();
            if (battle == null)
            {
                a.a.o.o.a();
                useCode = GameConst.SkillUseCode.ERROR;
            } else
            {
                CBattleModel model;
                if (isPlayer)
                    model = battle.me;
                else
                    model = battle.myPet;
                if (model == null)
                {
                    a.a.o.o.a();
                    useCode = GameConst.SkillUseCode.ERROR;
                } else
                {
                    Skill skill = CGameData.instance().getSkill(modelSkill);
                    if (skill == null)
                    {
                        a.a.o.o.a();
                        useCode = GameConst.SkillUseCode.ERROR;
                    } else
                    {
                        boolean weaponOK = World.instance().checkPlayerSkillWeapon(skill);
                        if (isPlayer && !weaponOK)
                            useCode = GameConst.SkillUseCode.WRONG_WEAPON;
                        else
                            useCode = World.checkSkillCost(skill, model.displayHP, model.displayHPMax, model.displayMP, model.displayMPMax);
                    }
                }
            }
        }
        return useCode;
    }

    /**
     * Same cost check as canUseSkill, but with the skill and model passed in directly, no weapon
     * check and no singleton lookups; getBestAttackSkill relies on it.
     */
    public static GameConst.SkillUseCode checkCanUseSkill(Skill skill, CBattleModel model)
    {
        GameConst.SkillUseCode useCode;
        if (skill == null)
            useCode = GameConst.SkillUseCode.ERROR;
        else
        if (model == null)
            useCode = GameConst.SkillUseCode.ERROR;
        else
            useCode = World.checkSkillCost(skill, model.displayHP, model.displayHPMax, model.displayMP, model.displayMPMax);
        return useCode;
    }

    /**
     * Maps the generic codes 1-6 into the team block (13-18) or the enemy block (19-24) by adding
     * 12 or 18. For example, 3 with forTeam false becomes 21. Any code outside 1-6 is returned
     * unchanged.
     */
    public static byte convertRange(byte range, boolean forTeam)
    {
        byte converted;
        if (range == 1)
            if (forTeam)
                converted = 13;
            else
                converted = 19;
        else
        if (range == 2)
            if (forTeam)
                converted = 14;
            else
                converted = 20;
        else
        if (range == 3)
            if (forTeam)
                converted = 15;
            else
                converted = 21;
        else
        if (range == 4)
            if (forTeam)
                converted = 16;
            else
                converted = 22;
        else
        if (range == 5)
            if (forTeam)
                converted = 17;
            else
                converted = 23;
        else
        if (range == 6)
            if (forTeam)
                converted = 18;
            else
                converted = 24;
        else
            converted = range;
        return converted;
    }

    /**
     * The built plan receives only the target position; actorPos is not passed to it.
     */
    public static a_2 createAttackPlan(byte actorPos, byte targetPos)
    {
        b plan = new b(targetPos);
        return plan;
    }

    private static a_2 createCatchPlan(byte actorPos, byte targetPos, int itemID, int bagPos)
    {
        c plan = new c(targetPos, (short)bagPos, itemID);
        return plan;
    }

    public static a_2 createDefendPlan(byte actorPos)
    {
        d plan = new d();
        return plan;
    }

    public static a_2 createEscapePlan(byte actorPos)
    {
        e plan = new e();
        return plan;
    }

    private static a_2 createItemPlan(byte actorPos, byte targetPos, int itemID, int bagPos)
    {
        f plan = new f(targetPos, (short)bagPos, itemID);
        return plan;
    }

    /**
     * Only ITEM and CATCH_PET use bagPos, and only SKILL, ITEM and CATCH_PET use id. Any other
     * plan type returns null.
     */
    public static a_2 createPlan(Battle.BattlePlan planType, byte actorPos, byte targetPos, int id, int bagPos)
    {
        a_2 plan;
        switch (planType)
        {
            case ATTACK:
                plan = createAttackPlan(actorPos, targetPos);
                break;
            case DEFEND:
                plan = createDefendPlan(actorPos);
                break;
            case ESCAPE:
                plan = createEscapePlan(actorPos);
                break;
            case SKILL:
                plan = createSkillPlan(actorPos, targetPos, id);
                break;
            case ITEM:
                plan = createItemPlan(actorPos, targetPos, id, bagPos);
                break;
            case CATCH_PET:
                plan = createCatchPlan(actorPos, targetPos, id, bagPos);
                break;
            default:
                plan = null;
                break;
        }
        return plan;
    }

    /**
     * Mapping: a null action becomes DEFEND; type 1 with arg 1, 2 or 3 becomes ATTACK, DEFEND or
     * ESCAPE; type 2 becomes SKILL with arg as the skill id; type 3 becomes ITEM and type 4
     * becomes CATCH_PET, with arg as the item id. A type 1 action with any other arg lands in the
     * final branch and also becomes DEFEND.
     */
    public static a_2 createPlanByUIAction(BattleUIAction action, byte actorPos, byte targetPos)
    {
        a_2 plan;
        if (action == null)
        {
            plan = createPlan(Battle.BattlePlan.DEFEND, actorPos, targetPos, 0, 0);
        } else
        if (action.type == 1 && action.arg == 1)
        {
            plan = createPlan(Battle.BattlePlan.ATTACK, actorPos, targetPos, 0, 0);
        } else
        if (action.type == 1 && action.arg == 2)
        {
            plan = createPlan(Battle.BattlePlan.DEFEND, actorPos, targetPos, 0, 0);
        } else
        if (action.type == 1 && action.arg == 3)
        {
            plan = createPlan(Battle.BattlePlan.ESCAPE, actorPos, targetPos, 0, 0);
        } else
        if (action.type == 2)
        {
            int skillID = action.arg;
            plan = createPlan(Battle.BattlePlan.SKILL, actorPos, targetPos, skillID, 0);
        } else
        {
            if (action.type == 3 || action.type == 4)
            {
                Battle.BattlePlan planType;
                if (action.type == 3)
                    planType = Battle.BattlePlan.ITEM;
                else
                    planType = Battle.BattlePlan.CATCH_PET;
                int itemID = action.arg;
                int bagPos = getBagPos(itemID);
                if (bagPos >= 0)
                {
                    return createPlan(planType, actorPos, targetPos, itemID, bagPos);
                }
            }
            // falls back to defending when the item is not in the bag
            plan = createPlan(Battle.BattlePlan.DEFEND, actorPos, targetPos, 0, 0);
        }
        return plan;
    }

    private static a_2 createSkillPlan(byte actorPos, byte targetPos, int skillID)
    {
        g plan = new g(targetPos, skillID);
        return plan;
    }

    /**
     * Returns null only when battle is null. A missing model gives DEFEND at position 0, and a
     * model that cannot act gives DEFEND at its own position. Otherwise it picks a skill and a
     * target. Without a skill, range 19 (a single enemy) is used for a plain ATTACK. When
     * getBestTargetPos finds no candidate (-1), battle.getDefaultPos supplies the target.
     */
    public static a_2 getAutoPlan(Battle battle, boolean isPlayer)
    {
        a_2 plan;
        CBattleModel model;
        Skill skill = null;
        new BattleUIAction((byte)1, 2);
        if (battle == null)
        {
            plan = null;
            return plan;
        }
        if (isPlayer)
            model = battle.me;
        else
            model = battle.myPet;
        if (model == null)
        {
            plan = createPlan(Battle.BattlePlan.DEFEND, (byte)0, (byte)0, 0, 0);
            return plan;
        }
        byte pos = model.getPos();
        if (!model.canAct())
        {
            plan = createPlan(Battle.BattlePlan.DEFEND, pos, (byte)0, 0, 0);
            return plan;
        }
        List list;
        if (isPlayer)
            list = battle.playerSkillList;
        else
            list = battle.petSkillList;
        BattleUIAction lastAction = BattleHistory.getLastAction(isPlayer);
        int lastSkillID;
        if (lastAction == null)
            lastSkillID = 0;
        else
            lastSkillID = lastAction.getSkillID();
        MenuDisplayMgr menuDisplayMgr = MenuDisplayMgr.instance();
        // skills are only chosen automatically once the skill tutorial no longer applies
        if (menuDisplayMgr.isFinishedSkillTutorial() || !World.instance().isNewbieMap())
            skill = getBestAttackSkill(model, lastSkillID, list);
        byte range;
        if (skill != null)
            range = skill.range;
        else
            range = 19;
        byte targetPos = getBestTargetPos(battle, range, pos, false);
        if (targetPos < 0)
        {
            targetPos = battle.getDefaultPos(pos, range, false);
        }
        if (skill != null)
        {
            plan = createPlan(Battle.BattlePlan.SKILL, pos, targetPos, skill.id, 0);
            return plan;
        }
        plan = createPlan(Battle.BattlePlan.ATTACK, pos, targetPos, 0, 0);
        return plan;
    }

    /**
     * Returns -1 when there is no bag or the item is not in it; otherwise returns the bag entry's
     * b_3 value, which createPlanByUIAction checks for >= 0.
     */
    public static int getBagPos(int itemID)
    {
        short bagPos;
        bagPos = -1;
        empire.common.data.c bag = World.instance().getMyPlayerBag();
        if (bag != null)
        {
            al bagItem = bag.a(itemID);
            if (bagItem != null)
                bagPos = bagItem.b_3;
        }
        return bagPos;
    }

    /**
     * Always returns a new four-slot array laid out as setResult defines. For a null action or an
     * unhandled type or arg, the slots stay null.
     */
    public static String[] getBattleActionInfo(BattleUIAction action, boolean isPlayer)
    {
        String result[] = new String[4];
        if (action != null)
        {
            byte type = action.type;
            switch (type)
            {
                default:
                    break;

                case 1:
                    if (action.arg == 1)
                        getBattleAttackInfo(isPlayer, result);
                    else
                    if (action.arg == 2)
                        getBattleDefendInfo(isPlayer, result);
                    else
                    if (action.arg == 3)
                        getBattleEscapeInfo(isPlayer, result);
                    break;

                case 2:
                    getBattleSkillInfo(isPlayer, action.arg, result);
                    break;

                case 3:
                case 4:
                    getBattleItemInfo(isPlayer, action.arg, result);
                    break;
            }
        }
        return result;
    }

    /**
     * Attribute 56 of the model selects the attack type, and when it equals 3 the hit rate is read
     * from attribute 46 instead of 44. A missing model gives type 0 and a hit rate of -1, so the
     * clamp below shows 30. Likewise a rate of 12 is shown as 30.
     */
    public static void getBattleAttackInfo(boolean isPlayer, String result[])
    {
        String desc = "\u8FDB\u884C\u666E\u901A\u653B\u51FB\uFF1B";
        z model = getModel(isPlayer);
        int attackType;
        int hitRate;
        if (model == null)
            attackType = 0;
        else
            attackType = model.c((byte)56);
        if (model == null)
        {
            hitRate = -1;
        } else
        {
            if (attackType == 3)
                hitRate = model.c((byte)46);
            else
                hitRate = model.c((byte)44);
        }
        // the hit rate shown never drops below the minimum
        if (hitRate < 30)
            hitRate = 30;
        String attackTypeName = GameText.addBrace(GameText.getAttackTypeName((byte)attackType));
        StringBuffer buffer = new StringBuffer();
        buffer.append(desc);
        buffer.append("\u547D\u4E2D\uFF1A").append(hitRate);
        setResult(result, "\u653B\u51FB", attackTypeName, buffer.toString());
    }

    public static void getBattleDefendInfo(boolean isPlayer, String result[])
    {
        String subtitle = "";
        StringBuffer buffer = (new StringBuffer()).append("\u8FDB\u884C\u9632\u5FA1\u65F6\uFF0C\u53EA\u4F1A\u53D7\u523070\uFF05\u7684\u4F24\u5BB3");
        setResult(result, "\u9632\u5FA1", subtitle, buffer.toString());
    }

    public static void getBattleEscapeInfo(boolean isPlayer, String result[])
    {
        String subtitle = "";
        StringBuffer buffer = (new StringBuffer()).append("\u79BB\u5F00\u6218\u6597\uFF0C\u670950\uFF05\u7684\u6210\u529F\u7387");
        setResult(result, "\u9003\u8DD1", subtitle, buffer.toString());
    }

    /**
     * Writes nothing into result when the bag or the item data is missing. The subtitle holds the
     * amount of the item in the bag.
     */
    public static void getBattleItemInfo(boolean isPlayer, int itemID, String result[])
    {
        empire.common.data.c bag = World.instance().getMyPlayerBag();
        if (bag != null)
        {
            int amount = bag.b(itemID);
            Item item = CGameData.instance().getItem(itemID);
            if (item != null)
            {
                String name = item.name;
                String amountText = (new StringBuilder()).append("\u6570\u91CF\uFF1A").append(amount).toString();
                StringBuffer buffer = new StringBuffer();
                String macroDesc = ItemInfoText.getMacroDesc(item);
                buffer.append(macroDesc);
                setResult(result, name, amountText.toString(), buffer.toString());
            }
        }
    }

    /**
     * When the skill data cannot be found, it returns without writing into result. The subtitle
     * holds the HP/MP cost, plus the weapon text when there is any. The fourth slot holds the
     * use-code tag, so the UI can mark skills that cannot be cast.
     */
    public static void getBattleSkillInfo(boolean isPlayer, int skillID, String result[])
    {
        aa modelSkill;
        if (isPlayer)
        {
            World world = World.instance();
            modelSkill = world.getPlayerSkill(skillID);
        } else
        {
            World world = World.instance();
            modelSkill = world.getBattlePetSkill(skillID);
        }
        GameConst.SkillUseCode useCode = canUseSkill(modelSkill, isPlayer);
        Skill skill = CGameData.instance().getSkill(modelSkill);
        if (skill == null)
        {
            String message = (new StringBuilder()).append("getBattleSkillInfo: skill is null. skillID=").append(skillID).append(" isPlayer=").append(isPlayer).append(" modelSkill=").append(modelSkill).toString();
            a.a.o.o.b();
            return;
        }
        String name = skill.name;
        String hpmpCost = SkillInfoText.getHPMPCost(skill);
        StringBuffer buffer = new StringBuffer();
        buffer.append(GameText.addBrace(hpmpCost));
        byte reqWeapon = skill.reqWeapon;
        String weaponDesc;
        // A weapon requirement of 0 or 16 (any weapon) adds no weapon text.
        if (reqWeapon == 0 || reqWeapon == 16)
            weaponDesc = "";
        else
            weaponDesc = SkillInfoText.getSkillWeaponDesc(reqWeapon);
        String debugMessage = (new StringBuilder()).append("BattleUtil.getBattleSkillInfo: debug: reqWweapon=").append(reqWeapon).toString();
        a.a.o.o.a();
        if (weaponDesc.length() > 0)
            buffer.append(GameText.addBrace(weaponDesc));
        StringBuffer descBuffer = new StringBuffer();
        String rangeText = SkillInfoText.getSkillRange(skill, true);
        descBuffer.append(rangeText).append("&nbsp; ").append(SkillInfoText.getMacroDesc(skill));
        String useCodeTag = skillUseCodeToString(useCode);
        setResult(result, name, buffer.toString(), descBuffer.toString(), useCodeTag);
    }

    /**
     * Returns null when no skill in the list both attacks and passes the cost check. The list must
     * be non-null whenever the last skill is rejected, because it is then iterated. A lastSkillID
     * of 0 always takes the scan.
     */
    public static Skill getBestAttackSkill(CBattleModel model, int lastSkillID, List list)
    {
        Skill skill = getSkillFromList(lastSkillID, list);
        boolean isAttack = isAttackSkill(skill);
        GameConst.SkillUseCode useCode = checkCanUseSkill(skill, model);
        // keep the last used skill if it still attacks and can be used, otherwise take the first usable attack skill
        if (!isAttack || useCode != GameConst.SkillUseCode.OK)
        {
            for(Iterator iterator = list.iterator(); iterator.hasNext();)
            {
                Skill candidate = (Skill)iterator.next();
                if (candidate != null)
                {
                    boolean candidateIsAttack = isAttackSkill(candidate);
                    GameConst.SkillUseCode candidateUseCode = checkCanUseSkill(candidate, model);
                    if (candidateIsAttack && candidateUseCode == GameConst.SkillUseCode.OK)
                    {
                        skill = candidate;
                        return skill;
                    }
                }
            }
            return null;
        }
        return skill;
    }

    /**
     * Because the test is >=, a tie goes to the later position in the array. With bestCount
     * starting at 0, a non-empty candidate array always gives some position, even if nothing is
     * hit, for example the last one. Only a null or empty array leaves -1.
     */
    public static byte getBestTargetPos(Battle battle, byte range, byte actorPos, boolean forTeam)
    {
        byte bestPos = -1;
        byte positions[] = getPossiblePositionArray(range, actorPos, forTeam);
        if (positions != null && positions.length != 0)
        {
            int bestCount = 0;
            int j = 0;
            do
            {
                byte pos;
                int count;
                if (j >= positions.length)
                    break;
                pos = positions[j];
                count = getRangeHitCount(battle, pos, range);
                if (count >= bestCount)
                {
                    bestCount = count;
                    bestPos = pos;
                }
                j++;
            } while (true);
        }
        return bestPos;
    }

    /**
     * Returns the player object or the current battle pet from World, either of which may be null.
     */
    private static CModel getCModel(boolean isPlayer)
    {
        CModel model;
        if (isPlayer)
        {
            World world = World.instance();
            model = world.myPlayer;
        } else
        {
            World world = World.instance();
            model = world.getMyBattlePet();
        }
        return model;
    }

    /**
     * Counts only positions 0-9, and only models that can act and can be caught.
     */
    public static int getCatchCount(Battle battle)
    {
        int count = 0;
        if (battle != null)
        {
            for (int pos = 0; pos < 10; pos++)
            {
                CBattleModel model = battle.getModel((byte)pos);
                if (model != null && model.canAct() && model.canCatch())
                    count++;
            }
        }
        return count;
    }

    /**
     * Unlike getCatchCount, this scans the whole model list and ignores whether a model can act.
     */
    public static int getCatchMonsterCount(Battle battle)
    {
        int count = 0;
        if (battle != null)
        {
            CBattleModel models[] = battle.modelList;
            if (models != null)
            {
                int length = models.length;
                int k = 0;
                while (k < length)
                {
                    CBattleModel model = models[k];
                    if (model != null && model.canCatch())
                        count++;
                    k++;
                }
            }
        }
        return count;
    }

    /**
     * Returns null when the player or the battle pet is missing; getBattleAttackInfo handles that
     * case.
     */
    private static z getModel(boolean isPlayer)
    {
        z model = null;
        if (isPlayer)
        {
            CPlayer player = World.instance().myPlayer;
            if (player != null)
                model = player.getPlayerData();
        } else
        {
            CPet pet = World.instance().getMyBattlePet();
            if (pet != null)
                model = pet.getData();
        }
        return model;
    }

    /**
     * The range is first converted with convertRange, so codes 1-6 become team or enemy codes. For
     * example, actor 3 with range 1 and forTeam false converts to 19, which is type 3, so the side
     * flips and start becomes 10; the default branch then yields positions 10-19.
     */
    public static byte[] getPossiblePositionArray(byte range, byte actorPos, boolean forTeam)
    {
        byte positions[];
        byte convertedRange = convertRange(range, forTeam);
        byte rangeType = getRangeType(convertedRange);
        // positions 0-9 form one side, 10-19 the other
        boolean lowSide;
        if (actorPos < 10)
            lowSide = true;
        else
            lowSide = false;
        // enemy ranges target the opposite side
        if (rangeType == 3)
            if (lowSide)
                lowSide = false;
            else
                lowSide = true;
        int start;
        if (lowSide)
            start = 0;
        else
            start = 10;
        int end = start + 10;
        switch (convertedRange)
        {
            // For this area type, the two middle positions of the chosen side are offered, such as
            // 14 and 15 on the high side.
            case 3:
            case 15:
            case 21:
            {
                positions = new byte[2];
                positions[0] = (byte)(start + 4);
                positions[1] = (byte)(start + 5);
                break;
            }
            // Walks five positions in steps of 2: 1, 3, 5, 7, 9 on the low side and 10, 12, 14,
            // 16, 18 on the high side.
            case 4:
            case 16:
            case 22:
            {
                positions = new byte[5];
                int pos;
                if (lowSide)
                    pos = 1;
                else
                    pos = 10;
                for (int j = 0; j < 5; j++)
                {
                    positions[j] = (byte)pos;
                    pos += 2;
                }
                break;
            }
            // Offers a single position: -6 + 10 = 4 on the low side, 5 + 10 = 15 on the high side.
            case 18:
            case 24:
            {
                int offset;
                if (lowSide)
                    offset = -6;
                else
                    offset = 5;
                positions = new byte[1];
                positions[0] = (byte)(offset + 10);
                break;
            }
            default:
            {
                positions = new byte[10];
                int k = 0;
                for (int pos = start; pos < end; pos++)
                {
                    positions[k] = (byte)pos;
                    k++;
                }
                break;
            }
        }
        return positions;
    }

    /**
     * Static count of how many positions each range code covers, without looking at a battle; only
     * the skill comparator uses it. For example, codes 6, 18 and 24 count 10, and any unlisted
     * code counts 1.
     */
    public static int getRangeHitCount(byte range)
    {
        int count;
        switch (range)
        {
            case 2:
            case 14:
            case 20:
                count = 3;
                break;
            case 3:
            case 5:
            case 15:
            case 17:
            case 21:
            case 23:
                count = 5;
                break;
            case 4:
            case 16:
            case 22:
                count = 2;
                break;
            case 6:
            case 18:
            case 24:
                count = 10;
                break;
            default:
                count = 1;
                break;
        }
        return count;
    }

    /**
     * Counts the positions in the area that pass the canAct filter, and returns 0 when centerPos
     * is negative.
     */
    public static int getRangeHitCount(Battle battle, byte centerPos, byte range)
    {
        int count = 0;
        List list = getRangeHitPositions(battle, centerPos, range);
        if (list != null)
            count = list.size();
        return count;
    }

    /**
     * The area is clipped to the center's own side, 0-9 or 10-19. For example, range 3 at center
     * 14 gives offsets -4 to 4 in steps of 2, that is 10, 12, 14, 16 and 18. The pair ranges add
     * the odd/even partner: center 4 gives 4 and 5, while center 7 gives 7 and 6. Returns null for
     * a negative center.
     */
    public static List getRangeHitPositions(Battle battle, byte centerPos, byte range)
    {
        List list;
        if (centerPos < 0)
        {
            list = null;
        } else
        {
            int start;
            int end;
            if (centerPos < 10)
            {
                start = 0;
                end = 10;
            } else
            {
                start = 10;
                end = 20;
            }
            switch (range)
            {
                case 2:
                case 8:
                case 14:
                case 20:
                    list = getRangeWithOffset(battle, centerPos, (byte)start, (byte)end, new byte[] {
                        -2, 0, 2
                    });
                    break;

                case 3:
                case 9:
                case 15:
                case 21:
                    list = getRangeWithOffset(battle, centerPos, (byte)start, (byte)end, new byte[] {
                        -4, -2, 0, 2, 4
                    });
                    break;

                case 4:
                case 10:
                case 16:
                case 22:
                {
                    byte neighbourOffset;
                    if (centerPos % 2 == 1)
                        neighbourOffset = -1;
                    else
                        neighbourOffset = 1;
                    list = getRangeWithOffset(battle, centerPos, (byte)start, (byte)end, new byte[] {
                        0, neighbourOffset
                    });
                    break;
                }

                case 5:
                case 11:
                case 17:
                case 23:
                {
                    byte neighbourOffset;
                    if (centerPos % 2 == 1)
                        neighbourOffset = -1;
                    else
                        neighbourOffset = 1;
                    list = getRangeWithOffset(battle, centerPos, (byte)start, (byte)end, new byte[] {
                        0, neighbourOffset, 2
                    });
                    break;
                }

                case 6:
                case 18:
                case 24:
                    list = getRangeWithStartEnd(battle, (byte)start, (byte)end);
                    break;

                default:
                    list = getRangeWithStartEnd(battle, centerPos, (byte)(centerPos + 1));
                    break;
            }
        }
        return list;
    }

    /**
     * Codes 7-12 give type 1, 13-18 type 2 and 19-24 type 3. Codes 1-6 give 0, and so does any
     * code outside 1-24, such as 0 or 25.
     */
    public static byte getRangeType(byte range)
    {
        byte rangeType = 0;
        if (range <= 0 || range > 6)
            if (range >= 7 && range <= 12)
                rangeType = 1;
            else
            if (range >= 13 && range <= 18)
                rangeType = 2;
            else
            if (range >= 19 && range <= 24)
                rangeType = 3;
        return rangeType;
    }

    /**
     * Sort key for the comparator: type 3 (enemy) sorts first, then type 0, then type 2, then type
     * 1.
     */
    public static int getRangeTypeOrder(byte range)
    {
        int order;
        switch (getRangeType(range))
        {
            case 0:
                order = 1;
                break;
            case 1:
                order = 3;
                break;
            case 2:
                order = 2;
                break;
            case 3:
                order = 0;
                break;
            default:
                order = 5;
                break;
        }
        return order;
    }

    /**
     * Offsets that fall outside [start, end) are dropped, so areas at an edge shrink. For example,
     * range 2 at center 10 gives 8, 10 and 12; 8 is dropped, leaving 10 and 12. With a null
     * battle, no canAct filter is applied.
     */
    private static List getRangeWithOffset(Battle battle, byte centerPos, byte start, byte end, byte offsets[])
    {
        ArrayList list;
        list = new ArrayList();
        int length = offsets.length;
        int j = 0;
        do
        {
            if (j >= length)
                break;
            byte pos = (byte)(centerPos + offsets[j]);
            if (pos >= start && pos < end && (battle == null || battle.canAct(pos)))
                list.add(Byte.valueOf(pos));
            j++;
        } while (true);
        return list;
    }

    /**
     * Collects every position from start up to but not including end, keeping only those that can
     * act when a battle is given.
     */
    private static List getRangeWithStartEnd(Battle battle, byte start, byte end)
    {
        ArrayList list = new ArrayList();
        for (; start < end; start++)
            if (battle == null || battle.canAct(start))
                list.add(Byte.valueOf(start));

        return list;
    }

    public static int getRemainCatchItem()
    {
        if (World.instance().getMyPlayerBag() == null)
        {
        }
        return 0;
    }

    /**
     * Reverse of skillUseCodeToString; returns 0 for a null, empty or unknown tag.
     */
    public static int getSkillCodeRes(String tag)
    {
        int res = 0;
        if (tag != null && !"".equals(tag))
        {
            if ("noHP".equals(tag))
                res = ResUtil.getSkillUseIcon(GameConst.SkillUseCode.NOT_ENOUGH_HP);
            else
            if ("noMP".equals(tag))
                res = ResUtil.getSkillUseIcon(GameConst.SkillUseCode.NOT_ENOUGH_MP);
            else
            if ("noW".equals(tag))
                res = ResUtil.getSkillUseIcon(GameConst.SkillUseCode.WRONG_WEAPON);
        }
        return res;
    }

    /**
     * Orders skills by range-type order first. On a tie, skills with more covered positions come
     * first, and on a further tie, higher damage comes first. If either skill is null, the two
     * compare as equal.
     */
    public static Comparator getSkillComparator()
    {
        if (skillComparator == null)
            skillComparator = new Comparator<Skill>() {

                public final int compare(Skill skill, Skill otherSkill)
                {
                    int result = 0;
                    if (skill != null && otherSkill != null) {
                        int order = BattleUtil.getRangeTypeOrder(skill.range);
                        int otherOrder = BattleUtil.getRangeTypeOrder(otherSkill.range);
                        if (order != otherOrder)
                        {
                            result = order - otherOrder;
                        } else
                        {
                            int hitCount = BattleUtil.getRangeHitCount(skill.range);
                            int otherHitCount = BattleUtil.getRangeHitCount(otherSkill.range);
                            if (hitCount != otherHitCount)
                                result = otherHitCount - hitCount;
                            else
                                result = otherSkill.damage - skill.damage;
                        }
                    }
                    return result;
                }

            }
;
        return skillComparator;
    }

    /**
     * Returns the first skill whose id matches. Returns null for a null list, an id of 0 or less,
     * or no match.
     */
    public static Skill getSkillFromList(int skillID, List list)
    {
        Skill skill = null;
        if (skillID > 0 && list != null)
        {
            Iterator iterator = list.iterator();
            while (iterator.hasNext())
            {
                Skill candidate = (Skill)iterator.next();
                if (candidate != null && candidate.id == skillID)
                {
                    skill = candidate;
                    break;
                }
            }
        }
        return skill;
    }

    /**
     * True when at least one model in the battle can be caught, whether or not it can act.
     */
    public static boolean hasCanCatchMonster(Battle battle)
    {
        boolean hasMonster;
        if (getCatchMonsterCount(battle) > 0)
            hasMonster = true;
        else
            hasMonster = false;
        return hasMonster;
    }

    /**
     * False when there is no player object.
     */
    public static boolean hasFreePetSlot()
    {
        boolean hasSlot = false;
        CPlayer player = World.instance().myPlayer;
        if (player != null)
            hasSlot = player.hasFreePetSlot();
        return hasSlot;
    }

    /**
     * Enemy ranges (type 3) always count as attacks, and self or team ranges never do. A type 0
     * range counts only when the skill deals damage above 0.
     */
    public static boolean isAttackSkill(Skill skill)
    {
        boolean isAttack = false;
        if (skill != null)
        {
            byte rangeType = getRangeType(skill.range);
            switch (rangeType)
            {
            case 1:
            case 2:
                break;

            case 3:
                isAttack = true;
                break;

            default:
                if (skill.damage > 0)
                    isAttack = true;
                break;
            }
        }
        return isAttack;
    }

    /**
     * Compares the last battle group from World with the skill-tutorial group id.
     */
    public static boolean isBattleSkillTutoBattle()
    {
        boolean isTuto;
        if (World.lastBattleGroup == 605)
            isTuto = true;
        else
            isTuto = false;
        return isTuto;
    }

    /**
     * Compares the last battle group from World with the catch-pet tutorial group id.
     */
    public static boolean isCatchPetTutoBattle()
    {
        boolean isTuto;
        if (World.lastBattleGroup == 48)
            isTuto = true;
        else
            isTuto = false;
        return isTuto;
    }

    /**
     * Sides are found by dividing by 10. A type 0 range accepts any target, type 1 only the
     * actor's own position, type 2 only the actor's side, and type 3 only the other side. For
     * example, actor 2 with range 20 and target 15 gives sides 0 and 1, so the target is
     * selectable.
     */
    public static boolean isPositionSelectable(byte actorPos, byte range, byte targetPos)
    {
        boolean selectable = true;
        int actorSide = actorPos / 10;
        int targetSide = targetPos / 10;
        byte rangeType = getRangeType(range);
        if (rangeType != 0)
        {
            if (rangeType == 1)
            {
                if (targetPos != actorPos)
                    selectable = false;
            } else
            if (rangeType == 2)
            {
                if (targetSide != actorSide)
                    selectable = false;
            } else
            if (rangeType == 3)
            {
                if (targetSide == actorSide)
                    selectable = false;
            } else
            {
                selectable = false;
            }
        }
        return selectable;
    }

    public static boolean isSameSide(byte pos, byte otherPos)
    {
        boolean sameSide;
        if (pos / 10 == otherPos / 10)
            sameSide = true;
        else
            sameSide = false;
        return sameSide;
    }

    /**
     * Every failed check returns the default action that BattleHistory supplies for the player.
     * The checks are: no battle, no action, no catchable pet, no free pet slot, or no catch items.
     * The passed action object itself is changed and returned. The replacement item is whatever
     * the HashSet iterator yields first, so which one is chosen is not defined.
     */
    public static BattleUIAction modifyCatchAction(Battle battle, BattleUIAction action)
    {
        BattleUIAction defaultAction;
        defaultAction = BattleHistory.getDefaultAction(true);

        if (battle == null)
        {
            return defaultAction;
        }
        if (action == null)
        {
            return defaultAction;
        }
        if (battle.getCatchPetCount() <= 0)
        {
            return defaultAction;
        }
        if (!hasFreePetSlot())
        {
            return defaultAction;
        }
        Set set = new HashSet();
        int count = World.instance().getCatchItemCount(set);
        if (count <= 0)
        {
            return defaultAction;
        }
        if (!set.contains(Integer.valueOf(action.arg)))
        {
            if (set.size() == 0)
            {
                return defaultAction;
            }
            // switch to a catch item the player still owns
            Integer itemID = (Integer)set.iterator().next();
            if (itemID == null)
            {
                return defaultAction;
            }
            action.arg = itemID;
        }
        return action;
    }

    /**
     * Builds a debug string. Only the four plan classes tested here get actor and target details;
     * any other plan shows just its type.
     */
    public static String planInfo(a_2 plan)
    {
        if (plan == null)
        {
            return "null";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append((new StringBuilder()).append("type=").append(plan.a).toString());
        if (plan instanceof b)
        {
            b attackPlan = (b)plan;
            buffer.append(" [attack]");
            buffer.append((new StringBuilder()).append(" actor=").append(attackPlan.b).toString());
            buffer.append((new StringBuilder()).append(" target=").append(attackPlan.c).toString());
        } else
        if (plan instanceof g)
        {
            g skillPlan = (g)plan;
            buffer.append(" [skill]");
            buffer.append((new StringBuilder()).append(" actor=").append(skillPlan.b).toString());
            buffer.append((new StringBuilder()).append(" target=").append(skillPlan.c).toString());
            buffer.append((new StringBuilder()).append(" skill=").append(skillPlan.d).toString());
        } else
        if (plan instanceof f)
        {
            f itemPlan = (f)plan;
            buffer.append(" [item]");
            buffer.append((new StringBuilder()).append(" actor=").append(itemPlan.b).toString());
            buffer.append((new StringBuilder()).append(" target=").append(itemPlan.c).toString());
            buffer.append((new StringBuilder()).append(" item=").append(itemPlan.e).toString());
        } else
        if (plan instanceof d)
        {
            d defendPlan = (d)plan;
            buffer.append(" [defend]");
            buffer.append((new StringBuilder()).append(" actor=").append(defendPlan.b).toString());
        }
        return buffer.toString();
    }

    /**
     * Delegates to the shared library routine with the same three arguments.
     */
    public static byte[] posToTarget(byte actorPos, byte range, byte targetPos)
    {
        return empire.common.a_2.a(actorPos, range, targetPos);
    }

    /**
     * sortedList is cleared before anything else, so a null skill list leaves it empty. A null
     * sortedList makes the method return at once.
     */
    public static void setAndSortSkillList(List skills, List sortedList, empire.common.data.c bag)
    {
        if (sortedList == null)
            return;
        sortedList.clear();
        if (skills == null)
            return;
        Iterator iterator = skills.iterator();
        do
        {
            if (!iterator.hasNext())
                break;
            Skill skill = (Skill)iterator.next();
            // without a bag every skill is kept, otherwise only those the equipped weapon allows
            if (skill != null && (bag == null || bag.d(skill.reqWeapon)))
                sortedList.add(skill);
        } while (true);
        Collections.sort(sortedList, getSkillComparator());
    }

    private static void setResult(String result[], String title, String subtitle, String desc)
    {
        setResult(result, title, subtitle, desc, "");
    }

    /**
     * Slot layout shared by every info method: 0 is the title, 1 the subtitle, 2 the description
     * and 3 the tag.
     */
    private static void setResult(String result[], String title, String subtitle, String desc, String tag)
    {
        result[0] = title;
        result[1] = subtitle;
        result[2] = desc;
        result[3] = tag;
    }

    /**
     * The player's skills are filtered by the player's bag. Pet skills are passed a null bag, so
     * none of them is dropped by weapon. If either list is null, neither list is touched.
     */
    public static void setupSkillList(List playerSkillList, List petSkillList)
    {
        if (playerSkillList == null)
        {
            a.a.o.o.a();
            return;
        }
        if (petSkillList == null)
        {
            a.a.o.o.a();
            return;
        }
        CPlayer player = World.instance().myPlayer;
        setAndSortSkillList(player != null ? player.getActiveSkills() : null, playerSkillList, player == null ? null : player.getBag());
        CPet pet = World.instance().getMyBattlePet();
        List petSkills;
        if (pet != null)
            petSkills = pet.getActiveSkills();
        else
            petSkills = null;
        setAndSortSkillList(petSkills, petSkillList, null);
    }

    /**
     * Maps the three failure codes to their tags; null and every other code give an empty string.
     */
    protected static String skillUseCodeToString(GameConst.SkillUseCode useCode)
    {
        if (useCode == null)
            return "";
        switch (useCode)
        {
            case NOT_ENOUGH_HP:
                return "noHP";
            case NOT_ENOUGH_MP:
                return "noMP";
            case WRONG_WEAPON:
                return "noW";
            default:
                return "";
        }
    }

}
