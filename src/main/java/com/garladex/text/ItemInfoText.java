/*
 * Builds the HTML-like strings (with <br/>, <img> and &nbsp;) that describe items: tooltips for
 * catalog items and for held copies, shop and trade lines, and old-versus-new comparison lines for
 * equipment. Catalog entries (Item) are looked up through CGameData. Methods taking an al read its
 * Item through b() and extra per-copy values such as g, d_3 and f. Comparison runs as a pipeline:
 * getItemCompareInfo picks the currently equipped items from the player bag, getNewItemArray
 * predicts the slots after equipping, and four comparers (base attributes, powers, improvement,
 * gems) append lines to one shared List that is joined with <BR/>. Templates carry tags such as
 * [p], [max], [count] and [date] that are filled with String.replace, and every method is static.
 */
package com.garladex.text;

import a.a.o.o;
import a.a.o.w;

import com.garladex.common.GameCommon;
import com.garladex.data.CGameData;
import com.garladex.util.GameStyle;
import com.garladex.world.World;

import empire.common.b_2;
import empire.common.data.Item;
import empire.common.data.al;
import empire.common.data.av;
import empire.common.data.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ItemInfoText {

    /**
     * Indexed by Item.quality. getItemQualityInfo checks the index against this length (five
     * entries), so only qualities 0 to 4 reach the array. The texts are fetched through
     * GameText.getText when the class is initialized.
     */
    public static final String[] ITEM_QUALITY_STR = {GameText.getText(2131034404), GameText.getText(2131034405), GameText.getText(2131034406), GameText.getText(2131034407), GameText.getText(2131034408)};
    /**
     * Placeholder tags filled with String.replace. TAG_POWER is used in POWER_TEXT,
     * BIND_POWER_TEXT, GEM_SOCKET_TEXT and both improve templates; TAG_MAX and TAG_COUNT are used
     * in the improve and gem templates; TAG_DATE is used in the two expiry templates.
     */
    public static final String TAG_POWER = "[p]";
    public static final String TAG_COUNT = "[count]";
    public static final String TAG_MAX = "[max]";
    public static final String TAG_DATE = "[date]";
    /**
     * WEAPON_DESC and ARMOR_DESC use their own [v1]/[v2] placeholders, which only getWeaponDesc
     * and getArmorDesc fill.
     */
    public static final String WEAPON_DESC = "伤害：[v1] 命中：[v2]";
    public static final String ARMOR_DESC = "护甲：[v1]";
    /**
     * Key prefixes handed to GameText in getItemMacroValue, so each power slot, the range and the
     * round get their own entries in the macro map that getMacroDesc expands.
     */
    public static final String MACRO_PREFIX_POWER1 = "p1.";
    public static final String MACRO_PREFIX_POWER2 = "p2.";
    public static final String MACRO_PREFIX_POWER3 = "p3.";
    public static final String MACRO_PREFIX_RANGE = "rng.";
    public static final String MACRO_PREFIX_ROUND = "rnd.";
    public static final String POWER_TEXT = "属性：[p]";
    public static final String GEM_SOCKET_TEXT = "([p])";
    public static final String GEM_UN_SOCKET_TEXT = "(未镶嵌)";
    public static final String GEM_TEXT = "宝石：";
    public static final String GEM_INFO_TEXT = "宝石孔洞：[max]个";
    public static final String IMPROVE_POWER_TEXT = "强化属性：[p] 强化上限: [max]次";
    public static final String PLAYER_IMPROVE_POWER_TEXT = "强化属性：[p] ([count]/[max])";
    public static final String BIND_POWER_TEXT = "绑定属性：[p]";
    public static final String EXPIRE_TIME_DESC = "有效期时间：[date]";
    public static final String EXPIRE_DATE_DESC = "有效期至[date]";
    public static final String EXPIRE_REMAIN_DESC = "剩余时间：";
    /**
     * Mode selector for getImproveCompareText. TYPE_IMPROVE_COUNT compares improvement counts; any
     * other value, TYPE_IMPROVE_VALUE by default, compares the power values at those counts.
     */
    public static final byte TYPE_IMPROVE_COUNT = 0;
    public static final byte TYPE_IMPROVE_VALUE = 1;

    /**
     * A null item yields "" rather than a template with an empty value.
     */
    protected static String getArmorDesc(Item item) {
        if (item == null) {
            return "";
        }

        return ARMOR_DESC.replace("[v1]", String.valueOf(item.armor));
    }

    /**
     * Returns the int[] at position, or defaultValue when the list is null or the index falls
     * outside 0..size-1. The element is cast without a type check, so the list must hold only
     * int[] values.
     */
    protected static int[] getAttributeArray(List attributes, int position, int[] defaultValue) {
        if (attributes == null || position < 0 || position >= attributes.size()) {
            return defaultValue;
        }
        return (int[]) attributes.get(position);
    }

    /**
     * Appends the fixed marker and splitLabel only when pItem.a() is true; otherwise the result is
     * "". pItem must not be null.
     */
    public static String getBindStatus(al pItem, String splitLabel) {
        StringBuffer sb = new StringBuffer();
        if (pItem.a()) {
            sb.append("(已绑定)");
            sb.append(splitLabel);
        }
        return sb.toString();
    }

    /**
     * The colour comes from the item quality through GameStyle. A null item yields the literal
     * "NULL", not an empty string.
     */
    public static String getColorItemName(Item item) {
        if (item == null) {
            return "NULL";
        }

        int color = GameStyle.getItemQualityColor(item.quality);
        return GameText.addColor(color, item.name);
    }

    /**
     * Adds the count suffix only when count exceeds 1: count 3 gives name + " x 3", while 0 or 1
     * show the bare name. The whole string, suffix included, gets the quality colour.
     */
    public static String getColorItemNameWithCount(Item item, int count) {
        if (item == null) {
            return "NULL";
        }

        int color = GameStyle.getItemQualityColor(item.quality);
        StringBuffer sb = new StringBuffer();
        sb.append(item.name);
        if (count > 1) {
            sb.append(" " + 'x' + " " + count);
        }
        return GameText.addColor(color, sb.toString());
    }

    /**
     * Returns GameStyle.COLOR_BETTER when the value rose, -65536 when it fell and -1 when the
     * values are equal. Because -1 is non-zero, getCompareText(String,...) still passes equal
     * values through GameText.addColor; only a colour of exactly 0 skips colouring.
     */
    public static int getCompareColor(int oldValue, int newValue) {
        int color = -1;
        if (newValue > oldValue) {
            color = GameStyle.COLOR_BETTER;
        } else if (newValue < oldValue) {
            color = -65536;
        }
        return color;
    }

    /**
     * Resolves both held items to catalog entries by their a field through CGameData, keeping null
     * as null. It then runs the four single-item comparers in a fixed order (base attributes,
     * powers, improvement, gems) into one list. Every collected line is followed by <BR/>, the
     * last one included.
     */
    public static String getCompareInfo(al oldPItem, al newPItem) {
        Item oldItem = oldPItem == null ? null : CGameData.instance().getItem(oldPItem.a);
        Item newItem = newPItem == null ? null : CGameData.instance().getItem(newPItem.a);

        List text = new ArrayList();
        getItemAttrCompareText(oldItem, newItem, text);
        getItemPowerCompareText(oldItem, newItem, text);
        getItemImproveCompareText(oldItem, newItem, text);
        getItemGemCompareText(oldItem, newItem, text);
        StringBuffer sb = new StringBuffer();
        for (Iterator it = text.iterator(); it.hasNext();) {
            sb.append((String) it.next());
            sb.append("<BR/>");
        }
        return sb.toString();
    }

    /**
     * Shorthand that passes shortText = true.
     */
    public static String getCompareText(int eqtype, boolean isPower, int oldValue, int newValue) {
        return getCompareText(eqtype, isPower, oldValue, newValue, true);
    }

    /**
     * isPower picks the label source: a power name for power codes, or a model short name for the
     * attribute codes used by getEquipMainAttr. Both numbers are printed as plain decimals and
     * coloured by getCompareColor.
     */
    public static String getCompareText(int eqtype, boolean isPower, int oldValue, int newValue, boolean shortText) {
        String name = null;
        if (isPower) {
            name = GameText.getPowerNameText((short) eqtype);
        } else {
            name = GameText.getModelShortName(eqtype);
        }
        int color = getCompareColor(oldValue, newValue);
        String oldStr = String.valueOf(oldValue);
        String newStr = String.valueOf(newValue);
        return getCompareText(name, oldStr, newStr, color);
    }

    /**
     * Produces "name：old → new" with the label in COLOR_NAME. Only the new value is coloured, and
     * a colour of 0 leaves it plain.
     */
    public static String getCompareText(String name, String oldStr, String newStr, int color) {
        StringBuffer sb = new StringBuffer();
        String text = name + "：";
        sb.append(GameText.addColor(GameStyle.COLOR_NAME, text));
        sb.append(oldStr);
        sb.append(" ");
        sb.append("→");
        sb.append(" ");

        if (color != 0) {
            sb.append(GameText.addColor(color, newStr));
        } else {
            sb.append(newStr);
        }
        return sb.toString();
    }

    /**
     * Only item classes 1 and 2 get a durability line; other classes, and an al whose b() returns
     * null, yield "". The current value comes from pItem.d_3 and the maximum from the catalog
     * entry, for example "35/50". That pair is passed to w.b with a fixed hex string before the
     * label and splitLabel are added.
     */
    public static String getDurabilityText(al pItem, String splitLabel) {
        StringBuffer sb = new StringBuffer();
        Item item = pItem.b();
        if (item == null) {
            return "";
        }
        if (!((item.getItemClass() == 1) || (item.getItemClass() == 2))) {
            return "";
        }
        String value = (int) pItem.d_3 + "/" + (int) item.maxDurability;
        value = w.b(value, "#ff0000");
        sb.append(GameText.getText(2131034970));
        sb.append(value);
        sb.append(splitLabel);
        return sb.toString();
    }

    /**
     * Sums getOneEquipAttribute over the array through EquipBaseAttribute.add. Null entries give
     * null and are skipped. A null or empty array returns a fresh attribute object, not null.
     */
    public static EquipBaseAttribute getEquipAttribute(Item[] equipArray) {
        EquipBaseAttribute result = new EquipBaseAttribute();
        if (equipArray == null || equipArray.length == 0) {
            return result;
        }
        for (int i = 0; i < equipArray.length; i++) {
            Item item = equipArray[i];
            EquipBaseAttribute curEBA = getOneEquipAttribute(item);
            if (curEBA != null) {
                result.add(curEBA);
            }
        }
        return result;
    }

    /**
     * Walks the same four attribute codes as getEquipMainAttr, in its own fixed order. A null side
     * counts as 0, and a row is emitted unless both sides are 0.
     */
    public static List getEquipAttributeCompareText(EquipBaseAttribute oldEBA, EquipBaseAttribute newEBA) {
        byte[] eqtype = {
            33,
            34,
            32,
            35
        };
        List text = new ArrayList();
        for (int i = 0; i < eqtype.length; i++) {
            byte type = eqtype[i];
            int oldValue = oldEBA == null ? 0 : oldEBA.getValue(type);
            int newValue = newEBA == null ? 0 : newEBA.getValue(type);
            if (oldValue != 0 || newValue != 0) {
                String showText = getCompareText(type, false, oldValue, newValue);
                text.add(showText);
            }
        }
        return text;
    }

    /**
     * Always returns four {code, value} rows in this order: 35 with armor, 33 with minimum damage,
     * 34 with maximum damage, 32 with hit rate. Class 2 fills only armor and class 1 fills the
     * three weapon values. Any other class, or a null item, leaves every value 0, so the result is
     * never null.
     */
    public static int[][] getEquipMainAttr(Item item) {
        int[][] attr = {
            {
                35,
                0
            },
            {
                33,
                0
            },
            {
                34,
                0
            },
            {
                32,
                0
            }
        };

        if (item != null) {
            if (item.getItemClass() == 2) {
                attr[0][1] = item.armor;
                attr[1][1] = 0;
                attr[2][1] = 0;
                attr[3][1] = 0;
            } else if (item.getItemClass() == 1) {
                attr[0][1] = 0;
                attr[1][1] = item.weaponMinDamage;
                attr[2][1] = item.weaponMaxDamage;
                attr[3][1] = item.weaponHitrate;
            }
        }
        return attr;
    }

    /**
     * Gathers the three regular power slots and the two bind slots into a map from power code to
     * summed value. A code that repeats across slots adds up: power1 = 5 with 10 and bindPower1 =
     * 5 with 3 give {5: 13}. A null item returns an empty map.
     */
    public static HashMap getEquipPowerSet(Item item) {
        HashMap pSet = new HashMap();
        if (item != null) {
            int[][] pData = {
                {
                    item.power1, item.powerValue1
                },
                {
                    item.power2, item.powerValue2
                },
                {
                    item.power3, item.powerValue3
                },
                {
                    item.bindPower1, item.bindPowerValue1
                },
                {
                    item.bindPower2, item.bindPowerValue2
                }};
            for (int i = 0; i < pData.length; i++) {
                int power = pData[i][0];
                int value = pData[i][1];
                // Together the two tests keep only codes greater than 0, so code 0 and negative
                // codes never become keys.
                if (power >= 0 && power != 0) {
                    Integer key = Integer.valueOf(power);
                    int total = value;
                    Integer Total = (Integer) pSet.get(key);
                    if (Total != null) {
                        total += Total.intValue();
                    }
                    pSet.put(key, Integer.valueOf(total));
                }
            }
        }
        return pSet;
    }

    /**
     * Merges the per-item maps by summing values per power code across all slots. Null entries
     * contribute an empty map, and a null array returns an empty map. Example: mainhand {5:13} and
     * offhand {5:2, 7:4} give {5:15, 7:4}.
     */
    public static HashMap getEquipPowerSet(Item[] depot) {
        HashMap pSet = new HashMap();
        if (depot != null) {
            for (int slot = 0; slot < depot.length; slot++) {
                Item item = depot[slot];

                HashMap equipPSet = getEquipPowerSet(item);
                if (equipPSet != null) {
                    for (Iterator pit = equipPSet.keySet().iterator(); pit.hasNext();) {
                        Integer power = (Integer) pit.next();
                        Integer equipTotal = (Integer) equipPSet.get(power);
                        Integer Total = (Integer) pSet.get(power);
                        if (Total == null) {
                            pSet.put(power, equipTotal);
                        } else {
                            pSet.put(power, Integer.valueOf(equipTotal.intValue() + Total.intValue()));
                        }
                    }
                }
            }
        }

        return pSet;
    }

    /**
     * Appends one getItemNameAndEffect entry for each of the four items returned by d(), e(), f()
     * and g(), in that order. Entries that are null or have id <= 0 add nothing.
     */
    public static String getGemEffect(al pItem, String splitLabel) {
        StringBuffer sb = new StringBuffer();
        sb.append(getItemNameAndEffect(pItem.d(), splitLabel));
        sb.append(getItemNameAndEffect(pItem.e(), splitLabel));
        sb.append(getItemNameAndEffect(pItem.f(), splitLabel));
        sb.append(getItemNameAndEffect(pItem.g(), splitLabel));
        return sb.toString();
    }


    /**
     * Zero maps to a fixed phrase; any other count is put in front of a suffix, so 2 gives "2个孔洞".
     * Used by both gem comparers.
     */
    private static String getGemInfoText(int count) {
        if (count == 0) {
            return "没有孔洞";
        } else {
            return count + "个孔洞";
        }
    }

    /**
     * Defaults to TYPE_IMPROVE_VALUE, comparing power values rather than counts.
     */
    public static String getImproveCompareText(al oldPItem) {
        return getImproveCompareText(oldPItem, TYPE_IMPROVE_VALUE);
    }

    /**
     * Shows the current level, then, while g is below maxImproveCount, an arrow image followed by
     * the value after one more improvement. At or above the maximum, a (MAX) tag in COLOR_BUFF
     * replaces the second half. In count mode, g = 2 with a maximum of 5 reads "…：2&nbsp;
     * <img…>&nbsp; 3". A null pItem or a missing catalog entry gives "".
     */
    public static String getImproveCompareText(al pItem, byte type) {
        if (pItem == null) {
            return "";
        }

        Item item = pItem.b();
        if (item == null) {
            return "";
        }

        byte count = pItem.g;
        byte maxCount = item.maxImproveCount;

        String oldAttrValue;
        String newAttrValue;
        String headText;
        if (type == TYPE_IMPROVE_COUNT) {
            oldAttrValue = String.valueOf(count);
            newAttrValue = String.valueOf(count + 1);
            headText = "强化等级";
        } else {
            // Both values come from getImprovedPowerValue at count and count + 1 and are formatted
            // by GameText.getPowerValue with the item's improvePower. The next value is computed
            // even when the (MAX) branch will not show it.
            int oldValue = item.getImprovedPowerValue(count);
            int newValue = item.getImprovedPowerValue(count + 1);
            oldAttrValue = GameText.getPowerValue(item.improvePower, oldValue, true);
            newAttrValue = GameText.getPowerValue(item.improvePower, newValue, true);
            headText = GameText.getPowerNameText(item.improvePower);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(headText);
        sb.append("：");
        sb.append(oldAttrValue);
        sb.append("&nbsp; ");

        if (count < maxCount) {
            String image = "<img src = \"2130838217\">";
            sb.append(image);
            sb.append("&nbsp; ");
            sb.append(newAttrValue);
        } else {
            sb.append(GameText.addColor(GameStyle.COLOR_BUFF, "(MAX)"));
        }

        return sb.toString();
    }

    /**
     * Limited to classes 1 and 2. An item with maxImproveCount <= 0 returns a fixed message
     * without splitLabel; otherwise the result is "g/max" plus splitLabel, for example 3/10.
     */
    public static String getImproveCount(al pItem, String splitLabel) {
        StringBuffer sb = new StringBuffer();
        Item item = pItem.b();
        if (item == null) {
            return "";
        }
        if (!((item.getItemClass() == 1) || (item.getItemClass() == 2))) {
            return "";
        }
        if (item.maxImproveCount <= 0) {
            return "无法强化";
        }
        sb.append("强化次数：" + (int) pItem.g + "/" + (int) item.maxImproveCount);
        sb.append(splitLabel);
        return sb.toString();
    }

    /**
     * Looks up the power name through the "power_" + improvePower text key and appends "+" with
     * getImprovedPowerValue at level g. Items with maxImproveCount <= 0, and missing entries, give
     * "".
     */
    public static String getImproveEffect(al pItem, String splitLabel) {
        StringBuffer sb = new StringBuffer();
        byte level = pItem.g;
        Item item = pItem.b();
        if (item == null) {
            return "";
        }
        if (item.maxImproveCount <= 0) {
            return "";
        }
        sb.append("强化:"
                + GameText.getText("power_" + item.improvePower));
        sb.append("+" + item.getImprovedPowerValue(level));
        sb.append(splitLabel);
        return sb.toString();
    }

    /**
     * Returns "" when the item has no improve power or no positive maximum, which the array
     * overload treats as nothing to show. Otherwise it returns the power name followed by the
     * maximum count in braces from GameText.addBrace.
     */
    private static String getImproveInfoText(Item item) {
        if (item == null) {
            return "";
        }
        if (item.improvePower == 0 || item.maxImproveCount <= 0) {
            return "";
        }
        return GameText.getPowerNameText(item.improvePower) + GameText.addBrace(((int) item.maxImproveCount) + "次");
    }

    /**
     * Joins the per-item texts with a full-width comma. Null items and empty texts are skipped, so
     * no leading or doubled separators appear. A null array gives "".
     */
    public static String getImproveInfoText(Item[] equipArray) {
        if (equipArray == null) {
            return "";
        }

        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < equipArray.length; i++) {
            Item item = equipArray[i];
            if (item == null) {
                continue;
            }

            String text = getImproveInfoText(item);
            if ("".equals(text)) {
                continue;
            }

            if (sb.length() != 0) {
                sb.append("，");
            }
            sb.append(text);
        }

        return sb.toString();
    }

    /**
     * Works like getImproveCompareText in value mode, but prints raw getImprovedPowerValue numbers
     * and colours the next value with COLOR_BUFF. Items with improvePower <= 0 return "".
     */
    public static String getImproveLevelCompareText(al oldPItem) {
        if (oldPItem == null) {
            return "";
        }

        Item item = oldPItem.b();
        if (item == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        short improvePowerCode = item.improvePower;
        if (improvePowerCode <= 0) {
            return "";
        }

        sb.append(GameText.getPowerNameText(improvePowerCode));
        sb.append(" : ");
        int minatt = oldPItem.g;
        int maxcount = item.maxImproveCount;

        sb.append(item.getImprovedPowerValue(minatt));
        sb.append("&nbsp; ");

        if (minatt < maxcount) {
            String image = "<img src = \"2130838217\">";
            sb.append(image);
            sb.append("&nbsp; ");

            // Once the bound check has passed, the level advances and the local maxcount is reused
            // to hold the next level's value, so it no longer holds the maximum after this point.
            minatt = minatt + 1;

            maxcount = item.getImprovedPowerValue(minatt);
            sb.append(GameText.addColor(GameStyle.COLOR_BUFF, String.valueOf(maxcount)));
        } else {
            sb.append(GameText.addColor(GameStyle.COLOR_BUFF, "(MAX)"));
        }

        return sb.toString();
    }

    /**
     * Array counterpart of getCompareInfo: the same four comparers in the same order, each using
     * its array overload. Values are therefore summed over mainhand and offhand before being
     * compared.
     */
    public static String getItemArrayCompareInfo(Item[] oldEquipArray, Item[] newEquipArray) {
        List text = new ArrayList();
        getItemAttrCompareText(oldEquipArray, newEquipArray, text);
        getItemPowerCompareText(oldEquipArray, newEquipArray, text);
        getItemImproveCompareText(oldEquipArray, newEquipArray, text);
        getItemGemCompareText(oldEquipArray, newEquipArray, text);
        StringBuffer sb = new StringBuffer();
        for (Iterator it = text.iterator(); it.hasNext();) {
            sb.append((String) it.next());
            sb.append("<BR/>");
        }
        return sb.toString();
    }

    /**
     * Maps bag slot indices to catalog items by position: entry i fills result slot i, so the
     * input is expected to hold at most two entries (0 mainhand, 1 offhand). A negative slot or an
     * empty bag position leaves that result slot null. Returns null when the slot array is null or
     * World has no player bag.
     */
    public static Item[] getItemArrayFromSlot(short[] bag_slot) {
        Item[] olds = new Item[2];//0 = mainhand, 1 = offhand
        if (bag_slot == null) {
            return null;
        }

        c pb = World.instance().getMyPlayerBag();
        if (pb == null) {
            return null;
        }

        for (int i = 0; i < bag_slot.length; i++) {
            short s = bag_slot[i];
            if (s < 0) {
                continue;
            }
            al pi = pb.a(s);
            if (pi == null) {
                continue;
            }
            olds[i] = CGameData.instance().getItem(pi.a);
        }
        return olds;
    }

    /**
     * Concatenates durability, the bind marker, the improve effect and the gem effects, each
     * closed by <br/>. Pieces that produce "" leave no separator.
     */
    public static String getItemAttr(al pItem) {
        StringBuffer sb = new StringBuffer();
        sb.append(getDurabilityText(pItem, "<br/>"));
        sb.append(getBindStatus(pItem, "<br/>"));
        sb.append(getImproveEffect(pItem, "<br/>"));
        sb.append(getGemEffect(pItem, "<br/>"));
        return sb.toString();
    }

    /**
     * Compares the four main attributes row by row. getEquipMainAttr always returns four rows, so
     * len is 4 and both sides are filled. A null text list calls o.b() and returns without output.
     */
    public static void getItemAttrCompareText(Item oldItem, Item newItem, List text) {
        if (text == null) {
            o.b();
            return;
        }
        if (oldItem == null && newItem == null) {
            return;
        }

        int[][] oldAttr = getEquipMainAttr(oldItem);
        int[][] newAttr = getEquipMainAttr(newItem);
        if (oldAttr == null && newAttr == null) {
            o.b();
            return;
        }

        int oldLength = oldAttr == null ? 0 : oldAttr.length;
        int newLength = newAttr == null ? 0 : newAttr.length;
        int len = Math.max(oldLength, newLength);
        for (int i = 0; i < len; i++) {
            int[] oldData = oldAttr == null ? null : oldAttr[i];
            int[] newData = newAttr == null ? null : newAttr[i];
            int eqtype = (oldData != null) ? oldData[0] : newData[0];
            int oldValue = oldData == null ? 0 : oldData[1];
            int newValue = newData == null ? 0 : newData[1];
            // The condition is false only when old and new are both 0. Replacing a weapon with
            // armor therefore lists damage and hit rate falling to 0 and armor rising from 0, but
            // it never lists a row that is 0 on both sides.
            if (oldValue != newValue || oldValue != 0) {
                String showText = getCompareText(eqtype, false, oldValue, newValue);
                text.add(showText);
            }
        }
    }

    /**
     * Builds totals for each side with getEquipAttribute and appends the resulting rows. A null
     * text list adds nothing.
     */
    public static void getItemAttrCompareText(Item[] oldEquipArray, Item[] newEquipArray, List text) {
        List its = getEquipAttributeCompareText(getEquipAttribute(oldEquipArray), getEquipAttribute(newEquipArray));
        if (its == null || text == null) {
            return;
        }
        text.addAll(its);
    }

    /**
     * Weapon effect lines are separated by two spaces and closed with one <br/>, then the info
     * text and the power lines follow.
     */
    public static String getItemBase(Item item) {
        StringBuffer sb = new StringBuffer();
        sb.append(getItemWeaponEffect(item, "  "));
        sb.append("<br/>");
        sb.append(getItemInfo(item, "<br/>"));
        sb.append(getItemEffect(item, "<br/>"));
        return sb.toString();
    }

    /**
     * Emits up to two bind-power lines. Positive values get "+", negative values print "-" and the
     * absolute value, and zero values emit nothing. Each line is prefixed by a label text and
     * passed to w.b with a fixed hex string.
     */
    public static String getItemBindEffect(Item item, String splitLabel) {
        StringBuffer sb = new StringBuffer();
        if (item.bindPowerValue1 > 0) {
            String showText = "+" + item.bindPowerValue1
                    + GameText.getText("power_" + item.bindPower1);
            showText = GameText.getText(2131034420) + ": " + showText;
            sb.append(w.b(showText, "#ff7272"));
            sb.append(splitLabel);
        } else if (item.bindPowerValue1 < 0) {
            String showText = String.valueOf("-" + -item.bindPowerValue1)
                    + GameText.getText("power_" + item.bindPower1);
            showText = GameText.getText(2131034420) + ": " + showText;
            sb.append(w.b(showText, "#ff7272"));
            sb.append(splitLabel);
        }
        if (item.bindPowerValue2 > 0) {
            String showText = "+" + item.bindPowerValue2
                    + GameText.getText("power_" + item.bindPower2);
            showText = GameText.getText(2131034420) + ": " + showText;
            sb.append(w.b(showText, "#ff7272"));
            sb.append(splitLabel);
        } else if (item.bindPowerValue2 < 0) {
            String showText = String.valueOf("-" + -item.bindPowerValue2)
                    + GameText.getText("power_" + item.bindPower2);
            showText = GameText.getText(2131034420) + ": " + showText;
            sb.append(w.b(showText, "#ff7272"));
            sb.append(splitLabel);
        }
        return sb.toString();
    }

    public static String getItemBindPowerInfo(Item item) {
        return getItemBindPowerInfo(item, false);
    }

    /**
     * hasBind picks COLOR_BUFF over COLOR_DISABLE. When the two bind slots produce no text, the
     * method returns "" instead of an empty template.
     */
    public static String getItemBindPowerInfo(Item item, boolean hasBind) {
        if (item == null) {
            return "";
        }

        String pinfo = getItemBindPowerText(item);
        if (pinfo.length() == 0) {
            return "";
        }

        String title = BIND_POWER_TEXT;
        String text = title.replace(TAG_POWER, pinfo);
        return GameText.addColor(hasBind ? GameStyle.COLOR_BUFF : GameStyle.COLOR_DISABLE, text);
    }

    /**
     * Passes the two bind slots as {code, value} rows to GameText.getPowerTextWithData; its result
     * fills TAG_POWER in getItemBindPowerInfo.
     */
    public static String getItemBindPowerText(Item item) {
        if (item == null) {
            return "";
        }

        return GameText.getPowerTextWithData(new int[][]{
            {
                item.bindPower1,
                item.bindPowerValue1
            },
            {
                item.bindPower2,
                item.bindPowerValue2
            }
        });
    }

    /**
     * The default label sits directly above case 0 with no break, so any binding type other than 1
     * and 2 shows the same text as type 0. A null item yields the literal "BUG".
     */
    public static String getItemBindType(Item item) {
        if (item == null) {
            return "BUG";
        }

        int tid = 2131034971;
        switch (item.getBindingType()) {
            default:
            case 0:
                tid = 2131034971;
                break;
            case 1:
                tid = 2131034972;
                break;
            case 2:
                tid = 2131034973;
                break;
        }
        return GameText.getText(tid);
    }

    /**
     * Entry point for comparing a held item with what is equipped now. The related slot array for
     * the item type picks the current items, getNewItemArray predicts the slots after equipping,
     * and the array comparison builds the text. A null held item or an unknown catalog id returns
     * "".
     */
    public static String getItemCompareInfo(al item) {
        if (item == null) {
            return "";
        }

        Item cItem = CGameData.instance().getItem(item.a);
        if (cItem == null) {
            return "";
        }

        Item[] oldEquipArray = getItemArrayFromSlot(GameCommon.getRelatedSlotArray(cItem.type));
        Item[] newEquipArray = getNewItemArray(oldEquipArray, cItem);
        return getItemArrayCompareInfo(oldEquipArray, newEquipArray);
    }

    /**
     * Builds the full multi-line description of a non-null item. In order: name, type, quality,
     * sell price, an optional level requirement, gem slots and durability for classes 1 and 2,
     * weapon and power lines, bind powers, move speed for class 3, then the info text.
     */
    public static String getItemDesc(Item item) {
        StringBuffer sb = new StringBuffer();
        sb.append(item.name);
        sb.append("<br/>");
        sb.append(GameText.getText(2131034330) + ": " + getItemType(item.type));
        sb.append("<br/>");
        sb.append(GameText.getText(2131034331) + "："
                + getItemQualityInfo(item.quality));
        sb.append("<br/>");
        String sellText = GameText.getText(2131034400) + ":"
                + "<img src=\"2130837957\">"
                + item.sellPrice;
        sb.append(sellText);
        sb.append("<br/>");

        if (item.reqLevel > 0) {
            String showText = GameText.getText(2131034572) + GameText.getText(2131034333);
            showText += " " + item.reqLevel;
            sb.append(w.b(showText, "#febd20"));
            sb.append("<br/>");
        }

        if ((item.getItemClass() == 1) || (item.getItemClass() == 2)) {
            String showText = GameText.getText(2131034402) + ":"
                    + ((int) item.maxGemCount);
            sb.append(w.b(showText, "#ffdf00"));
            sb.append("<br/>");
            showText = GameText.getText(2131034403) + ":"
                    + ((int) item.maxDurability);
            sb.append(w.b(showText, "#ffdf00"));
            sb.append("<br/>");
        }

        sb.append(getItemWeaponEffect(item, "<br/>"));
        sb.append(getItemEffect(item, "<br/>"));
        sb.append(getItemBindEffect(item, "<br/>"));

        if (item.getItemClass() == 3) {
            String showText = GameText.getText(2131034422) + item.moveSpeed;
            sb.append(w.b(showText, "#ff7800"));
            sb.append("<br/>");
        }
        sb.append(getItemInfo(item, "<br/>"));
        return sb.toString();
    }

    /**
     * Returns item.info unchanged, with "" in place of null.
     */
    public static String getItemDesc1(Item item) {
        if (item == null) {
            return "";
        }

        return (item.info != null) ? item.info : "";
    }

    /**
     * Only class 1 (weapon line) and class 2 (armor line) produce text; every other class returns
     * "".
     */
    public static String getItemDesc2(Item item) {
        if (item == null) {
            return "";
        }

        byte itemClass = item.getItemClass();
        String text = "";
        switch (itemClass) {
            case 1:
                text = getWeaponDesc(item);
                break;
            case 2:
                text = getArmorDesc(item);
                break;
        }

        if (text.length() == 0) {
            text = "";
        }

        return text;
    }

    /**
     * Prints only the catalog maximum durability, and only for classes accepted by hasDurability.
     * getPlayerItemDurability also shows the current value.
     */
    public static String getItemDurability(Item item) {
        if (item == null) {
            return "";
        }

        if (!hasDurability(item.getItemClass())) {
            return "";
        }

        return new StringBuffer()
                .append(GameText.getText(2131034970))
                .append("：")
                .append(item == null ? 0 : (int) item.maxDurability)
                .toString();
    }

    /**
     * Type 40 returns "" before any power is read. Each of the three power slots gives one line:
     * "+" for positive values, or "-" plus the absolute value for negative ones, so -5 becomes
     * "-5" followed by the power name. A zero value emits nothing.
     */
    public static String getItemEffect(Item item, String splitLabel) {
        StringBuffer sb = new StringBuffer();
        if (item.type == 40) {
            return sb.toString();
        }
        if (item.powerValue1 > 0) {
            String showText = "+" + item.powerValue1
                    + GameText.getText("power_" + item.power1);
            sb.append(w.b(showText, "#00ffde"));
            sb.append(splitLabel);
        } else if (item.powerValue1 < 0) {
            String showText = String.valueOf("-" + -item.powerValue1)
                    + GameText.getText("power_" + item.power1);
            sb.append(w.b(showText, "#00ffde"));
            sb.append(splitLabel);
        }
        if (item.powerValue2 > 0) {
            String showText = "+" + item.powerValue2
                    + GameText.getText("power_" + item.power2);
            sb.append(w.b(showText, "#00ffde"));
            sb.append(splitLabel);
        } else if (item.powerValue2 < 0) {
            String showText = String.valueOf("-" + -item.powerValue2)
                    + GameText.getText("power_" + item.power2);
            sb.append(w.b(showText, "#00ffde"));
            sb.append(splitLabel);
        }
        if (item.powerValue3 > 0) {
            String showText = "+" + item.powerValue3
                    + GameText.getText("power_" + item.power3);
            sb.append(w.b(showText, "#00ffde"));
            sb.append(splitLabel);
        } else if (item.powerValue3 < 0) {
            String showText = String.valueOf("-" + -item.powerValue3)
                    + GameText.getText("power_" + item.power3);
            sb.append(w.b(showText, "#00ffde"));
            sb.append(splitLabel);
        }
        return sb.toString();
    }

    /**
     * An absolute expiry date takes precedence and is formatted as a date; otherwise expireMinutes
     * is shown as a duration. When both fields are 0 there is no expiry line.
     */
    public static String getItemExpireTime(Item item) {
        if (item == null) {
            return "";
        }

        if (item.expireDate == 0 && item.expireMinutes == 0) {
            return "";
        }

        String template;
        String dateStr;

        if (item.expireDate > 0) {
            template = EXPIRE_DATE_DESC;
            dateStr = GameText.formatDate(item.expireDate, true);
        } else {
            template = EXPIRE_TIME_DESC;
            // 60000L keeps the multiplication in long arithmetic, so 90 minutes becomes 5,400,000
            // ms with no int overflow for large minute counts.
            dateStr = GameText.formatTimeDuration(60000L * item.expireMinutes);
        }

        return template.replace(TAG_DATE, dateStr);
    }

    /**
     * Compares maxGemCount of the two items, with null counting as 0, and adds nothing when
     * neither has slots. The counts pass through getGemInfoText, so 0 appears as the fixed no-slot
     * phrase rather than "0".
     */
    public static void getItemGemCompareText(Item oldItem, Item newItem, List text) {
        if (text == null) {
            o.b();
            return;
        }

        byte oldValue = oldItem == null ? 0 : oldItem.maxGemCount;
        byte newValue = newItem == null ? 0 : newItem.maxGemCount;
        if (oldValue == 0 && newValue == 0) {
            return;
        }

        int color = getCompareColor(oldValue, newValue);
        String showText = getCompareText("宝石",
                getGemInfoText(oldValue), getGemInfoText(newValue),
                color);
        text.add(showText);
    }

    /**
     * Same as the single-item form, but the counts are summed over each array by getItemGemCount.
     */
    public static void getItemGemCompareText(Item[] oldEquipArray, Item[] newEquipArray, List text) {
        if (text == null) {
            o.b();
            return;
        }

        int oldValue = getItemGemCount(oldEquipArray);
        int newValue = getItemGemCount(newEquipArray);
        if (oldValue == 0 && newValue == 0) {
            return;
        }

        int color = getCompareColor(oldValue, newValue);
        String showText = getCompareText("宝石",
                getGemInfoText(oldValue), getGemInfoText(newValue),
                color);
        text.add(showText);
    }

    /**
     * Sums maxGemCount over the non-null entries; a null or empty array gives 0.
     */
    public static int getItemGemCount(Item[] equipArray) {
        if (equipArray == null || equipArray.length == 0) {
            return 0;
        }
        int total = 0;
        for (int i = 0; i < equipArray.length; i++) {
            Item curItem = equipArray[i];
            if (curItem != null) {
                total += curItem.maxGemCount;
            }
        }
        return total;
    }

    /**
     * Items without gem slots return "". Otherwise the result is GEM_INFO_TEXT with TAG_MAX set to
     * the slot count, coloured COLOR_GEM_POWER.
     */
    public static String getItemGemInfo(Item item) {
        if (item == null) {
            return "";
        }

        if (item.maxGemCount == 0) {
            return "";
        }

        String title = GEM_INFO_TEXT;
        String text = title.replace(TAG_MAX, String.valueOf((int) item.maxGemCount));
        return GameText.addColor(GameStyle.COLOR_GEM_POWER, text);
    }

    /**
     * Sums maxImproveCount over the non-null entries. The caller uses the total only to choose the
     * comparison colour, not in the text.
     */
    public static int getItemImproveCompareCount(Item[] equipArray) {
        if (equipArray == null || equipArray.length == 0) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < equipArray.length; i++) {
            Item curItem = equipArray[i];
            if (curItem != null) {
                count += curItem.maxImproveCount;
            }
        }
        return count;
    }

    /**
     * Adds no line when neither item has a non-zero improve power, or neither has a non-zero
     * maxImproveCount. The colour follows maxImproveCount, and the shown texts come from
     * getImproveInfoText, which may be "" for a side without improvement.
     */
    public static void getItemImproveCompareText(Item oldItem, Item newItem, List text) {
        if (text == null) {
            o.b();
            return;
        }

        short oldPowerCode = oldItem == null ? 0 : oldItem.improvePower;
        short newPowerCode = newItem == null ? 0 : newItem.improvePower;
        if (oldPowerCode == 0 && newPowerCode == 0) {
            return;
        }

        byte oldValue = oldItem == null ? 0 : oldItem.maxImproveCount;
        byte newValue = newItem == null ? 0 : newItem.maxImproveCount;
        if (oldValue == 0 && newValue == 0) {
            return;
        }

        int color = getCompareColor(oldValue, newValue);
        String showText = getCompareText("强化",
                getImproveInfoText(oldItem), getImproveInfoText(newItem),
                color);
        text.add(showText);
    }

    /**
     * The colour follows the summed maximum counts, while the text joins the per-item improve
     * info. If both joined texts are empty nothing is added; if only one side is empty, that side
     * shows a fixed placeholder phrase.
     */
    public static void getItemImproveCompareText(Item[] oldEquipArray, Item[] newEquipArray, List text) {
        if (text == null) {
            o.b();
            return;
        }

        int oldValue = getItemImproveCompareCount(oldEquipArray);
        int newValue = getItemImproveCompareCount(newEquipArray);

        if (oldValue == 0 && newValue == 0) {
            return;
        }

        int color = getCompareColor(oldValue, newValue);
        String oldinfo = getImproveInfoText(oldEquipArray);
        String newinfo = getImproveInfoText(newEquipArray);
        if (oldinfo.equals("") && newinfo.equals("")) {
            return;
        }

        String showText = getCompareText("强化",
                oldinfo.equals("") ? "没有强化" : oldinfo, newinfo.equals("") ? "没有强化" : newinfo,
                color);
        text.add(showText);
    }

    /**
     * Needs both a non-zero maxImproveCount and a non-zero improvePower. TAG_POWER takes the power
     * name and TAG_MAX the maximum, coloured COLOR_ITEM_IMPROVE.
     */
    public static String getItemImproveInfo(Item item) {
        if (item == null) {
            return "";
        }

        if (item.maxImproveCount == 0) {
            return "";
        }

        if (item.improvePower == 0) {
            return "";
        }
        String count = String.valueOf(item.maxImproveCount);
        String title = IMPROVE_POWER_TEXT;
        String text = title.replace(ItemInfoText.TAG_POWER, GameText.getPowerNameText(item.improvePower)).replace(TAG_MAX, count);
        int color = GameStyle.COLOR_ITEM_IMPROVE;
        return GameText.addColor(color, text);
    }

    /**
     * Skips info that is null, empty or the literal "0".
     */
    public static String getItemInfo(Item item, String splitLabel) {
        StringBuffer sb = new StringBuffer();
        if (item.info != null && item.info.length() > 0 && !"0".equals(item.info)) {
            sb.append(w.b(item.info, "#f8d471"));
            sb.append(splitLabel);
        }
        return sb.toString();
    }

    /**
     * 获得道具描述
     */
    public static final String getItemInfoText(Item item) {
        if (item == null) {
            return "";
        }

        List infos = new ArrayList();
        // For class 4 the macro-expanded info text replaces all six regular sections.
        if (usingMacroDesc(item.getItemClass())) { //特殊类别道具
            infos.add(getMacroDesc(item));
        } else {
            infos.add(getItemDesc1(item));
            infos.add(getItemDesc2(item));
            infos.add(getItemPowerInfo(item));
            infos.add(getItemBindPowerInfo(item));
            infos.add(getItemImproveInfo(item));
            infos.add(getItemGemInfo(item));
        }
        // The expiry section is added in both branches, so even macro-described items show it.
        infos.add(getItemExpireTime(item));

        StringBuffer sb = new StringBuffer();
        // Sections are collected even when empty and handed to w.a with "<BR/>" as the separator.
        sb.append(w.a(infos, "<BR/>"));
        return sb.toString();
    }

    /**
     * Power slots with code 0 are skipped, so their prefixes get no entries; range and round are
     * always added. A null item returns an empty map.
     */
    public static Map getItemMacroValue(Item item) {
        Map countAttList = new HashMap();
        if (item == null) {
            return countAttList;
        }

        if (item.power1 != 0) {
            GameText.addPowerInfoToHash(countAttList, ItemInfoText.MACRO_PREFIX_POWER1, item.power1, item.powerValue1, (byte) 0);
        }
        if (item.power2 != 0) {
            GameText.addPowerInfoToHash(countAttList, ItemInfoText.MACRO_PREFIX_POWER2, item.power2, item.powerValue2, (byte) 0);
        }
        if (item.power3 != 0) {
            GameText.addPowerInfoToHash(countAttList, ItemInfoText.MACRO_PREFIX_POWER3, item.power3, item.powerValue3, (byte) 0);
        }

        GameText.addRangeInfoToHash(countAttList, ItemInfoText.MACRO_PREFIX_RANGE, item.range);
        GameText.addRoundInfoToHash(countAttList, ItemInfoText.MACRO_PREFIX_ROUND, item.round);
        return countAttList;
    }

    /**
     * Gives the item type followed by the requirement text, which is coloured COLOR_ALERT when
     * World says the item cannot be used.
     */
    public static String getItemMenuSubInfo(Item item) {
        StringBuffer sb = new StringBuffer();
        sb.append(getItemType(item.type));
        sb.append(" ");
        sb.append(getItemReqText(item, true));
        return sb.toString();
    }

    /**
     * Unknown ids return "UNKNOWN" rather than null.
     */
    public static String getItemName(int itemId) {
        Item item = CGameData.instance().getItem(itemId);
        if (item == null) {
            return "UNKNOWN";
        }

        return item.name;
    }

    /**
     * Null items and ids <= 0 add nothing. Otherwise name, a colon and the item's power lines
     * separated by spaces are passed to w.b with a fixed hex string and closed with splitLabel.
     */
    public static String getItemNameAndEffect(Item item, String splitLabel) {
        StringBuffer sb = new StringBuffer();
        if (item == null || item.id <= 0) {
            return sb.toString();
        }
        sb.append(w.b(item.name + ":" + getItemEffect(item, " "), "#ffc000"));
        sb.append(splitLabel);
        return sb.toString();
    }

    public static String getItemNameAndLv(Item item) {
        return getItemNameAndLv(item, "");
    }

    /**
     * A null prefix becomes "". Produces two lines: the prefixed name, then "Lv" with reqLevel and
     * the type name in parentheses.
     */
    public static String getItemNameAndLv(Item item, String pfix) {
        if (pfix == null) {
            pfix = "";
        }

        String color = "#ff7e00";
        StringBuilder sb = new StringBuilder();
        sb.append(w.b(pfix + item.name, color));
        sb.append("<br/>");
        sb.append("Lv " + item.reqLevel + "(" + getItemType(item.type) + ")");
        return sb.toString();
    }

    /**
     * Every power code found on either item gives a line, even when both values match, with a
     * missing side counted as 0. The line order follows HashSet iteration, so it is not tied to
     * slot order.
     */
    public static void getItemPowerCompareText(Item oldItem, Item newItem, List text) {
        if (text == null) {
            o.b();
            return;
        }
        HashMap oldPSet = getEquipPowerSet(oldItem);
        HashMap newPSet = getEquipPowerSet(newItem);
        if (oldPSet == null || newPSet == null) {
            o.b();
            return;
        }

        Set merge = new HashSet();
        merge.addAll(oldPSet.keySet());
        merge.addAll(newPSet.keySet());

        for (Iterator it = merge.iterator(); it.hasNext();) {
            Integer eqtype = (Integer) it.next();
            Integer oldValue = (Integer) oldPSet.get(eqtype);
            Integer newValue = (Integer) newPSet.get(eqtype);

            int oldIntValue = oldValue == null ? 0 : oldValue.intValue();
            int newIntValue = newValue == null ? 0 : newValue.intValue();
            String showText = getCompareText(eqtype.intValue(), true, oldIntValue, newIntValue);
            text.add(showText);
        }
    }

    /**
     * Same as the single-item form, using the totals per power across each array. For example,
     * {5:15} against {5:10, 7:4} gives two lines, 15 → 10 and 0 → 4.
     */
    public static void getItemPowerCompareText(Item[] oldEquipArray, Item[] newEquipArray, List text) {
        if (text == null) {
            o.b();
            return;
        }
        HashMap oldPSet = getEquipPowerSet(oldEquipArray);
        HashMap newPSet = getEquipPowerSet(newEquipArray);
        if (oldPSet == null || newPSet == null) {
            o.b();
            return;
        }

        Set merge = new HashSet();
        merge.addAll(oldPSet.keySet());
        merge.addAll(newPSet.keySet());

        for (Iterator it = merge.iterator(); it.hasNext();) {
            Integer power = (Integer) it.next();
            Integer oldTotal = (Integer) oldPSet.get(power);
            Integer newTotal = (Integer) newPSet.get(power);

            int oldIntValue = oldTotal == null ? 0 : oldTotal.intValue();
            int newIntValue = newTotal == null ? 0 : newTotal.intValue();
            String showText = getCompareText(power.intValue(), true, oldIntValue, newIntValue);
            text.add(showText);
        }
    }

    /**
     * An empty power text returns "", so no bare label appears. Otherwise POWER_TEXT is filled
     * with that text and coloured COLOR_BUFF.
     */
    public static String getItemPowerInfo(Item item) {
        if (item == null) {
            return "";
        }

        String pinfo = getItemPowerText(item);
        if (pinfo.length() == 0) {
            return "";
        }

        String title = POWER_TEXT;
        String text = title.replace(TAG_POWER, pinfo);
        return GameText.addColor(GameStyle.COLOR_BUFF, text);
    }

    public static String getItemPowerText(Item item) {
        if (item == null) {
            return "";
        }

        return GameText.getPowerTextWithData(new int[][]{
            {
                item.power1, item.powerValue1
            },
            {
                item.power2, item.powerValue2
            },
            {
                item.power3, item.powerValue3
            }
        });
    }

    /**
     * The valid range is 0 to ITEM_QUALITY_STR.length - 1; anything else returns a diagnostic
     * string, so quality 7 gives "error item.quality=7".
     */
    public static String getItemQualityInfo(int quality) {
        if (quality < 0 || quality >= ITEM_QUALITY_STR.length) {
            return "error item.quality=" + quality;
        }
        return ITEM_QUALITY_STR[quality];
    }

    /**
     * Only classes 1, 2 and 4 have requirements, through hasRequirement. The text turns
     * COLOR_ALERT when World.canUse rejects the item, and a blank requirement returns "" rather
     * than a bare label.
     */
    public static String getItemReq(Item item) {
        if (item == null) {
            return "";
        }

        if (!hasRequirement(item)) {
            return "";
        }

        boolean canUse = World.instance().canUse(item);
        String text = getItemReqText(item);
        if (!canUse) {
            text = GameText.addColor(GameStyle.COLOR_ALERT, text);
        }

        if (text == null || text.trim().length() == 0) {
            return "";
        }

        return new StringBuffer().append("需求：").append(text).toString();
    }

    /**
     * The level appears as "LV" plus the number when positive, directly followed by the job name
     * when reqJob is positive, for example "LV20" and then the job name. With neither set the
     * result is "".
     */
    public static String getItemReqText(Item item) {
        if (item == null) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        if (item.reqLevel > 0) {
            sb.append("LV").append(item.reqLevel);
        }
        byte reqSex = item.reqSex;
        if (item.reqJob > 0) {
            sb.append(GameText.getJobName(item.reqJob));
        }
        return sb.toString();
    }

    /**
     * With alert = true the text is coloured COLOR_ALERT when World.canUse is false; with alert =
     * false it is returned plain.
     */
    public static String getItemReqText(Item item, boolean alert) {
        if (alert) {
            String text = getItemReqText(item);
            return World.instance().canUse(item) ? text : GameText.addColor(GameStyle.COLOR_ALERT, text);
        } else {
            return getItemReqText(item);
        }
    }

    /**
     * Gives the type name alone when there is no requirement, otherwise type and requirement
     * joined by a middle dot. A null item returns "null".
     */
    public static String getItemTradeGoodDesc(Item item) {
        if (item == null) {
            return "null";
        }

        StringBuffer sb = new StringBuffer();
        sb.append(getItemType(item.type));
        String reqText = ItemInfoText.getItemReqText(item);
        if (reqText == null || "".equals(reqText)) {
            return sb.toString();
        }
        sb.append("·");
        sb.append(reqText);
        return sb.toString();
    }

    /**
     * Looks up the "item_" + type text key and falls back to "--" when GameText returns null;
     * alert adds a label prefix.
     */
    public static String getItemType(int itemType, boolean alert) {
        StringBuffer sb = new StringBuffer();
        if (alert) {
            sb.append("类型：");
        }
        String ts = GameText.getText(("item_" + itemType));
        sb.append(ts == null ? "--" : ts);
        return sb.toString();
    }

    public static String getItemType(int itemType) {
        return getItemType(itemType, false);
    }

    /**
     * Items with reqLevel 0 return "", even though they still have a type.
     */
    public static String getItemTypeAndLevel(Item item) {
        StringBuilder sb = new StringBuilder();
        if (item.reqLevel == 0) {
            return sb.toString();
        }

        sb.append(getItemType(item.type));
        sb.append(" ");
        sb.append("LV").append(item.reqLevel);
        return sb.toString();
    }

    /**
     * Reads item.get((byte) 4) and shows it only when positive. Class 1 then adds the damage range
     * and the hit rate, each closed with splitLabel.
     */
    public static String getItemWeaponEffect(Item item, String splitLabel) {
        StringBuffer sb = new StringBuffer();
        int stefficiency = item.get((byte) 4);
        if (stefficiency > 0) {
            String showText = GameText.getText(2131034808) + ":" + stefficiency;
            sb.append(w.b(showText, "#ffdf00"));
            sb.append(splitLabel);
        }
        if (item.getItemClass() == 1) {
            String weapon = "(" + item.weaponMinDamage + " - " + item.weaponMaxDamage + ")";
            String atkText = GameText.getText(2131034258);
            weapon = weapon + atkText;
            sb.append(w.b(weapon, "#ffdf00"));
            sb.append(splitLabel);

            sb.append(w.b(item.weaponHitrate + GameText.getText(2131034257), "#ffdf00"));
            sb.append(splitLabel);

        }
        return sb.toString();
    }

    /**
     * The trimmed info text serves as the template, and GameText.replaceMacro fills it from
     * getItemMacroValue. Null or blank info returns "".
     */
    public static String getMacroDesc(Item item) {
        if (item == null) {
            return "";
        }

        String macroDesc = item.info;
        if (macroDesc == null) {
            return "";
        }
        macroDesc = macroDesc.trim();
        if (macroDesc.length() == 0) {
            return "";
        }
        return GameText.replaceMacro(macroDesc, getItemMacroValue(item));
    }

    /**
     * Predicts the mainhand/offhand pair after equipping newItem. A null item or an empty old
     * array gives two nulls.
     */
    public static Item[] getNewItemArray(Item[] oldEquipArray, Item newItem) {
        Item[] newEquipArray = new Item[2];//0=mainhand,1=offhand
        if (newItem == null || oldEquipArray == null || oldEquipArray.length == 0) {
            return newEquipArray;
        }
        // A single-slot target, or an item whose class is not 1 and whose type is not 12, simply
        // takes slot 0.
        if (oldEquipArray.length == 1) {
            newEquipArray[0] = newItem;
            return newEquipArray;
        }
        if (newItem.getItemClass() != 1
                && newItem.type != 12) {
            newEquipArray[0] = newItem;
            return newEquipArray;
        }
        // A two-handed item clears the offhand; an offhand item keeps the old mainhand unless that
        // one is two-handed; any other item replaces the mainhand and keeps the old offhand.
        if (newItem.is2Hand()) {
            newEquipArray[0] = newItem;
            newEquipArray[1] = null;
        } else if (newItem.isOffHand()) {
            Item mainhand = oldEquipArray[0];
            if (mainhand != null
                    && mainhand.is2Hand()) {
                mainhand = null;
            }
            newEquipArray[0] = mainhand;
            newEquipArray[1] = newItem;
        } else {
            newEquipArray[0] = newItem;
            newEquipArray[1] = oldEquipArray[1];
        }
        return newEquipArray;
    }

    /**
     * Returns null for a null item so getEquipAttribute can skip it. Class 2 sets only armor,
     * class 1 the three weapon fields, and other classes return an attribute with none of these
     * set.
     */
    public static EquipBaseAttribute getOneEquipAttribute(Item item) {
        if (item == null) {
            return null;
        }

        EquipBaseAttribute result = new EquipBaseAttribute();
        if (item.getItemClass() == 2) {
            result.armor = item.armor;
        } else if (item.getItemClass() == 1) {
            result.attackMin = item.weaponMinDamage;
            result.attackMax = item.weaponMaxDamage;
            result.hitrate = item.weaponHitrate;
        }
        return result;
    }

    /**
     * Passes a() as the hasBind flag, so the bind-power colour follows the held copy. A null
     * argument returns "BUG".
     */
    public static String getPlayerItemBindPowerInfo(al playerItem) {
        if (playerItem == null) {
            return "BUG";
        }

        return getItemBindPowerInfo(playerItem.b(),
                playerItem.a());
    }

    /**
     * When GameCommon.canItemBind rejects the catalog item, alert-coloured text is returned.
     * Otherwise a() picks both the text id and the colour: COLOR_BUFF when true, COLOR_NORMAL when
     * false.
     */
    public static String getPlayerItemBindStatus(al playerItem) {
        if (playerItem == null) {
            return "BUG";
        }

        boolean canBind = GameCommon.canItemBind(playerItem.b());
        String logStr = "getPlayerItemBindStatus: pItem=" + playerItem + " canBind=" + canBind;
        o.a();

        if (!canBind) {
            return GameText.addColor(GameStyle.COLOR_ALERT,
                    GameText.getText(2131034973));
        } else {
            int tid = playerItem.a() ? 2131034974 : 2131034975;
            return GameText.addColor(
                    playerItem.a() ? GameStyle.COLOR_BUFF : GameStyle.COLOR_NORMAL,
                    GameText.getText(tid));
        }
    }

    /**
     * The current durability comes from d_3, and a value at or below 0 switches the colour to
     * COLOR_ALERT. Only the "cur/max" pair is coloured, for example "0/50" in the alert colour.
     * Null inputs return "BUG", and classes without durability return "".
     */
    public static String getPlayerItemDurability(al playerItem) {
        if (playerItem == null) {
            return "BUG";
        }

        Item item = playerItem.b();
        if (item == null) {
            return "BUG";
        }

        if (!hasDurability(item.getItemClass())) {
            return "";
        }

        short curDura = playerItem.d_3;
        short maxDura = item.maxDurability;
        StringBuffer sb = new StringBuffer();
        int color = (curDura <= 0) ? GameStyle.COLOR_ALERT : GameStyle.COLOR_NORMAL;
        String value = String.format("%d/%d", Integer.valueOf(curDura), Integer.valueOf(maxDura));
        return sb.append(GameText.getText(2131034970))
                .append("：")
                .append(GameText.addColor(color, value))
                .toString();
    }

    /**
     * Walks one socket per maxGemCount slot using b(i), which returns {power, value}. Power 0
     * prints GEM_UN_SOCKET_TEXT; any other power prints GEM_SOCKET_TEXT filled by getPowerInfo.
     * The whole line is coloured COLOR_GEM_POWER.
     */
    public static String getPlayerItemGemInfo(al playerItem) {
        if (playerItem == null) {
            return "";
        }

        Item item = playerItem.b();
        if (item == null) {
            return "";
        }

        byte gemCount = item.maxGemCount;
        if (gemCount == 0) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        sb.append("宝石：");

        for (byte i = 0; i < gemCount; i++) {
            int[] gemAtt = playerItem.b(i);
            short power = (short) gemAtt[0];
            int value = gemAtt[1];
            // sb already holds the label prefix, so this check is always true and every socket
            // entry is preceded by a space.
            if (sb.length() > 0) {
                sb.append(" ");
            }
            if (power == 0) {
                sb.append(GEM_UN_SOCKET_TEXT);
            } else {
                String title = GEM_SOCKET_TEXT;
                String ptext = getPowerInfo(power, value);
                sb.append(title.replace(ItemInfoText.TAG_POWER, ptext));
            }
        }//endfor

        String text = sb.toString();
        int color = GameStyle.COLOR_GEM_POWER;
        return GameText.addColor(color, text);
    }

    /**
     * Needs a non-zero maximum and a non-zero improve power. PLAYER_IMPROVE_POWER_TEXT is filled
     * with getPowerInfo for the value from h(), the current count g and the catalog maximum.
     */
    public static String getPlayerItemImproveInfo(al playerItem) {
        if (playerItem == null) {
            return "";
        }

        Item item = playerItem.b();
        if (item == null) {
            return "";
        }

        if (item.maxImproveCount == 0) {
            return "";
        }

        if (item.improvePower == 0) {
            return "";
        }

        String count = String.valueOf((int) playerItem.g);
        String countMax = String.valueOf((int) item.maxImproveCount);
        String title = PLAYER_IMPROVE_POWER_TEXT;
        String text = title.replace(TAG_POWER, getPowerInfo(item.improvePower, playerItem.h()))
                .replace(TAG_MAX, countMax)
                .replace(TAG_COUNT, count);
        int color = GameStyle.COLOR_ITEM_IMPROVE;
        return GameText.addColor(color, text);
    }

    /**
     * Held-item counterpart of getItemInfoText. The catalog item from b() supplies the description
     * and powers, while the bind, improve, gem and remaining-time sections read values from the al
     * itself.
     */
    public static final String getPlayerItemInfo(al playerItem) {
        if (playerItem == null) {
            return "";
        }

        List infos = new ArrayList();
        Item item = playerItem.b();
        if (usingMacroDesc(item.getItemClass())) {
            infos.add(getMacroDesc(item));
        } else {
            infos.add(getItemDesc1(item));
            infos.add(getItemDesc2(item));
            infos.add(getItemPowerInfo(item));
            infos.add(getPlayerItemBindPowerInfo(playerItem));
            infos.add(getPlayerItemImproveInfo(playerItem));
            infos.add(getPlayerItemGemInfo(playerItem));
        }
        infos.add(getPlayerItemRemainTime(playerItem));

        StringBuffer sb = new StringBuffer();
        sb.append(w.a(infos, "<BR/>"));
        return sb.toString();
    }

    /**
     * The price comes from the catalog entry; a null argument returns "".
     */
    public static String getPlayerItemPrice(al playerItem) {
        if (playerItem == null) {
            return "";
        }

        Item item = playerItem.b();
        return getSellItemPrice(item);
    }

    /**
     * Items whose catalog entry has neither expiry field set return "".
     */
    public static String getPlayerItemRemainTime(al playerItem) {
        if (playerItem == null) {
            return "";
        }

        Item item = playerItem.b();
        if (item == null) {
            return "";
        }

        if (item.expireDate == 0 && item.expireMinutes == 0) {
            return "";
        }

        // A zero or negative remainder shows the expired phrase in COLOR_ALERT; otherwise
        // GameText.formatTimeDuration formats the remaining milliseconds.
        long remainTime = playerItem.f - System.currentTimeMillis();
        String timeStr;
        int color;
        if (remainTime <= 0) {
            timeStr = "已过期";
            color = GameStyle.COLOR_ALERT;
        } else {
            timeStr = GameText.formatTimeDuration(remainTime);
            color = GameStyle.COLOR_NORMAL;
        }
        return GameText.addColor(color, new StringBuffer().append(EXPIRE_REMAIN_DESC)
                .append(timeStr)
                .toString());
    }

    /**
     * Forwards to GameText.getPowerInfo with a fixed first argument of 8.
     */
    public static String getPowerInfo(short powerCode, int powerValue) {
        return GameText.getPowerInfo((byte) 8, powerCode, powerValue);
    }

    /**
     * Builds the label, a full-width colon, then the icon text from GameText.getIconText with a
     * fixed argument of 9.
     */
    public static String getSellItemPrice(int sellPrice) {
        return new StringBuffer().append(GameText.getText(2131034976)).append("：").append(GameText.getIconText((short) 9, sellPrice))
                .toString();
    }

    public static String getSellItemPrice(Item item) {
        if (item == null) {
            return "";
        }

        int sellPrice = item.sellPrice;
        return getSellItemPrice(sellPrice);
    }

    /**
     * Plain-text shop description with lines separated by "\n" instead of <br/>. The three prices
     * b, c and d each print with their own icon, and only when positive. The item comes from
     * b_2.getInstance() rather than CGameData, the three power slots pass different hex strings to
     * w.b, and the bind-power lines are not passed to w.b at all.
     */
    public static String getShopItemDesc(av shopItem) {
        StringBuffer sb = new StringBuffer();
        String text = GameText.getText(2131034591) + ":";
        sb.append(text);
        int priceBase = shopItem.b;
        int priceCorps = shopItem.c;
        int priceGold = shopItem.d;
        if (priceBase > 0) {
            sb.append("<img src=\"2130837955\">" + priceBase + " ");
        }
        if (priceCorps > 0) {
            sb.append("<img src=\"2130837956\">" + priceCorps + " ");
        }
        if (priceGold > 0) {
            sb.append("<img src=\"2130837957\">" + priceGold);
        }
        sb.append("\n");
        Item item = b_2.getInstance().getItem(shopItem.a);
        String itemtype = GameText.getText(2131034330) + ": "
                + getItemType(item.type);
        sb.append(itemtype);
        sb.append("\n");
        sb.append(GameText.getText(2131034331) + "："
                + getItemQualityInfo(item.quality));
        sb.append("\n");
        if ((item.getItemClass() == 1) || (item.getItemClass() == 2)) {
            sb.append(GameText.getText(2131034402) + ":"
                    + ((int) item.maxGemCount));
            sb.append("\n");
            sb.append(GameText.getText(2131034403) + ":"
                    + ((int) item.maxDurability));
            sb.append("\n");
        }
        int stefficiency = item.get((byte) 4);
        if (stefficiency > 0) {
            sb.append(GameText.getText(2131034808) + ":" + stefficiency);
            sb.append("\n");
        }
        if (item.getItemClass() == 1) {
            sb.append(GameText.getText(2131034816) + ":"
                    + item.weaponMinDamage);
            sb.append("\n");
        }
        if (item.getItemClass() == 1) {
            sb.append(GameText.getText(2131034817) + ":"
                    + item.weaponMaxDamage);
            sb.append("\n");
        }
        if (item.getItemClass() == 1) {
            sb.append(GameText.getText(2131034257) + ":" + item.weaponHitrate);
            sb.append("\n");
        }
        if (item.powerValue1 > 0) {
            String showText = GameText.getText(2131034418)
                    + item.powerValue1
                    + GameText.getText("power_" + item.power1);
            sb.append(w.b(showText, "#00ffde"));
            sb.append("\n");
        } else if (item.powerValue1 < 0) {
            String showText = GameText.getText(2131034419)
                    + -item.powerValue1
                    + GameText.getText("power_" + item.power1);
            sb.append(w.b(showText, "#00ffde"));
            sb.append("\n");
        }
        if (item.powerValue2 > 0) {
            String showText = GameText.getText(2131034418)
                    + item.powerValue2
                    + GameText.getText("power_" + item.power2);
            sb.append(w.b(showText, "#ff7272"));
            sb.append("\n");
        } else if (item.powerValue2 < 0) {
            String showText = GameText.getText(2131034419)
                    + -item.powerValue2
                    + GameText.getText("power_" + item.power2);
            sb.append(w.b(showText, "#ff7272"));
            sb.append("\n");
        }
        if (item.powerValue3 > 0) {
            String showText = GameText.getText(2131034418)
                    + item.powerValue3
                    + GameText.getText("power_" + item.power3);
            sb.append(w.b(showText, "#ff72e9"));
            sb.append("\n");
        } else if (item.powerValue3 < 0) {
            String showText = GameText.getText(2131034419)
                    + -item.powerValue3
                    + GameText.getText("power_" + item.power3);
            sb.append(w.b(showText, "#ff72e9"));
            sb.append("\n");
        }
        if (item.bindPowerValue1 > 0) {
            sb.append(GameText.getText(2131034420)
                    + GameText.getText(2131034418) + item.bindPowerValue1
                    + GameText.getText("power_" + item.bindPower1));
            sb.append("\n");
        } else if (item.bindPowerValue1 < 0) {
            sb.append(GameText.getText(2131034420)
                    + GameText.getText(2131034419)
                    + -item.bindPowerValue1
                    + GameText.getText("power_" + item.bindPower1));
            sb.append("\n");
        }
        if (item.bindPowerValue2 > 0) {
            sb.append(GameText.getText(2131034420)
                    + GameText.getText(2131034418) + item.bindPowerValue2
                    + GameText.getText("power_" + item.bindPower2));
            sb.append("\n");
        } else if (item.bindPowerValue2 < 0) {
            sb.append(GameText.getText(2131034420)
                    + GameText.getText(2131034419)
                    + -item.bindPowerValue2
                    + GameText.getText("power_" + item.bindPower2));
            sb.append("\n");
        }
        if (item.getItemClass() == 3) {
            sb.append(GameText.getText(2131034422) + item.moveSpeed);
            sb.append("\n");
        }
        if (item.info != null && item.info.length() > 0 && !"0".equals(item.info)) {
            sb.append(w.b(item.info, "#febd20"));
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Equal minimum and maximum collapse to one number: 12 and 12 give "12", while 10 and 15 give
     * "10 - 15". The hit rate fills [v2].
     */
    protected static String getWeaponDesc(Item item) {
        if (item == null) {
            return "";
        }

        String damage = item.weaponMinDamage == item.weaponMaxDamage ? String.valueOf(item.weaponMinDamage)
                : item.weaponMinDamage + " - " + item.weaponMaxDamage;

        String hitrate = String.valueOf(item.weaponHitrate);
        String text = WEAPON_DESC.replace("[v1]", damage).replace("[v2]", hitrate);
        return text;
    }

    /**
     * True for classes 1 and 2 only; used by getItemDurability and getPlayerItemDurability.
     */
    private static boolean hasDurability(byte itemClass) {
        switch (itemClass) {
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }//End hasDurability

    /**
     * Classes 1, 2 and 4 carry requirements, and null is false.
     */
    public static boolean hasRequirement(Item item) {
        if (item == null) {
            return false;
        }

        switch (item.getItemClass()) {
            case 1:
            case 2:
            case 4:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only class 4 uses macro descriptions; getItemInfoText and getPlayerItemInfo branch on this
     * check.
     */
    public static boolean usingMacroDesc(byte itemClass) {
        switch (itemClass) {
            case 4:
                return true;
            default:
                return false;
        }
    }//End usingMacroDesc
}
