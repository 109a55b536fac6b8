/*
 * Static helpers that build and update the game's AbsoluteLayout screens. They place image, text,
 * sprite, tab, icon and detail views at absolute coordinates, several of them against a 480-wide
 * area, and offer create-or-update "refresh" variants that reuse a view the caller already holds.
 * Work that touches views or dialogs (toasts, the loading bar, system dialogs, speaker views,
 * GameView refreshes) is packed into Message objects and posted to one shared ViewHelperHandler,
 * whose handleMessage dispatches on the MSG_* code to the matching helper. initHandler must run
 * before any posting method, because each of them dereferences the static handler once it decides
 * to send.
 */
package com.garladex.util;

import a.a.d.d;
import a.a.d.j;
import a.a.o.k;
import a.a.o.m;
import a.a.o.n;
import a.a.o.o;
import a.a.o.x;
import a.a.p.e;
import a.a.p.g;
import a.a.p.l;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garladex.activity.MainActivity;
import com.garladex.data.CGameData;
import com.garladex.data.CPlayer;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.text.chat.ChatTextUtil;
import com.garladex.view.common.ItemIconView;
import com.garladex.view.common.ItemInfoView;
import com.garladex.view.common.SkillDetailView;
import com.garladex.view.world.ui.SpeakerMainView;
import com.garladex.view.world.ui.SpeakerTextView;
import com.garladex.widget.GameToast;
import com.garladex.widget.ScrollTextView;
import com.garladex.widget.SpriteImageView;
import com.garladex.widget.SpriteUIViewOld;
import com.garladex.world.World;

import empire.common.data.Item;
import empire.common.data.Skill;
import empire.common.data.al;
import empire.common.data.h;

/**
 * Holds only static members; it inherits from x the helpers it calls unqualified (addImageViewTo,
 * addTextViewTo, addBorderTextViewTo, getSpannedText, addToast, addAlphaAnimation) and the
 * systemProgressBar field read by isLoading.
 */
public class GameViewHelper extends x {

    /**
     * Codes for Message.what, dispatched in ViewHelperHandler.handleMessage; REFRESH_VIEW uses the
     * same numbering, so every code from 0 to 10 must stay distinct.
     */
    public static final int MSG_ADD_LOADING = 0;
    public static final int MSG_REMOVE_LOADING = 1;
    public static final int MSG_SYS_TOAST = 2;
    public static final int MSG_EXIT_DIALOG = 3;
    public static final int REFRESH_VIEW = 4;
    public static final int MSG_NO_NETWORK_DIALOG = 5;
    public static final int MSG_UPDATE_HIDE_SPEAKER_VIEW = 6;
    public static final int MSG_SPEAKER_VIEW_SET_TEXT = 7;
    public static final int MSG_UPDATE_SHOW_ALL_SPEAKER_VIEW = 8;
    public static final int MSG_UPDATE_HIDE_ALL_SPEAKER_VIEW = 9;
    public static final int MSG_UPDATE_SHOW_SPEAKER_VIEW = 10;

    /**
     * Set to true by showNoNetworkDialog before its dialog request is posted, and cleared in that
     * dialog's positive-button handler.
     */
    public static boolean noNetworkDialogShow = false;

    /**
     * Row indexes into the int[2][4] layout tables of the bubble builders; createBubble also uses
     * them as the view ids of its two images.
     */
    public static final int BUBBLE_MAIN = 0;
    public static final int BUBBLE_TAIL = 1;

    /**
     * Extra height given to the tail image in addBubbleWithTail, and also how far the tail's top
     * is lifted above the bottom edge of the bubble body.
     */
    public static final int TAIL_OFFSET = 5;
    public static final int OFFSET_SEPARATOR = 6;

    public static final int TAIL_WIDTH = 20;
    public static final int TAIL_HEIGHT = 23;

    /**
     * Arrow image and the values addTapToContinue hands to addSwingAnimation; the labelled variant
     * places its text at y plus the arrow width minus 8.
     */
    private final static int TAP_CONT_ARROW_RES = 2130837504;
    private final static int TAP_CONT_ARROW_SWING = 8;
    private final static int TAP_CONT_ARROW_DURATION = 400;

    private final static int TAP_CONT_ARROW_W = 60;
    private final static int TAP_CONT_ARROW_H = 60;

    /**
     * Alpha range shared by addBlinkImageView and addBlinkAnimation.
     */
    private final static int BLINK_IMAGE_RES = 2130837779;
    private final static float BLINK_START_ALPHA = 0.3f;
    private final static float BLINK_END_ALPHA = 1f;
    private final static int BLINK_DURATION = 1000;

    /**
     * Size and default edge offset of a head image; getIconSizeAndOffset returns the HINT_ set for
     * icon 0 and this set otherwise. With a width of 480 against the 480-wide area in
     * addHeadImage, only the offset moves the image: the hint's -60 pushes a left-aligned image 60
     * past the left edge and a right-aligned one to x 60.
     */
    public static final int HEAD_IMAGE_WIDTH = 480;
    public static final int HEAD_IMAGE_HEIGHT = 434;
    public static final int HEAD_IMAGE_OFFSET = 0;

    public static final int HINT_HEAD_IMAGE_WIDTH = 480;
    public static final int HINT_HEAD_IMAGE_HEIGHT = 434;
    public static final int HINT_HEAD_IMAGE_OFFSET = -60;

    /**
     * bgType values for addPanel: COLOR treats id as a color value, IMAGE treats it as a
     * background resource id.
     */
    public static final byte PANEL_BG_TYPE_COLOR = 1;
    public static final byte PANEL_BG_TYPE_IMAGE = 2;

    /**
     * Fixed size and background resource for each PanelType, read by getPanelWidth, getPanelHeight
     * and getPanelParam.
     */
    public static final int PLAYER_MAIN_INFO_W = 440;
    public static final int PLAYER_MAIN_INFO_H = 270;
    public static final int PLAYER_MAIN_INFO_RES = 2130837557;

