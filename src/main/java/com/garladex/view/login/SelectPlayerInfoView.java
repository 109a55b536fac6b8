/*
 * Shows one character's details in a fixed-size panel: a sprite preview, a job symbol, the name, a
 * location line, the level and an experience bar. The constructor stores the size and builds every
 * child once, placing each from viewWidth and viewHeight. setPlayer then stores a player, and
 * updateUI pushes its fields into those children through the private setters. render passes the
 * graphics object to the sprite view alone; the other children are ordinary Android views.
 */
package com.garladex.view.login;

import a.a.d.j;
import a.a.o.k;
import a.a.o.x;

import android.content.Context;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garladex.common.GameCommon;
import com.garladex.sprite.PlayerSprite;
import com.garladex.text.GameText;
import com.garladex.util.GameStyle;
import com.garladex.widget.SpriteImageView;
import com.garladex.widget.ValueBarView;

import empire.common.data.ai;
import empire.common.data.m;

public class SelectPlayerInfoView extends j {
	private static final int JOB_IMAGE_SIZE = 64;
	private static final int JOB_IMAGE_X = 5;
	private static final int JOB_IMAGE_Y = 5;
	private static final int MAP_INFO_H = 80;
	private static final int MAP_INFO_W = 150;
	private static final int MAP_INFO_X_PADDING = 10;
	private static final int MAP_INFO_Y = 5;
	private static final int NAME_H = 64;
	private static final int NAME_TEXT_COLOR = -16777216;
	private static final int NAME_TEXT_SIZE = 22;
	/**
	 * 79 equals JOB_IMAGE_X plus JOB_IMAGE_SIZE plus 10, so the name box starts 10 pixels right of
	 * the job image.
	 */
	private static final int NAME_X = 79;
	private static final int NAME_Y = 5;

	private ValueBarView expBarView;
	private TextView levelText;
	private TextView mapInfoText;
	private TextView nameText;
	private SpriteImageView playerSpriteView;
	protected ai player = null;
	private ImageView jobImageView = null;

	protected int viewWidth, viewHeight;

	public SelectPlayerInfoView(Context cxt, int viewWidth, int viewHeight) {
		super(cxt);
		// The size must be stored before initUI, because every init step computes its positions
		// from these two fields.
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		initUI();
	}

	@Override
	public void clean() {
	}

	/**
	 * Places this view at x, y while keeping the size it was built with, so the owner does not
	 * have to repeat the width and height.
	 */
	public AbsoluteLayout.LayoutParams getLP(int x, int y) {
		return k.a(viewWidth, viewHeight, x, y);
	}

	private void initExpInfo() {
		// With the 420 by 260 size the player screen passes, panelW is 189 and panelX is 115. The
		// row top y is 220, so the label spans x 115 to 175 and the bar is 129 wide starting at x
		// 175.
		int panelW = viewWidth * 45 / 100;
		int panelX = (viewWidth - panelW) / 2;
		final int labelW = 60;
		int h = 30;
		int y = viewHeight - h - 10;
		TextView explabel = x.addTextViewTo(this, NAME_TEXT_COLOR, 18, "经验：", labelW, h, panelX, y);
		explabel.setGravity(Gravity.LEFT | Gravity.BOTTOM);

		// The bar gets the panel width minus the label width, so the label and the bar together
		// fill the centred 45 percent panel.
		ValueBarView barView = new ValueBarView(this.getContext(), panelW - labelW, h, 2, 0x0f, true);
		barView.setTextAlign(Gravity.CENTER);
		AbsoluteLayout.LayoutParams slp = k.a(panelW - labelW, h, panelX + labelW, viewHeight - h - 10);
		this.addView(barView, slp);
		expBarView = barView;
	}

	private void initJobSymbol() {
		jobImageView = LoginViewUtil.createJobImageView(this, JOB_IMAGE_SIZE, JOB_IMAGE_SIZE, JOB_IMAGE_X, JOB_IMAGE_Y, (byte) 0);
	}

