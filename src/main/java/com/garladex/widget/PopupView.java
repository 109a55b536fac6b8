/*
 * Builds a modal popup panel laid out with absolute positions on a 480x800 game screen. The
 * geometry constructor takes an explicit rectangle and adds only a hidden dimming BlackScreen and
 * an optional background image. The style constructor sizes and centres the panel from a
 * PopupStyle, then stacks the overlay, frame, title, close button and inner background, and may
 * add a money bar. After construction, callers add a content area with addContentPanel or
 * addScrollContentPanel and bottom buttons with addActionButton. These all read startX, startY,
 * width and height and turn popup-relative offsets into screen coordinates with
 * getScreenX/getScreenY.
 */
package com.garladex.widget;

import a.a.o.k;
import a.a.o.x;
import a.a.p.e;
import a.a.p.g;
import a.a.p.o;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.garladex.main.GameView;
import com.garladex.util.ButtonHelper;
import com.garladex.world.World;

public class PopupView extends GameUIView {
    /**
     * Chooses both the frame height and the background resource; BIG is the fallback in both
     * lookups.
     */
    public enum PopupStyle {
        BIG, MID, SMALL
    }

    /**
     * Fixed width for style-built popups, so centring gives startX = (480 - 412) / 2 = 34.
     */
    public static final int WIDTH = 412;
    public static final int BIG_HEIGHT = 652;
    public static final int MID_HEIGHT = 464;
    public static final int SMALL_HEIGHT = 287;

    /**
     * Inset of the "design" content area read by the getContentDesign* methods, separate from the
     * padding-based rectangle from getContentRect.
     */
    protected static final int CONTENT_START_X = 13;
    protected static final int CONTENT_START_Y = 99;

    /**
     * Position codes for addActionButton; getButtonX treats any value other than 1 or 2 as centre.
     */
    public static final int BUTTON_POS_LEFT = 1;
    public static final int BUTTON_POS_RIGHT = 2;
    public static final int BUTTON_POS_CENTER = 0;

    public static final int PER_TAB_BUTTON_WIDTH = 100;

    public static final int BUTTON_HEIGHT = 60;

    protected static final int BUTTON_MARGIN_BOTTOM = 30;

    protected static final int HEIGHT_SPACE = 15;

    public static final int BUTTON_WIDTH = 150;

    public static final int DEFAULT_PADDING_X = 10;

    public static final int DEFAULT_PADDING_Y = 10;

    private static final int BUTTON_SPACING = 40;

    protected static final int HEIGHT_TITLE = 40;

    protected static final int HEIGHT_TAB = 44;

    protected static final int HEIGHT_ADD_INFO = 44;

    // ------- protected property
    protected int startX;
    /**
     * Top-left corner of the popup on the game screen; every child position is an offset from this
     * point.
     */
    protected int startY;

    protected int width;
    protected int height;

    /**
     * Dimming layer, added before any other child so it sits underneath the frame.
     */
    protected BlackScreen blackScreen;

    protected int bgResID;

    protected ImageView bgImageView;

    /**
     * Each addContentPanel or addScrollContentPanel call replaces this panel, and
     * contentW/contentH hold the size of the latest one.
     */
    protected AbsoluteLayout contentPanel = null;

    protected int contentW = 0;
    protected int contentH = 0;
    protected g closeButton;
    private e titleText;

    /**
     * Set only by the style constructor; getScreenY(y, true) reads it to skip past the tab row.
     */
    private boolean hasTab;

    /**
     * hasClickBackfunc defaults to true, so a tap on the background image triggers
     * backClickListener.
     */
    public PopupView(Context context, int width, int height, int x, int y, int imgResID) {
        this(context, width, height, x, y, imgResID, true/*default true*/);
    }

    /**
     * This path adds no title, close button or content frame, and the overlay starts hidden. An
     * imgResID of zero or less adds no background and leaves bgImageView null.
     */
    public PopupView(Context context, int width, int height, int startX, int startY, int imgResID, boolean hasClickBackfunc) {
        super(context);

        blackScreen = new BlackScreen(getContext());
        blackScreen.addToParent(this);
        blackScreen.setBlackScreenVisible(false);

        this.startX = startX;
        this.startY = startY;

        this.width = width;
        this.height = height;

        if (imgResID > 0) {
            ImageView img = x.addImageViewTo(this, imgResID, width, height, startX, startY);
            if (hasClickBackfunc) {
                img.setOnClickListener(backClickListener);
            }
            bgImageView = img;
        }
    }

    public PopupView(Context context, String title, PopupStyle style) {
        this(context, title, style, false, true);
    }

    public PopupView(Context context, String title, PopupStyle style, boolean hasTab) {
        this(context, title, style, hasTab, true);
    }

