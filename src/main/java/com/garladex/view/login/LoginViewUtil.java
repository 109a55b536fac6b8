/*
 * Builds shared screen widgets on AbsoluteLayout parents at fixed pixel positions: a title box,
 * light and dark panel backgrounds, a framed job symbol, a back button and action buttons. Each
 * overload without coordinates passes the matching default constants to the full version, so a
 * default size or position changes in one place. One background image, built lazily from
 * BG_RES_ID, is cached in a static field that getBackgroundImage, renderBackground and
 * cleanBackgroundImage share; cleaning drops it, and the next get builds it again. getRandomSexJob
 * suggests a sex and job pair drawn from ALL_JOB.
 */
package com.garladex.view.login;

import a.a.d.a_2;
import a.a.d.b;
import a.a.j.e;
import a.a.j.j;
import a.a.o.k;
import a.a.o.m;
import a.a.o.n;
import a.a.o.x;
import a.a.p.d;
import a.a.p.g;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garladex.main.GameView;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.util.ResUtil;

import java.util.Random;

public class LoginViewUtil {

	// =================================================
	// constants
	private static final int BG_RES_ID = 2130837554;

	/**
	 * Default light panel is 460x300 at (10, 84), used by addLightPanel(GameView, boolean).
	 */
	public static final int PANEL_BG_LIGHT_W = 460;
	public static final int PANEL_BG_LIGHT_H = 300;
	public static final int PANEL_BG_LIGHT_X = 10;
	public static final int PANEL_BG_LIGHT_Y = 84;
	private static final int PANEL_BG_LIGHT_RES_ID = 2130837542;

	public static final int PANEL_BG_DARK_W = 440;
	public static final int PANEL_BG_DARK_H = 300;
	public static final int PANEL_BG_DARK_X = 20;
	/**
	 * The dark panel sits at Y 384 by default; the above-keyboard Y keeps the same size and X but
	 * moves it up to 84, see getDarkPanelLPAboveKeyboard.
	 */
	public static final int PANEL_BG_DARK_Y = 384;
	public static final int PANEL_BG_DARK_Y_ABOVE_KEYBOARD = 84;
	private static final int PANEL_BG_DARK_RES_ID = 2130837577;

	/**
	 * Size of the decoration image that addLightPanel centers inside the panel when
	 * showPanelGraphics is true.
	 */
	public static final int PANEL_GRAPHICS_W = 320;
	public static final int PANEL_GRAPHICS_H = 240;
	private static final int PANEL_GRAPHICS_RES_ID = 2130837570;

	/**
	 * Default size and position of addActionButton buttons; the blink overlay reuses this width
	 * and height so it matches the button.
	 */
	public static final int BUTTON_W = 240;
	public static final int BUTTON_H = 76;
	public static final int BUTTON_X = 120;
	public static final int BUTTON_Y = 690;
	private static final int BUT_RES_ID1 = 2130837629;
	private static final int BUT_RES_ID2 = 2130837630;

	/**
	 * Default title box position used by addTitleText(GameView, String); the text inside spans the
	 * full TITLE_W but only TITLE_TEXT_H (55) of the 82 pixel height, from the top.
	 */
	private static final int TITLE_X = 37;
	private static final int TITLE_Y = 22;
	private static final int TITLE_W = 406;
	private static final int TITLE_H = 82;
	private static final int TITLE_RES_ID = 2130837576;


	private static final int TITLE_TEXT_SIZE = 24;
	private static final int TITLE_TEXT_H = 55;
	private static final int TITLE_TEXT_COLOR = GameStyle.COLOR_KEYWORD;

	private static final int SPACING = 6;
	
	private static final int BUTTON_TEXT_SIZE = 22;
	private static final int BUTTON_TEXT_BORDER_WIDTH = 1;
	private static final int BUTTON_TEXT_BORDER_COLOR = Color.WHITE;
	private static final int BUTTON_TEXT_COLOR = Color.BLACK;


	// 外层 close按钮的id
	public static final int CLICK_ID_BACK = 1;
	
	
	/**
	 * Y handed to SelectSexView.getLP in addSelectSexView.
	 */
	public static final int SELECT_SEX_VIEW_Y = -64;
	public static final byte[] ALL_SEX = {0, 1};
	/**
	 * Order matters: getRandomSexJob indexes this array by a random value modulo its length.
	 */
	public static final byte[] ALL_JOB = {4, 2, 1, 3};

	//职业图标设置
	private static final int JOB_SYMBOL_BG_RES_ID = 2130837548;
	private static final int JOB_SYMBOL_SIZE = 40;
	
	
	//返回按钮
	private static final int BACK_BUT_W = 70;
	private static final int BACK_BUT_H = 70;
	private static final int BACK_BUT_RES1 = 2130837622;
	private static final int BACK_BUT_RES2 = 2130837623;

