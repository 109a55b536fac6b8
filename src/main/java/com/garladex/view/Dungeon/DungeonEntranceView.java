/*
 * A popup that lists a dungeon's normal and hero variants, shows details of the chosen one, and
 * lets the player enter it or buy energy. The outer popup holds the IDs and click handlers; the
 * nested EntranceBaseView builds the info view, a menu of existing dungeon IDs, and an energy row
 * with a DungeonEnergyBarView and a plus button. Pressing enter reads the menu's selected ID,
 * checks the player's energy, and either sends an ACTION_DUNGEON_IN GameAction and closes, or
 * opens a confirm dialog. Every confirm dialog shares one listener that sends ACTION_BUY_ENERGY
 * when world.hasMoney accepts the cost, otherwise it shows the recharge prompt. viewLogic passes
 * down to the energy bar so it tracks energy changes.
 */
package com.garladex.view.Dungeon;

import a.a.d.b;
import a.a.o.LayoutUtil;
import a.a.o.TextStyler;
import a.a.o.ViewUtil;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.garladex.audio.GameSound;
import com.garladex.data.CGameData;
import com.garladex.data.CPlayer;
import com.garladex.main.GameAction;
import com.garladex.text.DungeonText;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;
import com.garladex.util.GameStyle;
import com.garladex.widget.BaseInfoMenuView;
import com.garladex.widget.BaseView.BaseViewStyle;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;
import com.garladex.world.World;

import empire.common.GameCfg;
import empire.common.data.Dungeon;

import java.util.ArrayList;

/**
 *
 *	副本信息
 *
 */

public class DungeonEntranceView extends PopupView{
	/**
	 * The button IDs are the view IDs that the shared clickListener switches on; the confirm IDs
	 * are passed to AlertHelper.showConfirm, but confirmViewListener does not read them.
	 */
	private static final int ADD_ENERGY_ACTION_BUTTON_ID = 2;
	private static final int ENTER_ACTION_BUTTON_ID = 1;
	private static final int NOT_ENOUGH_CONFIRM_ID = 1;
	private static final int ADD_ENERGY_CONFIRM_ID = 2;
	
	int heroID;
	int normalID;
	
	/**
	 * Plays sound 2 for every click before dispatching, including IDs it does not handle.
	 */
	OnClickListener clickListener = new OnClickListener() {	
		public void onClick(View v) {
			GameSound.instance().play(2);
			switch (v.getId()) {
			case ENTER_ACTION_BUTTON_ID:
				enterDungeonMap();
				break;
			case ADD_ENERGY_ACTION_BUTTON_ID:
				getConfrimView("提示", DungeonText.getAddEnergyMsg(), ADD_ENERGY_CONFIRM_ID);
				break;
			}		
		}
	};
	
	private ConfirmViewListener confirmViewListener = new ConfirmViewListener(){
		// Runs for both the not-enough-energy and the add-energy confirms, since nothing here
		// reads the confirm ID; both end in buying energy.
		public void onConfirmOKClick(ConfirmView v) {
			World world = World.instance();
			// The price goes in the middle of the three hasMoney amounts, the same
			// GameCfg.COST_BUY_ENERGY_MONEY2 that getNotEnoughEnergyMsg displays.
			if(world.hasMoney(0, GameCfg.COST_BUY_ENERGY_MONEY2, 0)) {
				GameAction act = new GameAction(GameAction.ACTION_BUY_ENERGY);
				b.a(act);
			} else {
				AlertHelper.showRechargeConfirm(DungeonEntranceView.this);
			}
		}
	};
	
	private EntranceBaseView baseView;

	public DungeonEntranceView(Context context, int heroID, int normalID) {
		super(context, "副本入口", PopupStyle.BIG);
		
		// Stored before EntranceBaseView is built, because its initMenu reads normalID and heroID
		// through entranceView.
		this.heroID = heroID;
		this.normalID = normalID;
		
		baseView = new EntranceBaseView(this, context);
		addContentView(baseView);
		
		initActionButton();
	}
	
	private void closeThisPopupView() {
		this.removeFromParent();
	}
	
	final void enterDungeonMap() {	
		if (baseView != null) {
			int dungeonID = baseView.getEnterDungeonID();
			CPlayer player = World.instance().myPlayer;
			if (player != null) {
				// dungeonID is -1 when nothing is selected, and the energy check receives that
				// value unchanged.
				if(!player.hasEnoughEnergy(dungeonID)){
					getConfrimView("提示", getNotEnoughEnergyMsg(), NOT_ENOUGH_CONFIRM_ID);
				}else{
					GameAction act = new GameAction(GameAction.ACTION_DUNGEON_IN);
					act.int0 = dungeonID;
					b.a(act);
					// The popup closes only on this enter path; the not-enough-energy path leaves
					// it open behind the confirm.
					this.removeFromParent();
				}
			}
		}
	}
	