    /**
     * Uses the fixed width and the style height, centres the panel on screen, then builds the
     * frame and its decorations.
     */
    public PopupView(Context context, String title, PopupStyle style, boolean hasTab, boolean showMoneyBar) {
        super(context);

        width = WIDTH;
        height = getStyleHeight(style);

        // center on the 480x800 game screen
        startX = (480 - width) / 2;
        // Worked example: BIG height 652 gives startY = 74; SMALL height 287 gives (800 - 287) / 2
        // = 256 after integer division.
        startY = (800 - height) / 2;

        // Must be set before addViewBG, which reads bgResID for the frame image.
        bgResID = getStyleBgResID(style);

        this.hasTab = hasTab;

        addViewBG(title, hasTab);

        if (showMoneyBar) {
            // The money bar is left out on the newbie map, even when showMoneyBar is true.
            if (!World.instance().isNewbieMap()) {
                addMoneyBar();
            }
        }
    }

    /**
     * Places the inner background 8 px inside the frame, below the title bar and the tab row if
     * there is one. BIG with a tab gives top = startY + 40 + 8 + 44 = startY + 92 and h = 652 - 16
     * - 40 - 44 = 552.
     */
    private void addContectBG(boolean hasTab) {
        int left = startX + 8;
        int top = startY + HEIGHT_TITLE + 8 + (hasTab ? HEIGHT_TAB : 0);
        int w = width - 8 * 2;
        int h = height - 8 * 2 - HEIGHT_TITLE - (hasTab ? HEIGHT_TAB : 0);

        int imgResId = 2130837572;

        x.addImageViewTo(this, imgResId, w, h, left, top);
    }

    private void addViewBG(String title, boolean hasTab) {
        // Here the overlay keeps its default visibility, unlike the geometry constructor, which
        // hides it.
        blackScreen = new BlackScreen(getContext());
        blackScreen.addToParent(this);

        // Order of addition is stacking order: overlay, frame, title, close button, then inner
        // background on top.
        x.addImageViewTo(this, bgResID, width, height, startX, startY);

        // Without a non-empty title, titleText stays null.
        if (title != null && !title.equals("")) {
            titleText = x.addBorderTextViewTo(this, 3, Color.BLACK, Color.WHITE, 24, title, Gravity.CENTER, width, 55, startX, startY);
        }

        // Close button sits 64 px in from the right edge and 4 px below the top. It calls the same
        // backClickListener as the background.
        int x = startX + width - 64;
        int y = startY + 4;
        closeButton = ButtonHelper.addCloseButton(this, this.backClickListener, 99, x, y);

        addContectBG(hasTab);
    }

    /**
     * No default branch is needed, because BIG and any unlisted style fall through to the big
     * background.
     */
    private int getStyleBgResID(PopupStyle style) {
        switch (style) {
            case MID:
                return 2130837743;

            case SMALL:
                return 2130837744;
        }

        return 2130837742;
    }

    private int getStyleHeight(PopupStyle style) {
        switch (style) {
            case MID:
                return MID_HEIGHT;

            case SMALL:
                return SMALL_HEIGHT;
        }

        return BIG_HEIGHT;
    }

    /**
     * Uses the NORMAL image type.
     */
    public o addActionButton(String text, int imgResId, int pos, View.OnClickListener listener) {
        return this.addActionButton(text, imgResId, pos, listener, ButtonHelper.ButtonImageType.NORMAL);
    }

    /**
     * 绝对布局，覆盖掉下层的
     *
     * @param text                   button text
     * @param imgResId               background res id
     * @param position               LEFT | RIGHT | CENTER
     * @param listener               OnClickListener
     * @param imageType              resource pack image type
     */
    public o addActionButton(String text, int imgResId, int position, View.OnClickListener listener,
                                ButtonHelper.ButtonImageType imageType) {
        // Converts the popup-relative x from getButtonX to a screen x. The y puts the button's
        // bottom 30 px above the popup's bottom edge, e.g. BIG: 652 - 30 - 60 = 562 below startY.
        int x = getScreenX(getButtonX(position));
        int y = getScreenY(height - BUTTON_MARGIN_BOTTOM - BUTTON_HEIGHT);

        String log = "addActionButton x=" + x + " y=" + y;
        a.a.o.o.a();

        return ButtonHelper.addTextImageButtonTo(this, listener, imgResId, imageType, text,
                BUTTON_WIDTH, BUTTON_HEIGHT, x, y);
    }

    public AbsoluteLayout addContentPanel() {
        return addContentPanel(DEFAULT_PADDING_X, DEFAULT_PADDING_Y, true);
    }

    /**
     * Takes the rectangle from getContentRect and records its size in contentW/contentH. The
     * defaults (padding 10, no bottom padding) on BIG give 392x602 at (startX + 10, startY + 50).
     */
    public AbsoluteLayout addContentPanel(int paddingX, int paddingY, boolean noBottomPadding) {
        // int[]{w, h, x, y}
        int[] contentRect = getContentRect(paddingX, paddingY, noBottomPadding);

        int w = contentRect[0];
        int h = contentRect[1];
        int left = contentRect[2];
        int top = contentRect[3];

        contentW = w;
        contentH = h;

        AbsoluteLayout.LayoutParams frame = k.a(contentW, contentH, left, top);

        contentPanel = x.addAbsoluteLayoutTo(this, frame);
        return contentPanel;
    }

