/*
 * Formats stat values as display strings: label tables, arrays of values read by numeric stat
 * code, and per-stat lines of the form name：value coloured with GameStyle. Per-stat lines come
 * from getStatInfoText, which swaps stat code 57 for a min–max range read from codes 33 and 34
 * through getWeaponDmgText. The level-up lines pair each value with getLevelUpBaseAddValue to show
 * the value before and after. Small lookups map job, race and attack-kind codes to text or numbers
 * and fall back to a default when a code is out of range.
 */
package com.garladex.text;

import a.a.o.w;

import com.garladex.data.CPlayer;
import com.garladex.util.GameStyle;
import com.garladex.widget.BaseModelInfoView;

import empire.common.data.ah;
import empire.common.data.ai;
import empire.common.data.o;
import empire.common.data.z;

public class ModelInfoText {
    
    /**
     * getJobIntro reads this table at index job - 1, so job 1 maps to entry 0.
     */
    public static final String[] JOB_INTRO = { "将肉体锻炼至最强，<br/>近身攻击和防御无人可比。",
        "将东方哲学思想融入技能之中，<br/>速度奇快，技能多变。", "操控魔法的能手，太注重精神的锻炼，因此体质非常弱小。",
        "在与野兽的搏斗中成长，<br/>远程攻击无人能出其右。", };
    
    /**
     * Every GameText.getText call in these tables runs when the class is first initialised, so
     * GameText has to be usable before any member here is touched.
     */
    public static String[] BASE_ATTR_STR = { GameText.getText(2131034291), GameText.getText(2131034292),
            GameText.getText(2131034797), GameText.getText(2131034793),
            GameText.getText(2131034794), GameText.getText(2131034795),
            GameText.getText(2131034805), GameText.getText(2131034806),
            GameText.getText(2131034807), };
    /**
     * Stat codes listed by getBaseStatInfoTextArray, in this order. getLevelUpBaseAddValue has a
     * case for each of these five codes.
     */
    public static final int[] BASE_STATS = { 26, 27, 30, 29, 28, };
    public static String[] BASE_ATTR_NAME = { GameText.getText(2131034816),
            GameText.getText(2131034817),
            GameText.getText(2131034808),
            GameText.getText(2131034797), GameText.getText(2131034811),
            GameText.getText(2131034810), GameText.getText(2131034801),
            GameText.getText(2131034793), GameText.getText(2131034794),
            GameText.getText(2131034795), GameText.getText(2131034799),
            GameText.getText(2131034800),
            GameText.getText(2131034812),
            GameText.getText(2131034813),
            GameText.getText(2131034805),
            GameText.getText(2131034806),
            GameText.getText(2131034807),
            GameText.getText(2131034809)
            };

    public static final String[] ATTR_STR = {
            GameText.getText(2131034294),
            GameText.getText(2131034295),
            GameText.getText(2131034296),
            GameText.getText(2131034297),
            GameText.getText(2131034298), };
    public static final String[] ATTR_INFO = {
            GameText.getText(2131034299),
            GameText.getText(2131034300),
            GameText.getText(2131034302),
            GameText.getText(2131034303),
            GameText.getText(2131034304), };

    public static String[] BASE_ATTR_INFO = { GameText.getText(2131034259),
            GameText.getText(2131034260),
            GameText.getText(2131034276),
            GameText.getText(2131034261),
            GameText.getText(2131034268),
            GameText.getText(2131034277),
            GameText.getText(2131034271), GameText.getText(2131034262),
            GameText.getText(2131034263),
            GameText.getText(2131034264), GameText.getText(2131034266),
            GameText.getText(2131034267),
            GameText.getText(2131034265),
            GameText.getText(2131034269),
            GameText.getText(2131034270),
            GameText.getText(2131034272),
            GameText.getText(2131034273),
            GameText.getText(2131034274),
            GameText.getText(2131034275), };

