/*
 * Holds the grid geometry: cell size, column and row counts, and the centre gap between the two
 * groups. From these it derives the total width, the left origin and the scale that fits that
 * width to v.a_3; BattleLayout reads these values in initWithSetting.
 */
package com.garladex.battle.ani;

import a.a.o.v;

import android.graphics.RectF;

/**
 * 用來存取 Layout 的資料
 * */
public class BattleLayoutSetting {
	private static final int DEFAULT_ROW = 5;
	private static final int DEFAULT_COL = 4;
	private static final int DEFAULT_SIZE = 96;
	private static final int DEFAULT_Y = 100;
	
	public int x;
	public int y;
	public float scale = 1;
	
	public int col;
	public int row;
	public int width;
	public int height;
	/**
	 * x, y, w, h 相關的圖片格子尺寸
	 * */
	public int gridW;
	public int gridH;
	public int centerW;  // 左右兩組格子間的空白距離
	public BattleLayoutSetting(int centerW, int gridW, int gridH, int y) {
		init(centerW, gridW, gridH, y);
	}
	public BattleLayoutSetting(int col, int row, int centerW, int gridW, int gridH, int y) {
		init(col, row, centerW, gridW, gridH, y);
	}
	public BattleLayoutSetting(int y) {
		this(DEFAULT_COL, DEFAULT_ROW, 30, DEFAULT_SIZE, DEFAULT_SIZE, y);
	}
	public BattleLayoutSetting(LayoutStyle style) {
		switch (style) {
		case SCALE100:
			initScale100(); break;
		case SCALE125:
			initScale125(); break;
		default:
			initDefault(); break;
		}
	}
	private void initDefault() { 
		initScale100();
	}
	private void initScale100() {
		this.init(50, 96, DEFAULT_SIZE, 150);
	}
	private void initScale125() {
        init(30, 77, 77, 100);
	}
	public RectF getCameraRect() {
		return new RectF(0, 0, width, v.b/scale);
	}
	public int getLeftX() { return x; }
	/**
	 * The right group starts after the left group's col/2 cells plus the centre gap, so SCALE100
	 * gives 23 + 50 + 192 = 265.
	 */
	public int getRightX() { return x+centerW+(col/2*gridW); }
	public void init(int centerW, int gridW, int gridH, int y) {
		init(DEFAULT_COL, DEFAULT_ROW, centerW, gridW, gridH, y);
	}
	public void init(int col, int row, int centerW, int gridW, int gridH, int y) {
		this.col = col;
		this.row = row;
		this.gridW = gridW;
		this.gridH = gridH;
		this.centerW = centerW;
		// Width leaves room for one cell beyond col, and x centres the cells plus gap within it.
		// SCALE100 gives width 480 and x = (480-434)/2 = 23.
		this.width = gridW*(this.col+1);
		this.height = gridH*this.row;
		int warPart = centerW + gridW*this.col;
		this.x = (this.width - warPart) / 2;
		this.y = y;
		this.scale = (float)v.a_3/(float)width;
	}

	public enum LayoutStyle {
		DEFAULT,
		SCALE100,
		SCALE125
	}
}
