/*
 * Shows one dungeon's icon, name, description, challenge text and energy cost in either a SIMPLE
 * or a DETAILED layout. refreshByObject takes a dungeon ID, looks up the Dungeon in CGameData and
 * rebuilds each part. Each refresh helper passes its previous widget to GameViewHelper and keeps
 * the widget returned. Only SIMPLE gets a button, which reads "前往" or "领取奖励" depending on the
 * player's progress in the dungeon. The button's view ID selects the action and its tag carries
 * the dungeon ID; clicks reach the owner through the DungenonInfoListener set by setViewListener.
 */
package com.garladex.view.Dungeon;

import a.a.p.TextButton;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garladex.audio.GameSound;
import com.garladex.data.CGameData;
import com.garladex.text.DungeonText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.util.ResUtil;
import com.garladex.widget.InfoView;
import com.garladex.widget.InfoView.InfoViewStyle;
import com.garladex.widget.ScrollTextView;
import com.garladex.world.World;

import empire.common.data.Dungeon;
import empire.common.data.aj;

/**
 * 
 * 副本信息、副本宝箱奖励信息
 * 
 */
public class DungeonInfoView extends InfoView {
	
	public static enum DungenonInfoType { SIMPLE, DETAILED }
	
	/**
	 * These double as button view IDs, read back in clickListener to choose which listener method
	 * to call.
	 */
	public static final int CLICK_DUNGEON_GO = 0;
	public static final int CLICK_DUNGEON_REWARD = 1;
	/**
	 * Separator y for each layout. DETAILED puts it lower, and its challenge/energy row also sits
	 * lower, at 194 instead of 115.
	 */
	private static final int SIMPLE_INFO_LINE_Y = 145;
	private static final int DETAILED_INFO_LINE_Y = 180;
	
	private ImageView iconView;
	private TextView nameTextView;
	private TextView energyTextView;
	private ScrollTextView infoTextView;
	private TextView challengeTextView;
	private TextButton goOrRewardButton;
	DungenonInfoListener viewListener;
	private DungenonInfoType type;

	private OnClickListener clickListener = new OnClickListener() {
		public void onClick(View v) {
			// The sound plays after the type check but before the enabled check, so a disabled
			// TextButton still plays it but triggers nothing.
			if (!(v instanceof TextButton)) {
				return;
			}
			GameSound.instance().play(2);
			TextButton btn = (TextButton)v;
			if (!btn.isEnableClick()) {
				return;
			}
			int id = v.getId();
			Object tag = v.getTag();
			// Clicks without an Integer tag are ignored; refreshButton sets the tag to the dungeon
			// ID each time it runs.
			if(null != tag && tag instanceof Integer){				
				int dungeonId = ((Integer)tag).intValue();
				switch(id){
				case CLICK_DUNGEON_GO:
					if(null != viewListener)
					{
						viewListener.goDungeonEntrance(dungeonId);
					}
					break;
				case CLICK_DUNGEON_REWARD:
					if(null != viewListener)
					{
						viewListener.addRewardPopupView(dungeonId);
					}
					break;
				}				
			}
		}
	};

	public DungeonInfoView(Context context, DungenonInfoType type) {
		super(context, InfoViewStyle.POPUP_SMALL);
		this.type = type;
		
		initUI();
	}

	private void initUI() {
		int y = (type == DungenonInfoType.DETAILED) ? DETAILED_INFO_LINE_Y : SIMPLE_INFO_LINE_Y;
		GameViewHelper.addSeparator(this, viewWidth, 0, y);
	}
	
	private void refreshButton(Dungeon dungeon) {
		// DETAILED, the type DungeonEntranceView uses, gets no go/reward button here.
		if(type == DungenonInfoType.DETAILED){
			return;
		}
		int dungeonID = dungeon.id;
		aj playerDungeon = World.instance().myPlayer.getPlayerDungeon(dungeonID);
		String text = "前往";
		int id = CLICK_DUNGEON_GO;
		// The reward case needs the player's level in this dungeon to reach dungeon.getMaxLevel()
		// and the reward to be still untaken; otherwise the button leads to the entrance.
		if(dungeon != null && playerDungeon != null && playerDungeon.level >= dungeon.getMaxLevel() && !playerDungeon.rewardTaken){
			text = "领取奖励";
			id = CLICK_DUNGEON_REWARD;
		}
		// Built once, then reused by changing its ID and text, so repeated refreshes do not stack
		// buttons.
		if(goOrRewardButton == null){
			goOrRewardButton = ButtonHelper.addTextImageNormalButtonTo(this, clickListener, id, text, 
					120, 61, 250, 164);
		}else{
			goOrRewardButton.setId(id);
			goOrRewardButton.setText(text);
		}
		goOrRewardButton.setTag(dungeonID);
	}
	