    public static final int PLAYER_BATTLE_INFO_W = 440;
    public static final int PLAYER_BATTLE_INFO_H = 360;
    public static final int PLAYER_BATTLE_INFO_RES = 2130837536;

    public static final int MODEL_MAIN_INFO_W = 380;
    public static final int MODEL_MAIN_INFO_H = 200;
    public static final int MODEL_MAIN_INFO_RES = 2130837558;

    public static final int MODEL_BATTLE_INFO_W = 380;
    public static final int MODEL_BATTLE_INFO_H = 210;
    public static final int MODEL_BATTLE_INFO_RES = 2130837537;

    /**
     * Shared by every posting method and assigned only in initHandler, so it is null until that
     * runs.
     */
    public static ViewHelperHandler handler;

    /**
     * Chooses one of the four fixed sizes and backgrounds used by addPanel(target, x, y, type).
     */
    public enum PanelType {
        PlayerMain,
        PlayerBattle,
        ModelMain,
        ModelBattle;
    }

    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that calls
     * initHandler and runs every posted request there. Each case casts msg.obj to the type its
     * sender stored, so each code must be paired with the matching object type.
     */
    public static class ViewHelperHandler extends Handler {

        /**
         * These four show/hide helpers repeat the null checks of the public senders and drop a
         * null obj.
         */
        private void hideAllSpeakerView(Object o) {
            if (o == null)
                return;
            SpeakerMainView smView = (SpeakerMainView)o;
            smView.setVisibility(View.GONE);
        }

        private void hideSpeakerView(Object o) {
            if (o == null)
                return;
            SpeakerTextView stView = (SpeakerTextView)o;
            stView.setVisibility(View.GONE);
        }

        private void showAllSpeakerView(Object o) {
            if (o == null)
                return;
            SpeakerMainView smView = (SpeakerMainView)o;
            smView.setVisibility(View.VISIBLE);
        }

        private void showSpeakerView(Object o) {
            if (o == null)
                return;
            SpeakerTextView stView = (SpeakerTextView)o;
            stView.setVisibility(View.VISIBLE);
        }

        /**
         * Expects the two-element array built by speakerViewSetText, view first and text second;
         * either one being null drops the message. The view is made visible before the converted
         * text is set, so a hidden speaker line reappears carrying its new text.
         */
        private void speakerViewSetTextLogic(Object o) {
            Object[] args = (Object[])o;
            if (args[0] == null)
                return;
            SpeakerTextView stView = (SpeakerTextView)args[0];
            if (args[1] == null)
                return;
            h spiritText = (h)args[1];
            Spanned spanned = ChatTextUtil.rawTextTODisplaySpanned(spiritText, false, false);
            stView.setVisibility(View.VISIBLE);
            stView.setSpannedText(spanned);
        }

        @Override
        public void handleMessage(Message msg) {
            Object obj = msg.obj;
            switch (msg.what) {
            // Sent by refreshGameView, so GameView.refresh runs on the handler's thread.
            case GameViewHelper.REFRESH_VIEW:
                if (obj == null)
                    return;
                GameView gameView = (GameView)obj;
                gameView.refresh();
                break;

            // arg1 carries the vertical offset given to showToast and is passed on as the y of
            // addToast.
            case GameViewHelper.MSG_SYS_TOAST:
                if (obj != null || obj instanceof String) {
                    String text = (String)msg.obj;
                    GameViewHelper.addToast(text, msg.arg1);
                }
                break;

            // Both dialog codes share the unpacking: the array must hold exactly four strings
            // (title, message, positive, negative) or nothing is shown, and msg.what then picks
            // the dialog in showDialog.
            case GameViewHelper.MSG_EXIT_DIALOG:
            case GameViewHelper.MSG_NO_NETWORK_DIALOG:
                if (obj == null && !(obj instanceof String[]))
                    return;
                String[] data = (String[])obj;
                if (data == null || data.length != 4)
                    break;
                GameViewHelper.showDialog(data[0], data[1], data[2], data[3], msg.what);
                break;

            // A missing or non-String obj gives a null text to x.addSystemProgressBar, the same as
            // startLoading(null).
            case GameViewHelper.MSG_ADD_LOADING:
                String text = null;
                if (obj != null && obj instanceof String) {
                    text = (String)obj;
                }
                x.addSystemProgressBar(text);
                break;

            case GameViewHelper.MSG_REMOVE_LOADING:
                x.removeSystemProgressBar();
                break;
            case GameViewHelper.MSG_UPDATE_HIDE_SPEAKER_VIEW:
            	hideSpeakerView(obj);
            	break;
            case GameViewHelper.MSG_SPEAKER_VIEW_SET_TEXT:
            	speakerViewSetTextLogic(obj);
            	break;
            case GameViewHelper.MSG_UPDATE_SHOW_ALL_SPEAKER_VIEW:
            	showAllSpeakerView(obj);
            	break;
            case GameViewHelper.MSG_UPDATE_HIDE_ALL_SPEAKER_VIEW:
            	hideAllSpeakerView(obj);
            	break;
            case GameViewHelper.MSG_UPDATE_SHOW_SPEAKER_VIEW:
            	showSpeakerView(obj);
            	break;
            default:
                break;
            }
        }
    }

    /**
     * Uses the same alpha range and delay handling as addBlinkImageView, on a view the caller
     * already has.
     */
    public static void addBlinkAnimation(View target, int delay) {
        x.addAlphaAnimation(target, BLINK_START_ALPHA, BLINK_END_ALPHA, delay, -1);
    }

