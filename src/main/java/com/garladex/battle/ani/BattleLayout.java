/*
 * Maps 20 battle positions, two groups of five rows by two columns, to anchor points and touch
 * rectangles, built either from a default rectangle sized from the screen or from a
 * BattleLayoutSetting. Both init paths fill battleRenderPosition first and then derive touchRect
 * from it, so touch areas follow the anchors. getRenderPosition, getGridArea and
 * getBattlePosByScreenPos read those arrays. instance() shares one layout, which reset,
 * setPositionY and useNewStyle rebuild in place.
 */
package com.garladex.battle.ani;

import a.a.d.d;
import a.a.j.h;
import a.a.o.o;
import a.a.o.v;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

public class BattleLayout {
    public static final float TOP_OFFSET    = 120.0f;
    public static final float BOTTOM_OFFSET = 100.0f;
    public static final int DEFAULT_ROW = 5;
    public static final int DEFAULT_COL = 4;

    public static final int MAX_ROW = 5;
    public static final int MAX_COLUMN = 4;
    public static final int MAX_POSITION = MAX_ROW * MAX_COLUMN;

    public static final int WIDTH_SEPARATE = 50;
    public static final int SCREEN_X_OFFSET = 8;

    private static BattleLayout instance;

    /**
     * Logical width is 400 when d.a() is true, else v.a_3. BATTLE_SCALE is v.a_3 divided by this
     * width, and the height is v.b divided by that scale, so v.a_3 = 800 gives width 400 and scale
     * 2.0.
     */
    public static final int BATTLE_SCREEN_WIDTH = d.a() ? 400 : v.a_3;
    public static final int BATTLE_SCREEN_HALF_WIDTH = BATTLE_SCREEN_WIDTH / 2;
    public static final float BATTLE_SCALE = (float)v.a_3 / (float)BATTLE_SCREEN_WIDTH;
    public static final int BATTLE_SCREEN_HEIGHT = (int)((float)v.b / BATTLE_SCALE);
    public static final int BATTLE_SCREEN_HALF_HEIGHT = BATTLE_SCREEN_HEIGHT / 2;
    public static final RectF BATTLE_RECT = new RectF(0, 0, BATTLE_SCREEN_WIDTH, BATTLE_SCREEN_HEIGHT);

    /**
     * Column spacing over the whole logical width minus the centre gap. Its half, OFFSET_X, is the
     * anchor's offset into a cell and the half-width of default touch areas, so width 400 gives 87
     * and 43.
     */
    static public final int DIST_MODEL = (BATTLE_SCREEN_WIDTH-WIDTH_SEPARATE) / DEFAULT_COL;
    static public final int OFFSET_X = DIST_MODEL >> 1;
    static public final int TOUCH_OFFSET_Y = 20;
    
    public static final int SPRITE_OFFSET = 16;
    
    public static final Rect DEFAULT_BATTLE_RECT = new Rect( 
    		SCREEN_X_OFFSET,              
              (int)TOP_OFFSET, 
              BATTLE_SCREEN_WIDTH-SPRITE_OFFSET,
              BATTLE_SCREEN_HEIGHT-(int)BOTTOM_OFFSET
              );
    
    public static BattleLayout instance() {
        if (instance == null) {
            instance = new BattleLayout();
        }
        return instance;
    }

    private Point[] battleRenderPosition = new Point[MAX_POSITION];
    private Rect[] touchRect = new Rect[MAX_POSITION];

    /**
     * 螢幕上實際戰鬥用 Rect，包含位置、長、寬
     * */
    private RectF battleRect = BATTLE_RECT;
    /**
     * 所有格子觸控範圍的外框
     */
    private RectF activeScreenArea = BATTLE_RECT;
    
    private float scale = BATTLE_SCALE;

    /**
     * Layout 設定
     * */
    public BattleLayoutSetting setting = null;

    private int perWidth;
    private int perHeight;

    public BattleLayout() {
        this.initBattleScreenPosition(DEFAULT_BATTLE_RECT);
    }

    public BattleLayout(Rect winRect) {
        this.initBattleScreenPosition(winRect);
    }