	//static fields.
	private static e bgImage;

	
	// =======================================================
	public static byte[] getRandomSexJob(){
        // Returns {sex, job}: sex is always 1 and job is ALL_JOB[r % 4] for r in 0..99, e.g. r = 6
        // gives index 2 and job 1; since 100 is a multiple of 4, each of the four jobs is equally
        // likely.
        final Random random = new Random();
        int randomValue = random.nextInt(100);
        
        byte[] hintSexJob = new byte[2];
        hintSexJob[0] = 1;
        hintSexJob[1] = ALL_JOB[randomValue%ALL_JOB.length];
        return hintSexJob;
	}
	/**
	 * Leaves the view untouched when jobID is zero or negative or the view is null; otherwise sets
	 * the resource that ResUtil.getJobResID returns for the id.
	 */
	public static void setJobSymbol(ImageView job, byte jobID) {
		///////////////
		//设置职业图标
		if (jobID > 0 && job != null){
			int job_symbol_res_id = ResUtil.getJobResID(jobID);
            job.setImageResource(job_symbol_res_id);
		}
	}
	/**
	 * The frame goes in first at the given box, then a square ImageView 80% of width, offset
	 * (width - w)/2 on both axes: width 40 gives a 32x32 symbol 4 pixels in. height sizes only the
	 * frame. For job <= 0 the inner view is created with resource 0 and setJobSymbol is not
	 * called; it is returned so callers can set the symbol later.
	 */
	public static ImageView createJobImageView(AbsoluteLayout absoluteLayout, int width, int height, int viewX, int viewY, byte job) {
		/////////////////////
		//职业符号 背景框
        x.addImageViewTo(absoluteLayout, JOB_SYMBOL_BG_RES_ID, width, height, viewX, viewY);

		/////////////////////
		// 职业符号
		int w = width*80/100;
		int h = w;

        viewX = viewX+(width-w)/2;
        viewY = viewY+(width-w)/2;
		ImageView image_jobsymbol = x.addImageViewTo(absoluteLayout, 0, w, h, viewX, viewY);
		if (job > 0){            
            setJobSymbol(image_jobsymbol, job);
        }

		return image_jobsymbol;
	}

	
	
	/**
	 * Always TITLE_W x TITLE_H; only the position comes from the caller.
	 */
	public static ImageView addTitleBg(AbsoluteLayout absoluteLayout, int viewX, int viewY){
		ImageView title_bg = x.addImageViewTo(absoluteLayout, TITLE_RES_ID, TITLE_W, TITLE_H, viewX, viewY);
		return title_bg;
	}


	/** 添加标题框,指定x,y */
	public static TextView addTitleText(GameView laout, int viewX, int viewY, String title) {
		//背景图片
        AbsoluteLayout absoluteLayout = x.addAbsoluteLayoutTo(laout, TITLE_W, TITLE_H, viewX, viewY);
        // The background is added first at the inner layout's origin so the text added after it
        // sits above it; the text is centered within a TITLE_W x TITLE_TEXT_H box.
        addTitleBg(absoluteLayout, 0, 0);

		TextView text = x.addTextViewTo(absoluteLayout, TITLE_TEXT_COLOR, TITLE_TEXT_SIZE, title, TITLE_W, TITLE_TEXT_H, 0, 0);
		text.setGravity(Gravity.CENTER);
		
		return text;
	}


	/** 添加标题框,使用默认XY */
	public static TextView addTitleText(GameView laout, String title) {
		// Uses the default position (37, 22).
		return addTitleText(laout, TITLE_X, TITLE_Y, title);
	}



	/***************************************************************/
	// 背景
	/** 获取背景图 */
	public static e getBackgroundImage(){
		// Built on the first call and reused until cleanBackgroundImage runs.
		if (bgImage == null){
			bgImage = e.a(BG_RES_ID);
		}

		return bgImage;
	}

	public static void cleanBackgroundImage(){
		// Calls a() on the cached image, then nulls the field so a later getBackgroundImage builds
		// a fresh one; a second clean does nothing.
		if (bgImage != null){
			bgImage.a();
			bgImage = null;
		}
	}
	
	/** 渲染背景图 */
	public static void renderBackground(j canvas){
		// Goes through getBackgroundImage, so rendering after a clean rebuilds the image; nothing
		// is drawn when the result is null.
		e image = getBackgroundImage();
		if (image != null){
			canvas.a(image);
		}
	}


	/**********************************************/
	//面板
	
	/** 添加统一样式的 面板背景 */
	public static AbsoluteLayout addLightPanel(GameView parent, int w, int h, int viewX, int viewY){
		// Same as the six-argument form without the decoration image.
		return addLightPanel(parent, w, h, viewX, viewY, false);
	}
	/** 添加统一样式的 面板背景 */
	public static AbsoluteLayout addLightPanel(GameView parent, int w, int h, int viewX, int viewY, boolean showPanelGraphics){
		AbsoluteLayout panel = x.addAbsoluteLayoutTo(parent, w, h, viewX, viewY);

		x.addImageViewTo(panel, PANEL_BG_LIGHT_RES_ID, k.a_3);

		if (showPanelGraphics){
			// Centers the decoration: in the default 460x300 panel it lands at (70, 30); a panel
			// smaller than 320x240 gives negative offsets.
			addPanelGraphics(panel, PANEL_GRAPHICS_W, PANEL_GRAPHICS_H, (w-PANEL_GRAPHICS_W)/2, (h-PANEL_GRAPHICS_H)/2);
		}

		return panel;
	}

	
	/** 添加统一样式的 面板背景 */
	public static AbsoluteLayout addLightPanel(GameView laout, boolean showPanelGraphics){
		// Light-panel defaults: 460x300 at (10, 84).
		return addLightPanel(laout, PANEL_BG_LIGHT_W, PANEL_BG_LIGHT_H, PANEL_BG_LIGHT_X, PANEL_BG_LIGHT_Y, showPanelGraphics);
	}
	
