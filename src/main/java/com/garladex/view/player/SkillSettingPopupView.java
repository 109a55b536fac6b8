/*
 * Lets the player assign a chosen skill to one slot of either the auto-cast order or the shortcut
 * bar, chosen by the type passed in. The constructor builds a heading, the selected skill's name
 * and a column of slot rows, then fills the rows from the player's current settings held by World.
 * Tapping a row's icon reports the skill id and that row's position to the SkillSettingListener.
 * Tapping its cancel button reports id 0 for that position. The popup stores no settings itself,
 * so the rows change only when refreshSetting or updateSettingInfo runs again.
 */
package com.garladex.view.player;

import a.a.o.ErrorReporter;
import a.a.o.LayoutHelper;
import a.a.o.ViewUtil;

import android.content.Context;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.common.GameCommon;
import com.garladex.text.GameText;
import com.garladex.util.GameStyle;
import com.garladex.view.common.menuView.ItemMenuView;
import com.garladex.view.forge.ItemNameView;
import com.garladex.widget.InfoView;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;
import com.garladex.world.World;

import empire.common.data.Skill;

import java.util.List;

public class SkillSettingPopupView extends PopupView {
    private static final int HEADING_H = 24;
    private static final float HEADING_TEXT_SIZE = 18.0f;
    private static final int HEADING_X = 15;
    private static final int HEADING_Y = 10;
    private static final int ICON_H = 70;
    private static final int ICON_SPACING = 10;
    private static final int ICON_X = 15;
    private static final int ICON_Y = 79;
    private static final int LINE_SPACING = 10;
    private static final int NAME_H = 25;
    private static final float NAME_TEXT_SIZE = 22.0f;
    private static final int NAME_X = 15;
    private static final int NAME_Y = 44;
    private static final int PADDING_X = 15;
    private static final int PADDING_Y = 10;
    private static final int SETTING_HEIGHT = 320;
    private static final int SMALL_ICON_H = 120;
    private static final int SMALL_ICON_W = 100;
    public static final byte TYPE_SET_ORDER = (byte) 1;
    public static final byte TYPE_SET_SHORTCUT = (byte) 2;
    private List gemList;
    private ItemMenuView gemMenuView;
    private SkillSettingIconView[] iconView;
    private TextView infoText;
    private InfoView infoView;
    private ItemNameView itemNameView;
    private TextView nameText;
    private Skill skill;
    protected SkillSettingListener settingListener;
    private byte type;

    public interface SkillSettingListener {
        void setSkillSetting(byte type, int skillId, int pos);
    }

    public SkillSettingPopupView(Context context, byte type, Skill skill) {
        // The title comes from getTypeName, which has to be static because Java allows no instance
        // method calls inside the superclass constructor arguments.
        super(context, getTypeName(type), PopupStyle.MID, false);
        this.type = type;
        this.skill = skill;
        // initUI must run before the update methods, which write into the text views and rows it
        // creates.
        initUI();
        updateHeadingInfo();
        updateSelectSkillInfo();
        updateSettingInfo();
    }

    private SkillSettingIconView.SkillSettingIconViewListener getIconClickListener() {
        return new SkillSettingIconView.SkillSettingIconViewListener() {
            public void cancelSelected(SkillSettingIconView iconView) {
                // Each row's view id is the index set in initSkillSettingIconView, so the
                // positions passed on are zero-based.
                SkillSettingPopupView.this.cancelSettingAtPos(iconView.getId());
            }

            public void iconSelected(SkillSettingIconView iconView) {
                SkillSettingPopupView.this.setSkillSettingAtPos(iconView.getId());
            }
        };
    }

    private String getIconHeading(int index) {
        String temp = "";
        if (this.type == TYPE_SET_ORDER) {
            temp = temp + "\u987a\u5e8f";
        }
        if (this.type == TYPE_SET_SHORTCUT) {
            temp = temp + "\u5feb\u6377";
        }
        // The slot number shown is one-based: index 0 gives the prefix followed by 1.
        return temp + (index + 1);
    }

    private AbsoluteLayout.LayoutParams[] getIconLPArrayStyle1(int screenY) {
        int numIcon = getNumIcon(this.type);
        // Lays out numIcon blocks, each 120 high and as wide as the popup, with 10 spacing, and
        // keeps only the first array of the result.
        return LayoutHelper.layout(this.width, SMALL_ICON_H, getScreenX(0), screenY, numIcon, 10, this.width, 120)[0];
    }

    private AbsoluteLayout.LayoutParams[] getIconLPArrayStyle2(int startY) {
        int numIcon = getNumIcon(this.type);
        AbsoluteLayout.LayoutParams[] res = new AbsoluteLayout.LayoutParams[numIcon];
        int iconX = getScreenX(15);
        int iconW = this.width - 30;
        // The 320-pixel block is split evenly, 80 pixels each for four slots, stacked from startY
        // with no gap.
        int iconH = SETTING_HEIGHT / numIcon;
        for (int i = 0; i < res.length; i++) {
            res[i] = LayoutHelper.layout(iconW, iconH, iconX, startY);
            startY += iconH;
        }
        return res;
    }

    private String getInfoText() {
        StringBuffer sb = new StringBuffer();
        sb.append("\u70b9\u51fb\u683c\u5b50\u8fdb\u884c\u8bbe\u7f6e\uff0c\u5df2\u8bbe\u7f6e\u7684\u5c06\u88ab\u8986\u76d6\u3002");
        return sb.toString();
    }

    public static int getNumIcon(byte type) {
        // Both known types and any other value give four slots.
        switch (type) {
            case (byte) 1:
            case (byte) 2:
                return 4;
            default:
                return 4;
        }
    }

