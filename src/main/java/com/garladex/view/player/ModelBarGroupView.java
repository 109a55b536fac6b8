/*
 * Builds a vertical stack of value bars, one per entry in typeArray, each optionally preceded by a
 * name label, and fills them from a z model. Either constructor path fills config and typeArray
 * first, then calls initUI, which creates the labels and ValueBarView rows from those settings and
 * records the bars in barViewArray. setModel, setCPlayer and setCPet store the model and call
 * refreshBarArray. That method asks getModelValue for a {value, popValue} pair for each bar's type
 * and pushes it into the bar. Layout depends only on config; bar contents depend only on model.
 */
package com.garladex.view.player;

import a.a.d.j;
import a.a.o.k;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.data.CPet;
import com.garladex.data.CPlayer;
import com.garladex.widget.ValueBarView;

import empire.common.data.z;

/**
 * 一群 BarView 的顯示。血条、藍條、經驗條。
 */
public class ModelBarGroupView extends j {

	// ////////////////////////////////////////////////////////
	// consts
	// ////////////////////////////////////////////////////////
	private static final int DEFAULT_VIEW_HEIGHT = 20;

	private static final int DEFAULT_BAR_HEIGHT = 10;

	private static final int LABEL_COLOR = Color.WHITE;

	private static final int LABEL_SIZE = 16;

	private static final int LABEL_WIDTH = 60;

	// ////////////////////////////////////////////////////////
	// variables
	// ////////////////////////////////////////////////////////
	
	private int viewWidth;
	
	private int barViewWidth;
	
	private int barHeight;
	
	private int barViewHeight;
	
	/** 是否顯示名稱 */
	private boolean displayName;

	/** 是否顯示數值 */
	private boolean displayValue;

	/** 對方角色資料 */
	private z model = null;
	
	/**
	 * Holds every layout setting initUI reads; its defaults are overwritten by the constructors
	 * and setupParams before initUI runs.
	 */
	private BarViewConfig config = new BarViewConfig();

	protected int[] typeArray;

	protected ValueBarView barViewArray[];

	// ////////////////////////////////////////////////////////
	// manage methods
	// ////////////////////////////////////////////////////////

	public ModelBarGroupView(Context context, int barWidth) {
		this(context, ValueBarView.DEFAULT_TYPES, barWidth, DEFAULT_VIEW_HEIGHT, DEFAULT_BAR_HEIGHT, true);
	}

	public ModelBarGroupView(Context context, int[] typeArray, int barWidth, int viewHeight, int barHeight, boolean showText) {
		super(context);
		if (typeArray != null) {
			// The label column takes LABEL_WIDTH from the requested width, so barWidth 200 with
			// text shown leaves 140 for each bar.
			int myBarWidth = showText ? barWidth - LABEL_WIDTH : barWidth;

			this.config.barViewWidth = myBarWidth;
			this.config.barViewHeight = viewHeight;
			this.config.barWidth = myBarWidth;
			this.config.barHeight = barHeight;
			this.config.showName = showText;
			this.config.showValue = showText;
			
			this.viewWidth = barWidth;
			this.barViewWidth = barWidth - LABEL_WIDTH;
			this.barHeight = barHeight;
			this.barViewHeight = viewHeight;
			this.typeArray = typeArray;
			this.displayName = showText;
			this.displayValue = showText;
			
			// Runs only when typeArray is non-null; otherwise no bars exist and barViewArray stays
			// null.
			initUI();
		}
	}

	/**
	 * @param view_style
	 */
	public ModelBarGroupView(Context context, BarGroupStyle view_style) {
		this( context, view_style, 200 );
	}
	
	/**
	 * @param view_style
	 */
	public ModelBarGroupView(Context context, BarGroupStyle view_style, int width ) {
		super(context);
		
		// setupParams must run before initUI, because it supplies both typeArray and every config
		// value the rows are built from.
		setupParams( view_style, width );
		// The total width is the label column plus the bar. ModelBig at width 200 gives 40 + 160 =
		// 200, MyPlayer gives 50 + 140 = 190 whatever width is passed, and WorldUI gives exactly
		// width.
		this.viewWidth = (config.showName ? config.labelWidth : 0) + config.barViewWidth;
		this.barHeight = config.barHeight;
		
		initUI();
		
		
	}