    /**
     * Adds the fixed blink image at the given size and position, then starts on that new view the
     * same alpha animation as addBlinkAnimation.
     */
    public static ImageView addBlinkImageView(AbsoluteLayout target, int width, int height, int x, int y, int delay) {
        ImageView head = addImageViewTo(target, BLINK_IMAGE_RES, width, height, x, y);
        addAlphaAnimation(head, BLINK_START_ALPHA, BLINK_END_ALPHA, delay, -1);
        return head;
    }

    /**
     * Builds a new panel of width by height at (x, y) holding a bubble body and a tail. The body
     * fills the width and the height minus TAIL_HEIGHT. The tail is TAIL_WIDTH wide and
     * TAIL_HEIGHT + TAIL_OFFSET tall, its top is TAIL_OFFSET above the body's bottom, and its x in
     * panel coordinates is screenWidth - 10 - x. Example: screenWidth 480, width 300, height 123
     * and x 40 give a 300x100 body at (0, 0) and a 20x28 tail at (430, 95).
     */
    public static AbsoluteLayout addBubbleWithTail(AbsoluteLayout target, int screenWidth, int width, int height, int x, int y) {
        int[][] params = new int[2][4];
        params[0][0] = width;
        params[0][1] = height - TAIL_HEIGHT;
        params[0][2] = 0;
        params[0][3] = 0;

        params[1][0] = TAIL_WIDTH;
        params[1][1] = TAIL_HEIGHT + TAIL_OFFSET;
        params[1][2] = screenWidth - 10 - x;
        params[1][3] = height - TAIL_HEIGHT - TAIL_OFFSET;

        AbsoluteLayout panel = addAbsoluteLayoutTo(target, width, height, x, y);
        addImageViewTo(panel, 2130837584, params[BUBBLE_MAIN][0],
                params[BUBBLE_MAIN][1], params[BUBBLE_MAIN][2], params[BUBBLE_MAIN][3]);
        addImageViewTo(panel, 2130837586, params[BUBBLE_TAIL][0],
                params[BUBBLE_TAIL][1], params[BUBBLE_TAIL][2], params[BUBBLE_TAIL][3]);
        return panel;
    }

    /**
     * Passes -1 as bottomOffset, which makes the other overload use the icon's default offset.
     */
    public static ImageView addHeadImage(AbsoluteLayout target, int y, int align, int icon) {
        return addHeadImage(target, y, align, icon, -1);
    }

    /**
     * Size and default offset come from getIconSizeAndOffset, and any negative bottomOffset is
     * replaced by that default. getAlignX places the image horizontally inside a 480-wide area.
     * When align has TOP, y is the top edge; otherwise y is the bottom edge and the top is
     * resHeight above it, so y 800 gives a top of 366. RIGHT alignment also loads the mirrored
     * bitmap.
     */
    public static ImageView addHeadImage(AbsoluteLayout target, int y, int align, int icon, int bottomOffset) {
        int[] constants = getIconSizeAndOffset(icon);
        int resWidth = constants[0];
        int resHeight = constants[1];
        if (bottomOffset < 0) {
            bottomOffset = constants[2]; // head_image_offset
        }

        boolean isTop = ((align & Gravity.TOP) == Gravity.TOP);
        boolean isRight = ((align & Gravity.RIGHT) == Gravity.RIGHT);
        int alignX = getAlignX(480, resWidth, align, bottomOffset);

        int y_new = isTop ? y : (y - resHeight);

        ImageView head = x.addImageViewTo(target, 0, resWidth, resHeight, 
        		alignX, y_new, getViewAlign(align), n.AUTO);
        head.setClickable(false);

        // A negative icon leaves the view with no bitmap; if the lookup fails, the code calls
        // o.a() and also leaves it empty.
        if (icon >= 0) {
            Bitmap bitmap = getHeadBitmap(icon, isRight);
            if (bitmap != null) {
                head.setImageBitmap(bitmap);
            } else {
                String message = "addHeadImage: bitmap is null. icon=" + icon + " isRight=" + isRight;
                o.a();
            }
        }
        return head;
    }

    /**
     * Returns null for a null target. Unlike addItemIconImageView, it sets no item icon, only the
     * number and id, and it takes its size from the caller.
     */
    public static ItemIconView addIconImageViewTo(AbsoluteLayout target, int id, int number, 
    		int resWidth, int resHeight, int x, int y) {
        if (target == null)
            return null;

        ItemIconView itemIcon = new ItemIconView(d.i_2);
        itemIcon.setNumber(number);
        itemIcon.setId(id);

        target.addView(itemIcon, k.a(resWidth, resHeight, x, y));
        return itemIcon;
    }

    /**
     * Builds a fresh panel holding the reward item's info view, placed by its addTail(x, y)
     * params. If the player has something equipped of the same item type, a second info view is
     * stacked above it, with its top at y minus both view heights minus a 5 gap: y 500 with
     * heights 120 and 100 puts it at 275. A null item adds nothing and returns null.
     */
    public static AbsoluteLayout addItemDetailView(j target, Item item, int x, int y) {
        if (item == null) {
            return null;
        }

        // A null result skips the second, equipped-item view.
        al cur = World.instance().getPlayerEquipItem(item.type);
        String message = "Equipment: " + cur;
        o.a();

        AbsoluteLayout panel = new AbsoluteLayout(d.i_2);
        ItemInfoView infoView = new ItemInfoView(d.i_2);
        infoView.setPrefix("奖励：");
        infoView.setItem(item);
        panel.addView(infoView, infoView.addTail(x, y));

        if (cur != null) {
            ItemInfoView infoViewCur = new ItemInfoView(d.i_2);
            infoViewCur.setPrefix("已装：");
            infoViewCur.setPlayerItem(cur);
            int y_new = y - infoView.getViewHeight() - infoViewCur.getViewHeight() - 5;
            panel.addView(infoViewCur, infoViewCur.getLayoutParams(y_new));
        }

        target.addView(panel);
        return panel;

    }

