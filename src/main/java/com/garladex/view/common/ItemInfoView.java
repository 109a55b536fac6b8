/*
 * Builds an item-information panel out of absolutely positioned child views: an icon, a coloured
 * heading, an HTML subheading, a bind line or bind button, a durability line, a scrolling
 * description and a price line. The constructor stores size, style and background,
 * applyStyleSetting derives padding and the inner info area, and initUI then places every child
 * against that area, so padding must be settled before any child is added. setItem or
 * setPlayerItem fill the children and cache a detail text and a compare text, and showDetail and
 * showCompare swap between them. addTail and getLayoutParams give a parent the parameters to place
 * the panel.
 */
package com.garladex.view.common;

import a.a.o.LayoutUtil;
import a.a.o.Log;
import a.a.o.ViewUtil;
import a.a.p.BindButton;
import a.a.p.CloseButton;
import a.a.j.j;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garladex.common.GameCommon;
import com.garladex.text.ItemInfoText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.ScrollTextView;
import com.garladex.world.World;

import empire.common.data.Item;
import empire.common.data.c;
import empire.common.data.al;

public class ItemInfoView extends a.a.d.j {
    protected final static int DEFAULT_INFO_HEIGHT = 250;
    protected final static int DEFAULT_INFO_WIDTH = 470;
    /**
     * Size of the pointer image that addTail hangs below the panel. Once a tail is added,
     * getViewHeight grows by TAIL_HEIGHT minus OFFSET (28 - 5 = 23), because the tail overlaps the
     * bubble by 5 pixels.
     */
    protected final static int TAIL_WIDTH = 20;
    protected final static int TAIL_HEIGHT = 28;
    protected final static int OFFSET = 5;

    public final static int STYLE_NORMAL = 1;
    public final static int STYLE_BAG = 2;

    /**
     * Image resource drawn behind the whole panel when the constructor gets background = true.
     */
    public final static int RES_BUBBLE_BG = 2130837584;

    public final static int CLOSE_BTN_SIZE = 50;
    public final static int CLOSE_BTN_OFFSET = 0;

    private BindButton bindBtn = null;
    /**
     * Instance padding, which applyStyleSetting may replace per style. The PADDING_X and PADDING_Y
     * constants are separate, and PADDING_X feeds HEADING_X.
     */
    protected int paddingX = 10;
    protected int paddingY = 4 * 2;
    protected static final int PADDING_X = 10;
    protected static final int PADDING_Y = 4;

    /**
     * Set by addTail and not cleared anywhere in this class; while true, getViewHeight reports the
     * extra tail height.
     */
    protected boolean hasTail = false;
    /**
     * Inner area left after padding on both sides, computed once in applyStyleSetting; child sizes
     * are measured in it and positions are shifted into it by getActualX/getActualY.
     */
    protected int infoWidth;
    protected int infoHeight;

    //==== private members ====
    private int bgRes;
    private int style;

    //==== private members : UI ====
    private ItemIconView iconView = null;

    private TextView headingText = null;
    private TextView subHeadingText = null;

    private CloseButton closeBtn;
    private TextView bindInfoText = null;

    private ScrollTextView descText = null;
    private TextView priceText;

    private TextView durabilityText = null;

    // ==== other private members
    private String descInfoStr;
    private String compareInfoStr;
    protected int viewWidth;
    protected int viewHeight;

    /**
     * Prepended to the item name in the heading, so a new prefix shows only at the next setItem or
     * setPlayerItem.
     */
    protected String prefix = "";

    private Item selecteditem;

    public ItemInfoView(Context context) {
        this(context, DEFAULT_INFO_WIDTH, DEFAULT_INFO_HEIGHT);
    }

    public ItemInfoView(Context context, int w, int h) {
        this(context, w, h, true);
    }

    public ItemInfoView(Context context, int w, int h, boolean background) {
        this(context, w, h, background, STYLE_NORMAL);
    }