    /**
     * A 376-wide rect at left 8 gives perWidth (376-50)/4 = 81 and x = 8 + 2/2 = 9. Positions 0
     * and 1 then anchor at x 52 and 133, and positions 10 and 11, two cells plus the 50 gap
     * further, at 264 and 345.
     */
    private void initBattleScreenPosition(Rect winRect) {
        int left = winRect.left;
        int top = winRect.top;
        int width = winRect.width();
        int height = winRect.height();
        int posIndex = 0;
        int pos;
        perWidth = (width-WIDTH_SEPARATE) / DEFAULT_COL;
        // leftover width is split evenly on both sides
        int x = (left + ((width-WIDTH_SEPARATE)%DEFAULT_COL/2));
        perHeight =     height/DEFAULT_ROW;
        int y = top + height%DEFAULT_ROW/2;
        int offsetX;
        int row = 0;
        boolean rightSide = false;

        // two positions per row; the first half goes to the left group,
        // the rest to the right group, separated by WIDTH_SEPARATE
        while (posIndex < MAX_POSITION) {
            ++row;
            offsetX = rightSide ? x+perWidth*2+WIDTH_SEPARATE : x;
            // render y is the bottom of the row
            pos = (row*perHeight)+y;
            Point sP = new Point(offsetX+OFFSET_X,pos);
            battleRenderPosition[posIndex++] = sP;
            Point sPe = new Point(  offsetX+perWidth+OFFSET_X,pos);
            battleRenderPosition[posIndex++] = sPe;
            // After ten positions the right group starts, and resetting row makes it reuse the
            // same row heights.
            if (posIndex == MAX_POSITION / 2) {
                rightSide = true;
                row = 0;
            }
        }
        for (int i=0; i<MAX_POSITION; ++i) {
            touchRect[i] = calcTouchArea((byte)i);
        }
    }

    /**
     * Spans anchor x ± OFFSET_X and one row height above the anchor, shifted down by
     * TOUCH_OFFSET_Y and scaled by the fixed BATTLE_SCALE. A pos outside 0-19 makes
     * getRenderPosition return null, so this throws NullPointerException.
     */
    public Rect calcTouchArea(byte pos) {
        Point renderPos = getRenderPosition(pos);
        return new Rect((int)((renderPos.x-OFFSET_X)*BATTLE_SCALE),
                (int)((renderPos.y-perHeight+TOUCH_OFFSET_Y)*BATTLE_SCALE), 
                (int)((renderPos.x+OFFSET_X)*BATTLE_SCALE), 
                (int)((renderPos.y+TOUCH_OFFSET_Y)*BATTLE_SCALE));
    }

    public RectF getActiveScreenArea() {
        return activeScreenArea;
    }
    
    /**
     * Truncates the point to int and returns the lowest matching index, so overlapping rects
     * resolve to the smaller index; returns -1 when none match.
     */
    public byte getBattlePosByScreenPos(float sx, float sy) {
        float top = activeScreenArea.top;
        float left = activeScreenArea.left;
        for (int i=0; i<touchRect.length; ++i) {
            if (touchRect[i].contains((int)sx, (int)sy)) return (byte)i;
        }
        return -1;
    }

    public RectF getCameraRect() {
        return battleRect;
    }

    public Point getCursorPos(byte pos) {
        Point rpos = getRenderPosition(pos);
        if (rpos == null) return null;
        int cursorY = rpos.y + getGridH();
        return new Point(rpos.x, rpos.y);
    }

    /**
     * 給 Layout 使用。 回傳目前格子設定值。 如果沒有初始化，回傳預設值。
     * */
    public h getGridArea(byte pos) {
        // The bottom edge is SPRITE_OFFSET below the anchor. With SCALE100 values, position 0's
        // anchor (71,230) gives x 23, y 150 and a 96 by 96 area.
        Point rpos = getRenderPosition(pos);
        if (rpos == null) return null;
        int gw = getGridW();
        int gh = getGridH();
        int x = rpos.x - (gw / 2);
        int y = (rpos.y + SPRITE_OFFSET) - gh;
        return new h(x, y, gw, gh);
    }

