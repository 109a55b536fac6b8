/*
 * Shows the player's energy as "value/max" text, a bar whose width follows that energy, and a
 * mm:ss countdown on the right. The constructor lays out a background image, the bar image and two
 * half-width text views, then calls refresh to fill them. refresh copies energy and countdown from
 * World's player into fields and redraws the text and the bar. viewLogic runs needRefresh, which
 * compares fresh player data with those cached fields, and calls GameViewHelper.refreshGameView
 * only when energy, minutes or seconds differ.
 */
package com.garladex.view.Dungeon;

import a.a.j.j;
import a.a.o.LayoutUtil;
import a.a.o.ViewUtil;
import a.a.p.BorderTextView;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garladex.data.CPlayer;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.world.World;

import empire.common.GameCfg;
import empire.common.data.ai;

public class DungeonEnergyBarView extends GameView {
	public static final int DEFAULT_VIEW_WIDTH = 130;
	public static final int DEFAULT_VIEW_HEIGHT = 36;
	protected static final int RES_BG = 2130837516;
	protected static final int RES_BAR = 2130837517;
	private BorderTextView energyView;
	private BorderTextView timeView;
	private ImageView barImageView;
	private int width;
	private int height;
	/**
	 * Cached energy and countdown parts; needRefresh compares against these, and only refresh
	 * writes them.
	 */
	private int value;
	private int numMin;
	private int numSec;

	public DungeonEnergyBarView(Context context, int width, int height) {
		super(context);
		this.width = width;
		this.height = height;
		int top = height/2;
		int padding = height/2;
		ViewUtil.addImageViewTo(this, RES_BG, width, top, 0, padding);
		// The bar starts with width 0; refreshBar sets its real width from the energy.
		barImageView = ViewUtil.addImageViewTo(this,
				RES_BAR, 0, top, 0, padding);
		energyView = ViewUtil.addBorderTextViewTo(this, 
				2, GameStyle.COLOR_TEXT_VIEW, GameStyle.COLOR_KEYWORD, 
				18, "", Gravity.LEFT, width/2, height, 0, 0);
		// Placed at x = width/2, so with the default width of 130 the energy text covers 0–65 and
		// the time text 65–130.
		timeView = ViewUtil.addBorderTextViewTo(this,
				2, GameStyle.COLOR_TEXT_VIEW, Color.WHITE, 
				18, "", Gravity.RIGHT, width/2, height,
				width/2, 0);
		refresh();
	}
	
	/**
	 * Returns false when there is no player or no player data, so the view keeps whatever it last
	 * showed.
	 */
	private boolean needRefresh() {
		boolean change = false;
		ai pdata;
		CPlayer player = World.instance().myPlayer;
		if (player != null && (pdata = player.getPlayerData()) != null) {
			int value = pdata.getEnergy();
			int[] tm = GameText.splitTimeDuration(pdata.getEnergyTime());
			int cdMin = tm[2];
			int cdSec = tm[3];
			if (this.value != value || 
					this.numMin != cdMin || 
					this.numSec != cdSec) {
				change = true;
			}
		}
		return change;
	}

	@Override
	public void clean() {

	}

	public int getViewHeight() {
		return height;
	}

	public int getViewWidth() {
		return width;
	}

	@Override
	public void refresh() {
		CPlayer player = World.instance().myPlayer;
		if (player != null) {
			ai pdata = player.getPlayerData();
			if (pdata != null) {
				value = pdata.getEnergy();
				int[] tm = GameText.splitTimeDuration(pdata.getEnergyTime());
				numMin = tm[2];
				numSec = tm[3];
				refreshText();
				refreshBar();
			}
		}
	}
	
	protected void refreshBar() {
		lp = (AbsoluteLayout.LayoutParams) barImageView.getLayoutParams();
		// The float cast keeps width * value from being cut by integer division, and the ceiling
		// lifts any non-zero energy to at least one unit; e.g. width 130, energy 37 and a maximum
		// of 100 give 48.1, drawn as 49.
		int barWidth = (int)Math.ceil((float) width * this.value / GameCfg.MAX_ENERGY);
		lp.width = (int)(barWidth*LayoutUtil.scale);
		barImageView.setLayoutParams(lp);
	}

	protected void refreshText() {
		if (energyView != null) {
			String pointsDesc = String.format("%d/%d", value, GameCfg.MAX_ENERGY);
			energyView.setText(pointsDesc);
			// timeView is only updated when energyView exists, since this check sits inside the
			// energyView check.
			if (timeView != null) {
				// For example, 5 minutes 7 seconds gives "05:07"; a countdown of 0 and 0 is
				// blanked below, leaving the right half empty.
				String timeDesc =  String.format("%02d:%02d", numMin, numSec);
				if (numMin == 0 && numSec == 0) {
					timeDesc = "";
				}
				timeView.setText(timeDesc);
			}
		}
	}

	@Override
	public void render(j mygraph) {

	}
	
	@Override
	public void viewLogic() {
		if (needRefresh()) {
			GameViewHelper.refreshGameView(this);
		}
	}

}
