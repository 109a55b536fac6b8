/*
 * Assembles the in-world overlay from player and pet head views, two top buttons, a map info bar,
 * a notification panel, the WorldMenuUI and a chat view, each placed at fixed coordinates. The
 * constructor runs the init methods once in a set order, because the map bar is placed by the
 * player head's height and later children are drawn over earlier ones. Public refresh and
 * forwarding methods push data or commands into one child after checking it still exists, and
 * clean tears most children down and nulls them so those checks then skip them.
 */
package com.garladex.view.world.ui;

import a.a.j.j;
import a.a.o.k;
import a.a.o.m;
import a.a.o.n;

import android.content.Context;
import android.graphics.Point;

import com.garladex.data.CPet;
import com.garladex.data.CPlayer;
import com.garladex.main.GameView;
import com.garladex.view.world.WorldButton;
import com.garladex.view.world.WorldChatView;
import com.garladex.view.world.util.WorldMenuMgr;
import com.garladex.view.world.util.WorldViewHelper;
import com.garladex.view.world.util.WorldViewUtil;
import com.garladex.world.TargetData;
import com.garladex.world.World;

import empire.common.data.h;

public class WorldUIView extends GameView {
	public static final int NOTIFICATION_PANEL_Y = 90;

	/**
	 * Each pair gives the two image resources of a top button, index 0 passed first and index 1
	 * second.
	 */
	public static final int[] TOP_BUT1_RES_ID = {
		2130837795, 2130837796	
	}; 
	public static final int TOP_BUT1_CLICD_ID = 17;

	public static final int[] TOP_BUT2_RES_ID = {
		2130837936, 2130837937
	};
	public static final int TOP_BUT2_CLICD_ID = 4;

	private WorldMenuUI worldMenuUI;
	private WorldChatView worldChatView;
	private PlayerHeadView playerHeadView;
	private PetHeadView petHeadView;
	private NotificationPanel notificationPanel;
	private MapInfoView mapInfoView;
	/**
	 * Kept so refreshNearyReqFlag can set its mark number; the second top button is added without
	 * keeping a reference.
	 */
	private WorldButton nearbyButton;

	public WorldUIView(Context context) {
		super(context);
		initUI();
	}
	
	/**
	 * The menu UI is added after the top children and the notification panel and before the chat
	 * view, which is added last and so drawn over the rest.
	 */
	private void initUI() {
		initTop();
		initNotificationPanel();
		initWorldMenuUI();	
		initBottom();
	}
	
	private void initTop() {
		initPlayerHeadUI();
		initPetHeadUI();
		initTopButton1();
		initTopButton2();
		// Must come after initPlayerHeadUI, since it reads the player head's height to place the
		// bar directly under it.
		initMapInfo();
	}
	
	private void initNotificationPanel() {
		notificationPanel = new NotificationPanel(getContext());
		notificationPanel.addToParent(this, NOTIFICATION_PANEL_Y);
	}
	
	private void initWorldMenuUI() {
		worldMenuUI = new WorldMenuUI(getContext());
		addView(worldMenuUI, k.c);
	}
	
	private void initBottom() {
		worldChatView = new WorldChatView(getContext());
		// A 480 by 84 strip starting at y 718, below the menu panel's y of 662.
		lp = k.a(480, 84, 0, 718);
		addView(worldChatView, lp);
	}

	private void initPlayerHeadUI() {
		// Uses the player known at build time; refreshPlayerHeadView reads
		// World.instance().myPlayer again to update the view.
		final CPlayer player = World.instance().myPlayer;
		playerHeadView = new PlayerHeadView(getContext(), player);
		lp = k.a(playerHeadView.getViewWidth(), playerHeadView.getViewHeight(),
				0, 0,
				m.LEFT_TOP, n.X_X);
		addView(playerHeadView, lp);
		// Both head views use the same listener from WorldMenuMgr and carry distinct ids, 1 here
		// and 2 for the pet head.
		playerHeadView.setId(1);
		playerHeadView.setOnClickListener(WorldMenuMgr.instance().worldMenuListener);
	}

	private void initPetHeadUI() {
		// refreshPetHeadView fetches the battle pet again, so a change of pet only shows after
		// that call.
		CPet pet = World.instance().getMyBattlePet();
		petHeadView = new PetHeadView(getContext(), pet);
		lp = k.a(petHeadView.getViewWidth(), petHeadView.getViewHeight(),
				150, 5,
				m.LEFT_TOP, n.X_X);
		addView(petHeadView, lp);
		petHeadView.setId(2);
		petHeadView.setOnClickListener(WorldMenuMgr.instance().worldMenuListener);
	}