    /**
     * Order matters: style and size must be stored before applyStyleSetting derives padding and
     * the info area, and initUI needs those values. The shorter constructors default to 470x250, a
     * background and STYLE_NORMAL.
     */
    public ItemInfoView(Context context, int w, int h, boolean background, int style) {
        super(context);

        this.style = style;

        viewWidth = w;
        viewHeight = h;

        // Zero means no background image; STYLE_BAG resets it to zero in applyStyleSetting even
        // when background was requested.
        bgRes = background ? RES_BUBBLE_BG : 0;

        applyStyleSetting();
        initUI(context);
    }

    private void addBackground(int res) {
        int x = 0;
        int y = 0;
        ViewUtil.addImageViewTo(this, res, viewWidth, viewHeight, x, y);
    }

    /**
     * Centres the panel on an assumed 480-pixel-wide screen and sets its top to y minus the full
     * height, so the tail's bottom ends exactly at y. x is converted to panel coordinates before
     * the tail is drawn. hasTail is set first so the height includes the tail. Example: w = 470
     * gives viewX = 5, and x = 100 centres the tail at 95 inside the panel.
     */
    public android.widget.AbsoluteLayout.LayoutParams addTail(int x, int y) {
        android.widget.AbsoluteLayout.LayoutParams params;

        hasTail = true;

        int w = getViewWidth();
        int h = getViewHeight();

        int screenWidth = 480;
        int viewX = (screenWidth - w) / 2;
        int viewY = y - h;

        addTailImage(x - viewX);
        params = LayoutUtil.createParams(w, h, viewX, viewY);

        return params;
    }

    private void addTailImage(int x) {
        int w = TAIL_WIDTH;
        int h = TAIL_HEIGHT;
        // Centres the tail on x; only the left edge is clamped, at 0.
        int tailX = x - w / 2;

        if(tailX < 0) {
            tailX = 0;
        }

        // Starts 5 pixels above the bubble's bottom so the two overlap, matching the OFFSET that
        // getViewHeight subtracts.
        int y = viewHeight - 5;

        ViewUtil.addImageViewTo(this, 2130837586, w, h, tailX, y);
    }

    @Override
    public
    void clean() {

    }

    private
    void applyStyleSetting() {
        // Bag style uses 5-pixel padding and drops the background. Normal style raises padding to
        // 20 and 5 only when a background is drawn, and otherwise keeps 10 and 8. Example: normal
        // with a background at 470x250 gives infoWidth 430 and infoHeight 240.
        switch(style) {
            case STYLE_BAG:
                paddingX = 5;
                paddingY = 5;
                bgRes = 0;
                break;
            case STYLE_NORMAL:
            default:
                if(bgRes > 0) {
                    paddingX = 20;
                    paddingY = 5;
                }
                break;
        }
        infoWidth = viewWidth - paddingX * 2;
        infoHeight = viewHeight - paddingY * 2;

        // debug
        String str = "infoArea: w=" + infoWidth + " h=" + infoHeight + " x=" + paddingX + " y=" + paddingY;
        Log.info();
    }

    protected
    int getActualX(int x) {
        return paddingX + x;
    }

    protected
    int getActualY(int y) {
        return paddingY + y;
    }

    private
    void createDescItemInfo(Item item) {
        if(item == null) {
            Log.error();
            descInfoStr = "";
            compareInfoStr = "";
        }
        else {
            descInfoStr = ItemInfoText.getItemInfoText(item);
            // The compare text is built only when GameCommon.canCompareItem allows it; the bare
            // item is wrapped in a new al for ItemInfoText.
            if(GameCommon.canCompareItem(item)) {
                al pisame = getEquipWithType(item.type);
                compareInfoStr = ItemInfoText.getItemCompareInfo(new al(item));
            }
            else {
                compareInfoStr = "";
            }
        }
    }

    private
    void createDescPlayerItemInfo(al pi) {
        // A null wrapper and a wrapper with no item both leave the two texts empty.
        if(pi == null) {
            Log.error();
            descInfoStr = "";
            compareInfoStr = "";
        }
        else {
            Item item = pi.getItem();
            if(item == null) {
                Log.error();
                descInfoStr = "";
                compareInfoStr = "";
            }
            else {
                descInfoStr = ItemInfoText.getPlayerItemInfo(pi);
                if(GameCommon.canCompareItem(item)) {
                    al pisame = getEquipWithType(item.type);
                    compareInfoStr = ItemInfoText.getItemCompareInfo(pi);
                }
                else {
                    compareInfoStr = "";
                }
            }
        }
    }