    private int getSettingAtIndex(int[] data, int index) {
        // Missing data or an index past its end reads as 0, which updateSettingInfo treats as an
        // empty slot.
        if (data == null || index < 0 || index >= data.length) {
            return 0;
        }
        return data[index];
    }

    public static String getTypeName(byte type) {
        // Unknown types fall back to T_ plus the number, for example T_3.
        String name = "T_" + type;
        switch (type) {
            case (byte) 1:
                return "施法顺序";
            case (byte) 2:
                return "快捷键";
            default:
                return name;
        }
    }

    private void initHeading() {
        // Spans the content width minus 15 of padding on each side.
        AbsoluteLayout.LayoutParams lp = LayoutHelper.layout(this.contentW - 30, 24, 15, 10);
        this.infoText = ViewUtil.addTextViewTo(this.contentPanel, -16777216, HEADING_TEXT_SIZE, "information", lp);
        this.infoText.setGravity(49);
    }

    private void initName() {
        AbsoluteLayout.LayoutParams lp = LayoutHelper.layout(this.contentW - 30, 25, 15, NAME_Y);
        this.nameText = ViewUtil.addTextViewTo(this.contentPanel, -16777216, NAME_TEXT_SIZE, "Skill", lp);
        this.nameText.setGravity(17);
    }

    private void initSkillSettingIconView() {
        int startY = ICON_Y;
        int iconW = this.contentW - 30;
        this.iconView = new SkillSettingIconView[getNumIcon(this.type)];
        SkillSettingIconView.SkillSettingIconViewListener listener = getIconClickListener();
        int i = 0;
        // Rows are 70 high with a 10 gap, starting at y 79, so four rows sit at 79, 159, 239 and
        // 319 and end at 389.
        while (i < this.iconView.length) {
            SkillSettingIconView tmpIconView = new SkillSettingIconView(getContext(), iconW, ICON_H, SkillSettingIconView.STYLE_2);
            // The id doubles as the slot position that the listener callbacks read back.
            tmpIconView.setId(i);
            tmpIconView.setListener(listener);
            this.contentPanel.addView(tmpIconView, LayoutHelper.layout(iconW, ICON_H, ICON_X, startY));
            setIconType(tmpIconView, i);
            // Starts empty with its cancel button hidden; updateSettingInfo fills the rows after
            // construction.
            tmpIconView.clearSkill();
            this.iconView[i] = tmpIconView;
            startY += ICON_H + ICON_SPACING;
            i++;
        }
    }

    private void initUI() {
        // The content panel has to exist before the heading, name and rows are added to it.
        addContentPanel();
        initHeading();
        initName();
        initSkillSettingIconView();
    }

    private void setIconType(SkillSettingIconView view, int index) {
        byte orderType = SkillSettingIconView.SETTING_SHORTCUT;
        if (this.type == TYPE_SET_ORDER) {
            orderType = SkillSettingIconView.SETTING_ORDER;
        }
        // Badges are numbered from 1, while the positions sent to the listener start at 0.
        view.setOrderIcon(orderType, index + 1);
    }

    private void updateHeadingInfo() {
        ViewUtil.setHTMLText(this.infoText, getInfoText());
    }

    protected void cancelSettingAtPos(int pos) {
        if (this.settingListener == null) {
            // Without a listener, the cancel is reported as an error instead of being sent.
            ErrorReporter.report();
        } else {
            // Skill id 0 marks the slot as cleared, which matches the empty-slot test in
            // updateSettingInfo.
            this.settingListener.setSkillSetting(this.type, 0, pos);
        }
    }

    public int[] getSettingData() {
        // Returns the auto-cast order for type 1 and the shortcuts for type 2; any other type gets
        // null, which leaves every row empty.
        switch (this.type) {
            case (byte) 1:
                return World.instance().getPlayerAutoSkillOrder();
            case (byte) 2:
                return World.instance().getPlayerShortcuts();
            default:
                return null;
        }
    }

    public SkillSettingListener getSettingListener() {
        return this.settingListener;
    }

    public void refreshSetting() {
        updateSettingInfo();
    }

    public void setSettingListener(SkillSettingListener settingListener) {
        this.settingListener = settingListener;
    }

    protected void setSkillSettingAtPos(int pos) {
        // A null skill is reported as an error too, since there is no id to assign.
        if (this.settingListener == null || this.skill == null) {
            ErrorReporter.report();
        } else {
            this.settingListener.setSkillSetting(this.type, this.skill.id, pos);
        }
    }

    public void updateSelectSkillInfo() {
        String skillName = "??";
        if (this.skill == null) {
            skillName = "??";
        } else {
            skillName = GameCommon.getSkillName(this.skill.id);
        }
        // The name, or ?? when no skill was given, is coloured with the keyword colour and placed
        // after a fixed label.
        ViewUtil.setHTMLText(this.nameText, new StringBuffer().append("已选技能：").append(GameText.addColor(GameStyle.COLOR_KEYWORD_LIGHT, skillName)).toString());
    }

    public void updateSettingInfo() {
        int[] config = getSettingData();
        int i = 0;
        while (i < this.iconView.length) {
            int skillId = getSettingAtIndex(config, i);
            SkillSettingIconView tmpIconView = this.iconView[i];
            // Zero and negative ids both count as empty and clear the row, hiding its cancel
            // button.
            if (skillId <= 0) {
                tmpIconView.clearSkill();
            } else {
                tmpIconView.setSkillWithID(skillId);
            }
            i++;
        }
    }
}
