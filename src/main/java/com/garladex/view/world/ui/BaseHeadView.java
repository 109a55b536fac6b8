/*
 * Draws a head badge for a CModel in one of two fixed layouts: PLAYER at 150x70 or PET at 130x62.
 * The constructor first copies the chosen style's sizes, resource ids and component rectangles
 * into fields, then adds the background, name, head sprite, value bars and level text, and finally
 * fills them with refresh(model). Calling refresh with null hides the bars, blanks the texts and
 * shows a lazily created empty-head image. render and clean pass frame updates and cleanup on to
 * the head sprite.
 */
package com.garladex.view.world.ui;

import a.a.d.d;
import a.a.j.j;
import a.a.o.k;
import a.a.o.m;
import a.a.o.n;
import a.a.o.x;
import a.a.p.e;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garladex.data.CModel;
import com.garladex.main.GameView;
import com.garladex.util.GameStyle;
import com.garladex.view.player.ModelBarGroupView;
import com.garladex.widget.SpriteImageView;

/**
 * 人物（player、monster）、宠物 头像范型类。
 * 
 */
public abstract class BaseHeadView extends GameView {

	/** 头像风格 */
	public static enum BaseHeadStyle {
		PLAYER,
		PET;
	}
	
	/** 添加的头像组件的 宽度 */
	public static final int PLAYER_WIDTH = 150;
	/** 添加的头像组件的 高度 */
	public static final int PLAYER_HEIGHT = 70;
	/** 添加的宠物头像组件的 宽度 */
	public static final int PET_WIDTH = 130;
	/** 添加的宠物头像组件的 高度 */
	public static final int PET_HEIGHT = 62;
	
	/** PlayerHead形状 */
	private static final int PLAYER_MASK_RES_ID = 2130838216;
	/** PlayerHead背景图 */
	private static final int PLAYER_BG_RESID = 2130837578;

	/** PetHead背景图 */
	private static final int PET_BG_RES_ID = 2130837579;
	/** 无宠物时 的PetHead形状 */
	private static final int NO_PET_RES_ID = 2130838531;
	/** 有宠物时 的PetHead形状 */
	private static final int PET_MASK_RES_ID = 2130838215;
		
	/** PlayerHead 头像组件的 绘制区域 */
	private static final int[]
		PLAYER_RECT_HEAD		= {44, 47, 10, 15},
		PLAYER_RECT_VALUE_BAR 	= {87, 27, 58, 28},
		PLAYER_RECT_LEVEL 		= {89, 16, 60, 51},
		PLAYER_RECT_NAME		= {89, 25, 60, 0};
	/** PetHead 头像组件的 绘制区域 */
	private static final int[]	
		PET_RECT_HEAD			= {40, 37, 8, 14},
		PET_RECT_VALUE_BAR 		= {72, 26, 52, 24},
		PET_RECT_LEVEL 			= {83, 16, 54, 46},
		PET_RECT_NAME			= {83, 20, 54, 2};
		
	/** 数值条组件。 */
	protected ModelBarGroupView barGroupView;
	/** 头像形状 资源ID。 */
	protected int maskRes = 0;
	/** 头像为空时显示的图片资源ID。 */
	private int emptyRes = 0;
	/** 头像背景图片 资源ID。 */
	protected int bgRes = 0;
	/** 头像组件的 高度 */
	protected int viewHeight = 0;
	/** 头像组件的 宽度 */
	protected int viewWidth = 0;
	/** 头像的 各个组件的绘制区域：{宽, 高, x, y}。 */
	private int[] rectHead, rectValueBar, rectLevel, rectName;
	/** 头像为空时显示的视图。 */
	private ImageView emptyHeadView;
	private SpriteImageView headView;
	
	private e levelTextView;
	
	private e nameTextView;
	
	/** 展示的模型 数据。 */
	protected CModel model;
	/** 展示样式。 */
	protected BaseHeadStyle style;

	/**
	 * The order matters: initUI reads the rectangles and resource ids that initLayoutSetting sets,
	 * and refresh needs the views that initUI creates. style must be non-null, because a switch on
	 * a null enum throws NullPointerException.
	 */
	public BaseHeadView(Context context, CModel cModel, BaseHeadStyle style) {
		super(context);
		
		this.style = style;
		this.model = cModel;

		initLayoutSetting();
		initUI();
		refresh(cModel);
	}
	
