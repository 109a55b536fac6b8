/*
 * Displays one skill slot: a skill icon and a name, plus a numbered order badge and a cancel
 * button in the row layout. The constructor picks the layout by style. STYLE_1 stacks a heading,
 * the icon and the name vertically, and any other value lays the icon, name and cancel button out
 * in a row. Only the row layout wires up clicks. Clicks on the icon or the cancel button play a
 * sound and are forwarded to the registered listener with this view as the argument.
 * setSkillWithID fills the slot from game data and shows the cancel button. clearSkill resets the
 * slot to the default icon with an empty name and hides the button.
 */
package com.garladex.view.player;

import a.a.j.j;
import a.a.o.LayoutHelper;
import a.a.o.ViewUtil;
import a.a.p.TextImageButton;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garladex.audio.GameSound;
import com.garladex.data.CGameData;
import com.garladex.util.ButtonHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;
import com.garladex.util.ResUtil;
import com.garladex.view.common.SkillIconView;

import empire.common.data.Skill;

public class SkillSettingIconView extends a.a.d.j {
    private static final int DEFAULT_ICON = 2130837565;
    protected static final int ICON_SIZE = 64;
    protected static final int NAME_TEXT_SIZE = 16;
    public static final byte SETTING_ORDER = (byte) 1;
    public static final byte SETTING_SHORTCUT = (byte) 2;
    public static final int STYLE_1 = 1;
    public static final int STYLE_2 = 2;
    protected static final int TEXT_SIZE = 18;
    private TextImageButton cancelButton;
    protected AbsoluteLayout.LayoutParams lpCancel;
    protected AbsoluteLayout.LayoutParams lpHeading;
    protected AbsoluteLayout.LayoutParams lpIcon;
    protected AbsoluteLayout.LayoutParams lpName;
    private SkillSettingIconViewListener listener;
    private TextView nameText;
    private ImageView orderIconView;
    /**
     * The layout methods write 10, 90, 40 and 24 as literals matching these fields rather than
     * reading them, so changing these fields alone moves nothing.
     */
    private final int PADDING_X = 10;
    private final int PADDING_Y = 10;
    private final int SPACING = 10;
    private final int CANCEL_BUTTON_H = 40;
    private final int CANCEL_BUTTON_W = 90;
    private final int ORDER_ICON_OFFSET = 10;
    private final int ORDER_ICON_SIZE = 24;
    private SkillIconView skillIconView;
    private TextView headingText = null;
    protected int viewH;
    protected int viewW;

    public interface SkillSettingIconViewListener {
        void cancelSelected(SkillSettingIconView skillSettingIconView);

        void iconSelected(SkillSettingIconView skillSettingIconView);
    }

    public SkillSettingIconView(Context context, int width, int height) {
        super(context);
        this.viewW = width;
        this.viewH = height;
        // The three-argument constructor defaults to the row layout, STYLE_2.
        initUI(STYLE_2);
        // Must follow initUI, since skillIconView only exists once a layout has been built.
        clearSkillIcon();
    }

    public SkillSettingIconView(Context context, int width, int height, int configStyle) {
        super(context);
        this.viewW = width;
        this.viewH = height;
        initUI(configStyle);
        clearSkillIcon();
    }

    private OnClickListener getCancelListener() {
        return new OnClickListener() {
            public void onClick(View v) {
                GameSound.instance().play(2);
                SkillSettingIconView.this.notifyCancelSelected();
            }
        };
    }

    private OnClickListener getIconListener() {
        return new OnClickListener() {
            public void onClick(View v) {
                GameSound.instance().play(2);
                SkillSettingIconView.this.notifyIconSelected();
            }
        };
    }

    private void initLPStyle1() {
        // Centres the 64-pixel icon and lifts it by 4. With viewW 100 and viewH 120: iconY = 28 -
        // 4 = 24 and iconX = 18. The heading then covers y 2 to 26, the icon covers y 28 to 92,
        // and the name starts at y 94.
        int iconY = ((this.viewH - 64) / 2) - 4;
        int iconX = (this.viewW - 64) / 2;
        this.lpHeading = LayoutHelper.layout(-1, iconY, 0, 2);
        this.lpIcon = LayoutHelper.layout(64, 64, iconX, iconY + 4);
        this.lpName = LayoutHelper.layout(-1, iconY, 0, (iconY + 4) + 66);
    }

    // Returns icon, name, cancel button and order icon layouts, in that order
    private AbsoluteLayout.LayoutParams[] initLPStyle2() {
        // Centres the 64-pixel icon vertically, 10 from the left. The name column starts at x = 84
        // and takes what is left after a 10 gap and the 90-wide cancel button. With viewW 400 and
        // viewH 70: y = 3 and nameW = 400 - 84 - 10 - 90 = 216. The button then sits at x 300, y
        // 15, and the 24-pixel order badge sits at (8, 1), overlapping the icon's top-left corner.
        int y = (this.viewH - 64) / 2;
        int h = this.viewH;
        int iconX = 10;
        AbsoluteLayout.LayoutParams iconLP = LayoutHelper.layout(64, 64, iconX, y);
        AbsoluteLayout.LayoutParams orderIconLP = LayoutHelper.layout(24, 24, 8, (y - 12) + 10);
        int x = 10 + 64 + 10;
        int nameW = ((this.viewW - x) - 10) - 90;
        AbsoluteLayout.LayoutParams nameLP = LayoutHelper.layout(nameW, h, x, 0);
        AbsoluteLayout.LayoutParams cancelLP = LayoutHelper.layout(90, 40, x + nameW, (h - 40) / 2);
        return new AbsoluteLayout.LayoutParams[]{iconLP, nameLP, cancelLP, orderIconLP};
    }