    /**
     * Item id 0 adds nothing and returns null; an id that CGameData does not know also returns
     * null, after o.b(). Otherwise the icon comes from the item's bagIcon and quality, at a fixed
     * 64x64.
     */
    public static ItemIconView addItemIconImageView(AbsoluteLayout target, int itemID, int number, int x, int y) {
        if (itemID == 0)
            return null;

        Item item = CGameData.instance().getItem(itemID);
        if (item == null) {
            String message = "addItemIconImageView, item not exist, itemiD=" + itemID;
            o.b();
            return null;
        }

        byte qt = item.quality;
        short icon = item.bagIcon;

        ItemIconView itemIcon = new ItemIconView(d.i_2);
        itemIcon.setId(itemID);
        itemIcon.setItemIcon(icon, qt);
        itemIcon.setNumber(number);

        target.addView(itemIcon, k.a(64, 64, x, y));

        return itemIcon;
    }

    /**
     * Same layout as addItemDetailView, except the reward view is placed by getLayoutParams(x,
     * infoY) instead of addTail. When vertical is set, the reward view is lifted by its own
     * height, so y becomes its bottom edge. The equipped view is still computed from the original
     * y, so in vertical mode it ends exactly 5 above the reward view.
     */
    public static AbsoluteLayout addLoginRewardItemDetailView(j target, Item item, int x, int y, boolean vertical) {
        if (item == null) {
            return null;
        }

        al cur = World.instance().getPlayerEquipItem(item.type);
        String message = "Equipment: " + cur;
        o.a();

        AbsoluteLayout panel = new AbsoluteLayout(d.i_2);
        ItemInfoView infoView = new ItemInfoView(d.i_2);
        infoView.setPrefix("奖励：");
        infoView.setItem(item);
		int infoY = vertical ? (y - infoView.getViewHeight()) : y;
		panel.addView(infoView, infoView.getLayoutParams(x, infoY));

        if (cur != null) {
            ItemInfoView infoViewCur = new ItemInfoView(d.i_2);
            infoViewCur.setPrefix("已装：");
            infoViewCur.setPlayerItem(cur);
            int y_new = y - infoView.getViewHeight() - infoViewCur.getViewHeight() - 5;
            panel.addView(infoViewCur, infoViewCur.getLayoutParams(y_new));
        }

        target.addView(panel);
        return panel;

    }

    /**
     * Fixed 27x26 icon whose resource ResUtil picks for moneyType; a null view is ignored.
     */
    public static void addMoneyIcon(GameView gameView, int moneyType, int x, int y) {
        if (gameView != null) {
            addImageViewTo(gameView, ResUtil.getMoneyIconResID(moneyType), 27, 26, x, y);
        }

    }

    /**
     * PANEL_BG_TYPE_COLOR uses id as a color; IMAGE and any other bgType use it as a background
     * resource.
     */
    public static AbsoluteLayout addPanel(AbsoluteLayout target, int width, int height, int x, int y,
                                          byte bgType, int id) {
        AbsoluteLayout panel = addAbsoluteLayoutTo(target, width, height, x, y);
        switch (bgType) {
            case PANEL_BG_TYPE_COLOR:
                panel.setBackgroundColor(id);
                break;
            case PANEL_BG_TYPE_IMAGE:
                panel.setBackgroundResource(id);
                break;
            default:
                panel.setBackgroundResource(id);
                break;
        }
        return panel;
    }

    /**
     * Width, height and background come from getPanelParam. If that returns null, the panel fills
     * its parent with a dark-gray color instead. Example: ModelMain gives a 380x200 panel with
     * MODEL_MAIN_INFO_RES as its image background.
     */
    public static AbsoluteLayout addPanel(AbsoluteLayout target, int x, int y, PanelType panelType) {

        int width, height;
        int id;
        byte bgType = PANEL_BG_TYPE_COLOR;

        int[] param = getPanelParam(panelType);
        if (param == null) {
            width = ViewGroup.LayoutParams.FILL_PARENT;
            height = ViewGroup.LayoutParams.FILL_PARENT;
            id = Color.DKGRAY;
        } else {
            width = param[0];
            height = param[1];
            id = param[2];
            bgType = PANEL_BG_TYPE_IMAGE;
        }

        return addPanel(target, width, height, x, y, bgType, id);
    }

    /**
     * target must be non-null here. The view is built with the same width and height it is laid
     * out with.
     */
    public static ScrollTextView addScrollTextView(AbsoluteLayout target, int color, int size, 
    		String text, int width, int height, int x, int y) {
        ScrollTextView stv = new ScrollTextView(d.i_2, width, height);
        stv.setText(text);
        stv.setTextColor(color);
        stv.setTextSize(size);
        AbsoluteLayout.LayoutParams lparams = k.a(width, height, x, y);
        target.addView(stv, lparams);
        return stv;
    }

    /**
     * Uses the default separator height of 14.
     */
    public static void addSeparator(AbsoluteLayout target, int width, int x, int y) {
        addSeparator(target, width, 14, x, y);
    }

    public static void addSeparator(AbsoluteLayout target, int width, int height, int x, int y) {
        addImageViewTo(target, 2130838221, width, height, x, y, m.CENTER, n.X);
    }

    /**
     * A null skill returns null and adds nothing. Otherwise the detail view sits in a fresh panel,
     * placed by its addTail(x, y) params as in addItemDetailView.
     */
    public static AbsoluteLayout addSkillDetailView(j target, Skill skill, int x, int y) {
        if (skill == null)
            return null;

        AbsoluteLayout panel = new AbsoluteLayout(d.i_2);

        SkillDetailView sdv = new SkillDetailView(d.i_2, true, (byte) 2);
        sdv.setSkill(skill);
        panel.addView(sdv, sdv.addTail(x, y));

        target.addView(panel);

        return panel;
    }

