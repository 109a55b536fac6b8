/*
 * Builds the HTML-style text shown for missions: descriptions, per-target progress lines, target
 * lists, the reward line and the name of the NPC to report to. The main entry points take a
 * mission of type a_2 and read its targets, which are of type b. When no progress array is given,
 * they fetch one from World.instance().getMissionTargetNow using the mission's a() value. Each
 * progress line is built as prefix + name + status by getTargetTypePrefix, getMissionTargetName
 * and getMissionStatusText. Lines are joined with HTML_LINE_SEP, which addTargetHeading later
 * splits on. Every member is static and no state is kept between calls.
 */
package com.garladex.text;

import a.a.c.a.c;
import a.a.c.b.g;
import a.a.g.a.a_2;
import a.a.g.a.b;
import a.a.o.o;

import com.garladex.data.CGameData;
import com.garladex.world.World;

import empire.common.data.Item;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MissionInfoText {
    public static final byte DESC_TYPE_ACCEPT = 1;
    public static final byte DESC_TYPE_REWARD = 2;
    public static final byte DESC_TYPE_NOT_DONE = 3;
    
    /**
     * Status words that getMissionStatusText puts in brackets for kind-3 targets, which show done
     * or not done instead of a count.
     */
    public static final String TEXT_NOT_DONE = "未完成";
    public static final String TEXT_DONE     = "完成";
    public static final String TEXT_FIND     = "寻找";
    public static final String TEXT_OR       = "或";
    
    /**
     * getTargetTypePrefix picks these by target kind: 1 gives PREFIX_ITEM, 2 PREFIX_MONSTER, 3
     * PREFIX_MISSION and 4 PREFIX_ATTRIBUTE.
     */
    public static final String PREFIX_MISSION   = "任务";
    public static final String PREFIX_MONSTER   = "消灭";
    public static final String PREFIX_ITEM      = "收集";
    public static final String PREFIX_ATTRIBUTE = "达成";
    
    /**
     * NOT_DONE and DONE tint the status brackets, TARGET tints target and NPC names, and DESC
     * tints a prefix when HTML is requested.
     */
    public static final String COLOR_NOT_DONE = "#ff0000";
    public static final String COLOR_DONE     = "#b8fd6e";
    public static final String COLOR_TARGET   = "#ffc000";
    public static final String COLOR_DESC     = "#ffffff";
    
    /**
     * Separator between target lines. The heading helpers split on this exact string, so text
     * joined with any other separator is treated as a single line.
     */
    public static final String HTML_LINE_SEP = "<br/>\n";
    
    /**
     * PREFIX1 labels the first line in the two-column layout, and the full-width spaces of PREFIX2
     * indent the lines after it.
     */
    public static final String TEXT_TARGET_PREFIX1 = "目标：";
    public static final String TEXT_TARGET_PREFIX2 = "　　　";
    
    /**
     * Indent put before every line in the one-column layout.
     */
    public static final String TEXT_TARGET_PREFIX3 = "　";

    /**
     * Wraps text in a font tag, so addColor("A", "#ff0000") gives <font color=#ff0000>A</font>. An
     * empty colour returns the text unchanged, which is how callers turn colouring off.
     */
    public static String addColor(String text, String color) {
        if ( !"".equals(color) ) {
            StringBuffer result = new StringBuffer();
            result.append("<font color=").append(color).append(">");
            text = result.append(text).append("</font>").toString();
        }
        return text;
    }
    
    /**
     * Forwards to the one-column layout and is the one place getMissionTargetText goes through to
     * add a heading.
     */
    protected static String addTargetHeading(String text) {
        return addTargetHeadingOneColumn(text);
    }

    /**
     * 目标描述占1列
     */
    protected static String addTargetHeadingOneColumn(String text) {
        // Empty input gives empty output, so a mission with no target text gets no heading.
        if ( text.length() == 0 ) {
            return "";
        }
        
        StringBuffer result = new StringBuffer();
        result.append("目标：");
        result.append(HTML_LINE_SEP);
        
        String[] list = text.split(HTML_LINE_SEP);
        for (int i = 0; i < list.length; i++) {
            String line = list[i];
            if ( i > 0 ) {
                result.append(HTML_LINE_SEP);
            }
            result.append(TEXT_TARGET_PREFIX3); // "　"
            result.append(line);
        }
        return result.toString();
    }

    /**
     * 目标描述占两列
     */
    protected static String addTargetHeadingTwoColumns(String text) {
        if ( text.length() == 0 ) {
            return "";
        }
        
        String[] list = text.split(HTML_LINE_SEP);
        
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < list.length; i++) {
            String line = list[i];
            result.append(i == 0 ? TEXT_TARGET_PREFIX1 : TEXT_TARGET_PREFIX2);
            result.append(line);
            result.append(HTML_LINE_SEP);
        }
        return result.toString();
    }
    
    /**
     * Returns "...." for a null mission. Otherwise it returns the analysed text of c(), and when
     * withReward is set it adds a blank line and then the target block with its heading. The blank
     * line is added whenever the description is non-empty, even if the target block turns out
     * empty.
     */
    public static String getDescContent(a_2 mission, int[] targetNow, boolean withReward) {
        if ( mission == null ) {
            return "....";
        } else {
            StringBuilder result = new StringBuilder();
            String text = GameText.getAnalyzeText(mission.c());
            if ( text.length() > 0 ) {
                result.append(text);
            }
            if ( withReward ) {
                if ( text.length() > 0 ) {
                    result.append("<br/><br/>\n");
                }
                text = getMissionTargetText(mission, targetNow, true);
                if ( text.length() > 0 ) {
                    result.append(text);
                }
            }
            return result.toString();
        }
    }
    
    /**
     * Loads the current progress from World by the mission's a() value and passes it to the
     * three-argument form.
     */
    public static String getMissionAllTargetNowText(a_2 mission, String sep) {
        return getMissionAllTargetNowText(mission, 
                World.instance().getMissionTargetNow(mission.a()), 
                sep);
    }
    
    /**
     * 任务目标的当前值
     * 
     * @param mission
     * @param targetNow
     *            各目标的当前值
     * @param sep
     *            目标之间的分隔符
     * @return
     */
    public static String getMissionAllTargetNowText(a_2 mission, 
            int[] targetNow, 
            String sep) {
        // A null mission gives null rather than "". getMissionTargetText checks for null before it
        // calls this, so its length() call never sees this case.
        if ( mission == null ) {
            o.b();
            return null;
        }
        StringBuffer result = new StringBuffer();
        // A value of zero or less from s() means there is nothing to list, so the result is "".
        int targetConfig = mission.s();
        if ( targetConfig <= 0 ) {
            return result.toString();
        }
        
        b[] list = mission.r();
        
        // Walks the four slots of r(). A slot whose index is past the end of targetNow counts as
        // 0, so targetNow {3} gives now=3 for slot 0 and now=0 for slots 1 to 3. Each non-empty
        // line is followed by sep, so a non-empty result ends with sep.
        for (int i = 0; i < 4; i++) {
            b target = list[i];
            int now = 0;
            if ( targetNow.length > i ) {
                now = targetNow[i];
            }
            String text = getMissionOneTargetNowText(target, now);
            if ( text != null && text.length() > 0 ) {
                result.append(text);
                result.append(sep);
            }
        }
        return result.toString();
    }
    
    /**
     * Lists target names with their required count, such as "Name (5)", taken from slots 0 to 3
     * through j(i). Null slots and kind-0 slots are skipped. "<br/>" is appended after each entry
     * shown unless its slot index equals s() - 1.
     */
    public static String getMissionAllTargetText(a_2 mission) {
        StringBuffer result = new StringBuffer();
        int targetCount = mission.s();
        if ( targetCount <= 0 ) {
            return result.toString();
        }
        for (int i = 0; i < 4; i++) {
            b target = mission.j(i);
            if ( target == null ) {
                continue;
            }
            if ( target.a == 0 ) { // targetType == 0，不显示
                continue;
            }
            String name = getMissionOneTargetText(target);
            result.append(name);
            if ( i != (targetCount - 1)) {
                result.append("<br/>");
            }
        }
        return result.toString();
    }
    
    /**
     * Maps codes 1 to 4 to the labels for accept, complete, delete and share. Any other code gives
     * "unknown op=" followed by the number.
     */
    public static String getMissionOPText(int op) {
        switch ( op ) {
        case 1:
            return "接任务";
        case 2:
            return "完成任务";
        case 3:
            return "删除任务";
        case 4:
            return "共享任务";
        default:
            return "unknown op=" + op;
        }
    }
    
    /**
     * Builds one progress line, such as prefix + name + " (3/5)". A null target, kind 0 or a
     * required count c of 0 gives "", and the caller then drops that line without adding a
     * separator.
     */
    public static String getMissionOneTargetNowText(b target, int now) {
        if ( target == null ) {
            return "";
        }
        if ( target.a == 0) { // targetType == 0，不显示
            return "";
        }
        if ( target.c == 0 ) { // targetNum == 0
            return "";
        }
        
        StringBuffer result = new StringBuffer();
        // 获取目标类型（收集、消灭、任务）的前缀
        String prefix = getTargetTypePrefix(target.a, false);
        // 目标的名称
        String name = getMissionTargetName(target, true);
        // 状态：当前值/总值
        String stat = getMissionStatusText(target, now, true);
        
        result.append(prefix).append(name).append(" ").append(stat);
        return result.toString();
    }
    
    /**
     * 1个列目标
     * @param target
     * @return 如：“名称 (42)”，42是target.targetNum
     */
    public static String getMissionOneTargetText(b target) {
        if ( target == null ) {
            o.b();
            return "null target";
        }
        
        StringBuffer result = new StringBuffer();
        
        // 目标的名称
        String name = getMissionTargetName(target);
        result.append(name);
        // Kind-0 targets show only the name, without the required count in brackets.
        if ( target.a != 0 ) {
            result.append(" (" + target.c + ")");
        }
        return result.toString();
    }
    
    /**
     * 根据完成任务NPC的id，取NPC的名字
     * 
     * @param mission
     * @return
     */
    public static String getMissionRewardNPCName(a_2 mission) {
        if ( mission == null ) {
            return null;
        }
        // Keeps the names of the ids from i() that g.a resolves and skips the ids it does not.
        // When none resolve the method returns null, so callers must treat null as having no NPC
        // line.
        int[] ids = mission.i();
        if ( ids == null || ids.length == 0 ) {
            return null;
        }
        List<String> list = new ArrayList<String>();
        for (int npcid : ids) {
            c npc = g.a(npcid);
            if ( npc != null ) {
                list.add(npc.e);
            }
        }
        int count = list.size();
        if ( count == 0 ) {
            return null;
        }
        // Two resolved names X and Y give 寻找 + coloured X + " 或 " + coloured Y.
        StringBuffer result = new StringBuffer();
        result.append("寻找");
        for (int i = 0; i < count; i++) {
            if ( i > 0 ) {
                result.append(" 或 ");
            }
            result.append(MissionInfoText.addColor(list.get(i), MissionInfoText.COLOR_TARGET));
        }
        return result.toString();
    }
    
    /**
     * Appends an image tag and the value for each of t(), u() and v() that is positive, each
     * followed by a space. A mission where none are positive gives "".
     */
    public static String getMissionRewardText(a_2 mission) {
        StringBuffer result = new StringBuffer();
        int money = mission.t();
        if ( money > 0 ) {
            result.append("<img src=\"2130838510\">" + money + " ");
        }
        int reputation = mission.u();
        if ( reputation > 0 ) {
            result.append("<img src=\"2130837956\">" + reputation + " ");
        }
        int rd = mission.v();
        if ( rd > 0 ) {
            result.append("<img src=\"2130837957\">" + rd + " ");
        }
        return result.toString();
    }
    
    protected static String getMissionStatusText(b target, int now, boolean HTML) {
        if ( target == null ) {
            return "";
        }
        
        // A target counts as done when now >= c. Kind 3 shows 完成 or 未完成, and other kinds show
        // now/c. So now 3 with c 5 gives "(3/5)" in the not-done colour, and now 7 with c 5 gives
        // "(7/5)" in the done colour, since the count is not clamped.
        boolean finish = now >= target.c;
        String stat;
        if ( target.a == 3 ) {
            stat = finish ? TEXT_DONE : TEXT_NOT_DONE;
        } else {
            stat = String.format("%d/%d", now, target.c);
        }
        
        stat = "(" + stat + ")";
        if ( HTML ) {
            stat = addColor(stat, finish ? COLOR_DONE : COLOR_NOT_DONE);
        }
        return stat;
    }
    
    /**
     * 取得任务的描述可以用的字符串
     * @param mission
     * @return
     */
    public static String getMissionTargetDesc(a_2 mission) {
        StringBuffer result = new StringBuffer();
        result.append("Testing");
        return result.toString();
    }
    
    public static String getMissionTargetName(b target) {
        return getMissionTargetName(target, false);
    }
    
    public static String getMissionTargetName(b target, boolean HTML) {
        if ( target == null ) {
            o.b();
            return "NULL";
        }
        
        StringBuffer result = new StringBuffer();
        // Chooses the name source by kind: 1 from CGameData items, 2 from a.a.h.b.b.b, 3 from
        // a.a.g.b.c.a and 4 from GameText.getModelText. A lookup that returns null falls back to a
        // tag plus the id, such as ITEM_12, and an unknown kind gives T<kind>_<id>.
        switch ( target.a ) {
        case 1: // target.targetType == 1
            Item item = CGameData.instance().getItem(target.b);
            if ( item != null ) {
                result.append(item.name);
            } else {
                result.append("ITEM_" + target.b);
            }
            break;
        case 2: // target.targetType == 2
            a.a.h.a.a_2 resource = a.a.h.b.b.b(target.b);
            if ( resource != null ) {
                result.append(resource.b());
            } else {
                result.append("MON_" + target.b);
            }
            break;
        case 3: // target.targetType == 3 任务目标
            a_2 mission = a.a.g.b.c.a(target.b);
            if ( mission != null ) {
                result.append(mission.b());
            } else {
                result.append("MISSION_" + target.b);
            }
            break;
        case 4: // target.targetType == 4 属性目标
            result.append(GameText.getModelText(target.b));
            break;
        default:
            result.append("T" + target.a + "_" + target.b);
        }
        
        // Colour is applied only when HTML is true, because addColor leaves text unchanged when
        // the colour is "".
        return addColor(result.toString(), HTML ? COLOR_TARGET : "");
    }
    
    /**
     * 1个列目标
     * @param mission
     * @return 目标列表（包括目标的当前值）
     */
    public static String getMissionTargetText(a_2 mission) {
        return getMissionTargetText(mission, true);
    }
    
    public static String getMissionTargetText(a_2 mission, boolean addPrefix) {
        // A null mission returns a readable error string instead of throwing. Otherwise progress
        // is loaded from World and addPrefix is passed on as addHeading.
        if ( mission == null ) {
            return "BUG! mission is null";
        }
        int missionId = mission.a();
        return getMissionTargetText(mission, 
                World.instance().getMissionTargetNow(missionId), 
                addPrefix);
    }

    /**
     * 目标列表（包括目标的当前值），目标之间用HTML_LINE_SEP（"<br/>\n"）分隔
     * @param mission 任务对象
     * @param targetNow 任务当前目标值
     * @return
     */
    public static String getMissionTargetText(a_2 mission, int[] targetNow) {
        if ( mission == null ) {
            return "BUG: mission is null";
        }

        // The progress lines come first. When showRewardNPC is true, the report-to NPC text is
        // appended right after the last separator.
        StringBuilder result = new StringBuilder();
        String text = getMissionAllTargetNowText(mission, targetNow, HTML_LINE_SEP);
        if ( text.length() > 0 ) {
            result.append(text);
        }

        boolean showRewardNPC = showRewardNPC(mission);
        String log = mission.b() + " showNPC=" + showRewardNPC;
        o.a();
        if ( showRewardNPC ) {
            text = getMissionRewardNPCName(mission);
            if ( text == null ) {
                text = "";
            }
            if ( text.length() > 0 ) {
                result.append(text);
            }
        }
        // trim strips whitespace from both ends, such as the newline that the final separator
        // leaves when no NPC line follows.
        return result.toString().trim();
    }
    
    /**
     * 目标列表（包括目标的当前值），目标之间用HTML_LINE_SEP（"<br/>\n"）分隔
     * @param mission
     * @return
     */
    public static String getMissionTargetText(a_2 mission, int[] targetNow, boolean addHeading) {
        // The heading is added after the whole block, NPC line included, has been built, so the
        // NPC line is indented as well.
        String result = getMissionTargetText(mission, targetNow);
        if ( addHeading ) {
            result = addTargetHeading(result);
        }
        return result;
    }
    
    protected static String getTargetTypePrefix(int targetType, boolean HTML) {
        String prefix = "";
        switch ( targetType ) {
        case 1:
            prefix = PREFIX_ITEM;
            break;
        case 2:
            prefix = PREFIX_MONSTER;
            break;
        case 3:
            prefix = PREFIX_MISSION;
            break;
        case 4:
            prefix = PREFIX_ATTRIBUTE;
            break;
        }
        // Kinds outside 1 to 4 give "", so the progress line then shows the name with no prefix.
        return prefix.length() == 0 ? "" : addColor(prefix, HTML ? COLOR_DESC : "");
    }
    
    /**
     * 是否应该显示“完成任务”NPC的名字
     * 
     * 说明：有完成任务NPC不是接任务NPC时才显示。
     * 
     * @param mission
     * @return
     */
    protected static boolean showRewardNPC(a_2 mission) {
        if ( mission == null ) {
            return false;
        }
        
        int[] acceptNpcId = mission.g();
        int[] rewardNpcId = mission.i();
        if ( acceptNpcId == null || rewardNpcId == null ) {
            return false;
        }
        // Returns true as soon as any reward NPC id is missing from the accept ids. Accept {5}
        // with reward {5, 9} gives true, while reward {5} or an empty reward array gives false. A
        // null array on either side also gives false.
        Set<Integer> acceptNpcSet = new HashSet<Integer>();
        for (int npcId : acceptNpcId) {
            String log = "startNPC=" + npcId;
            o.a();
            acceptNpcSet.add(npcId);
        }
        for (int npcId : rewardNpcId) {
            String log = "rewardNPC=" + npcId;
            o.a();
            if ( !acceptNpcSet.contains(npcId) ) {
                return true;
            }
        }
        return false;
    }

}