    /**
     * Index 0 holds "" so that race and job codes can index these tables directly. getStrRace and
     * getStrJob return "" for any code out of range.
     */
    public static final String[] RACE_STR = { "", GameText.getText(2131034241),
            GameText.getText(2131034242), GameText.getText(2131034243),
            GameText.getText(2131034244), };
    public static final String[] JOB_STR = { "", GameText.getText(2131034245),
            GameText.getText(2131034246), GameText.getText(2131034247),
            GameText.getText(2131034248), GameText.getText(2131034249),
            GameText.getText(2131034250), };

    /**
     * Reads nine stat codes through c(), in the order listed, and turns each into its decimal
     * string.
     */
    public static String[] addpointRelatedAttrValue(ai pet_stats) {
        return new String[] { pet_stats.c(18) + "",
                pet_stats.c(19) + "",
                pet_stats.c(36) + "",
                pet_stats.c(41) + "",
                pet_stats.c(42) + "",
                pet_stats.c(43) + "",
                pet_stats.c(49) + "",
                pet_stats.c(50) + "",
                pet_stats.c(51) + "" };
    }

    /**
     * Attack kinds 2 and 3 have their own value, and any other code, 1 included, gets the default.
     */
    public static int getAttackTypeIcon(int atkType) {
        int res = 2130837802;
        switch (atkType) {
        case 2:
            res = 2130837800;
            break;
        case 3:
            res = 2130837801;
            break;
        }
        return res;
    }

    /**
     * Reads stat codes 33 to 52 from the player, leaving out 38 and 45, which gives 18 values as
     * strings.
     */
    public static String[] getAttrValue(CPlayer player) {
        return new String[] { player.get(33) + "",
                player.get(34) + "",
                player.get(35) + "",
                player.get(36) + "",
                player.get(37) + "",
                player.get(39) + "", player.get(40) + "",
                player.get(41) + "", player.get(42) + "",
                player.get(43) + "", player.get(44) + "",
                player.get(46) + "", player.get(47) + "",
                player.get(48) + "", player.get(49) + "",
                player.get(50) + "", player.get(51) + "",
                player.get(52) + "", };
    }

    public static String[] getBaseStatInfoTextArray(z model) {
        return getStatInfoTextArray(model, BASE_STATS);
    }

    public static String getJobIntro(int job) {
        int i = job - 1;
        // Job 0, negative jobs and jobs past the table length all give "".
        return i >= 0 && i < JOB_INTRO.length ? JOB_INTRO[i] : "";
    }

    /**
     * Maps each of the five base stat codes to its own field of levelUpAdd. Any other code, or a
     * null levelUpAdd, gives 0.
     */
    public static int getLevelUpBaseAddValue(o levelUpAdd, int statType) {
        int addValue = 0;
        if (levelUpAdd != null) {
            switch (statType) {
            case 26:
                addValue = levelUpAdd.b;
                break;
            case 27:
                addValue = levelUpAdd.c;
                break;
            case 30:
                addValue = levelUpAdd.d;
                break;
            case 29:
                addValue = levelUpAdd.e;
                break;
            case 28:
                addValue = levelUpAdd.f;
                break;
            }
        }
        return addValue;
    }

    public static String[] getLevelUpBaseInfoText(z model, o levelUpAdd) {
        int[] statTypes = BaseModelInfoView.BASE_STATS;
        // One entry per code in BaseModelInfoView.BASE_STATS. With a null model the array is
        // returned with every entry still null, not "".
        String[] info = new String[statTypes.length];

        if (model != null) {
            for (int i = 0; i < statTypes.length; i++) {
                int type = statTypes[i];
                StringBuilder sb = new StringBuilder();
                sb.append(GameText.getModelShortName(type));
                sb.append("：");
                int addValue = getLevelUpBaseAddValue(levelUpAdd, type);
                int value = model.c(type);
                // Only a positive increase shows the change. A value of 30 with an increase of 4
                // gives "26" followed by " → 30" in green.
                if (addValue > 0) {
                    String now = (value - addValue) + "";
                    String after = value + "";
                    sb.append(w.b(now, GameStyle.COLOR_KEYWORD));
                    sb.append(w.b(" → " + after, GameStyle.COLOR_GREEN));
                } else {
                    String now = value + "";
                    sb.append(w.b(now, GameStyle.COLOR_KEYWORD));
                }
                info[i] = sb.toString();
            }
        }

        return info;
    }