	private void initTopButton1() {
		nearbyButton = WorldViewHelper.addWorldButton(this,
				TOP_BUT1_CLICD_ID,
				TOP_BUT1_RES_ID[0],
				TOP_BUT1_RES_ID[1],
				333, 0);
	}

	private void initTopButton2() {
		WorldViewHelper.addWorldButton(this,
				TOP_BUT2_CLICD_ID,
				TOP_BUT2_RES_ID[0],
				TOP_BUT2_RES_ID[1],
				414, 0);
	}

	private void initMapInfo() {
		// For example, a head view 80 tall puts the 480 by 40 map bar at y 80.
		int startY = playerHeadView.getViewHeight();
		mapInfoView = new MapInfoView(getContext());

		lp = k.a(480, 40, 0, startY);
		addView(mapInfoView, lp);
	}
	
	public void addChatMsg(h msg) {
		if (worldChatView != null) {
			worldChatView.addChatMsg(msg);
		}
	}
	
	@Override
	public void clean() {
		if (playerHeadView != null) { 
			playerHeadView.clean();
			playerHeadView = null;
		}
		if (petHeadView != null) {
			petHeadView.clean();
			petHeadView = null;
		}
		if (worldChatView != null) {
			worldChatView.clean();
			worldChatView = null;
		}
		
		if (mapInfoView != null) {
			mapInfoView.clean();
			mapInfoView = null;
		}
		
		if (worldMenuUI != null) {
			worldMenuUI.clean();
			worldMenuUI = null;
		}
	}

	public WorldMenuUI.WorldUIMode getUIMode() {
		// Falls back to COLLAPSE when the menu UI is absent, as it is after clean.
		WorldMenuUI.WorldUIMode mode = WorldMenuUI.WorldUIMode.COLLAPSE;
		if (worldMenuUI != null) {
			mode = worldMenuUI.getUIMode();
		}
		return mode;
	}
	
	public void refreshCoordinate(Point c) {
		if (mapInfoView != null) {
			mapInfoView.refreshMapCoordinate(c);
		}
	}
	
	public void refreshMapName() {
		if (mapInfoView != null) {
			mapInfoView.refreshMapName();
		}
	}

	public void refreshNPCFinderButton(TargetData targetData) {
		if (worldMenuUI != null) {
			worldMenuUI.refreshNPCFinderButton(targetData);
		}
	}

	/**
	 * Shown as the mark number on the first top button, not passed on to the menu UI.
	 */
	public void refreshNearyReqFlag(int reqCount) {
		if (nearbyButton != null) {
			nearbyButton.setMarkNumber(reqCount);
		}
	}
	
	public void refreshNewMailFlag(int mailCount) {
		if (worldMenuUI != null) {
			worldMenuUI.refreshNewMailFlag(mailCount);
		}
	}

	public void refreshNotificationPanel() {
		if (notificationPanel != null) {
			notificationPanel.refreshNotificationPanel();
		}
	}

	public void refreshPetHeadView() {
		if (petHeadView != null) {
			CPet pet = World.instance().getMyBattlePet();
			petHeadView.refresh(pet);
		}
	}

	public void refreshPlayerHeadView() {
		if (playerHeadView != null) {
			CPlayer player = World.instance().myPlayer;
			playerHeadView.refresh(player);
		}
	}
	
	@Override
	public void render(j canvas) {
		if (playerHeadView != null) {
			playerHeadView.render(canvas);
		}
		
		if (petHeadView != null) {
			petHeadView.render(canvas);
		}
	}

	public void resetAllWorldButton() {
		// Clears the world buttons placed directly on this view and in the notification panel,
		// then lets the menu UI clear its own three panels.
		WorldViewUtil.clearWorldButtonColorFilterIn(this);
		WorldViewUtil.clearWorldButtonColorFilterIn(notificationPanel);
		if (worldMenuUI != null) {
			worldMenuUI.resetAllWorldButton();
		}
	}
	
	public void setMenuCollapse() {
		if (worldMenuUI != null) {
			worldMenuUI.setMenuCollapse();
		}
	}
	
	public void setProhibitedWorldButton() {
		if (worldMenuUI != null) {
			worldMenuUI.setProhibitedWorldButton();
		}
	}
	
	@Override
	public void viewLogic() {
		if (notificationPanel != null) {
			notificationPanel.viewLogic();
		}
	}

}