    public int getGridH() {
        return setting == null? perHeight: setting.gridH;
    }

    public int getGridW() {
        return setting == null ? perWidth : setting.gridW;
    }

    /**
     * Even indices are a group's first column, and indices below 10 are the left group: 0 gives 1,
     * 1 gives 2, 10 gives 3 and 11 gives 4.
     */
    public int getPositionColumn(byte pos) {
        int mod = pos & 0x01;
        return mod == 0? (pos < 10? 1: 3): (pos < 10? 2: 4);
    }

    public Point getRenderPosition(byte pos) {
        return pos >= 0 && pos < 20? battleRenderPosition[pos]: null;
    }

    /**
     * pos must be 0-19, since the -1 from getBattlePosByScreenPos throws
     * ArrayIndexOutOfBoundsException here.
     */
    public Rect getTouchArea(byte pos) {
        return touchRect[pos];
    }
    /**
     * Pairs of positions share a row, and startY steps by gridH per pair. After positions 8 and 9
     * the origin moves to getRightX and back to the top y.
     */
    public void initWithSetting(BattleLayoutSetting s) {
        setting = s;
        int startX = setting.getLeftX();
        int startY = setting.y;
        int offX = setting.gridW/2;
        int offY = setting.gridH-SPRITE_OFFSET ;
        
        // positions 0-9 in the left group, 10-19 in the right group
        for (int i=0; i<MAX_POSITION; i=i+2) {
            int sm = i+1;    //odd
            // The anchor is the cell's horizontal centre, SPRITE_OFFSET above its bottom. SCALE100
            // values put position 0 at (71,230), 1 at (167,230) and 10 at (313,230).
            Point p = new Point(startX + offX, startY + offY);
            battleRenderPosition[i] = p;
            int another = startX + setting.gridW;
            Point p2 = new Point(another+offX, startY + offY);
            battleRenderPosition[sm] = p2;
            if (i == 8) {
                startX = setting.getRightX();
                startY = setting.y;
            } else {
                startY += setting.gridH;
            }
        }
        
        battleRect = setting.getCameraRect();
       
        float left = 0, top = 0, right = 0, bottom=0;
        int rw = setting.gridW/2;
        for (byte i=0; i<MAX_POSITION; ++i) { 
            Point p = battleRenderPosition[i];
            // Undoes the anchor offsets so the rect covers exactly the cell, scaled by
            // setting.scale.
            int l = (int)((p.x-rw)*setting.scale);
            int t = (int)((p.y-(setting.gridH-SPRITE_OFFSET))*setting.scale);
            int w = (int)(setting.gridW*setting.scale);
            int h = (int)(setting.gridH*setting.scale);
            Rect tileRect = new Rect(l, t, l + w, t + h);
            touchRect[i] = tileRect;  
            // outer bounds: top-left of the first cell, bottom-right of the last cell
            if (i == 0) {
            	left = t;
            	right = l;}
            if (i == MAX_POSITION - 1){
                top = l+w;
            	bottom = t+h; }
        }
        // Despite the local names, the rect is the left and top of cell 0 and the right and bottom
        // of cell 19.
        activeScreenArea = new RectF(right, left, top, bottom);
        String k = "LayoutScreenArea: " + activeScreenArea;
        o.a();
        scale = setting.scale;
    }

    public boolean insideActiveScreenArea(float x, float y) {
        return activeScreenArea == null ? false : activeScreenArea.contains(x, y);
    }

    /**
     * With null, only positions, touch areas and cell sizes are rebuilt. setting, battleRect and
     * activeScreenArea stay as they were, so getGridW and getGridH keep any earlier setting's
     * sizes.
     */
    public void reset(BattleLayoutSetting s) {
        if (s == null) {
            initBattleScreenPosition(DEFAULT_BATTLE_RECT);
        }
        else {
            initWithSetting(s);
        }
    }
    
    public void setPositionY(int y) {
        initWithSetting(new BattleLayoutSetting(y));
    }

    public void useNewStyle() {
        initWithSetting(new BattleLayoutSetting(BattleLayoutSetting.LayoutStyle.DEFAULT));
    }
}