    /**
     * Returns the first item in the player's bag found in one of the slots for the given item type.
     */
    private
    al getEquipWithType(byte type) {
        al pi = null;
        c bag = World.instance().getMyPlayerBag();
        // Returns null when there is no bag or every slot for the type is empty.
        if(bag != null) {
            short[] slots = c.getSlotsForType(type);
            for(short slot : slots) {
                pi = bag.getItemInSlot(slot);
                if(pi != null) {
                    return pi;
                }
            }
        }
        return pi;
    }

    protected
    int getContentW() {
        // Subtracts the padding again from the already padded info width: infoWidth 430 with
        // paddingX 20 returns 390.
        return infoWidth - (paddingX << 1);
    }

    /**
     * Centres horizontally on a 480-pixel-wide screen, as addTail does, and uses y as the top
     * edge.
     */
    public
    android.widget.AbsoluteLayout.LayoutParams getLayoutParams(int y) {
        int w = getViewWidth();
        int h = getViewHeight();

        int screenWidth = 480;
        int x = (screenWidth - w) / 2;
        int finalY = y;

        return getLayoutParams(x, finalY);
    }

    /**
     * Size comes from getViewWidth/getViewHeight, so a panel with a tail gets the taller height.
     */
    public
    android.widget.AbsoluteLayout.LayoutParams getLayoutParams(int x, int y) {
        int w = getViewWidth();
        int h = getViewHeight();
        int finalX = x;
        int finalY = y;

        return LayoutUtil.createParams(w, h, finalX, finalY);
    }

    /**
     * The two &nbsp; entities only space out type and requirement when the text is rendered as
     * HTML, as setSubHeading does.
     */
    protected
    String getItemSubHeading(Item item) {
        String str;

        if(item == null) {
            str = "";
        }
        else {
            str = new StringBuffer()
                    .append(ItemInfoText.getItemType(item.type, true))
                    .append("&nbsp; ")
                    .append("&nbsp; ")
                    .append(ItemInfoText.getItemReq(item))
                    .toString();
        }

        return str;
    }

    /**
     * Joins durability and bind type with an HTML line break, for use with ViewUtil.setHTMLText; a
     * null item gives an empty string.
     */
    public
    String getTopRightInfo(Item item) {
        String s;

        if(item == null) {
            s = "";
        }
        else {
            String durability = ItemInfoText.getItemDurability(item);

            String bindType = ItemInfoText.getItemBindType(item);
            s = new StringBuffer()
                    .append(durability)
                    .append("<BR/>")
                    .append(bindType)
                    .toString();
        }

        return s;
    }

    /**
     * Example: a 250-pixel panel reports 273 after addTail.
     */
    public
    int getViewHeight() {
        int h = viewHeight;

        if(hasTail) {
            h += TAIL_HEIGHT - OFFSET;
        }
        return h;
    }

    public
    int getViewWidth() {
        return viewWidth;
    }

    /**
     * icon
     */
    protected
    void initIcon(Context context) {
        // The icon sits at the top-left of the info area; HEADING_X is derived from its width so
        // the headings start to its right.
        int x = getActualX(ICON_X);
        int y = getActualY(ICON_Y);
        iconView = new ItemIconView(context);
        iconView.setBackgroundColor(Color.WHITE);
        android.widget.AbsoluteLayout.LayoutParams layoutParams = LayoutUtil.createParams(ICON_W, ICON_H, x, y);
        addView(iconView, layoutParams);
    }
    protected static final int ICON_X = 0;
    protected static final int ICON_Y = 0;
    protected static final int ICON_W = 60;
    protected static final int ICON_H = 60;

    @Override
    public
    void render(j c) {

    }

    /**
     * bindBtn exists only in bag style, so in normal style this call does nothing.
     */
    public
    void setBindButtonListener(android.view.View.OnClickListener listener) {
        if(bindBtn != null) {
            bindBtn.setOnClickListener(listener);
        }
    }

    public
    void setBindInfo(al playerItem) {
        String str = ItemInfoText.getPlayerItemBindStatus(playerItem);
        setBindInfoText(str);
    }