    private void initUI(int ui) {
        // Any style other than STYLE_1, not only STYLE_2, falls through to the row layout.
        if (ui == STYLE_1) {
            initUIStyle1();
        } else {
            initUIStyle2();
        }
    }

    private void initUIStyle1() {
        initLPStyle1();
        // Only the stacked layout creates headingText, so setHeading has no effect in the row
        // layout.
        this.headingText = ViewUtil.addTextViewTo(this, -16777216, 18.0f, "Head", this.lpHeading);
        this.headingText.setGravity(81);
        // The stacked layout sets no click listeners and creates neither the cancel button nor the
        // order badge, which is why hideCancel, showCancel and setOrderIcon check for null.
        this.skillIconView = new SkillIconView(getContext(), false);
        addView(this.skillIconView, this.lpIcon);
        this.nameText = ViewUtil.addTextViewTo(this, -16777216, 16.0f, "Name", this.lpName);
        this.nameText.setGravity(49);
    }

    private void initUIStyle2() {
        AbsoluteLayout.LayoutParams[] lp = initLPStyle2();
        AbsoluteLayout.LayoutParams lpIcon = lp[0];
        AbsoluteLayout.LayoutParams nameLP = lp[1];
        AbsoluteLayout.LayoutParams cancelLP = lp[2];
        AbsoluteLayout.LayoutParams orderIconLP = lp[3];
        this.skillIconView = new SkillIconView(getContext(), false);
        addView(this.skillIconView, lpIcon);
        this.skillIconView.setOnClickListener(getIconListener());
        this.nameText = ViewUtil.addTextViewTo(this, -16777216, 16.0f, "Name", nameLP);
        this.nameText.setGravity(19);
        ViewUtil.setTextSize(this.nameText, 22.0f);
        this.cancelButton = ButtonHelper.addTextImageButtonTo(this, getCancelListener(), 0, ButtonImageType.FILTER, "取消设定", cancelLP);
        this.cancelButton.init();
        this.cancelButton.refresh();
        // The badge starts with no image; setOrderIcon supplies it.
        this.orderIconView = new ImageView(getContext());
        this.orderIconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(this.orderIconView, orderIconLP);
    }

    // Debug helper that paints each layout block in a colour
    private void showUIBlock(AbsoluteLayout.LayoutParams[] lp) {
        int[] colors = new int[]{-16776961, -16711681, -16711936, -65536};
        // Colours repeat by index modulo the four entries, so arrays longer than four reuse them.
        for (int i = 0; i < lp.length; i++) {
            ViewUtil.addTextViewTo(this, -3355444, 10.0f, String.valueOf(0), lp[i]).setBackgroundColor(colors[i % colors.length]);
        }
    }

    public void clean() {
    }

    public void clearSkill() {
        // Resets the icon and name and hides the cancel button, but leaves the order badge as it
        // is.
        clearSkillIcon();
        this.nameText.setText("");
        hideCancel();
    }

    public void clearSkillIcon() {
        this.skillIconView.setIcon(DEFAULT_ICON);
    }

    public void hideCancel() {
        if (this.cancelButton != null) {
            // 4 is View.INVISIBLE, so the button keeps its space in the row while hidden.
            this.cancelButton.setVisibility(4);
        }
    }

    public void notifyCancelSelected() {
        if (this.listener != null) {
            // Without a listener the click is dropped; the same holds for icon clicks.
            this.listener.cancelSelected(this);
        }
    }

    public void notifyIconSelected() {
        if (this.listener != null) {
            this.listener.iconSelected(this);
        }
    }

    public void render(j g) {
    }

    public void setHeading(String text) {
        if (this.headingText != null) {
            ViewUtil.setHTMLText(this.headingText, text);
        }
    }

    public void setListener(SkillSettingIconViewListener listener) {
        this.listener = listener;
    }

    public void setOrderIcon(byte type, int index) {
        int iconID;
        // Only SETTING_ORDER picks the auto-order resource; every other type, not only
        // SETTING_SHORTCUT, uses the battle-setting one. The resource id is looked up even when
        // there is no badge view to receive it.
        if (type == SETTING_ORDER) {
            iconID = ResUtil.getAutoIndexResID(index);
        } else {
            iconID = ResUtil.getBattleSettingIndexResID(index);
        }
        if (this.orderIconView != null) {
            this.orderIconView.setImageResource(iconID);
        }
    }

    public void setSkillWithID(int id) {
        Skill skill = CGameData.instance().getSkill(id, (byte) 1);
        // An unknown id still fills the slot with the default icon and the text S plus the id, for
        // example S57 for id 57. The cancel button is shown either way.
        if (skill == null) {
            clearSkillIcon();
            this.nameText.setText("S" + id);
        } else {
            this.skillIconView.setIcon(skill.icon);
            this.nameText.setText(skill.name);
        }
        showCancel();
    }

    public void showCancel() {
        if (this.cancelButton != null) {
            // 0 is View.VISIBLE.
            this.cancelButton.setVisibility(0);
        }
    }

    public void viewLogic() {
    }
}
