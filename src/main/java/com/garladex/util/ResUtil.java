/*
 * Maps game identifiers to Android drawable resource ids, and battle action codes to short labels.
 * The identifiers include item, skill, buff and head numbers, battle actions, bag filters,
 * equipment slots and pet attributes. Some mappings are fixed switch or ternary tables inside the
 * methods. The rest go through the shared static Hashtable resIDHashList, whose text keys are a
 * prefix followed by a number or name. loadResID fills that table, then calls the face,
 * login-mugshot and pet-race loaders at its end. Until it has run, table-backed getters fall back
 * to -1, 0 or a default drawable.
 */
package com.garladex.util;

import a.a.o.o;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.garladex.R;
import com.garladex.common.GameConst.SkillUseCode;
import com.garladex.util.ItemFilter.ItemFilterType;

import java.util.Hashtable;

/**
 * Every member is static, so the class is never instantiated for its state. The one mutable
 * structure is resIDHashList, which every table-backed getter reads and loadResID writes. Because
 * those writers and readers share one map, changing a key prefix or a registration also changes
 * what the matching getter returns.
 */
public class ResUtil {
    /**
     * OK maps straight to 0, meaning no warning icon. Any other code is appended to "use_skill"
     * through string concatenation, which uses suc's string form. The result must therefore match
     * the text produced when loadResID registered the same constants. Only NOT_ENOUGH_MP,
     * NOT_ENOUGH_HP and WRONG_WEAPON are registered, so any other non-OK code, or a null suc
     * (giving "use_skillnull"), resolves to -1 via getResId.
     */
    public static int getSkillUseIcon(SkillUseCode suc) {
        return suc == SkillUseCode.OK ? 0 : getResId(USE_SKILL_STR + suc);
    }

    /**
     * This is the head drawable returned by the String overload of getNPCHead when a lookup
     * misses. loadResID also registers it under head_icon0, so getHeadIconResID(0) and
     * getNPCHead("0") both yield it.
     */
    private static final int DEFAULT_HEAD_ICON_RES = R.drawable.bighead_0;;
    /**
     * These are the normal and pressed drawables of the square close button. They are exposed as
     * constants so callers can build a two-state button from them.
     */
    public static final int SQR_CLOSE_BTN = R.drawable.btn_close;
    public static final int SQR_CLOSE_BTN_ON = R.drawable.btn_close_p;

    /**
     * Only getJobResID reads these four job icons, mapping job numbers 1 to 4 in this declared
     * order.
     */
    private static final int JOB_WARRIOR_RES_ID = R.drawable.icon_job_0;
    private static final int JOB_RANGER_RES_ID = R.drawable.icon_job_1;
    private static final int JOB_WIZARD_RES_ID = R.drawable.icon_job_2;
    private static final int JOB_HUNTER_RES_ID = R.drawable.icon_job_3;
    public static final int EQUIP_BACKGROUND = R.drawable.cn_bag_hero_box;
    /**
     * ITEM_DEFAULT_BG_RESID is the fallback in getSkillIconResID. It is the same drawable
     * loadResID registers for item_quality0. ITEM_DEFAULT_ICON_RESID is the fallback in
     * getBagIconResID. It is also what item id 101 is registered to, so a miss and item 101 render
     * alike.
     */
    public static final int ITEM_DEFAULT_BG_RESID = R.drawable.cn_small_item_bg;
    public static final int ITEM_DEFAULT_ICON_RESID = R.drawable.item_rong_100;

    /**
     * These bag filter ids are handled by getFilterIcon. They sit above the 0 to 14 range that
     * getFilterIcon treats as equipment slot numbers, so the two id spaces do not overlap.
     */
    public static final int FITLER_ALL_ITEM = 101;
    public static final int FITLER_ALL_EQUIPPED = 102;
    public static final int FITLER_ALL_EQUIPMENT = 103;
    public static final int FITLER_GEM = 104;

    /**
     * This is the key prefix for item icons; the key is the prefix plus the decimal item id, e.g.
     * item 17 becomes "item_icon17". The field is not final. Changing it after loadResID has run
     * would make getBagIconResID build keys that were never registered, so every item would fall
     * back to the default icon.
     */
    public static String ITEM_ICON_STR = "item_icon";// item_icon1 //itemID
    public static String ITEM_QUALITY_STR = "item_quality";// item_quality0 //alpha Icon

    /**
     * The byte is appended in decimal, so quality 3 looks up "item_quality3" and gets the purple
     * background. loadResID registers only qualities 0 to 4. A value such as 5 or -1 yields -1
     * from getResId, with no fallback here, so callers must handle the negative result themselves.
     */
    public static int getItemQualityResID(byte quality){
        return getResId(ITEM_QUALITY_STR + quality);
    }
    /**
     * Item ids are resolved through the shared table rather than a switch, so adding an item icon
     * means adding a put in loadResID under the same prefix.
     */
    public static int getBagIconResID (short itemId) {
        int resId = getResId(ITEM_ICON_STR + itemId);
        // getResId signals a miss with -1, and generated app resource ids are positive. The <= 0
        // test therefore catches unregistered ids and maps them to the default icon. For example,
        // item 106 is not registered, so "item_icon106" misses and ITEM_DEFAULT_ICON_RESID is
        // returned.
        if(resId <= 0){
            resId = ITEM_DEFAULT_ICON_RESID;
        }
        return resId;
    }

    public static String SKILL_ICON_STR = "skill_icon";
    /**
     * This uses the same miss rule as getBagIconResID, but the fallback here is the plain item
     * background, not an icon image. For example, skill 28 has no key, so getResId returns -1 and
     * the method returns ITEM_DEFAULT_BG_RESID.
     */
    public static int getSkillIconResID(int skillID){
        int resId = getResId(SKILL_ICON_STR + skillID);
        if(resId <= 0){
            resId = ITEM_DEFAULT_BG_RESID;
        }
        return resId;
    }

    /**
     * BAR_RESID, BAR_BG_RESID and BAR_TEXT are parallel arrays indexed by BAR_HP, BAR_MP and
     * BAR_EXP, i.e. 0 to 2. An index outside that range throws ArrayIndexOutOfBoundsException.
     * Adding a bar means extending all three arrays together and adding a new index constant.
     */
    public static final int[] BAR_RESID = new int[] { R.drawable.cn_common_hp, R.drawable.cn_common_mp,
            R.drawable.cn_common_exp };

    public static final int[] BAR_BG_RESID = new int[] { R.drawable.cn_common_hp_bg, R.drawable.cn_common_mp_bg,
            R.drawable.cn_common_exp_bg };

    public static final String[] BAR_TEXT = new String[] { "HP", "MP", "EXP" };

    /**
     * This is the key prefix for buff and battle status icons; loadResID registers battle_icon1
     * through battle_icon13.
     */
    public static String BATTLE_ICON_STR = "battle_icon";
    /** 获得buff的图标 */
    public static int getBuffIcon(int buffId) {
        // Buff ids 1 to 13 resolve to their registered icons. Any other id, for example 14, gives
        // "battle_icon14", a miss, and therefore -1. Callers receive that sentinel rather than a
        // default drawable.
        return getResId(BATTLE_ICON_STR + buffId);
    }

    /**
     * These are indexes into the three BAR_* arrays above, not resource ids.
     */
    public static final int BAR_HP = 0, BAR_MP = 1, BAR_EXP = 2;

    /**
     * The key is HEAD_ICON_STR followed by the raw nickname, so it shares the head-id key space. A
     * nickname "5" resolves to the same entry as getHeadIconResID(5). A miss calls o.b() and
     * returns DEFAULT_HEAD_ICON_RES.
     */
    public static int getNPCHead(String nickname) {
        // String concatenation turns a null nickname into the literal text "null", so the lookup
        // key becomes "head_iconnull" rather than throwing.
        String str = ResUtil.HEAD_ICON_STR + nickname;
        Integer resID = null;
        // This reads the table directly instead of using getResId, so a miss ends in
        // DEFAULT_HEAD_ICON_RES rather than -1. It also differs from getHeadIconResID, which tries
        // the HEAD_ICON_DEFAULT key and can return 0.
        resID = resIDHashList.get(str);
        if (resID == null) {// 获取默认头像的id
            o.b();
            resID = DEFAULT_HEAD_ICON_RES;
        }
        return resID;
    }

    /**
     * This int overload delegates to getHeadIconResID, so its miss behaviour differs from the
     * String overload. Index 1 has no head_icon1 entry, so it goes through the HEAD_ICON_DEFAULT
     * lookup and may end at 0. getNPCHead("1") instead returns DEFAULT_HEAD_ICON_RES.
     */
    public static int getNPCHead(int index) {
        return getHeadIconResID(index);
    }

    /**
     * Dungeon ids split at 1000 inclusive: 999 gets the junior drawable and 1000 or above gets the
     * mid one. Negative ids fall into the junior branch.
     */
    public static int getDungeonIconResID(int dungeonId) {
        if (dungeonId >= 1000) {
            return R.drawable.cn_dungeon_mid;
        } else {
            return R.drawable.cn_dungeon_junior;
        }
    }