    /**
     * Laid out as a w by w square. A null target returns null, but the sprite is not checked here.
     */
    public static SpriteImageView addSpriteHeadViewTo(AbsoluteLayout target, a.a.m.j sprite, float scale,
                                                      int x, int y, int w, int bgID) {
        if (target == null)
            return null;

        SpriteImageView head = new SpriteImageView(d.i_2, scale, bgID);
        head.setSprite(sprite, (byte) 1, true);

        target.addView(head, k.a(w, w, x, y, m.CENTER, n.AUTO));

        return head;
    }

    /**
     * Defaults to a 64 square at scale 1.0 with bgID -1, so no background.
     */
    public static SpriteImageView addSpriteHeadViewTo(AbsoluteLayout target, a.a.m.j sprite, int x, int y) {
        return addSpriteHeadViewTo(target, sprite, 1.0f, x, y, 64, -1);
    }

    /**
     * Type 1 gives a 64x64 view with a fixed background resource. Every other type gives 128x128
     * with no background, because bgID -1 fails the bgID > 0 test in addSpritePictureViewTo. A
     * null target or sprite returns null.
     */
    public static SpriteImageView addSpriteImageViewTo(AbsoluteLayout target, a.a.m.j sprite, int x, int y,
                                                       byte type, boolean flipped) {
        if (target == null)
            return null;

        if (sprite == null)
            return null;

        int w, h;
        int bgID = -1;
        if (type == 1) {
            w = 64;
            h = 64;
            bgID = 2130838180;
        } else {
            w = 128;
            h = 128;
        }

        return addSpritePictureViewTo(target, sprite, w, h, x, y, type, flipped, bgID);
    }