	@Override
	public void viewLogic() {
	}

	@Override
	public void render(a.a.j.j renderer) {
	}

	@Override
	public void clean() {
	}

	// ////////////////////////////////////////////////////////
	// public methods
	// ////////////////////////////////////////////////////////

	protected String getTypeName( int type ){
		// Types 0, 1 and 2 get fixed labels, and any other type falls back to "T-" plus its
		// number, so type 5 is labelled "T-5".
		String str = null;
		switch (type) {
		case 0:
			str = "H P";
			break;
		case 1:
			str = "M P";
			break;
		case 2:
			str = "EXP";
			break;
		default :
			str = "T-"+type;
		}
		return str;

	}
	
	/**
	 * 設定各種血條參數，甚至連要顯示的內容類型都一併設定。
	 * 
	 * @param style
	 */
	private void setupParams( BarGroupStyle style, int width ){
		// Every style resets typeArray to ValueBarView.DEFAULT_TYPES, so a style overrides
		// whatever typeArray held before.
		int barBarlength = 0;
		switch (style) {
		case ModelBig:
			this.typeArray = ValueBarView.DEFAULT_TYPES;

			config.labelAlign = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			config.labelSize = 18;
			config.labelWidth = 40;
			// The bar fills what the label leaves, so width 200 gives a 160-wide bar.
			barBarlength = width - config.labelWidth;
			config.barViewWidth = config.barWidth = barBarlength;
			config.barViewHeight = 24;
			config.barHeight = 6;
			config.textAlign = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			config.valueSize = 14;
			config.barSpacing = 4;
			break;

		case ModelSmall:
			this.typeArray = ValueBarView.DEFAULT_TYPES;

			config.labelAlign = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			config.labelSize = 13;
			config.labelWidth = 30;
			barBarlength = width - config.labelWidth;
			config.barViewWidth = config.barWidth = barBarlength;
			config.barViewHeight = 16;
			config.barHeight = 4;
			config.textAlign = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			config.valueSize = 11;
			config.barSpacing = 2;
			break;

		// 我的角色
		case MyPlayer:
			this.typeArray = ValueBarView.DEFAULT_TYPES;

			config.labelAlign = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			config.labelSize = 14;
			config.labelWidth = 50;
			// Unlike the other styles, this ignores the width argument and keeps the default
			// Gravity.CENTER text alignment.
			config.barViewWidth = config.barWidth = 140;
			config.barViewHeight = 15;
			config.barHeight = 15;
			config.valueSize = 14;
			config.barSpacing = 4;
			break;

		// 世界物件
		case WorldUI:
			this.typeArray = ValueBarView.DEFAULT_TYPES;

			// no name
			config.showName = false;
			config.showValue = false;
			config.barViewWidth = config.barWidth = width;
			config.barViewHeight = 6;
			config.barHeight = 6;
			config.barSpacing = 2;
			break;
		}

	}

	// ////////////////////////////////////////////////////////
	// private methods
	// ////////////////////////////////////////////////////////

	/**
	 * 建立血条左側的名稱標籤。
	 * 
	 * @param name
	 * @param posX
	 * @param posY
	 */
	private void initName(String name, int posX, int posY) {
		// The label cell is labelWidth wide and as tall as one bar row, so with labelAlign it
		// lines up vertically with its bar.
		AbsoluteLayout.LayoutParams lp = k.a(config.labelWidth, config.barViewHeight,
				posX, posY);
		TextView tv = x.addTextViewTo(this, config.labelColor, config.labelSize, name, lp);

		tv.setGravity(config.labelAlign);
	}

	private int[] getModelValue(int type) {

		// With no model, or a type outside 0 to 2, the pair stays {0, 1}, which keeps the second
		// value non-zero.
		int value = 0;
		int popValue = 1;

		if (model == null) {
			value = 0;
			popValue = 1;
		} else {
			switch (type) {
			case 0:
				value = model.c(16);
				popValue = model.c(18);
				break;
			case 1:
				value = model.c(17);
				popValue = model.c(19);
				break;

			case 2:
				value = model.c(2);
				popValue = model.c(3);
				break;
			}
		}

		return new int[] { value, popValue };
	}