    public static String USE_SKILL_STR = "use_skill";

    /**
     * Indexes 1 and 2 give the middle HP and MP markers, and 3 and 4 give the max HP and MP
     * markers. Any other index returns -1. That sentinel is not a drawable, so callers must check
     * it before passing it to a view.
     */
    public static int getAutoIndexResID(int index) {
        int resId = -1;
        switch (index) {
            case 1:
                resId = R.drawable.cn_battle_hp_index_middle;
                break;
            case 2:
                resId = R.drawable.cn_battle_mp_index_middle;
                break;
            case 3:
                resId = R.drawable.cn_battle_hp_index_max;
                break;
            case 4:
                resId = R.drawable.cn_battle_mp_index_max;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * This uses the same 1 to 4 index scheme as getAutoIndexResID but returns the selected
     * variants, so one index can toggle between the two methods' results. Other indexes also give
     * -1.
     */
    public static int getBattleSettingIndexResID(int index) {
        int resId = -1;
        switch (index) {
            case 1:
                resId = R.drawable.cn_battle_hp_index_middle_select;
                break;
            case 2:
                resId = R.drawable.cn_battle_mp_index_middle_select;
                break;
            case 3:
                resId = R.drawable.cn_battle_hp_index_max_select;
                break;
            case 4:
                resId = R.drawable.cn_battle_mp_index_max_select;
                break;
            default:
                break;
        }
        return resId;
    }
    /**
     * These battle menu action codes are the case labels in getBattleText and getBattleIcon.
     * ACTION, DEFEND, ESCAPE and SKIP have no case of their own in either method and land in the
     * default branch.
     */
    public static final byte BATTLE_ACTION = 1;
    public static final byte BATTLE_CHAT = 2;
    public static final byte BATTLE_SKILL = 3;
    public static final byte BATTLE_ITEM = 4;
    public static final byte BATTLE_CATCH = 5;
    public static final byte BATTLE_INFO = 6;
    public static final byte BATTLE_DEFEND = 7;
    public static final byte BATTLE_ESCAPE = 8;
    public static final byte BATTLE_AUTO = 9;
    public static final byte BATTLE_SKIP = 10;

    /**
     * Six codes have their own label: CHAT, SKILL, ITEM, CATCH, INFO and AUTO. Every other value,
     * including BATTLE_ACTION, DEFEND, ESCAPE, SKIP and out-of-range bytes, gets the default
     * action label. The method therefore never returns null.
     */
    public static String getBattleText(byte actionType) {
        String retStr;
        switch (actionType) {
            case BATTLE_CHAT:
                retStr = "聊天";
                break;
            case BATTLE_SKILL:
                retStr = "技能";
                break;
            case BATTLE_ITEM:
                retStr = "道具";
                break;
            case BATTLE_CATCH:
                retStr = "捕捉";
                break;
            case BATTLE_INFO:
                retStr = "信息";
                break;
            case BATTLE_AUTO:
                retStr = "自动";
                break;
            default:
                retStr = "行动";
        }
        return retStr;
    }

    /**
     * The literal case labels 2 and 3 equal BATTLE_CHAT and BATTLE_SKILL numerically. Any other
     * byte takes the default branch, so the method returns one of three fixed ids for every input.
     */
    public static int getAtkIcon(byte actionType) {
        int retResId;
        switch (actionType) {
            case 2:
                retResId = 2130837800;
                break;
            case 3:
                retResId = 2130837801;
                break;
            default:
                retResId = 2130837802;
        }
        return retResId;
    }

    /**
     * This returns a pair: element 0 is the main icon and element 1 is the sub icon. The codes
     * that getBattleText labels get a matching icon pair here. BATTLE_AUTO uses one id for both
     * slots, and all remaining codes share the action pair from the default branch.
     */
    public static int[] getBattleIcon(byte actionType) {
        int retResId;
        int subResId;
        switch (actionType) {
            case BATTLE_CHAT:
                retResId = R.drawable.cn_battle_icon_chat;
                subResId = R.drawable.cn_battle_icon_chat_sub;
                break;
            case BATTLE_SKILL:
                retResId = R.drawable.cn_battle_icon_skill;
                subResId = R.drawable.cn_battle_icon_skill_sub;
                break;
            case BATTLE_ITEM:
                retResId = R.drawable.cn_battle_icon_item;
                subResId = R.drawable.cn_battle_icon_item_sub;
                break;
            case BATTLE_CATCH:
                retResId = R.drawable.cn_battle_icon_catch;
                subResId = R.drawable.cn_battle_icon_catch_sub;
                break;
            case BATTLE_INFO:
                retResId = R.drawable.cn_battle_icon_info;
                subResId = R.drawable.cn_battle_icon_info_sub;
                break;
            case BATTLE_AUTO:
                retResId = 2130837805;
                subResId = 2130837805;
                break;
            default:
                retResId = R.drawable.cn_battle_icon_action;
                subResId = R.drawable.cn_battle_icon_action_sub;
        }
        // A new two-element array is built on every call, so a caller may modify it without
        // affecting other callers.
        return new int[] {retResId, subResId};
    }

    /**
     * HEAD_ICON_STR plus a number or nickname forms head keys. HEAD_ICON_DEFAULT is a whole key of
     * its own that getHeadIconResID tries second.
     */
    public static String HEAD_ICON_DEFAULT = "head_default";
    public static String HEAD_ICON_STR = "head_icon";
    public static String PLAYER_HEAD_ICON_STR = "role";
    /**
     * This one shared map backs every string-key lookup in the class. It holds 56 face keys, 16
     * login mugshot keys and 9 race keys, plus everything loadResID puts directly. Hashtable
     * synchronizes each single get and put. It rejects null keys and values, which is why
     * getResIDByKey checks for a null key first.
     */
    public static Hashtable<String, Integer> resIDHashList = new Hashtable<String, Integer>();

    /**
     * This is the common lookup for keys built from a prefix and an id. A hit returns the stored
     * id. A miss calls o.b() and yields -1, so callers either test for a non-positive result, as
     * getBagIconResID does, or pass -1 on.
     */
    public static int getResId(String str) {
        Integer resID = null;
        resID = resIDHashList.get(str);
        if (resID == null) {
            o.b();
            resID = -1;
        }
        return resID;
    }

    /**
     * This works like getResId but tolerates a null key by returning -1 without touching the map.
     * Hashtable.get(null) would throw NullPointerException. The null-map branch returns -1 as
     * well, and o.b() runs only on a genuine miss with a non-null key.
     */
    public static int getResIDByKey(String key) {
        int resId;
        if (key == null) {
            resId = -1;
        } else if (resIDHashList == null) {
            resId = -1;
        } else {
            Integer resID = resIDHashList.get(key);
            if (resID == null) {
                o.b();
                resId = -1;
            } else {
                resId = resID;
            }
        }
        return resId;
    }

    /**
     * There are three tiers: the numbered key, then the HEAD_ICON_DEFAULT key, then 0. For
     * example, headId 2 gives "head_icon2" and the first login male portrait. headId 1 is not
     * registered, so the second lookup runs; loadResID puts no HEAD_ICON_DEFAULT entry, so unless
     * one is added the result is 0. No o.b() call is made on a miss.
     */
    public static int getHeadIconResID(int headId) {
        String str = ResUtil.HEAD_ICON_STR + headId;
        Integer resID = null;
        resID = resIDHashList.get(str);
        if (resID == null) {// 获取默认头像的id
            resID = resIDHashList.get(ResUtil.HEAD_ICON_DEFAULT);
        }

        // Unboxing a null Integer on return would throw NullPointerException, so the final miss is
        // turned into 0 first.
        if (resID == null) {
            resID = 0;
        }
        return resID;
    }
    /**
     * Chat face keys are this prefix plus a 1-based number; initFaceRes registers face_1 through
     * face_56.
     */
    public static String CHAT_FACE = "face_";

    /**
     * Only money types 7, 8 and 9 have icons, coin, silver and gold in that order. Any other type
     * returns 0, which is not a drawable id.
     */
    public static int getMoneyIconResID(int moneyType){
        int resId = 0;
        switch(moneyType){
            case 7: resId = R.drawable.cn_main_ui_coin; break;
            case 8: resId = R.drawable.cn_main_ui_silver; break;
            case 9: resId = R.drawable.cn_main_ui_gold; break;
        }
        return resId;
    }

    /**
     * The comparisons use ==, not equals, so a null type matches no branch and returns 0 without a
     * NullPointerException. Enum values other than the five tested also return 0.
     */
    public static int getItemFilterIcon(ItemFilterType type){
        // type == null 无分类
        return ItemFilterType.ALL == type ? 2130837882
                : ItemFilterType.WEAPON == type ? R.drawable.cn_bag_filter_stu_item_icon
                : ItemFilterType.ARMOR == type ? R.drawable.cn_bag_filter_stu_10_armour_icon
                : ItemFilterType.CONSUME == type ? 2130837853
                : ItemFilterType.CHEST == type ? R.drawable.cn_bag_show_all_icon : 0;
    }

    /**
     * A null array returns null and an empty array returns an empty array. Otherwise the output
     * has the same length and order as the input, and each null element becomes 0 through
     * getItemFilterIcon.
     */
    public static int[] getItemFilterIconArray(ItemFilterType[] arr) {
        int[] IntArr = null;
        if (arr != null) {
            IntArr = new int[arr.length];
            for (int i = 0; i < arr.length; i++) {
                IntArr[i] = getItemFilterIcon(arr[i]);
            }
        }
        return IntArr;
    }

    /**
     * Ids 0 to 14 are treated as slot numbers and resolved by getSlotIcon. The cast to byte is
     * lossless in that range. Ids 101 to 104 use the FITLER constants. Any other id, such as 15,
     * -1 or 200, goes to the default branch and gets ui_item_icon96. So filter 15 does not reach
     * getSlotIcon's case for slot 15.
     */
    public static int getFilterIcon(int filterId) {
        int resId = 2130837882; // 101 全部物品，102 装备栏，103 全部装备
        if (filterId >= 0 && filterId <= 14) {
            resId = getSlotIcon((byte) filterId);
        } else {
            switch (filterId) {
                // The two equipment filters share the initial value of resId, so changing that
                // initializer also changes their icon.
                case FITLER_ALL_EQUIPPED:
                case FITLER_ALL_EQUIPMENT:
                    // 保持默认图标
                    break;
                case FITLER_ALL_ITEM:
                    resId = R.drawable.cn_bag_show_all_icon;
                    break;
                case FITLER_GEM:
                    resId = 2130837853;
                    break;
                default:
                    resId = R.drawable.ui_item_icon96;
            }
        }
        return resId;
    }

    /** 清单中的装备的slot图片 */
    public static int getSlotIcon(byte slot) {
        // Slots with no case, such as 2, 5, 14 and any negative byte, get the empty slot drawable.
        // Slot 15 is only reachable when getSlotIcon is called directly, because getFilterIcon
        // passes 0 to 14 only.
        int resId;
        switch (slot) {
            case 0:
                resId = R.drawable.cn_gem_slot_00;
                break;
            case 1:
                resId = R.drawable.cn_gem_slot_01;
                break;
            case 3:
                resId = R.drawable.cn_bag_filter_stu_10_armour_icon;
                break;
            case 4:
                resId = R.drawable.cn_bag_filter_stu_item_icon;
                break;
            case 6:
                resId = R.drawable.cn_gem_slot_06;
                break;
            case 7:
                resId = R.drawable.cn_gem_slot_07;
                break;
            case 8:
                resId = R.drawable.cn_gem_slot_08;
                break;
            case 9:
                resId = R.drawable.cn_gem_slot_09;
                break;
            case 10:
                resId = R.drawable.cn_gem_slot_0a;
                break;
            case 11:
                resId = R.drawable.cn_gem_slot_0b;
                break;
            case 12:
                resId = R.drawable.cn_gem_slot_0b;
                break;
            case 13:
                resId = R.drawable.cn_gem_slot_0d;
                break;
            case 15:
                resId = R.drawable.cn_gem_slot_0f;
                break;
            default:
                resId = R.drawable.ui_icon_empty;
                break;
        }
        return resId;
    }

    /**
     * The default is the show-all icon, used for class 0 and any class above 6. The numbering is
     * separate from getIconByTradeType. Class 4 and trade type 4, for instance, return different
     * drawables, and gem_slot_0d is class 5 here but trade type 4 there.
     */
    public static int getIconByItemClass(int iClass) {
        int iconResId = R.drawable.cn_bag_show_all_icon;
        switch (iClass) {
            case 1:
                iconResId = R.drawable.cn_bag_filter_stu_item_icon;
                break;
            case 2:
                iconResId = 2130838024;
                break;
            case 3:
                iconResId = 2130837969;
                break;
            case 4:
                iconResId = 2130837853;
                break;
            case 5:
                iconResId = R.drawable.cn_gem_slot_0d;
                break;
            case 6:
                iconResId = 2130838030;
                break;
        }
        return iconResId;
    }

    /**
     * The default is the show-all icon. Trade type 5 has no case, so it gets that default, as does
     * anything outside 1 to 7.
     */
    public static int getIconByTradeType(byte iClass) {
        int iconResId = R.drawable.cn_bag_show_all_icon;
        switch (iClass) {
            case 1:
                iconResId = R.drawable.cn_bag_filter_stu_item_icon;
                break;
            case 2:
                iconResId = 2130838024;
                break;
            case 3:
                iconResId = 2130837942;
                break;
            case 4:
                iconResId = R.drawable.cn_gem_slot_0d;
                break;
            case 6:
                iconResId = 2130837969;
                break;
            case 7:
                iconResId = 2130838030;
                break;
        }
        return iconResId;
    }

    /**
     * Job 1 to 4 and sex 0 or 1 map to key numbers 1 to 8 as (job - 1) * 2 + sex + 1, with "_g"
     * appended for the locked gray variant. For example, job 2 and sex 1 give 2 + 1 + 1 = 4, and
     * with defaultLocked the key is "bighead_4_g". Values outside those ranges give an
     * unregistered key and -1.
     */
    public static int getLoginMugshot(byte job, byte sex, boolean defaultLocked) {
        return ResUtil.getResId("bighead_" + ((job - 1) * 2 + sex + 1)
                + (defaultLocked ? "_g" : ""));
    }

    /**
     * Note the swapped parameter order: the caller passes sex first, but getJobSexIcon takes job
     * first. For example, sex 0 and job 1 give index 2, which is head_icon2 and the same portrait
     * as login key bighead_1.
     */
    public static int getPlayerHead(byte sex, byte job) {
        return getHeadIconResID(getJobSexIcon(job, sex));
    }

    // 总枚举的头像 大图
    public static int getJobSexIcon(byte job, byte sex) {
        // The index is job * 2 + sex, so jobs 1 to 4 with sex 0 or 1 give 2 to 9. These match the
        // head_icon2 through head_icon9 keys in loadResID. Job 0 gives 0 or 1, and the byte
        // arithmetic is done in int, so it cannot overflow.
        return (job) * 2 + sex;
    }

    /**
     * @param job 1-4
     */
    public static int getJobResID(byte job) {
        // Jobs outside 1 to 4, including 0, return 0. Callers must check for that before using the
        // result as a drawable.
        int resId = 0;
        switch (job) {
            case 1:
                resId = JOB_WARRIOR_RES_ID;
                break;
            case 2:
                resId = JOB_RANGER_RES_ID;
                break;
            case 3:
                resId = JOB_WIZARD_RES_ID;
                break;
            case 4:
                resId = JOB_HUNTER_RES_ID;
                break;
        }
        return resId;
    }

    /**
     * The slot highlight is a single fixed id that does not depend on any slot.
     */
    public static int getSlotSelection() {
        return 2130838187;
    }

    /**
     * Only type 200 selects the gold buff. Every other value, including 0 and negatives, gets the
     * diamond exp icon.
     */
    public static int getWorldBuffIcon(int type) {
        int iconId = R.drawable.cn_buff_diamond_exp;
        if (type == 200) {
            iconId = R.drawable.cn_buff_gold;
        }
        return iconId;
    }

    /**
     * Keys are 1-based while the drawable names count from 00. So "face_1" maps to em1_00 and
     * "face_56" to em1_55, 56 entries in all. Any face number outside 1 to 56 misses in getResId
     * or getResIDByKey.
     */
    private static void initFaceRes() {
        resIDHashList.put(CHAT_FACE + "1", R.drawable.em1_00);
        resIDHashList.put(CHAT_FACE + "2", R.drawable.em1_01);
        resIDHashList.put(CHAT_FACE + "3", R.drawable.em1_02);
        resIDHashList.put(CHAT_FACE + "4", R.drawable.em1_03);
        resIDHashList.put(CHAT_FACE + "5", R.drawable.em1_04);
        resIDHashList.put(CHAT_FACE + "6", R.drawable.em1_05);
        resIDHashList.put(CHAT_FACE + "7", R.drawable.em1_06);
        resIDHashList.put(CHAT_FACE + "8", R.drawable.em1_07);
        resIDHashList.put(CHAT_FACE + "9", R.drawable.em1_08);
        resIDHashList.put(CHAT_FACE + "10", R.drawable.em1_09);
        resIDHashList.put(CHAT_FACE + "11", R.drawable.em1_10);
        resIDHashList.put(CHAT_FACE + "12", R.drawable.em1_11);
        resIDHashList.put(CHAT_FACE + "13", R.drawable.em1_12);
        resIDHashList.put(CHAT_FACE + "14", R.drawable.em1_13);
        resIDHashList.put(CHAT_FACE + "15", R.drawable.em1_14);
        resIDHashList.put(CHAT_FACE + "16", R.drawable.em1_15);
        resIDHashList.put(CHAT_FACE + "17", R.drawable.em1_16);
        resIDHashList.put(CHAT_FACE + "18", R.drawable.em1_17);
        resIDHashList.put(CHAT_FACE + "19", R.drawable.em1_18);
        resIDHashList.put(CHAT_FACE + "20", R.drawable.em1_19);
        resIDHashList.put(CHAT_FACE + "21", R.drawable.em1_20);
        resIDHashList.put(CHAT_FACE + "22", R.drawable.em1_21);
        resIDHashList.put(CHAT_FACE + "23", R.drawable.em1_22);
        resIDHashList.put(CHAT_FACE + "24", R.drawable.em1_23);
        resIDHashList.put(CHAT_FACE + "25", R.drawable.em1_24);
        resIDHashList.put(CHAT_FACE + "26", R.drawable.em1_25);
        resIDHashList.put(CHAT_FACE + "27", R.drawable.em1_26);
        resIDHashList.put(CHAT_FACE + "28", R.drawable.em1_27);
        resIDHashList.put(CHAT_FACE + "29", R.drawable.em1_28);
        resIDHashList.put(CHAT_FACE + "30", R.drawable.em1_29);
        resIDHashList.put(CHAT_FACE + "31", R.drawable.em1_30);
        resIDHashList.put(CHAT_FACE + "32", R.drawable.em1_31);
        resIDHashList.put(CHAT_FACE + "33", R.drawable.em1_32);
        resIDHashList.put(CHAT_FACE + "34", R.drawable.em1_33);
        resIDHashList.put(CHAT_FACE + "35", R.drawable.em1_34);
        resIDHashList.put(CHAT_FACE + "36", R.drawable.em1_35);
        resIDHashList.put(CHAT_FACE + "37", R.drawable.em1_36);
        resIDHashList.put(CHAT_FACE + "38", R.drawable.em1_37);
        resIDHashList.put(CHAT_FACE + "39", R.drawable.em1_38);
        resIDHashList.put(CHAT_FACE + "40", R.drawable.em1_39);
        resIDHashList.put(CHAT_FACE + "41", R.drawable.em1_40);
        resIDHashList.put(CHAT_FACE + "42", R.drawable.em1_41);
        resIDHashList.put(CHAT_FACE + "43", R.drawable.em1_42);
        resIDHashList.put(CHAT_FACE + "44", R.drawable.em1_43);
        resIDHashList.put(CHAT_FACE + "45", R.drawable.em1_44);
        resIDHashList.put(CHAT_FACE + "46", R.drawable.em1_45);
        resIDHashList.put(CHAT_FACE + "47", R.drawable.em1_46);
        resIDHashList.put(CHAT_FACE + "48", R.drawable.em1_47);
        resIDHashList.put(CHAT_FACE + "49", R.drawable.em1_48);
        resIDHashList.put(CHAT_FACE + "50", R.drawable.em1_49);
        resIDHashList.put(CHAT_FACE + "51", R.drawable.em1_50);
        resIDHashList.put(CHAT_FACE + "52", R.drawable.em1_51);
        resIDHashList.put(CHAT_FACE + "53", R.drawable.em1_52);
        resIDHashList.put(CHAT_FACE + "54", R.drawable.em1_53);
        resIDHashList.put(CHAT_FACE + "55", R.drawable.em1_54);
        resIDHashList.put(CHAT_FACE + "56", R.drawable.em1_55);
    }

    /** 加载登陆界面、创建角色界面大头像资源ID */
    private static void loadLoginMugshotResID() {
        // Each portrait number 1 to 8 has a normal and a "_g" gray entry, matching the keys built
        // by getLoginMugshot. Odd numbers are male and even numbers are female. Adding a job means
        // adding both variants for both sexes.
        resIDHashList.put("bighead_1", R.drawable.cn_login_man01);
        resIDHashList.put("bighead_1_g", R.drawable.cn_login_man01_gray);
        resIDHashList.put("bighead_2", R.drawable.cn_login_woman01);
        resIDHashList.put("bighead_2_g", R.drawable.cn_login_woman01_gray);
        resIDHashList.put("bighead_3", R.drawable.cn_login_man02);
        resIDHashList.put("bighead_3_g", R.drawable.cn_login_man02_gray);
        resIDHashList.put("bighead_4", R.drawable.cn_login_woman02);
        resIDHashList.put("bighead_4_g", R.drawable.cn_login_woman02_gray);
        resIDHashList.put("bighead_5", R.drawable.cn_login_man03);
        resIDHashList.put("bighead_5_g", R.drawable.cn_login_man03_gray);
        resIDHashList.put("bighead_6", R.drawable.cn_login_woman03);
        resIDHashList.put("bighead_6_g", R.drawable.cn_login_woman03_gray);
        resIDHashList.put("bighead_7", R.drawable.cn_login_man04);
        resIDHashList.put("bighead_7_g", R.drawable.cn_login_man04_gray);
        resIDHashList.put("bighead_8", R.drawable.cn_login_woman04);
        resIDHashList.put("bighead_8_g", R.drawable.cn_login_woman04_gray);
    }
    
    /**
     * This registers races 1 to 9 for getPetRaceIcon; a tenth race would resolve to -1 until a put
     * is added here.
     */
    private static void loadPetRaceResID(){
        resIDHashList.put("icon_race1", R.drawable.cn_common_race1);
        resIDHashList.put("icon_race2", R.drawable.cn_common_race2);
        resIDHashList.put("icon_race3", R.drawable.cn_common_race3);
        resIDHashList.put("icon_race4", R.drawable.cn_common_race4);
        resIDHashList.put("icon_race5", R.drawable.cn_common_race5);
        resIDHashList.put("icon_race6", R.drawable.cn_common_race6);
        resIDHashList.put("icon_race7", R.drawable.cn_common_race7);
        resIDHashList.put("icon_race8", R.drawable.cn_common_race8);
        resIDHashList.put("icon_race9", R.drawable.cn_common_race9);
    }

    /**
     * Birth types 1 to 3 have icons; anything else returns 0.
     */
    public static int getPetBirthIcon(byte birth){
        int id = 0;
        
        switch(birth){
            case 1:
                id = R.drawable.cn_common_clam;
                break;
            case 2:
                id = R.drawable.cn_common_nomad;
                break;
            case 3:
                id = R.drawable.cn_common_desperad;
                break;
        }
        return id;
    }
    
    /**
     * This is a table lookup through getResId, so an unknown race calls o.b() and returns -1
     * rather than 0 as getPetBirthIcon does.
     */
    public static int getPetRaceIcon(int race){
        return ResUtil.getResId("icon_race" + race);
    }
    
    /**
     * The value is chosen by a single flag, so exactly one of the two flag drawables is returned.
     */
    public static int getPetFlagResID(boolean isUp){
        return isUp ? R.drawable.cn_pet_flagup : R.drawable.cn_pet_flagdown;
    }
    
    /**
     * This must run before the table-backed getters return real ids; before that, they see only
     * misses. Hashtable.put replaces an existing value, so a second call rewrites the same pairs
     * without creating duplicates. The three private loaders run last, after the direct puts.
     */
    public static void loadResID() {
        // 注意是品质Icon非品质描边
        resIDHashList.put(ITEM_QUALITY_STR + "0", R.drawable.cn_small_item_bg);
        // Quality keys are built from string literals while item keys append ints. Both produce
        // the same decimal text, so "item_quality" + "3" matches the key built in
        // getItemQualityResID for byte 3.
        resIDHashList.put(ITEM_QUALITY_STR + "1", R.drawable.cn_small_item_bg_green);
        resIDHashList.put(ITEM_QUALITY_STR + "2", R.drawable.cn_small_item_bg_blue);
        resIDHashList.put(ITEM_QUALITY_STR + "3", R.drawable.cn_small_item_bg_purple);
        resIDHashList.put(ITEM_QUALITY_STR + "4", R.drawable.cn_small_item_bg_orange);

        // Item ids 1 to 105, 107 to 116 and 119 are registered below. The others, such as 106, 117
        // and 118, take the ITEM_DEFAULT_ICON_RESID fallback in getBagIconResID.
        resIDHashList.put(ITEM_ICON_STR + 1, R.drawable.item_xiao_ying_gang_1);
        resIDHashList.put(ITEM_ICON_STR + 2, R.drawable.item_bascinet_1);
        resIDHashList.put(ITEM_ICON_STR + 3, R.drawable.item_xv_wa_jia_1);
        resIDHashList.put(ITEM_ICON_STR + 4, R.drawable.item_x_title_1);
        resIDHashList.put(ITEM_ICON_STR + 5, R.drawable.item_tie_xv_1);
        resIDHashList.put(ITEM_ICON_STR + 6, R.drawable.item_tian_bing_1);
        resIDHashList.put(ITEM_ICON_STR + 7, R.drawable.item_sou_jia_1);
        resIDHashList.put(ITEM_ICON_STR + 8, R.drawable.item_rui_xue_1);
        resIDHashList.put(ITEM_ICON_STR + 9, R.drawable.item_ri_zhao_1);
        resIDHashList.put(ITEM_ICON_STR + 10, R.drawable.item_rong_1);
        resIDHashList.put(ITEM_ICON_STR + 11, R.drawable.item_ri_zhao_2);
        resIDHashList.put(ITEM_ICON_STR + 12, R.drawable.item_rui_xue_2);
        resIDHashList.put(ITEM_ICON_STR + 13, R.drawable.item_sou_jia_2);
        resIDHashList.put(ITEM_ICON_STR + 14, R.drawable.item_tian_bing_2);
        resIDHashList.put(ITEM_ICON_STR + 15, R.drawable.item_ri_zhao_3);
        resIDHashList.put(ITEM_ICON_STR + 16, R.drawable.item_rui_xue_3);
        resIDHashList.put(ITEM_ICON_STR + 17, R.drawable.item_linjiadao);
        resIDHashList.put(ITEM_ICON_STR + 18, R.drawable.item_bantafuxue);
        resIDHashList.put(ITEM_ICON_STR + 19, R.drawable.item_baishouyujia);
        resIDHashList.put(ITEM_ICON_STR + 20, R.drawable.item_xiao_ying_gang_2);
        resIDHashList.put(ITEM_ICON_STR + 21, R.drawable.item_bascinet_2);
        resIDHashList.put(ITEM_ICON_STR + 22, R.drawable.item_xv_wa_jia_2);
        resIDHashList.put(ITEM_ICON_STR + 23, R.drawable.item_x_title_2);
        resIDHashList.put(ITEM_ICON_STR + 24, R.drawable.item_tie_xv_2);
        resIDHashList.put(ITEM_ICON_STR + 25, R.drawable.item_tian_bing_3);
        resIDHashList.put(ITEM_ICON_STR + 26, R.drawable.item_sou_jia_3);
        resIDHashList.put(ITEM_ICON_STR + 27, R.drawable.item_rui_xue_4);
        resIDHashList.put(ITEM_ICON_STR + 28, R.drawable.item_tiannv_boy);
        resIDHashList.put(ITEM_ICON_STR + 29, R.drawable.item_tiannv_girl);
        resIDHashList.put(ITEM_ICON_STR + 30, R.drawable.item_ser_armour_1);
        resIDHashList.put(ITEM_ICON_STR + 31, R.drawable.item_ser_club_1);
        resIDHashList.put(ITEM_ICON_STR + 32, R.drawable.item_ser_axe_1);
        resIDHashList.put(ITEM_ICON_STR + 33, R.drawable.item_ser_gun_1);
        resIDHashList.put(ITEM_ICON_STR + 34, R.drawable.item_ser_sniper_1);
        resIDHashList.put(ITEM_ICON_STR + 35, R.drawable.item_ser_diadem_1);
        resIDHashList.put(ITEM_ICON_STR + 36, R.drawable.item_ser_saber_1);
        resIDHashList.put(ITEM_ICON_STR + 37, R.drawable.item_ser_hilt_1);
        resIDHashList.put(ITEM_ICON_STR + 38, R.drawable.item_ser_spear_1);
        resIDHashList.put(ITEM_ICON_STR + 39, R.drawable.item_ser_pistol_1);
        resIDHashList.put(ITEM_ICON_STR + 40, R.drawable.item_ser_blades_1);
        resIDHashList.put(ITEM_ICON_STR + 41, R.drawable.item_ser_armour_2);
        resIDHashList.put(ITEM_ICON_STR + 42, R.drawable.item_ser_club_2);
        resIDHashList.put(ITEM_ICON_STR + 43, R.drawable.item_ser_gun_2);
        resIDHashList.put(ITEM_ICON_STR + 44, R.drawable.item_ser_sniper_2);
        resIDHashList.put(ITEM_ICON_STR + 45, R.drawable.item_ser_diadem_2);
        resIDHashList.put(ITEM_ICON_STR + 46, R.drawable.item_ser_axe_2);
        resIDHashList.put(ITEM_ICON_STR + 47, R.drawable.item_ser_saber_2);
        resIDHashList.put(ITEM_ICON_STR + 48, R.drawable.item_ser_hilt_2);
        resIDHashList.put(ITEM_ICON_STR + 49, R.drawable.item_ser_spear_2);
        resIDHashList.put(ITEM_ICON_STR + 50, R.drawable.item_ser_pistol_2);
        resIDHashList.put(ITEM_ICON_STR + 51, R.drawable.item_ser_blades_2);
        resIDHashList.put(ITEM_ICON_STR + 52, R.drawable.item_ser_armour_3);
        resIDHashList.put(ITEM_ICON_STR + 53, R.drawable.item_ser_club_3);
        resIDHashList.put(ITEM_ICON_STR + 54, R.drawable.item_ser_gun_3);
        resIDHashList.put(ITEM_ICON_STR + 55, R.drawable.item_ser_sniper_3);
        resIDHashList.put(ITEM_ICON_STR + 56, R.drawable.item_ser_axe_3);
        resIDHashList.put(ITEM_ICON_STR + 57, R.drawable.item_ser_diadem_3);
        resIDHashList.put(ITEM_ICON_STR + 58, R.drawable.item_ser_saber_3);
        resIDHashList.put(ITEM_ICON_STR + 59, R.drawable.item_ser_hilt_3);
        resIDHashList.put(ITEM_ICON_STR + 60, R.drawable.item_ser_spear_3);
        resIDHashList.put(ITEM_ICON_STR + 61, R.drawable.item_ser_pistol_3);
        resIDHashList.put(ITEM_ICON_STR + 62, R.drawable.item_ser_blades_3);
        resIDHashList.put(ITEM_ICON_STR + 63, R.drawable.item_ser_armour_4);
        resIDHashList.put(ITEM_ICON_STR + 64, R.drawable.item_ser_gun_4);
        resIDHashList.put(ITEM_ICON_STR + 65, R.drawable.item_ser_club_4);
        resIDHashList.put(ITEM_ICON_STR + 66, R.drawable.item_ser_sniper_4);
        resIDHashList.put(ITEM_ICON_STR + 67, R.drawable.item_ser_axe_4);
        resIDHashList.put(ITEM_ICON_STR + 68, R.drawable.item_ser_diadem_4);
        resIDHashList.put(ITEM_ICON_STR + 69, R.drawable.item_ser_saber_4);
        resIDHashList.put(ITEM_ICON_STR + 70, R.drawable.item_ser_spear_4);
        resIDHashList.put(ITEM_ICON_STR + 71, R.drawable.item_ser_pistol_4);
        resIDHashList.put(ITEM_ICON_STR + 72, R.drawable.item_ser_blades_4);
        resIDHashList.put(ITEM_ICON_STR + 73, R.drawable.item_ser_hilt_4);
        resIDHashList.put(ITEM_ICON_STR + 74, R.drawable.item_ser_armour_5);
        resIDHashList.put(ITEM_ICON_STR + 75, R.drawable.item_ser_saber_5);
        resIDHashList.put(ITEM_ICON_STR + 76, R.drawable.item_ser_axe_5);
        resIDHashList.put(ITEM_ICON_STR + 77, R.drawable.item_ser_club_5);
        resIDHashList.put(ITEM_ICON_STR + 78, R.drawable.item_ser_pistol_5);
        resIDHashList.put(ITEM_ICON_STR + 79, R.drawable.item_ser_blades_5);
        resIDHashList.put(ITEM_ICON_STR + 80, R.drawable.item_ser_spear_5);
        resIDHashList.put(ITEM_ICON_STR + 81, R.drawable.item_ser_gun_5);
        resIDHashList.put(ITEM_ICON_STR + 82, R.drawable.item_ser_diadem_5);
        resIDHashList.put(ITEM_ICON_STR + 83, R.drawable.item_ser_sniper_5);
        resIDHashList.put(ITEM_ICON_STR + 84, R.drawable.item_ser_gun_6);
        resIDHashList.put(ITEM_ICON_STR + 85, R.drawable.item_ser_saber_6);
        resIDHashList.put(ITEM_ICON_STR + 86, R.drawable.item_ser_hilt_5);
        resIDHashList.put(ITEM_ICON_STR + 87, R.drawable.item_ser_axe_6);
        resIDHashList.put(ITEM_ICON_STR + 88, R.drawable.item_ser_spear_6);
        resIDHashList.put(ITEM_ICON_STR + 89, R.drawable.item_ser_club_6);
        resIDHashList.put(ITEM_ICON_STR + 90, R.drawable.item_ser_pistol_6);
        resIDHashList.put(ITEM_ICON_STR + 91, R.drawable.item_ser_blades_6);
        resIDHashList.put(ITEM_ICON_STR + 92, R.drawable.item_ser_club_7);
        resIDHashList.put(ITEM_ICON_STR + 93, R.drawable.item_ser_gun_7);
        resIDHashList.put(ITEM_ICON_STR + 94, R.drawable.item_ser_axe_7);
        resIDHashList.put(ITEM_ICON_STR + 95, R.drawable.item_ser_club_8);
        resIDHashList.put(ITEM_ICON_STR + 96, R.drawable.item_ser_saber_7);
        resIDHashList.put(ITEM_ICON_STR + 97, R.drawable.item_ser_spear_7);
        resIDHashList.put(ITEM_ICON_STR + 98, R.drawable.item_ser_club_9);
        resIDHashList.put(ITEM_ICON_STR + 99, R.drawable.item_ser_pistol_7);
        resIDHashList.put(ITEM_ICON_STR + 100, R.drawable.item_shield_1);
        resIDHashList.put(ITEM_ICON_STR + 101, R.drawable.item_rong_100);
        resIDHashList.put(ITEM_ICON_STR + 102, R.drawable.item_qu_zhi_yuan_1);
        resIDHashList.put(ITEM_ICON_STR + 103, R.drawable.item_qu_zhi_yuan_2);
        resIDHashList.put(ITEM_ICON_STR + 104, R.drawable.item_qu_zhi_yuan_3);
        resIDHashList.put(ITEM_ICON_STR + 105, R.drawable.item_qu_zhi_yuan_4);
        // The sequence skips 106 here; item 107 maps to the fifth drawable of this group.
        resIDHashList.put(ITEM_ICON_STR + 107, R.drawable.item_qu_zhi_yuan_5);
        resIDHashList.put(ITEM_ICON_STR + 108, R.drawable.item_qu_zhi_yuan_6);
        resIDHashList.put(ITEM_ICON_STR + 109, R.drawable.item_qu_zhi_yuan_7);
        resIDHashList.put(ITEM_ICON_STR + 110, R.drawable.item_juboqi);
        resIDHashList.put(ITEM_ICON_STR + 111, R.drawable.item_chui_zi_1);
        resIDHashList.put(ITEM_ICON_STR + 112, R.drawable.item_chui_zi_2);
        resIDHashList.put(ITEM_ICON_STR + 113, R.drawable.item_chui_zi_3);
        resIDHashList.put(ITEM_ICON_STR + 114, R.drawable.item_chui_zi_4);
        resIDHashList.put(ITEM_ICON_STR + 115, R.drawable.item_chui_zi_5);
        resIDHashList.put(ITEM_ICON_STR + 116, R.drawable.item_chui_zi_6);
        resIDHashList.put(ITEM_ICON_STR + 119, R.drawable.item_default);

        // The skill id numbers in these keys do not follow the numbers in the drawable names. For
        // example, skill 10 maps to cn_skillicon_102 and skill 16 to cn_skillicon_407. A new skill
        // needs its own explicit pair.
        resIDHashList.put(SKILL_ICON_STR + (1), R.drawable.cn_skillicon_101);
        resIDHashList.put(SKILL_ICON_STR + (2), R.drawable.cn_skillicon_201);
        resIDHashList.put(SKILL_ICON_STR + (3), R.drawable.cn_skillicon_301);
        resIDHashList.put(SKILL_ICON_STR + (4), R.drawable.cn_skillicon_401);

        resIDHashList.put(SKILL_ICON_STR + (5), R.drawable.cn_skillicon_402);
        resIDHashList.put(SKILL_ICON_STR + (6), R.drawable.cn_skillicon_403);
        resIDHashList.put(SKILL_ICON_STR + (7), R.drawable.cn_skillicon_404);
        resIDHashList.put(SKILL_ICON_STR + (8), R.drawable.cn_skillicon_405);
        resIDHashList.put(SKILL_ICON_STR + (9), R.drawable.cn_skillicon_406);
        resIDHashList.put(SKILL_ICON_STR + (10), R.drawable.cn_skillicon_102);

        resIDHashList.put(SKILL_ICON_STR + (11), R.drawable.cn_skillicon_202);
        resIDHashList.put(SKILL_ICON_STR + (12), R.drawable.cn_skillicon_302);
        resIDHashList.put(SKILL_ICON_STR + (13), R.drawable.cn_skillicon_303);
        resIDHashList.put(SKILL_ICON_STR + (14), R.drawable.cn_skillicon_304);
        resIDHashList.put(SKILL_ICON_STR + (15), R.drawable.cn_skillicon_305);
        resIDHashList.put(SKILL_ICON_STR + (16), R.drawable.cn_skillicon_407);
        resIDHashList.put(SKILL_ICON_STR + (17), R.drawable.cn_skillicon_307);
        resIDHashList.put(SKILL_ICON_STR + (18), R.drawable.cn_skillicon_408);
        resIDHashList.put(SKILL_ICON_STR + (19), R.drawable.cn_skillicon_409);

        resIDHashList.put(SKILL_ICON_STR + (20), R.drawable.cn_skillicon_203);
        resIDHashList.put(SKILL_ICON_STR + (21), R.drawable.cn_skillicon_204);
        resIDHashList.put(SKILL_ICON_STR + (22), R.drawable.cn_skillicon_205);
        resIDHashList.put(SKILL_ICON_STR + (23), R.drawable.cn_skillicon_501);
        resIDHashList.put(SKILL_ICON_STR + (24), R.drawable.cn_skillicon_502);
        resIDHashList.put(SKILL_ICON_STR + (25), R.drawable.cn_skillicon_503);
        resIDHashList.put(SKILL_ICON_STR + (26), R.drawable.cn_skillicon_508);
        resIDHashList.put(SKILL_ICON_STR + (27), R.drawable.cn_skillicon_509);

        resIDHashList.put(SKILL_ICON_STR + (101), R.drawable.cn_skillicon_1001);
        resIDHashList.put(SKILL_ICON_STR + (102), R.drawable.cn_skillicon_1002);
        resIDHashList.put(SKILL_ICON_STR + (103), R.drawable.cn_skillicon_1003);
        resIDHashList.put(SKILL_ICON_STR + (104), R.drawable.cn_skillicon_1004);
        resIDHashList.put(SKILL_ICON_STR + (105), R.drawable.cn_skillicon_1005);
        resIDHashList.put(SKILL_ICON_STR + (106), R.drawable.cn_skillicon_1006);
        resIDHashList.put(SKILL_ICON_STR + (107), R.drawable.cn_skillicon_1007);
        resIDHashList.put(SKILL_ICON_STR + (108), R.drawable.cn_skillicon_1008);
        resIDHashList.put(SKILL_ICON_STR + (109), R.drawable.cn_skillicon_1009);

        resIDHashList.put(SKILL_ICON_STR + (110), R.drawable.cn_skillicon_1010);
        resIDHashList.put(SKILL_ICON_STR + (111), R.drawable.cn_skillicon_1101);
        resIDHashList.put(SKILL_ICON_STR + (112), R.drawable.cn_skillicon_1102);
        resIDHashList.put(SKILL_ICON_STR + (113), R.drawable.cn_skillicon_1103);
        resIDHashList.put(SKILL_ICON_STR + (114), R.drawable.cn_skillicon_1104);
        resIDHashList.put(SKILL_ICON_STR + (115), R.drawable.cn_skillicon_1105);
        resIDHashList.put(SKILL_ICON_STR + (116), R.drawable.cn_skillicon_1106);
        resIDHashList.put(SKILL_ICON_STR + (117), R.drawable.cn_skillicon_1107);
        resIDHashList.put(SKILL_ICON_STR + (118), R.drawable.cn_skillicon_1108);
        resIDHashList.put(SKILL_ICON_STR + (119), R.drawable.cn_skillicon_1109);

        resIDHashList.put(SKILL_ICON_STR + (120), R.drawable.cn_skillicon_1201);
        resIDHashList.put(SKILL_ICON_STR + (121), R.drawable.cn_skillicon_1301);
        resIDHashList.put(SKILL_ICON_STR + (122), R.drawable.cn_skillicon_1302);
        resIDHashList.put(SKILL_ICON_STR + (123), R.drawable.cn_skillicon_1303);
        resIDHashList.put(SKILL_ICON_STR + (124), R.drawable.cn_skillicon_1304);
        resIDHashList.put(SKILL_ICON_STR + (125), R.drawable.cn_skillicon_1305);
        resIDHashList.put(SKILL_ICON_STR + (126), R.drawable.cn_skillicon_1306);
        resIDHashList.put(SKILL_ICON_STR + (127), R.drawable.cn_skillicon_1307);

        resIDHashList.put(SKILL_ICON_STR + (201), R.drawable.cn_skillicon_601);
        resIDHashList.put(SKILL_ICON_STR + (202), R.drawable.cn_skillicon_602);
        resIDHashList.put(SKILL_ICON_STR + (203), R.drawable.cn_skillicon_603);
        resIDHashList.put(SKILL_ICON_STR + (204), R.drawable.cn_skillicon_604);
        resIDHashList.put(SKILL_ICON_STR + (205), R.drawable.cn_skillicon_605);
        resIDHashList.put(SKILL_ICON_STR + (206), R.drawable.cn_skillicon_606);
        resIDHashList.put(SKILL_ICON_STR + (207), R.drawable.cn_skillicon_607);

        resIDHashList.put(SKILL_ICON_STR + (208), R.drawable.cn_skillicon_608);
        resIDHashList.put(SKILL_ICON_STR + (209), R.drawable.cn_skillicon_609);
        resIDHashList.put(SKILL_ICON_STR + (210), R.drawable.cn_skillicon_610);
        resIDHashList.put(SKILL_ICON_STR + (211), R.drawable.cn_skillicon_701);
        resIDHashList.put(SKILL_ICON_STR + (212), R.drawable.cn_skillicon_702);
        resIDHashList.put(SKILL_ICON_STR + (213), R.drawable.cn_skillicon_703);
        resIDHashList.put(SKILL_ICON_STR + (214), R.drawable.cn_skillicon_704);
        resIDHashList.put(SKILL_ICON_STR + (215), R.drawable.cn_skillicon_705);
        resIDHashList.put(SKILL_ICON_STR + (216), R.drawable.cn_skillicon_706);

        resIDHashList.put(SKILL_ICON_STR + (217), R.drawable.cn_skillicon_707);
        resIDHashList.put(SKILL_ICON_STR + (218), R.drawable.cn_skillicon_708);
        resIDHashList.put(SKILL_ICON_STR + (219), R.drawable.cn_skillicon_709);
        resIDHashList.put(SKILL_ICON_STR + (220), R.drawable.cn_skillicon_710);
        resIDHashList.put(SKILL_ICON_STR + (221), R.drawable.cn_skillicon_801);
        resIDHashList.put(SKILL_ICON_STR + (222), R.drawable.cn_skillicon_802);
        resIDHashList.put(SKILL_ICON_STR + (223), R.drawable.cn_skillicon_803);
        resIDHashList.put(SKILL_ICON_STR + (224), R.drawable.cn_skillicon_804);

        resIDHashList.put(SKILL_ICON_STR + (225), R.drawable.cn_skillicon_805);
        resIDHashList.put(SKILL_ICON_STR + (226), R.drawable.cn_skillicon_806);
        resIDHashList.put(SKILL_ICON_STR + (227), R.drawable.cn_skillicon_807);

        resIDHashList.put(SKILL_ICON_STR + (301), R.drawable.cn_skillicon_1401);
        resIDHashList.put(SKILL_ICON_STR + (302), R.drawable.cn_skillicon_1402);
        resIDHashList.put(SKILL_ICON_STR + (303), R.drawable.cn_skillicon_1403);
        resIDHashList.put(SKILL_ICON_STR + (304), R.drawable.cn_skillicon_1404);
        resIDHashList.put(SKILL_ICON_STR + (305), R.drawable.cn_skillicon_1405);
        resIDHashList.put(SKILL_ICON_STR + (306), R.drawable.cn_skillicon_1406);
        resIDHashList.put(SKILL_ICON_STR + (307), R.drawable.cn_skillicon_1407);
        resIDHashList.put(SKILL_ICON_STR + (308), R.drawable.cn_skillicon_1408);
        resIDHashList.put(SKILL_ICON_STR + (309), R.drawable.cn_skillicon_1409);

        resIDHashList.put(SKILL_ICON_STR + (310), R.drawable.cn_skillicon_1410);
        resIDHashList.put(SKILL_ICON_STR + (311), R.drawable.cn_skillicon_1411);
        resIDHashList.put(SKILL_ICON_STR + (312), R.drawable.cn_skillicon_1412);

        resIDHashList.put(SKILL_ICON_STR + (313), R.drawable.cn_skillicon_1413);
        resIDHashList.put(SKILL_ICON_STR + (314), R.drawable.cn_skillicon_1414);
        resIDHashList.put(SKILL_ICON_STR + (315), R.drawable.cn_skillicon_1415);
        resIDHashList.put(SKILL_ICON_STR + (316), R.drawable.cn_skillicon_1416);
        resIDHashList.put(SKILL_ICON_STR + (317), R.drawable.cn_skillicon_1417);
        resIDHashList.put(SKILL_ICON_STR + (318), R.drawable.cn_skillicon_1418);
        resIDHashList.put(SKILL_ICON_STR + (319), R.drawable.cn_skillicon_1419);
        resIDHashList.put(SKILL_ICON_STR + (320), R.drawable.cn_skillicon_1420);
        resIDHashList.put(SKILL_ICON_STR + (321), R.drawable.cn_skillicon_1421);
        resIDHashList.put(SKILL_ICON_STR + (322), R.drawable.cn_skillicon_1422);
        resIDHashList.put(SKILL_ICON_STR + (323), R.drawable.cn_skillicon_1423);
        resIDHashList.put(SKILL_ICON_STR + (324), R.drawable.cn_skillicon_1501);
        resIDHashList.put(SKILL_ICON_STR + (325), R.drawable.cn_skillicon_1502);
        resIDHashList.put(SKILL_ICON_STR + (326), R.drawable.cn_skillicon_1503);
        resIDHashList.put(SKILL_ICON_STR + (327), R.drawable.cn_skillicon_1504);
        resIDHashList.put(SKILL_ICON_STR + (328), R.drawable.cn_skillicon_1505);
        resIDHashList.put(SKILL_ICON_STR + (329), R.drawable.cn_skillicon_1506);
        resIDHashList.put(SKILL_ICON_STR + (330), R.drawable.cn_skillicon_1507);
        resIDHashList.put(SKILL_ICON_STR + (331), R.drawable.cn_skillicon_1508);

        // From here on, skill ids map to literal resource ids rather than R fields. Within each
        // block the ids mostly rise by one per skill, but there are jumps. For example, 1009 and
        // 1010 are two apart, so an id cannot be computed from its neighbour.
        resIDHashList.put(SKILL_ICON_STR + (1001), 2130838261);
        resIDHashList.put(SKILL_ICON_STR + (1002), 2130838262);
        resIDHashList.put(SKILL_ICON_STR + (1003), 2130838263);
        resIDHashList.put(SKILL_ICON_STR + (1004), 2130838264);
        resIDHashList.put(SKILL_ICON_STR + (1005), 2130838265);
        resIDHashList.put(SKILL_ICON_STR + (1006), 2130838266);
        resIDHashList.put(SKILL_ICON_STR + (1007), 2130838267);
        resIDHashList.put(SKILL_ICON_STR + (1008), 2130838268);
        resIDHashList.put(SKILL_ICON_STR + (1009), 2130838269);
        resIDHashList.put(SKILL_ICON_STR + (1010), 2130838271);
        resIDHashList.put(SKILL_ICON_STR + (1011), 2130838272);
        resIDHashList.put(SKILL_ICON_STR + (1012), 2130838273);
        resIDHashList.put(SKILL_ICON_STR + (1013), 2130838274);
        resIDHashList.put(SKILL_ICON_STR + (1014), 2130838275);
        resIDHashList.put(SKILL_ICON_STR + (1015), 2130838276);
        resIDHashList.put(SKILL_ICON_STR + (1016), 2130838277);
        resIDHashList.put(SKILL_ICON_STR + (1017), 2130838278);
        resIDHashList.put(SKILL_ICON_STR + (1018), 2130838279);
        resIDHashList.put(SKILL_ICON_STR + (1019), 2130838280);

        resIDHashList.put(SKILL_ICON_STR + (1101), 2130838291);
        resIDHashList.put(SKILL_ICON_STR + (1102), 2130838292);
        resIDHashList.put(SKILL_ICON_STR + (1103), 2130838293);
        resIDHashList.put(SKILL_ICON_STR + (1104), 2130838294);
        resIDHashList.put(SKILL_ICON_STR + (1105), 2130838295);
        resIDHashList.put(SKILL_ICON_STR + (1106), 2130838296);
        resIDHashList.put(SKILL_ICON_STR + (1107), 2130838297);
        resIDHashList.put(SKILL_ICON_STR + (1108), 2130838298);
        resIDHashList.put(SKILL_ICON_STR + (1109), 2130838299);
        resIDHashList.put(SKILL_ICON_STR + (1110), 2130838301);
        resIDHashList.put(SKILL_ICON_STR + (1111), 2130838302);
        resIDHashList.put(SKILL_ICON_STR + (1112), 2130838303);
        resIDHashList.put(SKILL_ICON_STR + (1113), 2130838304);
        resIDHashList.put(SKILL_ICON_STR + (1114), 2130838305);
        resIDHashList.put(SKILL_ICON_STR + (1115), 2130838306);
        resIDHashList.put(SKILL_ICON_STR + (1116), 2130838307);
        resIDHashList.put(SKILL_ICON_STR + (1117), 2130838308);

        resIDHashList.put(SKILL_ICON_STR + (1201), 2130838319);
        resIDHashList.put(SKILL_ICON_STR + (1202), 2130838320);
        resIDHashList.put(SKILL_ICON_STR + (1203), 2130838321);
        resIDHashList.put(SKILL_ICON_STR + (1204), 2130838322);
        resIDHashList.put(SKILL_ICON_STR + (1205), 2130838323);
        resIDHashList.put(SKILL_ICON_STR + (1206), 2130838324);
        resIDHashList.put(SKILL_ICON_STR + (1207), 2130838325);
        resIDHashList.put(SKILL_ICON_STR + (1208), 2130838326);
        resIDHashList.put(SKILL_ICON_STR + (1209), 2130838327);
        resIDHashList.put(SKILL_ICON_STR + (1210), 2130838329);
        resIDHashList.put(SKILL_ICON_STR + (1211), 2130838330);
        resIDHashList.put(SKILL_ICON_STR + (1212), 2130838331);
        resIDHashList.put(SKILL_ICON_STR + (1213), 2130838332);
        resIDHashList.put(SKILL_ICON_STR + (1214), 2130838333);
        resIDHashList.put(SKILL_ICON_STR + (1215), 2130838334);

        resIDHashList.put(SKILL_ICON_STR + (1301), 2130838342);
        resIDHashList.put(SKILL_ICON_STR + (1302), 2130838343);
        resIDHashList.put(SKILL_ICON_STR + (1303), 2130838344);
        resIDHashList.put(SKILL_ICON_STR + (1304), 2130838345);
        resIDHashList.put(SKILL_ICON_STR + (1305), 2130838346);
        resIDHashList.put(SKILL_ICON_STR + (1306), 2130838347);
        resIDHashList.put(SKILL_ICON_STR + (1307), 2130838348);
        resIDHashList.put(SKILL_ICON_STR + (1308), 2130838349);
        resIDHashList.put(SKILL_ICON_STR + (1309), 2130838350);
        resIDHashList.put(SKILL_ICON_STR + (1310), 2130838351);
        resIDHashList.put(SKILL_ICON_STR + (1311), 2130838352);
        resIDHashList.put(SKILL_ICON_STR + (1312), 2130838353);
        resIDHashList.put(SKILL_ICON_STR + (1313), 2130838354);
        resIDHashList.put(SKILL_ICON_STR + (1314), 2130838355);
        resIDHashList.put(SKILL_ICON_STR + (1315), 2130838356);
        resIDHashList.put(SKILL_ICON_STR + (1316), 2130838357);
        resIDHashList.put(SKILL_ICON_STR + (1317), 2130838358);
        resIDHashList.put(SKILL_ICON_STR + (1318), 2130838359);
        resIDHashList.put(SKILL_ICON_STR + (1319), 2130838360);
        resIDHashList.put(SKILL_ICON_STR + (1320), 2130838361);
        resIDHashList.put(SKILL_ICON_STR + (1321), 2130838362);
        resIDHashList.put(SKILL_ICON_STR + (1322), 2130838363);
        resIDHashList.put(SKILL_ICON_STR + (1323), 2130838364);

        resIDHashList.put(SKILL_ICON_STR + (1401), 2130838366);
        resIDHashList.put(SKILL_ICON_STR + (1402), 2130838367);
        resIDHashList.put(SKILL_ICON_STR + (1403), 2130838368);
        resIDHashList.put(SKILL_ICON_STR + (1404), 2130838369);
        resIDHashList.put(SKILL_ICON_STR + (1405), 2130838370);
        resIDHashList.put(SKILL_ICON_STR + (1406), 2130838371);
        resIDHashList.put(SKILL_ICON_STR + (1407), 2130838372);
        resIDHashList.put(SKILL_ICON_STR + (1408), 2130838373);
        resIDHashList.put(SKILL_ICON_STR + (1409), 2130838374);
        resIDHashList.put(SKILL_ICON_STR + (1410), 2130838375);
        resIDHashList.put(SKILL_ICON_STR + (1411), 2130838376);
        resIDHashList.put(SKILL_ICON_STR + (1412), 2130838377);
        resIDHashList.put(SKILL_ICON_STR + (1413), 2130838378);
        resIDHashList.put(SKILL_ICON_STR + (1414), 2130838379);
        resIDHashList.put(SKILL_ICON_STR + (1415), 2130838380);
        resIDHashList.put(SKILL_ICON_STR + (1416), 2130838381);
        resIDHashList.put(SKILL_ICON_STR + (1417), 2130838382);
        resIDHashList.put(SKILL_ICON_STR + (1418), 2130838383);

        // Skill ids 1504 to 1507 are not registered, so getSkillIconResID returns the item
        // background for them.
        resIDHashList.put(SKILL_ICON_STR + (1501), 2130838385);
        resIDHashList.put(SKILL_ICON_STR + (1502), 2130838386);
        resIDHashList.put(SKILL_ICON_STR + (1503), 2130838387);
        resIDHashList.put(SKILL_ICON_STR + (1508), 2130838388);
        resIDHashList.put(SKILL_ICON_STR + (1509), 2130838389);

        resIDHashList.put(SKILL_ICON_STR + (1601), 2130838391);
        resIDHashList.put(SKILL_ICON_STR + (1602), 2130838392);
        resIDHashList.put(SKILL_ICON_STR + (1603), 2130838393);

        resIDHashList.put(SKILL_ICON_STR + (1701), 2130838395);
        resIDHashList.put(SKILL_ICON_STR + (1702), 2130838396);

        // The buff icon keys used by getBuffIcon cover ids 1 to 13.
        resIDHashList.put(BATTLE_ICON_STR + (1), R.drawable.a_040001);
        resIDHashList.put(BATTLE_ICON_STR + (2), R.drawable.a_040002);
        resIDHashList.put(BATTLE_ICON_STR + (3), R.drawable.a_040003);
        resIDHashList.put(BATTLE_ICON_STR + (4), R.drawable.a_040004);
        resIDHashList.put(BATTLE_ICON_STR + (5), R.drawable.a_040005);
        resIDHashList.put(BATTLE_ICON_STR + (6), R.drawable.a_040006);
        resIDHashList.put(BATTLE_ICON_STR + (7), R.drawable.a_040007);
        resIDHashList.put(BATTLE_ICON_STR + (8), R.drawable.a_040008);
        resIDHashList.put(BATTLE_ICON_STR + (9), R.drawable.a_040009);
        resIDHashList.put(BATTLE_ICON_STR + (10), R.drawable.a_040010);
        resIDHashList.put(BATTLE_ICON_STR + (11), R.drawable.a_040011);
        resIDHashList.put(BATTLE_ICON_STR + (12), R.drawable.a_040012);
        resIDHashList.put(BATTLE_ICON_STR + (13), R.drawable.a_040013);

        // These keys depend on the string form of the SkillUseCode constants, which
        // getSkillUseIcon reproduces when it builds its lookup key.
        resIDHashList.put(USE_SKILL_STR + SkillUseCode.NOT_ENOUGH_MP, R.drawable.cn_battle_icon_mp);
        resIDHashList.put(USE_SKILL_STR + SkillUseCode.NOT_ENOUGH_HP, R.drawable.cn_battle_icon_hp);
        resIDHashList.put(USE_SKILL_STR + SkillUseCode.WRONG_WEAPON, R.drawable.cn_battle_icon_wrong_weapon);

        // The head keys cover 0, 2 to 9 and 21 to 27. Keys 2 to 9 match job * 2 + sex from
        // getJobSexIcon and reuse the login portraits. No entry is put under HEAD_ICON_DEFAULT.
        resIDHashList.put(HEAD_ICON_STR + "0", DEFAULT_HEAD_ICON_RES);
        resIDHashList.put(HEAD_ICON_STR + "2", R.drawable.cn_login_man01);
        resIDHashList.put(HEAD_ICON_STR + "3", R.drawable.cn_login_woman01);
        resIDHashList.put(HEAD_ICON_STR + "4", R.drawable.cn_login_man02);
        resIDHashList.put(HEAD_ICON_STR + "5", R.drawable.cn_login_woman02);
        resIDHashList.put(HEAD_ICON_STR + "6", R.drawable.cn_login_man03);
        resIDHashList.put(HEAD_ICON_STR + "7", R.drawable.cn_login_woman03);
        resIDHashList.put(HEAD_ICON_STR + "8", R.drawable.cn_login_man04);
        resIDHashList.put(HEAD_ICON_STR + "9", R.drawable.cn_login_woman04);
        resIDHashList.put(HEAD_ICON_STR + "21", 2130837756);
        resIDHashList.put(HEAD_ICON_STR + "22", 2130837757);
        resIDHashList.put(HEAD_ICON_STR + "23", 2130837758);
        resIDHashList.put(HEAD_ICON_STR + "24", 2130837759);
        resIDHashList.put(HEAD_ICON_STR + "25", 2130837760);
        resIDHashList.put(HEAD_ICON_STR + "26", 2130837761);
        resIDHashList.put(HEAD_ICON_STR + "27", 2130837762);

        // These loaders add to the same table, so their keys must not repeat a key already written
        // above. A repeated key would silently replace the earlier value.
        initFaceRes();
        loadLoginMugshotResID();
        loadPetRaceResID();
    }

    /**
     * 获取系统默认的一些icon
     */
    public static Drawable getAndroidDrawable(String name) {
        // getIdentifier looks the name up among the Android framework drawables and returns 0 when
        // none matches. Only a nonzero id is passed to getDrawable, so an unknown name returns
        // null rather than throwing Resources.NotFoundException.
        int id = Resources.getSystem()
               .getIdentifier(name, "drawable", "android");
        Drawable d = null;
        if (id != 0) {
            d = Resources.getSystem().getDrawable(id);
        }
        return d;
    }

    /**
     * This returns the raw identifier, so an unknown name gives 0. That sentinel differs from the
     * -1 returned by getResId.
     */
    public static int getAndroidDrawableID(String name) {
        return Resources.getSystem()
                .getIdentifier(name, "drawable", "android");
    }
}
