/*
 * Keeps a right-aligned horizontal strip with two text views: the current map's name and a
 * coordinate. The name is read from World.instance().map when the view is built and again on
 * refreshMapName. The coordinate view starts empty until refreshMapCoordinate gives it a point.
 * After clean(), both refresh methods do nothing.
 */
package com.garladex.view.world.ui;

import a.a.d.d;
import a.a.e.a.b;
import a.a.p.e;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.garladex.data.Map;
import com.garladex.util.GameStyle;
import com.garladex.world.World;

/**
 * 常驻的地图相关信息
 * 		右侧显示
 *	包括名称、坐标。
 * 
 */
public class MapInfoView extends LinearLayout {
	/** 组件宽度。 */
	public static final int WIDTH = 480;
	/** 组件高度。 */
	public static final int HEIGHT = 40;

	/** "null(1001)"。 */
	private e mapNameView;
	/** "(100, 200)"。 */
	private e coordinateView;

	public MapInfoView(Context context) {
		super(context);

		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.RIGHT);

		initMapName();
		initMapCoordinate();
	}

	/* ---------------------- UI Init --------------------- */
	private void initMapName() {
		// The name is set with a(...) at creation, while the refresh methods use b(...).
		String mapName = getCurrentMapName();

		mapNameView = new e(d.i_2, 3, GameStyle.COLOR_TEXT_VIEW, -1, 18);
		mapNameView.a(mapName);
		
		addView(mapNameView);
	}

	private void initMapCoordinate() {
		// No text is set here; the coordinate appears on the first refreshMapCoordinate call.
		coordinateView = new e(d.i_2, 3, GameStyle.COLOR_TEXT_VIEW, -1, 18);
		
		addView(coordinateView);
	}
	
	/* -------------------- Public method --------------------- */
	
	public void refreshMapCoordinate(Point p) {
		// The null check is what turns refreshes after clean() into no-ops; p itself must be
		// non-null.
		if(coordinateView != null) {
			String text = getCoordinate(p);
			coordinateView.b(text);
		}
	}
	
	public void refreshMapName() {
		if(mapNameView != null) {
			String text = getCurrentMapName();
			mapNameView.b(text);
		}
	}

	/**
	 * Drops both references so later refresh calls do nothing; the child views stay added to the
	 * layout.
	 */
	public void clean() {
		coordinateView = null;
		mapNameView = null;
	}
	
	/* ---------------------- Get Data------------------- */
	
	/** "(100, 200)"。 */
	private String getCoordinate(Point p) {
		// Point(100, 200) becomes "(100, 200)".
		return "(" + p.x + ", " + p.y + ")";
	}
	
	/** "null(1001)"。 */
	private String getCurrentMapName() {
		// Falls back step by step: "null" when there is no map or no mapData, otherwise mapData.b.
		// A null b becomes "null(" + a_3 + ")", for example "null(1001)".
		Map m = World.instance().map;
		String name;
		
		if(m == null) {
			name = "null";
		} else {
			b mapData = m.mapData;
			
			if(mapData == null) {
				name = "null";
			} else {
				name = mapData.b;
				if(name == null) {
					name = "null(" + mapData.a_3 + ")";
				}
			}
		}
		
		return name;
	}
	
}