	private void initLevelInfo() {
		final int labelW = 25;
		final int numW = 100;
		final int panelX = 10;
		final int h = 50;
		// With a 260 height the row starts at y 205, and its bottom-aligned text ends 5 pixels
		// above the edge. The number box starts right after the 25-wide label, at x 35.
		int y = viewHeight - h - 5;

		TextView levelLabel = x.addTextViewTo(this, NAME_TEXT_COLOR, 18, "LV", labelW, h, panelX, y);
		levelLabel.setGravity(Gravity.LEFT | Gravity.BOTTOM);

		TextView levelNumText = x.addTextViewTo(this, NAME_TEXT_COLOR, 28, "99", numW, h, panelX + labelW, y);
		levelNumText.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		levelText = levelNumText;
	}

	private void initMapInfo() {
		// This right-aligns the box. For a 420 width, mapX is 260, so the 150-wide box ends 10
		// pixels from the right edge.
		int mapX = viewWidth - MAP_INFO_W - MAP_INFO_X_PADDING;
		TextView tview = x.addTextViewTo(this, NAME_TEXT_COLOR, 18, "", MAP_INFO_W, MAP_INFO_H, mapX, MAP_INFO_Y);
		tview.setGravity(Gravity.RIGHT | Gravity.TOP);
		mapInfoText = tview;
	}

	private void initPlayerName() {
		TextView tview = x.addTextViewTo(this, NAME_TEXT_COLOR, NAME_TEXT_SIZE, "", viewWidth - NAME_X, NAME_H, NAME_X, NAME_Y);
		tview.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		nameText = tview;
	}

	private void initSpriteView() {
		// Caching is off and no sprite is set yet; setPlayerSprite supplies one later through
		// updateSprite.
		SpriteImageView videw = new SpriteImageView(this.getContext(), 1.2f);
		videw.setUseCache(false);
		videw.setSprite(null, (byte) 3, true);

		int w = viewWidth;
		// The preview is as wide as the view and half as tall. For 420 by 260 that is 210 high at
		// y 20, which leaves 30 pixels below it.
		int h = w * 50/100;
		AbsoluteLayout.LayoutParams lp = k.a(w, h, (viewWidth - w)/2, viewHeight - h - 30);
		this.addView(videw, lp);
		playerSpriteView = videw;
	}

	private void initUI() {
		// Children are added in this order, so the text and bar views added later draw over the
		// parts of the sprite area they overlap.
		initSpriteView();
		initJobSymbol();
		initPlayerName();
		initMapInfo();
		initLevelInfo();
		initExpInfo();
	}

	@Override
	public void render(a.a.j.j g) {
		if(playerSpriteView != null)
			playerSpriteView.update(g);
	}

	public void setName(String name) {
		x.setHTMLText(nameText, name);
	}

	private void setMapInfo(long mapID) {
		String mapName = GameCommon.getMapName(mapID);
		// An empty map name clears the location text rather than showing the label with nothing
		// after it.
		if("".equals(mapName)) {
			mapInfoText.setText("");
		} else {
			String keyTxt = GameText.addColor(GameStyle.COLOR_KEYWORD_LIGHT, mapName);
			// The label goes on the first line, an HTML break follows, and the coloured map name
			// sits on the second line.
			String str1 = "位置" + "<BR/>" + keyTxt;
			x.setHTMLText(mapInfoText, str1);
		}
	}

	private void setPlayerExp(int exp, int nextExp) {
		expBarView.setValue(exp, nextExp);
	}

	public void setPlayerJob(byte job) {
		LoginViewUtil.setJobSymbol(jobImageView, job);
	}

	private void setPlayerLevel(int lv) {
		levelText.setText(String.valueOf(lv));
	}

	private void setPlayerSprite(m ci) {
		PlayerSprite sp = PlayerSprite.createPlayerSprite(ci, true);
		// If no sprite can be created, the previous one stays on screen. Otherwise the animation
		// is reset to 0 before the sprite is handed to the view.
		if(sp != null) {
			sp.setCurrentAnimationID(0);
			playerSpriteView.updateSprite(sp);
		}
	}

	public void setPlayer(ai p) {
		this.player = p;
		updateUI();
	}

	public void updateUI() {
		// A null player leaves every widget as it was. c(5) feeds the job symbol, c(1) the level,
		// and c(2) and c(3) the current and next experience values.
		if(player != null) {
			setPlayerJob((byte)player.c(5));
			setName(player.e);
			setMapInfo(player.ai());
			setPlayerSprite(player.am());
			setPlayerLevel(player.c(1));
			setPlayerExp(player.c(2), player.c(3));
		}
	}

	@Override
	public void viewLogic() {
	}

}