	/** 添加黑色版面背景 */
	public static AbsoluteLayout addDarkPanel(GameView laout){
		// Dark-panel defaults: 440x300 at (20, 384).
		return addDarkPanel(laout, PANEL_BG_DARK_W, PANEL_BG_DARK_H, PANEL_BG_DARK_X, PANEL_BG_DARK_Y);
	}

	public static AbsoluteLayout.LayoutParams getDarkPanelLPAboveKeyboard(){
		// Same size and X as the default dark panel but Y 84 instead of 384; only builds params,
		// adds no view, for callers repositioning an existing panel.
		return k.a(PANEL_BG_DARK_W, PANEL_BG_DARK_H, PANEL_BG_DARK_X, PANEL_BG_DARK_Y_ABOVE_KEYBOARD);
	}
	
	/** 添加黑色版面背景 */
	public static AbsoluteLayout addDarkPanel(GameView laout, int w, int h, int viewX, int viewY){
		// Unlike addLightPanel, there is no decoration option.
		AbsoluteLayout panel = x.addAbsoluteLayoutTo(laout, w, h, viewX, viewY);

		x.addImageViewTo(panel, PANEL_BG_DARK_RES_ID, k.a_3);

		return panel;
	}
	
	/** 添加面板装饰图 */
	public static ImageView addPanelGraphics(AbsoluteLayout parent, int w, int h, int viewX, int viewY){
		ImageView panel_graphics = x.addImageViewTo(parent, PANEL_GRAPHICS_RES_ID, k.a(w, h, viewX, viewY));

		return panel_graphics;
	}

	/** 添加性别选择界面 */
	public static SelectSexView addSelectSexView(GameView laout){
		SelectSexView selectSexView = new SelectSexView(a.a.d.d.i_2);
		// Placed with the view's own layout params at Y SELECT_SEX_VIEW_Y (-64).
		laout.addView(selectSexView, selectSexView.getLP(SELECT_SEX_VIEW_Y));
		return selectSexView;
	}
	
	
	/**********************************************/
	//按钮
	// 外层的退出按钮
	public static g addBackButton(GameView laout, View.OnClickListener onClickListener) {
		// Default position (410, 0); with the 70 pixel width the right edge lands at X 480.
		return addBackButton(laout, onClickListener, 410, 0);
	}
	// 外层的退出按钮
	public static g addBackButton(GameView laout, View.OnClickListener onClickListener, int x, int y) {
		// Size is fixed at 70x70; only the position comes from the caller.
		int width = BACK_BUT_W;
		int height = BACK_BUT_H;

		g back_button = ButtonHelper.addImageButtonTo(laout, onClickListener, CLICK_ID_BACK,
				BACK_BUT_RES1, BACK_BUT_RES2,
				width, height,
				x, y,
				m.RIGHT_TOP, n.AUTO);
		return back_button;
	}
	
	
	
	
	/** 添加统一样式的 行动按钮 */
	public static d addActionButton(AbsoluteLayout parent, View.OnClickListener onClickListener,
			int clientID, String title, boolean isLoopAnimate){
		// Default position (120, 690).
		return addActionButton(parent, onClickListener, clientID, title, BUTTON_X, BUTTON_Y, isLoopAnimate);
	}

	public static d addActionButton(AbsoluteLayout parent, View.OnClickListener onClickListener,
			int clientID, String title, int x, int y, boolean isLoopAnimate){

		d button = ButtonHelper.addBorderTextImageButtonTo(parent, onClickListener, clientID
				, BUTTON_TEXT_BORDER_WIDTH, BUTTON_TEXT_BORDER_COLOR, BUTTON_TEXT_COLOR, title, BUTTON_TEXT_SIZE
				, BUT_RES_ID1, BUT_RES_ID2, BUTTON_W, BUTTON_H, x, y);

		// The blink overlay gets the button's own size, zero offset and a 500 ms interval, so it
		// lines up with the button.
		if (isLoopAnimate){
			int delta_x = 0;
			int delta_y = 0;
			int viewWidth = BUTTON_W;
			int viewHeight = BUTTON_H;
			int interval = 500;//ms

			GameViewHelper.addBlinkImageView(button, viewWidth, viewHeight, delta_x, delta_y, interval);
		}
		
		return button;
	}
	
	

	public static void doCloseAction(){
		b.a(new a_2(0));
	}
	
	
}