	/**
	 * 初始化所有BarView，並建立相關字串背景
	 */
	private void initUI() {
		// Requires typeArray to be set; each index i becomes row i, stored at barViewArray[i].
		barViewArray = new ValueBarView[typeArray.length];

		int baseY = 0;

		for (int i = 0; i < typeArray.length; i++) {
			int type = typeArray[i];

			int offX = 0;

			// When names are shown, the label sits at x 0 and the bar is pushed right by
			// labelWidth.
			if (config.showName) {
				// 名稱標籤放在血條左側
				initName( getTypeName(type), offX, baseY);
				offX += config.labelWidth;
			}
			ValueBarView barView = new ValueBarView(getContext(), config.barViewWidth, config.barViewHeight
					, type
					, config.barHeight, config.showValue, config.valueSize);
			barView.setTextAlign(config.textAlign);
			AbsoluteLayout.LayoutParams params = k.a(config.barViewWidth, config.barViewHeight, offX, baseY);
			addView(barView, params);
			barViewArray[i] = barView;

			// next.
			baseY += config.barViewHeight + config.barSpacing;
		}
	}

	/**
	 * 依照模型資料更新血條數值
	 */
	private void refreshBarArray() {
		// Reached when the view was built without a typeArray; no bar is updated in that case.
		if (barViewArray == null) {
			o.b();
			return;
		}

		for (ValueBarView barView : barViewArray) {
			// The type comes from the bar itself rather than from typeArray, so each bar always
			// reads the values matching its own type.
			int barType = barView.getBarType();
			int[] modelValue = getModelValue(barType);

			barView.setValue(modelValue[0], modelValue[1]);
		}
	}

	// ////////////////////////////////////////////////////////
	// accessors
	// ////////////////////////////////////////////////////////


	/**
	 * @return the viewHeight
	 */
	public int getViewHeight() {
		int type_length = typeArray == null ? 0 : typeArray.length;
		// Multiplies the row count by barHeight alone, without barViewHeight or barSpacing. A
		// three-entry typeArray with barHeight 6 yields 18.
		int viewHeight = type_length * barHeight;
		return viewHeight;
	}


	/**
	 * @return the viewWidth
	 */
	public int getViewWidth() {
		return viewWidth;
	}

	/**
	 * 設定血條的資料來源並更新數值。
	 * 
	 */
	public void setModel(z model) {
		// Replaces the model and refreshes at once, so the bars show the new values immediately. A
		// null model shows {0, 1} everywhere.
		this.model = model;
		refreshBarArray();
	}

	/**
	 * 設定來源對象為 Player 身上
	 * 
	 * @param player
	 */
	public void setCPlayer(CPlayer player) {
		// A null player is ignored, so the bars keep showing the previous model.
		if (player != null)
			setModel(player.getPlayerData());
	}

	/**
	 * 設定來源對象為寵物身上
	 * 
	 * @param pet
	 */
	public void setCPet(CPet pet) {
		if (pet != null)
			setModel(pet.getData());
	}

	// ////////////////////////////////////////////////////////
	// inner class and enum
	// ////////////////////////////////////////////////////////

	public enum BarGroupStyle {

		/** 我的角色使用 */
		MyPlayer,	
		/** 大圖 */
		ModelBig,	
		/** 小圖 */
		ModelSmall, 
		
		/** 世界物件(NPC)上頭顯示 */
		WorldUI

	}

	class BarViewConfig
	{
		/**
		 * These defaults apply only to fields that a constructor or setupParams style leaves
		 * untouched.
		 */
		public boolean showName = true;
		public boolean showValue = true;
		public int barViewWidth = 100;
		public int barViewHeight = 20;
		public int barWidth = 100;
		public int barHeight = 20;
		public int barSpacing = 0;
		public int textAlign = Gravity.CENTER;
		public int valueSize = 16;
		public int labelWidth = LABEL_WIDTH;
		public int labelSize = LABEL_SIZE;
		public int labelAlign = Gravity.BOTTOM | Gravity.RIGHT;
		public int labelColor = LABEL_COLOR;
	}

}