    /**
     * initBind builds exactly one of bindInfoText and bindBtn, chosen by style, so the text goes
     * to whichever exists.
     */
    public
    void setBindInfoText(String text) {
        if(bindInfoText != null) {
            ViewUtil.setHTMLText(bindInfoText, text);
        }
        if(bindBtn != null) {
            bindBtn.setText(text);
        }
    }

    public
    void setCloseButtonListener(android.view.View.OnClickListener listener) {
        if(closeBtn != null) {
            closeBtn.setOnClickListener(listener);
        }
    }

    /**
     * Replaces the shown description without touching the cached detail and compare texts.
     */
    public
    void setDesc(String info) {
        descText.setText(info);
    }

    public
    void setDurabilityText(String info) {
        ViewUtil.setHTMLText(durabilityText, info);
    }

    public
    void setHeading(String text, int quality) {
        headingText.setText(text);
        headingText.setTextColor(GameStyle.getItemQualityColor(quality));
    }

    /**
     * A null item is accepted: the heading shows prefix plus "null" with quality 0, and
     * setItemPrice leaves the price line unchanged.
     */
    public
    void setItem(Item item) {

        if(iconView != null) {
            iconView.setItem(item);
        }

        this.selecteditem = item;

        final byte quality = (item == null ? (byte) 0 : item.quality);
        String name = (item == null ? "null" : item.name);
        final int salePrice = (item == null ? 0 : item.sellPrice);
        createDescItemInfo(item);
        setHeading(prefix + name, quality);
        setSubHeading(getItemSubHeading(item));
        setBindInfoText(ItemInfoText.getItemBindType(item));
        setDurabilityText(ItemInfoText.getItemDurability(item));
        setDesc(ItemInfoText.getItemInfoText(item));
        setItemPrice(item);
    }

    /**
     * The item is unwrapped for icon, heading, subheading and price, while the bind, durability
     * and description lines are built from the al wrapper itself.
     */
    public void setPlayerItem(al pi) {
        Item item = (pi == null ? null : pi.getItem());

        final byte quality = (item == null ? (byte) 0 : item.quality);
        String name = (item == null ? "null" : item.name);
        final int salePrice = (item == null ? 0 : item.sellPrice);

        if(iconView != null) {
            iconView.setItem(item);
        }

        createDescPlayerItemInfo(pi);
        setHeading(prefix + name, quality);
        setSubHeading(getItemSubHeading(item));
        setBindInfo(pi);
        setDurabilityText(ItemInfoText.getPlayerItemDurability(pi));
        setDesc(ItemInfoText.getPlayerItemInfo(pi));
        setItemPrice(item);

    }

    public void setPrefix(String s) {
        prefix = s;
    }

    /**
     * For a null item the price text is left as it was, so an earlier item's price stays visible.
     */
    private void setItemPrice(Item item) {
        if(item != null) {
            final int salePrice = item.sellPrice;
            String priceStr = ItemInfoText.getSellItemPrice(salePrice);
            ViewUtil.setHTMLText(priceText, priceStr);
        }
    }