	/* ----------------- UI ------------------- */
	private void initUI() {
		initBg();
		addNameView();
		addHeadView(); 
		addBarView();
		addLevelView();
	}
	
	// ------------------------- Layout Setting ------------------------- //

	private void initLayoutSetting() {
		switch (style) {
		case PLAYER :
			initPlayerLayoutSetting();
			break;
		case PET :
			initPetLayoutSetting();
			break;
		}
	}
	
	/** 玩家、怪物头像的初始化设置。 */
	private void initPlayerLayoutSetting() {
		viewHeight = PLAYER_HEIGHT;
		viewWidth = PLAYER_WIDTH;

		maskRes = PLAYER_MASK_RES_ID;
		bgRes = PLAYER_BG_RESID;
		emptyRes = 0;

		rectHead = PLAYER_RECT_HEAD;
		rectValueBar = PLAYER_RECT_VALUE_BAR;
		rectLevel = PLAYER_RECT_LEVEL;
		rectName = PLAYER_RECT_NAME;
	}
	
	private void initPetLayoutSetting() {
		viewHeight = PET_HEIGHT;
		viewWidth = PET_WIDTH;
		maskRes = PET_MASK_RES_ID;
		bgRes = PET_BG_RES_ID;
		// 宠物无头像时 显示此图。
		emptyRes = NO_PET_RES_ID;

		rectHead = PET_RECT_HEAD;
		rectValueBar = PET_RECT_VALUE_BAR;
		rectLevel = PET_RECT_LEVEL;
		rectName = PET_RECT_NAME;
	}
	
	// ------------------------- Add UI ------------------------- //
	
	protected AbsoluteLayout.LayoutParams getViewLP(int[] rectInfo) {
		// A missing or short rectangle falls back to a 10x10 box at (0, 0). Otherwise the entries
		// are read as {width, height, x, y}; for example, PLAYER_RECT_HEAD {44, 47, 10, 15} gives
		// a 44x47 area at (10, 15).
		if(rectInfo == null || rectInfo.length < 4) {
			return k.a(10, 10, 0, 0);
		} else {
			return k.a(rectInfo[0], rectInfo[1], rectInfo[2], rectInfo[3], m.LEFT_TOP_XX, n.X_X);
		}
	}
	
	/**
	 * Places the whole badge at (absX, absY) using the size chosen by the style, for example
	 * 150x70 for PLAYER.
	 */
	public AbsoluteLayout.LayoutParams getLP(int absX, int absY) {
		return k.a(viewWidth, viewHeight, absX, absY, m.LEFT_TOP_XX, n.X_X);
	}
	
	
	/** 名字等信息的底图 */
	private void initBg() {
		setBackgroundResource(bgRes);
		
		this.setPadding(0, 0, 0, 0);
	}

	// 名字
	private void addNameView() {
		int[] r = rectName;
		final int width = r[0], height = r[1], left = r[2], top = r[3];
		
		// The name view is always made; refreshNameView fills in the text for the current model.
		final int color = GameStyle.COLOR_TEXT_VIEW;
		nameTextView = x.addBorderTextViewTo(this, 3, color, -1, 12, "", Gravity.LEFT | Gravity.BOTTOM, width, height, left, top);
	}

	private void addHeadView() {
		int[] rect = rectHead;
		
		if(rect != null) {
			// The sprite view is clipped by maskRes, which differs between PLAYER and PET.
			headView = new SpriteImageView(d.i_2, 1f, maskRes);
			
			headView.setSprite(null, (byte) 1, true);
			headView.setUseCache(false);
			
			lp = getViewLP(rect);
			addView(headView, lp);
		}
	}
	
	/**
	 * Created only when a null model is first shown; after that, showEmptyHead and hideEmptyHead
	 * just toggle its visibility.
	 */
	private void addEmptyHeadView() {
		int[] rect = rectHead;
		if(rect != null) {
			ImageView view = new ImageView(getContext());
			lp = getViewLP(rect);
			
			addView(view, lp);
			emptyHeadView = view;
		}
	}
	
	private void addBarView() {
		int[] rect = rectValueBar;
		if(rect != null) {
			barGroupView = addBarGroupView(rect);
			
			// Only the initial model is applied here; refreshBarView applies the model again on
			// each refresh.
			if(model != null) {
				barGroupView.setModel(model.modelData);
			}
		}
	}
	