	private void refreshChallenge (int dungeonID) {
		String challengeInfo = DungeonText.getDungeonChallengeInfo(dungeonID);
		int y = (type == DungenonInfoType.SIMPLE) ? 115 : 194;
		// Left half of the row: with a view width of 400, this is (400 - 40) / 2 = 180 wide from x
		// 20, and refreshEnergy takes the right half from x 200.
		int textLineWidth = (getViewWidth() - 40) / 2;
		challengeTextView = GameViewHelper.refreshTextView(this, challengeTextView, challengeInfo, Color.WHITE, 18,
				textLineWidth, LayoutParams.WRAP_CONTENT, 20, y);
	}

	private void refreshDescription(Dungeon dungeon) {
		String info = dungeon.desc1;
		if (type == DungenonInfoType.DETAILED) {
			// The second description is appended after a <BR/> break only in DETAILED, and only
			// when it is present.
			if (dungeon.desc2 != null) {
				info += "<BR/>";
				info += dungeon.desc2;
			}
		}
		int textLineWidth = getViewWidth() - 40;
		infoTextView = GameViewHelper.refreshScrollTextView(this, infoTextView, info,
				Color.WHITE, 18, textLineWidth, 120, 20, 40);
	}

	private void refreshEnergy(Dungeon dungeon) {
		String energyStr = DungeonText.getDungeonEnergy(dungeon);
		int x = (getViewWidth() - 40) / 2 + 20;
		int textLineWidth = (getViewWidth() - 40) / 2;
		int y = (type == DungenonInfoType.SIMPLE) ? 115 : 194;
		energyTextView = GameViewHelper.refreshTextView(this, energyTextView, energyStr,
				Color.WHITE, 18, textLineWidth, LayoutParams.WRAP_CONTENT, x, y);
		energyTextView.setGravity(Gravity.RIGHT);
	}
	
	private void refreshIcon(int dungeonID) {
		int resID = ResUtil.getDungeonIconResID(dungeonID);
		iconView = GameViewHelper.refreshImageView(this, iconView, resID, 64, 64, 0, -10);
	}
	
	private void refreshName(Dungeon dungeon) {
		String nameStr = DungeonText.getDungenonName(dungeon);
		int x = 50;		               // layout_x
		int y = 10;					   // layout_y
		int viewWidth = LayoutParams.WRAP_CONTENT;   // layout_width
		int viewHeight = LayoutParams.WRAP_CONTENT;  // layout_height
		int fontSize = 22;

		nameTextView = GameViewHelper.refreshTextView(this, nameTextView, nameStr, Color.WHITE,
				fontSize, viewWidth, viewHeight, x, y);
	}

	@Override
	public void refreshByObject(Object obj) {
		// A null or non-Integer object shows the "暂无" empty view instead of dungeon details.
		if(obj == null || !(obj instanceof Integer)){
			addEmptyView("暂无");
			return;
		}
		removeEmptyView();
		int dungeonID = (Integer)obj;
		Dungeon dungeon = CGameData.instance().getDungeon(dungeonID);
		// An ID with no Dungeon removes the empty view but leaves the previous widgets as they
		// were.
		if (dungeon != null) {
			refreshIcon(dungeonID);
			refreshName(dungeon);
			refreshDescription(dungeon);
			refreshChallenge(dungeonID);
			refreshEnergy(dungeon);
			refreshButton(dungeon);
		}
	}
	
	public void setViewListener(DungenonInfoListener listener) {
		this.viewListener = listener;
	}
	
	public interface DungenonInfoListener {
		void goDungeonEntrance(int dungeonID);
		void addRewardPopupView(int dungeonID);
	}
}