    /**
     * GONE hides the line; the other children keep their absolute positions.
     */
    public void setPriceVisible(boolean visible) {
        priceText.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public
    void setSubHeading(String text) {
        ViewUtil.setHTMLText(subHeadingText, text);
    }

    /**
     * Fills every child with fixed sample content, replacing whatever item was shown.
     */
    public
    void setTestingData() {
        setTestingDataSample();
    }

    public
    void setTestingDataSample() {
        StringBuffer descStr = new StringBuffer().append("<font color=#cccccc>刀重八十二斤，又名冷艷鋸；传说中的武圣－關羽，用其斬殺了不少武將。<BR/></font>\n")
                .append("<font color=#cccccc>伤害：8888 - 9999 命中：123<BR/></font>\n")
                .append("力量+999 速度+999 魔防+888<BR/>\n")
                .append("(绑)力量+999 (绑)速度+999<BR/>\n")
                .append("<font color=#00ff00>强化: 力量+999 (3/20)</font><BR/>\n")
                .append("<font color=#ffff00>宝石1: 力量+99 宝石2: 速度+99</font><BR>\n")
                .append("<font color=#ffff00>宝石3: 魔防+88 宝石4: 魔伤+88</font><BR/>\n");

        setHeading("当前装备：青龙日月刀（套装）", 4);
        setSubHeading("双手刀 LV99");
        setDurabilityText("耐久: <font color=red>0/100</font><br/>");
        setBindInfoText("(自动绑定)");
        setDesc(descStr.toString());

        iconView.setItemIcon((short) 1, (byte) 0);
    }

    /**
     * Shows the compare text cached by the last setItem or setPlayerItem; it is empty when the
     * item cannot be compared.
     */
    public
    void showCompare() {
        String str = "showCompare: info=" + compareInfoStr;
        Log.info();
        descText.setText(compareInfoStr);
    }

    public
    void showDetail() {
        descText.setText(descInfoStr);
    }

    /**
     * Paints each child a distinct background to show its bounds. bindInfoText is null-checked
     * because bag style builds a button instead.
     */
    public
    void showUIArea() {
        iconView.setBackgroundColor(Color.WHITE);
        priceText.setBackgroundColor(Color.BLUE);
        descText.setBackgroundColor(Color.DKGRAY);
        headingText.setBackgroundColor(Color.RED);
        subHeadingText.setBackgroundColor(Color.MAGENTA);
        if(bindInfoText != null) {
            bindInfoText.setBackgroundColor(Color.YELLOW);
        }
        durabilityText.setBackgroundColor(Color.GREEN);
    }

    // ========= UI init methods
    private
    void initBackground() {
        if(bgRes != 0) {
            addBackground(bgRes);
        }
    }

    /**
     * Bag style puts a button left of the close button. Example: a 470-wide bag panel has
     * infoWidth 460, so x = 5 + (460 - 85 - 50 - 10) = 320. Normal style adds a BIND_W text line
     * right-aligned OFFSET pixels inside the info area.
     */
    private
    void initBind() {
        if(STYLE_BAG == style) {
            int btnW = BIND_BTN_W;
            int btnH = BIND_BTN_H;
            int x = getActualX(infoWidth - btnW - CLOSE_BTN_SIZE - 10);
            int y = getActualY(OFFSET);
            bindBtn = ButtonHelper.addTextImageButtonTo(this, getBindButtonListener(), 0, ButtonImageType.FILTER, "",
                    btnW, btnH, x, y);
            bindBtn.init();
        }
        else {
            bindInfoText = ViewUtil.addTextViewTo(this, SUB_HEADING_COLOR, NORMAL_TEXTSIZE, "", BIND_H + 1, BIND_W,
                    BIND_H, getActualX(infoWidth - BIND_W - OFFSET), getActualY(OFFSET));
        }

    }

    private
    void initCloseButton() {
        if(style == STYLE_BAG) {
            CloseButton cb = new CloseButton(getContext(), 2130837624, 2130837625);
            android.widget.AbsoluteLayout.LayoutParams layoutParams;
            int w = CLOSE_BTN_SIZE;
            int h = CLOSE_BTN_SIZE;
            // Placed at the panel's own top-right corner, not inside the padding, because the
            // position does not go through getActualX/getActualY.
            int x = viewWidth - CLOSE_BTN_SIZE + CLOSE_BTN_OFFSET;
            int y = 0 + CLOSE_BTN_OFFSET;
            layoutParams = LayoutUtil.createParams(w, h, x, y);
            addView(cb, layoutParams);

            closeBtn = cb;
        }
    }

    private
    void initDesc() {
        int x = getActualX(DESC_X);
        int y = getActualY(DESC_Y);
        // Fills from DESC_Y down to the durability band: with infoHeight 240, h = 240 - 34 - 55 =
        // 151.
        int h = infoHeight - DURA_H - DESC_Y;

        descText = GameViewHelper.addScrollTextView(this, NORMAL_COLOR, NORMAL_TEXTSIZE, "", infoWidth, h, x, y);
    }

    private
    void initDurability() {
        int x, y, w, h;

        w = DURA_W;
        h = DURA_H;

        // pos holds the x and y from ViewUtil.getAlignedXY, relative to the info area, so both are
        // then shifted by padding.
        int[] pos = ViewUtil.getAlignedXY(infoWidth, infoHeight, w, h, DURA_X_OFFSET, DURA_Y_OFFSET,
                Gravity.RIGHT | Gravity.BOTTOM);

        durabilityText = ViewUtil.addTextViewTo(this, NORMAL_COLOR, NORMAL_TEXTSIZE, "", w, h, getActualX(pos[0]),
                getActualY(pos[1]));

        durabilityText.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
    }

    private
    void initHeading() {
        headingText = ViewUtil.addTextViewTo(this, HEADING_COLOR, HEADING_TEXTSIZE, "", HEADING_W, HEADING_H,
                getActualX(HEADING_X), getActualY(HEADING_Y));
        headingText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        subHeadingText = ViewUtil.addTextViewTo(this, SUB_HEADING_COLOR, NORMAL_TEXTSIZE, "", SUB_HEADING_W,
                SUB_HEADING_H, getActualX(SUB_HEADING_X), getActualY(SUB_HEADING_Y));

        subHeadingText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    private
    void initPrice() {
        int x, y, w, h;

        w = PRICE_W;
        h = PRICE_H;

        // Shares the bottom band with the durability line, at the same 34-pixel height, aligned
        // left instead of right.
        int[] pos = ViewUtil.getAlignedXY(infoWidth, infoHeight, w, h, PRICE_X_OFFSET, PRICE_Y_OFFSET,
                Gravity.LEFT | Gravity.BOTTOM);

        priceText = ViewUtil.addTextViewTo(this, NORMAL_COLOR, NORMAL_TEXTSIZE, "", w, h, getActualX(pos[0]),
                getActualY(pos[1]));

        priceText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    /**
     * Children are added in this order, so later ones draw over earlier ones: the background stays
     * behind everything and the close button stays on top. initDesc sizes itself from DURA_H, not
     * from the durability view.
     */
    private
    void initUI(Context context) {

        initBackground();

        initIcon(context);

        initHeading();

        initBind();

        initDurability();

        initDesc();

        initPrice();

        initCloseButton();
    }

    public
    void viewLogic() {

    }

    protected static final int BIND_BTN_W = 85;
    protected static final int BIND_BTN_H = 30;
    protected static final int DESC_H = 180;
    protected static final int DESC_X = 0;
    protected static final int DESC_Y = 55;
    protected static final int HEADING_COLOR = Color.YELLOW;
    protected static final int HEADING_H = 30;
    protected static final int HEADING_TEXTSIZE = 22;
    protected static final int HEADING_W = 400;
    /**
     * Headings start 70 pixels into the info area: icon width 60 plus PADDING_X 10.
     */
    protected static final int HEADING_X = ICON_X + ICON_W + PADDING_X;
    protected static final int HEADING_Y = 0;
    protected static final int NORMAL_COLOR = 0xFFFFFFFF;
    protected static final int NORMAL_TEXTSIZE = 16;
    protected static final int SPACING = 5;
    protected static final int SUB_HEADING_COLOR = Color.WHITE;
    protected static final int SUB_HEADING_H = 26;
    protected static final int SUB_HEADING_TEXTSIZE = 16;
    protected static final int SUB_HEADING_W = HEADING_W;
    protected static final int SUB_HEADING_X = HEADING_X;
    /**
     * The subheading starts at 34, 4 pixels below the 30-pixel heading.
     */
    protected static final int SUB_HEADING_Y = HEADING_Y + HEADING_H + 4;

    protected static final int BIND_H = 20;
    protected static final int BIND_W = 200;

    protected static final int PRICE_W = 300;
    protected static final int PRICE_H = 34;
    protected static final int PRICE_X_OFFSET = 10;
    protected static final int PRICE_Y_OFFSET = 0;
    protected static final int PRICE_X = 0;

    protected static final int DURA_W = 300;
    protected static final int DURA_H = 34;
    protected static final int DURA_X_OFFSET = 10;
    protected static final int DURA_Y_OFFSET = 5;

    /**
     * The default listener does nothing; callers supply behaviour through setBindButtonListener.
     */
    private View.OnClickListener getBindButtonListener() {
        return new View.OnClickListener() {

            @Override
            public
            void onClick(View v) {
                // no action
            }
        };
    }
}