	/**
	 * 在当前View中添加 BarGroupView
	 */
	private ModelBarGroupView addBarGroupView(final int[] r) {
		// Only the width is passed to the bar group; the height and position apply through the
		// layout params.
		final int width = r[0];	 
		
		final ModelBarGroupView.BarGroupStyle barGroupStyle = ModelBarGroupView.BarGroupStyle.WorldUI;
		
		ModelBarGroupView barView = new ModelBarGroupView(getContext(), barGroupStyle, width);
		lp = getViewLP(r);
		
		addView(barView, lp);
		
		return barView;
	}
	
	private void addLevelView() {
		int color = GameStyle.COLOR_TEXT_VIEW;

		int[] r = rectLevel;
		final int width = r[0], height = r[1], left = r[2], top = r[3];
		
		levelTextView = x.addBorderTextViewTo(this, 3, color, -1, 12, "", Gravity.LEFT | Gravity.CENTER_VERTICAL, width, height, left, top);
	}
	
	// ------------------------- Refresh ------------------------- //
	
	/** 使用此接口更新模型数据。 */
	public void refresh(CModel model) {
		// Replaces the model and then updates all four parts, so a single call is enough when
		// switching to another model or to none.
		this.model = model;
		
		refreshNameView();
		refreshHeadView();
		refreshBarView();
		refreshLevelView();
	}
	
	/** 刷新名字 */
	private void refreshNameView() {
		// Both a null model and a null name show an empty string.
		String name = model == null ? null : model.getName();
		nameTextView.a(name == null ? "" : name);
	}
	
	@Override
	public void render(j p) {
		if(headView != null) {
			headView.update(p);
		}
	}
	
	@Override
	public void clean() {
		if (headView != null) {
			headView.clean();
		}
	}
	
	/** 刷新头像图 */
	private void refreshHeadView() {
		// A null model swaps in the placeholder image; a non-null model hides the placeholder and
		// shows its modelSprite.
		if(model == null) {
			showEmptyHead();
		} else {
			hideEmptyHead();
			
			headView.updateSprite(model.modelSprite);
			headView.setVisibility(View.VISIBLE);
		}
	}
	
	/** 刷新绿色等的长条 */
	private void refreshBarView() {
		// INVISIBLE rather than GONE, so the bar keeps its space in the layout.
		if(model == null) {
			barGroupView.setVisibility(View.INVISIBLE);
		} else {
			barGroupView.setModel(model.modelData);
			barGroupView.setVisibility(View.VISIBLE);
		}
	}
	
	/** "LV3" */
	private void refreshLevelView() {
		String text = getModelLevelText();
		
		levelTextView.a(text);
	}

	private void hideEmptyHead() {
		if(emptyHeadView != null) {
			emptyHeadView.setVisibility(View.INVISIBLE);
		}
	}
	
	private void showEmptyHead() {
		if(emptyHeadView == null) {
			addEmptyHeadView();
		}
		
		// For PLAYER, emptyRes is 0, and setBackgroundResource(0) removes the background, so the
		// placeholder shows no image; PET shows NO_PET_RES_ID.
		emptyHeadView.setBackgroundResource(emptyRes);
		emptyHeadView.setVisibility(View.VISIBLE);
		
		headView.setVisibility(View.INVISIBLE);
	}
	
	/** "LV100" */
	private String getModelLevelText() {
		String prefix = "LV";
		
		if(model == null) {
			return "";  // 处理不持有宠物时。
		} else {
			// The value from model.get(1) is appended to "LV"; for example, 3 gives "LV3". A null
			// model gives "".
			return prefix + model.get(1);
		}
	}
	
	public int getViewWidth() {
		return this.viewWidth;
	}
	
	public int getViewHeight() {
		return this.viewHeight;
	}
	
	/**
	 * Gives the head, bar and level views separate getTestUIColor backgrounds so their areas can
	 * be told apart.
	 */
	public void showLayout() {
		headView.setBackgroundColor(getTestUIColor(1));
		barGroupView.setBackgroundColor(getTestUIColor(2));
		levelTextView.setBackgroundColor(getTestUIColor(3));
	}
}