    // contentPanel = scrollView + absoluteLayout
    public AbsoluteLayout addScrollContentPanel(int paddingX, int paddingY) {
        // int[]{w, h, x, y}
        int[] contentRect = getContentRect(paddingX, paddingY, false);

        int w = contentRect[0];
        int h = contentRect[1];
        int x = contentRect[2];
        int y = contentRect[3];

        contentW = w;
        contentH = h;

        AbsoluteLayout.LayoutParams frame = k.a(contentW, contentH, x, y);

        ScrollView scrollView = new ScrollView(getContext());
        addView(scrollView, frame);

        AbsoluteLayout contentPanel = new AbsoluteLayout(getContext());
        scrollView.addView(contentPanel);

        this.contentPanel = contentPanel;

        return this.contentPanel;
    }

    @Override
    public void clickBack() {
        // Removal only happens when the parent is a GameView.
        removeFromParent();
        System.gc();// 帮助清理内存
    }

    /**
     * Returns the x offset from the popup's left edge. With width 412: LEFT = 186 - 150 = 36,
     * RIGHT = 452 / 2 = 226, CENTER = (412 - 150) / 2 = 131, so LEFT and RIGHT buttons sit 40 px
     * apart.
     */
    protected int getButtonX(int position) {
        if (position == BUTTON_POS_LEFT)
            return (width - BUTTON_SPACING) / 2 - BUTTON_WIDTH;
        if (position == BUTTON_POS_RIGHT)
            return (width + BUTTON_SPACING) / 2;

        return (width - BUTTON_WIDTH) / 2;
    }

    public int getContentDesignHeight() {
        // Runs from 99 px below the top to 15 px above the bottom, e.g. BIG: 652 - 99 - 15 = 538.
        return height - CONTENT_START_Y - HEIGHT_SPACE;
    }

    public int getContentDesignWidth() {
        return width - CONTENT_START_X * 2;
    }

    public int getContentDesignX() {
        return startX + CONTENT_START_X;
    }

    public int getContentDesignY() {
        return startY + CONTENT_START_Y;
    }

    /**
     * Passing false moves the area up by one tab height, 44 px.
     */
    public int getContentDesignY(boolean hasTop) {
        int y = getContentDesignY();
        if (!hasTop) {
            y -= HEIGHT_TAB;
        }
        return y;
    }

    @Override
    public AbsoluteLayout.LayoutParams getContentDisplayLP() {
        int x = getContentDesignX();
        int y = getContentDesignY();

        return k.a(getContentDesignWidth(), getContentDesignHeight(), x, y);
    }

    // int[]{w, h, x, y}
    protected int[] getContentRect(int paddingX, int paddingY, boolean noBottomPadding) {
        int w = width - paddingX * 2;
        int h = height - (noBottomPadding ? 0 : paddingY) - paddingY - HEIGHT_TITLE;

        int x = startX + paddingX;
        int y = startY + paddingY + HEIGHT_TITLE;

        return new int[]{w, h, x, y};
    }

    @Override
    public GameView getParentGameView() {
        // Returns null whenever the popup is not attached directly to a GameView.
        ViewParent viewParent = getParent();
        if (viewParent instanceof GameView) {
            return (GameView) viewParent;
        }
        return null;
    }

    public int getScreenX(int x) {
        return startX + x;
    }

    public int getScreenY(int y) {
        return startY + y;
    }

    /**
     * With hasTop, adds the title height plus the tab height when the popup has tabs: y = 0 on a
     * tabbed popup gives startY + 84.
     */
    public int getScreenY(int y, boolean hasTop) {
        int sy = getScreenY(y);
        if (hasTop) {
            sy += HEIGHT_TITLE;
            if (hasTab) {
                sy += HEIGHT_TAB;
            }
        }
        return sy;
    }

    @Override
    protected int getTabTotalWidth(int count) {
        // Each tab button takes a fixed 100 px, so three tabs need 300 px.
        return count * PER_TAB_BUTTON_WIDTH;
    }

    @Override
    public AbsoluteLayout.LayoutParams getTabViewDisplayLP() {
        // Puts the tab row just below the title, inset by the default padding on both axes.
        return k.a(WIDTH, HEIGHT_TAB, startX + DEFAULT_PADDING_X, startY + HEIGHT_TITLE + DEFAULT_PADDING_Y);
    }

    public void removeFromParent() {
        ViewParent viewParent = getParent();
        if (viewParent instanceof GameView) {
            ((GameView) viewParent).removePopupView(this);
        }
    }

    public void setBlackScreenVisible(boolean visible) {
        if (blackScreen != null) {
            blackScreen.setBlackScreenVisible(visible);
        }
    }

    public void setCloseButtonVisibility(int visibility) {
        // closeButton is null for geometry-built popups, because only addViewBG creates it.
        if (closeButton != null) {
            closeButton.setVisibility(visibility);
        }
    }

    public void setTitle(String title) {
        // Needs the popup to have been built with a non-empty title, because only then is
        // titleText assigned.
        titleText.a(title);
    }

    public void unblockBlackscreen() {
        if (blackScreen != null) {
            // Makes the overlay stop handling clicks itself while it stays in the view tree.
            blackScreen.setClickable(false);
        }
    }
}