	final void getConfrimView(String title, String msg, int confirmID) {
		AlertHelper.showConfirm(this, title, msg, confirmID, confirmViewListener);
	}
	
	private String getNotEnoughEnergyMsg() {
		String str = "你的"+TextStyler.colorize("活力不足", GameStyle.COLOR_ALERT)+"!确认"
			+TextStyler.colorize("恢复活力", GameStyle.COLOR_KEYWORD_LIGHT)+"?<br/>";
		// Appends the purchase price as money HTML, so the prompt shows what recovering energy
		// costs.
		str += GameText.getMoneyHTML((short)8,
				GameStyle.COLOR_TEXT_VIEW, GameCfg.COST_BUY_ENERGY_MONEY2);
		return str;
	}
	
	private void initActionButton() {
		addActionButton("进入", ENTER_ACTION_BUTTON_ID, 0, clickListener, ButtonImageType.NORMAL);
	}
	
	static class EntranceBaseView extends BaseInfoMenuView {
		final DungeonEntranceView entranceView;
		private DungeonEnergyBarView energyBarView;
		
		public EntranceBaseView(DungeonEntranceView entranceView, Context context) {
			super(context, BaseViewStyle.POPUP_BIG);
			// Assigned before initMenu, which reads the dungeon IDs through this reference.
			this.entranceView = entranceView;
			initInfoView();
			initMenu();
			initEnergyBarView();
		}
		
		private boolean dungeonExist(int dungeonID) {
			Dungeon dungeon = CGameData.instance().getDungeon(dungeonID);
			return dungeon != null;
		}
		
		private void initEnergyBarView() {
			int y = getStyleFilterButtonY();
			ViewUtil.addBorderTextViewTo(this, 
					2, GameStyle.COLOR_TEXT_VIEW, GameStyle.COLOR_KEYWORD, 
					18, "活力", Gravity.RIGHT | Gravity.BOTTOM, 40, 36, 172, y);
			ButtonHelper.addImageButtonTo(this, entranceView.clickListener, ADD_ENERGY_ACTION_BUTTON_ID,
					2130837786, 2130837787, 38, 35, this.viewWidth - 38 - 10, y + 1 + 5);
			
			energyBarView = new DungeonEnergyBarView(this.getContext(), 
					DungeonEnergyBarView.DEFAULT_VIEW_WIDTH, DungeonEnergyBarView.DEFAULT_VIEW_HEIGHT);
			lp = LayoutUtil.createLayoutParams(DungeonEnergyBarView.DEFAULT_VIEW_WIDTH,
					DungeonEnergyBarView.DEFAULT_VIEW_HEIGHT, 212, y);
			addView(energyBarView, lp);
		}
		
		private void initInfoView() {
			DungeonInfoView dungeonInfoView = new DungeonInfoView(this.getContext(), DungeonInfoView.DungenonInfoType.DETAILED);
			this.addInfoView(dungeonInfoView);
		}
		
		private void initMenu() {
			// Normal comes first, then hero. IDs with no Dungeon in CGameData are left out, so the
			// menu may hold two entries, one, or none.
			ArrayList<Integer> dundgeonIDs = new ArrayList<Integer>();
			if(dungeonExist(entranceView.normalID)){
				dundgeonIDs.add(entranceView.normalID);
			}
			if(dungeonExist(entranceView.heroID)){
				dundgeonIDs.add(entranceView.heroID);
			}
			DungeonMenuView entranceMenu = new DungeonMenuView(this.getContext(), dundgeonIDs);
			this.addMenuView(entranceMenu);
		}
		
		/**
		 * Returns -1 when there is no menu or its selection is not an Integer; otherwise it
		 * returns the selected dungeon ID.
		 */
		public int getEnterDungeonID () {
			int dungeonID = -1;
			if (menuView == null) {
				return dungeonID;
			}
			Object dungeon = menuView.getSelectedObj();
			if (dungeon != null && dungeon instanceof Integer) {
				Integer temp = (Integer)dungeon;
				dungeonID = temp.intValue();
			}
			
			return dungeonID;
		}
		
		@Override
		public void viewLogic() {
			if (energyBarView != null) {
				energyBarView.viewLogic();
			}
		}
		
	}
	
	@Override
	public void viewLogic() {
		baseView.viewLogic();
	}

}