    /**
     * Sized to its content at (x, y); a null target or sprite returns null.
     */
    public static SpriteUIViewOld addSpriteImageViewTo(AbsoluteLayout target, a.a.m.j sprite, int x, int y) {
        if (target == null)
            return null;

        if (sprite == null)
            return null;

        SpriteUIViewOld ui = new SpriteUIViewOld(d.i_2, sprite);
        target.addView(ui, new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                x, y));
        return ui;
    }

    /**
     * Defaults to type 2, not flipped and no background.
     */
    public static SpriteImageView addSpritePictureViewTo(AbsoluteLayout target, a.a.m.j sprite, int w, int h,
                                                         int x, int y) {
        return addSpritePictureViewTo(target, sprite, w, h, x, y, (byte) 2, false, -1);
    }

    public static SpriteImageView addSpritePictureViewTo(AbsoluteLayout target, a.a.m.j sprite, int w, int h,
                                                         int x, int y, byte type, boolean flipped) {
        return addSpritePictureViewTo(target, sprite, w, h, x, y, type, flipped, -1);
    }

    /**
     * Only a positive bgID sets a background, so -1 means none. A null target returns null, and
     * the sprite is passed through unchecked.
     */
    public static SpriteImageView addSpritePictureViewTo(AbsoluteLayout target, a.a.m.j sprite, int w, int h,
                                                         int x, int y, byte type, boolean flipped, int bgID) {
        if (target == null)
            return null;

        SpriteImageView siv = new SpriteImageView(d.i_2);
        siv.setSprite(sprite, type, flipped);
        if (bgID > 0) {
            siv.setBackgroundResource(bgID);
        }

        target.addView(siv, k.a(w, h, x, y));

        return siv;
    }

    /**
     * A null target or subview is ignored without any signal to the caller.
     */
    public static void addSubView(ViewGroup target, View subView, int width, int height, int x, int y) {
        if (target == null || subView == null)
            return;

        target.addView(subView, k.a(width, height, x, y));
    }

    /**
     * Builds layout params from the size and position and delegates; the width is also handed to
     * the tab view itself.
     */
    public static l addTabViewTo(AbsoluteLayout target, String[] titles,
                                    a.a.p.n listener, int currentIndex, int width, int height, int x, int y) {
        AbsoluteLayout.LayoutParams lparams = k.a(width, height, x, y);

        return addTabViewTo(target, titles, listener, currentIndex, width, lparams);

    }

    /**
     * Null layout params return null and add nothing.
     */
    public static l addTabViewTo(AbsoluteLayout target, String[] titles,
                                    a.a.p.n listener, int currentIndex, int width, AbsoluteLayout.LayoutParams lparams) {
        if (lparams == null) {
            return null;
        }

        l tab = new l(d.i_2, titles, 2130837657,
        		2130837658, width);
        tab.a(listener);
        tab.a(currentIndex);
        target.addView(tab, lparams);
        return tab;
    }

    /**
     * Default x of 210 centers the 60-wide arrow in 480: (480 - 60) / 2 = 210.
     */
    public static void addTapToContinue(AbsoluteLayout target, int y) {
        addTapToContinue(target, 210, y);
    }

    public static void addTapToContinue(AbsoluteLayout target, int x, int y) {
        ImageView contArrow = addImageViewTo(target, TAP_CONT_ARROW_RES,
                TAP_CONT_ARROW_W, TAP_CONT_ARROW_H, x, y);
        addSwingAnimation(contArrow, TAP_CONT_ARROW_SWING, TAP_CONT_ARROW_DURATION, true);
    }

    /**
     * Adds the centered arrow, then a 480x25 label across the full width whose top is y +
     * TAP_CONT_ARROW_W - 8. With y 700 the label starts at 752, which is 8 above the arrow's
     * bottom edge.
     */
    public static void addTapToContinue(AbsoluteLayout target, int y, String text, int color) {
        addTapToContinue(target, y);
        x.addTextViewTo(target, color,
                22, text, 480, 25, 0, y + TAP_CONT_ARROW_W - 8).setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Title spans the full 480 width at y 10, 28 high, with border width 3, a black background
     * color and white text; a null target is ignored.
     */
    public static void addTitleFull(AbsoluteLayout target, String title) {
        if (target == null)
            return;

        x.addBorderTextViewTo(target, 3, Color.BLACK, Color.WHITE,
                24, title, Gravity.CENTER,
                480, 28, 0, 10);
    }

    /**
     * Reached from the handler with showToast's offset. Zero or a negative value falls back to the
     * inherited addToast(text); a positive y builds a GameToast anchored top center, offset y from
     * the top.
     */
    protected static void addToast(String text, int y) {
        GameToast toast = null;
        if (y <= 0) {
            addToast(text);
        } else {
            toast = new GameToast(d.i_2, text);
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
        }
    }

    /**
     * Places the body, mainWidth by mainHeight, horizontally centered in 480 with its bottom
     * TAIL_HEIGHT above height. Example: mainWidth 400, mainHeight 150 and height 200 put it at
     * (40, 27).
     */
    public static void createBubble(AbsoluteLayout target, int tailOffset, int height, int mainWidth, int mainHeight) {

        int[][] params = new int[2][4];

        params[BUBBLE_MAIN][0] = mainWidth;
        params[BUBBLE_MAIN][1] = mainHeight;
        params[BUBBLE_MAIN][2] = (480 - mainWidth) / 2;
        params[BUBBLE_MAIN][3] = height - mainHeight - TAIL_HEIGHT;

        ImageView main = x.addImageViewTo(target, 2130837584, params[BUBBLE_MAIN][0],
                params[BUBBLE_MAIN][1], params[BUBBLE_MAIN][2], params[BUBBLE_MAIN][3]);
        main.setId(BUBBLE_MAIN);

        // the tail params are left at zero
        ImageView tail = x.addImageViewTo(target, 2130837586, params[BUBBLE_TAIL][0],
                params[BUBBLE_TAIL][1], params[BUBBLE_TAIL][2], params[BUBBLE_TAIL][3]);
        tail.setId(BUBBLE_TAIL);

    }

    /**
     * LEFT returns offset, RIGHT returns width - contentWidth - offset, and anything else is
     * centered. Example: width 480, content 300 and offset 20 give left 20, right 160 and center
     * 90.
     */
    protected static int getAlignX(int width, int contentWidth, int align, int offset) {
        if ((align & Gravity.LEFT) == Gravity.LEFT) {
            return offset;
        } else if ((align & Gravity.RIGHT) == Gravity.RIGHT) {
            return width - contentWidth - offset;
        } else {
            return (width - contentWidth) / 2;
        }
    }

    /**
     * The resource id comes from getResIDByIcon, and only a positive id is loaded; otherwise the
     * result is null. isRight picks the mirrored bitmap.
     */
    public static Bitmap getHeadBitmap(int icon, boolean isRight) {
        Bitmap bitmap = null;
        int id = getResIDByIcon(icon);
        if (id > 0) {
            bitmap = isRight ? x.getMirrorBitmap(id) : x.getBitmap(id);
        }
        return bitmap;
    }

    /**
     * Icon 0 gets the hint size and the -60 offset; every other value, negatives included, gets
     * the normal head values.
     */
    public static int[] getIconSizeAndOffset(int icon) {
        if (icon == 0) {
            return new int[]{HINT_HEAD_IMAGE_WIDTH, HINT_HEAD_IMAGE_HEIGHT, HINT_HEAD_IMAGE_OFFSET};
        } else {
            return new int[]{HEAD_IMAGE_WIDTH, HEAD_IMAGE_HEIGHT, HEAD_IMAGE_OFFSET};
        }
    }

    /**
     * Works like getHeadBitmap, but the resource comes from ResUtil.getLoginMugshot using sex,
     * factionID and the flag b.
     */
    public static Bitmap getLoginHeadBitmap(byte sex, byte factionID, boolean isRight, boolean b) {
        Bitmap bitmap = null;
        int id = ResUtil.getLoginMugshot(sex, factionID, b);
        if (id > 0) {
            bitmap = isRight ? x.getMirrorBitmap(id) : x.getBitmap(id);
        }
        return bitmap;
    }

    /**
     * The value after the switch is returned for a type that matches no case; a null pType throws
     * NullPointerException at the switch.
     */
    public static int getPanelHeight(PanelType pType) {
        switch (pType) {
            case PlayerMain:
                return PLAYER_MAIN_INFO_H;
            case PlayerBattle:
                return PLAYER_BATTLE_INFO_H;
            case ModelMain:
                return MODEL_MAIN_INFO_H;
            case ModelBattle:
                return MODEL_BATTLE_INFO_H;
        }
        return 800;
    }

    // should the res ids be stored in PlayerInfoView class?
    public static int[] getPanelParam(PanelType pType) {
        // These FILL_PARENT starting values are overwritten on every path that reaches the array.
        int width = ViewGroup.LayoutParams.FILL_PARENT;
        int height = ViewGroup.LayoutParams.FILL_PARENT;
        int id = ViewGroup.LayoutParams.FILL_PARENT;
        switch (pType) {
            case PlayerMain:
                id = PLAYER_MAIN_INFO_RES;
                break;
            case PlayerBattle:
                id = PLAYER_BATTLE_INFO_RES;
                break;
            case ModelMain:
                id = MODEL_MAIN_INFO_RES;
                break;
            case ModelBattle:
                id = MODEL_BATTLE_INFO_RES;
                break;
            default:
                return null;
        }
        width = getPanelWidth(pType);
        height = getPanelHeight(pType);

        int[] param = new int[3];
        param[0] = width;
        param[1] = height;
        param[2] = id;

        return param;
    }

    /**
     * Same shape as getPanelHeight, with 480 as the value for an unmatched type.
     */
    public static int getPanelWidth(PanelType pType) {
        switch (pType) {
            case PlayerMain:
                return PLAYER_MAIN_INFO_W;
            case PlayerBattle:
                return PLAYER_BATTLE_INFO_W;
            case ModelMain:
                return MODEL_MAIN_INFO_W;
            case ModelBattle:
                return MODEL_BATTLE_INFO_W;
        }
        return 480;
    }

    /**
     * Icon 1 stands for the current player: ResUtil picks the head from the player's values at
     * keys 4 and 5, narrowed to bytes. With no player, the code calls o.b() and returns -1, which
     * getHeadBitmap treats as no image. Every other icon, 0 and negatives included, is looked up
     * as an NPC head.
     */
    public static int getResIDByIcon(int icon) {
        int id = -1;
        if (icon == 1) {
            CPlayer player = World.instance().myPlayer;
            if (player != null) {
                id = ResUtil.getPlayerHead(
                        (byte) player.get(4),
                        (byte) player.get(5));
            } else {
                o.b();
            }
        } else {
            id = ResUtil.getNPCHead(icon);
        }
        return id;
    }

    /**
     * Only the six exact combinations of TOP or BOTTOM with LEFT, CENTER_HORIZONTAL or RIGHT are
     * mapped; any other value, for example Gravity.CENTER, falls back to LEFT_TOP.
     */
    public static m getViewAlign(int align) {
        m result = m.LEFT_TOP;
        switch (align) {
            case (Gravity.LEFT | Gravity.TOP):
                result = m.LEFT_TOP;
                break;
            case (Gravity.TOP | Gravity.CENTER_HORIZONTAL):
                result = m.CENTER_TOP;
                break;
            case (Gravity.TOP | Gravity.RIGHT):
                result = m.RIGHT_TOP;
                break;
            case (Gravity.BOTTOM | Gravity.LEFT):
                result = m.LEFT_BOTTOM;
                break;
            case (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL):
                result = m.CENTER_BOTTOM;
                break;
            case (Gravity.BOTTOM | Gravity.RIGHT):
                result = m.RIGHT_BOTTOM;
                break;
        }

        return result;
    }

    /**
     * The dialog is built on d.i_2, which the positive button casts to MainActivity to call
     * exitGame, so d.i_2 must be that activity. The dismiss-only negative button is added only for
     * non-null, non-empty text; with null or "" the positive choice is the only button.
     */
    private static void handleExitDialog(String title, String msg, String positiveText, String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(d.i_2);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ((MainActivity) d.i_2).exitGame();
            }
        });
        if (!"".equals(negativeText) && null != negativeText) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.create().show();
    }

    /**
     * The dialog is built on the activity in d.h. Its only button finishes that activity and then
     * kills the whole process; negativeText is accepted, but no negative button is added.
     */
    private static void handleNoNetworkDialog(String title, String msg, String positiveText, String negativeText) {
        final Activity activity = d.h;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
                Process.killProcess(Process.myPid());
                noNetworkDialogShow = false;
            }

        });
        builder.create().show();
    }

    /**
     * A null view is not posted; the visibility change happens later, on the handler's thread.
     */
    public static void hideAllSpeakerView(SpeakerMainView smView) {
        if (smView != null) {
            Message msg = Message.obtain();
            msg.what = MSG_UPDATE_HIDE_ALL_SPEAKER_VIEW;
            msg.obj = smView;
            handler.sendMessage(msg);
        }
    }

    public static void hideSpeakerView(SpeakerTextView stView) {
        if (stView != null) {
            Message msg = Message.obtain();
            msg.what = MSG_UPDATE_HIDE_SPEAKER_VIEW;
            msg.obj = stView;
            handler.sendMessage(msg);
        }
    }

    /**
     * Must be called on the thread that should run the posted UI work, before any posting method.
     * Calling it again replaces the handler, while messages already queued stay with the old one.
     */
    public static void initHandler() {
        handler = new ViewHelperHandler();
    }

    /**
     * Reads the inherited systemProgressBar directly on the calling thread. startLoading and
     * stopLoadingBar only post requests, so their effect shows here only once the handler has
     * processed them.
     */
    public static boolean isLoading() {

        return systemProgressBar != null
                && systemProgressBar.isShowing();
    }

    /**
     * Creates the bordered text view on first use; later calls only pass the text to bbView.b.
     * Border, colors, size, alignment and position therefore apply only at creation, and callers
     * must keep the returned view and pass it back.
     */
    public static e refreshBorderTextView(
            AbsoluteLayout target,
            e bbView,
            String text, int borderWidth, int bgColor, int textColor, int size,
            int align, int width, int height, int x, int y) {

        if (bbView == null) {
            bbView = addBorderTextViewTo(target, borderWidth, bgColor, textColor, size, text,
                    align, width, height, x, y);
        } else {
            bbView.b(text);
        }

        return bbView;
    }

    /**
     * refresh a GameView.
     * prefer use this method instead of directly calling gameView.refresh()
     */
    public static void refreshGameView(GameView view) {
        // Goes through the handler so refresh runs on the handler's thread; a null view is still
        // posted and the handler drops it.
        Message msg = new Message();
        msg.what = REFRESH_VIEW;
        msg.obj = view;
        handler.sendMessage(msg);
    }

    /**
     * When b is null, a new content-sized button is made with all three images and the listener.
     * Otherwise only the pressed and focus drawables are reset, so imgResID and the listener are
     * not applied to an existing button.
     */
    public static g refreshImageButton(
            AbsoluteLayout target,
            g b,
            View.OnClickListener listener, int imgResID,
            int pressedResID, int focusResID,
            int x, int y) {

        if (b == null) {
            String message = "###" + b;
            o.a();
            b = ButtonHelper.addImageButtonTo(
                    target, listener,
                    imgResID, pressedResID, focusResID,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, x, y);
        } else {
            b.setStateDrawable(pressedResID, focusResID);
        }

        return b;
    }

    /**
     * When head is null, a new view is created with resID. For an existing view, a positive resID
     * becomes its background and zero or less clears it to transparent; width, height and position
     * apply only at creation.
     */
    public static ImageView refreshImageView(
            AbsoluteLayout target,
            ImageView head, int resID,
            int width, int height,
            int x, int y) {

        if (head == null) {
            String message = "###" + head;
            o.a();
            head = addImageViewTo(target, resID, width, height, x, y);
        } else {
            if (resID > 0) {
                head.setBackgroundResource(resID);
            } else {
                head.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        return head;
    }

    /**
     * Creates the scroll text view on first use; later calls only replace its text, so color, size
     * and geometry stay as first set.
     */
    public static ScrollTextView refreshScrollTextView(
            AbsoluteLayout target,
            ScrollTextView timerView, String text, int color, int size,
            int width, int height, int x, int y) {

        if (timerView == null) {
            timerView = addScrollTextView(target, color, size, text, width, height, x, y);
        } else {
            timerView.setText(text);
        }

        return timerView;
    }

    /**
     * On an existing view, the text goes through getSpannedText and is skipped when that returns
     * null, while the color is always reapplied; size and geometry apply only at creation.
     */
    public static TextView refreshTextView(
            AbsoluteLayout target,
            TextView textView, String text, int color, int size,
            int width, int height, int x, int y) {

        if (textView == null) {
            textView = addTextViewTo(target, color, size, text,
                    width, height, x, y);
        } else {
        	Spanned spanned = getSpannedText(text);
        	if (spanned != null) {
        		textView.setText(spanned);
        	}
            textView.setTextColor(color);
        }

        return textView;
    }

    /**
     * A null view is not posted, as in hideAllSpeakerView.
     */
    public static void showAllSpeakerView(SpeakerMainView smView) {
        if (smView != null) {
            Message msg = Message.obtain();
            msg.what = MSG_UPDATE_SHOW_ALL_SPEAKER_VIEW;
            msg.obj = smView;
            handler.sendMessage(msg);
        }
    }

    public static void showDebugToast(String text) {

    }

    /**
     * Called from the handler with the dialog code; any other code shows nothing.
     */
    static void showDialog(String title, String msg,
                           String positiveText, String negativeText, int what) {
        if (what == MSG_EXIT_DIALOG) {
            handleExitDialog(title, msg, positiveText, negativeText);
        } else if (what == MSG_NO_NETWORK_DIALOG) {
            handleNoNetworkDialog(title, msg, positiveText, negativeText);
        }
    }

    /**
     * Title comes from GameText, with a fixed message and button labels, posted as MSG_EXIT_DIALOG
     * through showSysDialog.
     */
    public static void showExitGameDialog() {
        String title = GameText.getText(2131034421);
        String content = "亲，陪盟盟再玩一会嘛 >_<";
        showSysDialog(title, content, "残忍退出", "再陪盟盟");
    }

    /**
     * The flag is set on the calling thread before the request is queued, so it reads true even
     * before the dialog appears. The "取消" label is carried along, but handleNoNetworkDialog adds
     * no negative button.
     */
    public static void showNoNetworkDialog() {
        noNetworkDialogShow = true;
        String title = "提示";
        String content = "请检查网络是否正确连接";
        showSysDialog(title, content, "确定", "取消", MSG_NO_NETWORK_DIALOG);
    }

    public static void showSpeakerView(SpeakerTextView stView) {
        if (stView != null) {
            Message msg = Message.obtain();
            msg.what = MSG_UPDATE_SHOW_SPEAKER_VIEW;
            msg.obj = stView;
            handler.sendMessage(msg);
        }
    }

    /**
     * Defaults to MSG_EXIT_DIALOG, whose positive button exits the game.
     */
    public static void showSysDialog(String title, String msg, String positive, String negative) {
        showSysDialog(title, msg, positive, negative, MSG_EXIT_DIALOG);
    }

    /**
     * Packs the four strings in the order the handler unpacks them. dialogType should be
     * MSG_EXIT_DIALOG or MSG_NO_NETWORK_DIALOG, because the handler routes any other code to its
     * own case, which casts obj to a different type.
     */
    public static void showSysDialog(String title, String msg, String positive, String negative, int dialogType) {
        String[] data = new String[]{title, msg, positive, negative};
        Message ms = new Message();
        ms.what = dialogType;
        ms.obj = data;
        handler.sendMessage(ms);
    }

    /**
     * system toast
     */
    public static void showToast(String text, int offsetY) {
        // The text becomes msg.obj and offsetY travels in arg1; zero or less gives the plain
        // toast.
        Message msg = handler.obtainMessage(GameViewHelper.MSG_SYS_TOAST, text);
        msg.arg1 = offsetY;
        handler.sendMessage(msg);
    }

    /**
     * Only the view is null-checked here; a null spiritText is still posted and then dropped by
     * the handler.
     */
    public static void speakerViewSetText(SpeakerTextView stView, h spiritText) {
        if (stView != null) {
            Message msg = Message.obtain();
            msg.what = MSG_SPEAKER_VIEW_SET_TEXT;
            msg.obj = new Object[]{stView, spiritText};
            handler.sendMessage(msg);
        }
    }

    /**
     * Default text comes from GameText.
     */
    public static void startLoading() {
        startLoading(GameText.getText(2131034582));
    }

    /**
     * A null text reaches x.addSystemProgressBar unchanged.
     */
    public static void startLoading(String text) {
        Message msg = handler.obtainMessage(MSG_ADD_LOADING, text);
        handler.sendMessage(msg);
    }

    /**
     * Posts only the code, since the handler's removal call needs no object.
     */
    public static void stopLoadingBar() {
        handler.sendEmptyMessage(MSG_REMOVE_LOADING);
    }
}