    public static String getPetRarityText(ah mon_attributes) {
        // Repeats one image tag once per rarity level w. Null attributes or a level of zero or
        // less give "".
        byte rareLevel = 0;
        if (mon_attributes != null)
            rareLevel = mon_attributes.w;
        StringBuilder result = new StringBuilder();
        if (rareLevel > 0) {
            for (int i = 0; i < rareLevel; i++) {
                result.append("<img src = \"2130837923\">");
            }
        }
        return result.toString();
    }

    public static String getPetTalentText(ah mon_attributes) {
        StringBuilder result = new StringBuilder();
        // Null attributes give "". Otherwise the talent value r follows the label.
        if (mon_attributes != null) {
            int talent = mon_attributes.r;
            result.append("资质 :" + talent);
            result.append(getPetTalentTypeText(talent));
        }
        return result.toString();
    }

    public static String getPetTalentTypeText(int talent) {
        return "(TODO)";
    }

    public static String getStatInfoText(z model, int type) {
        return getStatInfoText(model, type, true);
    }

    public static String getStatInfoText(z model, int type, boolean highlight) {
        // Code 0 gives "" with no label. A null model still shows the label, followed by ？？？ in
        // place of a value.
        if (type == 0) {
            return "";
        }
        String name = GameText.getModelShortName(type);

        StringBuffer result = new StringBuffer();
        result.append(name);
        result.append("：");

        if (model == null) {
            result.append("？？？");
        } else {
            int value = model.c(type);
            String valueStr = String.valueOf(value);
            // 武器攻击力特殊处理
            if (type == 57) {
                valueStr = getWeaponDmgText(model);
            }

            // highlight picks between the normal and the light keyword colour.
            int style = highlight ? GameStyle.COLOR_KEYWORD : GameStyle.COLOR_KEYWORD_LIGHT;
            result.append(GameText.addColor(style, valueStr));
        }
        return result.toString();
    }

    public static String[] getStatInfoTextArray(z model, int[] types) {
        // One entry per code, in the same order, each through the highlighted form.
        String[] info = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            info[i] = getStatInfoText(model, types[i]);
        }
        return info;
    }

    public static String getStrJob(int job) {
        return job >= 0 && job < JOB_STR.length ? JOB_STR[job] : "";
    }

    public static String getStrRace(int race) {
        return race >= 0 && race < RACE_STR.length ? RACE_STR[race] : "";
    }

    /**
     * 取得武器的实际攻击力，形如：14 - 50
     */
    public static String getWeaponDmgText(z model) {
        int minPhysicalAtk = model.c(33);
        int maxPhysicalAtk = model.c(34);
        String log = "getWeaponDmgText: min=" + minPhysicalAtk + " max=" + maxPhysicalAtk;
        a.a.o.o.a();
        // Equal bounds print a single number, so 8 and 8 give "8" and no range is shown.
        return minPhysicalAtk == maxPhysicalAtk ? String.valueOf(minPhysicalAtk) : String.format(
                "%d - %d", minPhysicalAtk, maxPhysicalAtk);
    }

    /**
     * Each name is cut to its first character. Entries are joined by "&nbsp; ", for example
     * "X：12&nbsp; Y：8". A null model gives "".
     */
    public static String infoShortStatText(z model) {
        if (model == null) {
            return "";
        }

        int[] statTypes = BaseModelInfoView.BASE_STATS;
        StringBuffer statBuf = new StringBuffer();
        for (int i = 0; i < statTypes.length; i++) {
            int stat = statTypes[i];
            String name = GameText.getModelShortName(stat);
            // The length check keeps an empty name from reaching substring(0, 1), which would
            // throw.
            if (name.length() > 0) {
                name = name.substring(0, 1);
            }
            int statVal = model.c(stat);
            // The separator goes before every entry after the first, so the result never starts or
            // ends with one.
            if (statBuf.length() > 0) {
                statBuf.append("&nbsp; ");
            }
            statBuf.append(name);
            statBuf.append("：");
            statBuf.append(GameText.addColor(GameStyle.COLOR_KEYWORD, statVal));
        }
        return statBuf.toString();
    }
}
