/*
 * Shows a popup listing each level of the current map's dungeon, with a boss icon, a label, and a
 * passed or current marker per row. The constructor looks up the dungeon from World.mapInfo.a and
 * derives currentLevel from the player's dungeon record. The UI is built only when both mapInfo
 * and the player exist, so otherwise the popup stays empty. The leave button asks for
 * confirmation, then removes the popup and posts an event. render forwards each frame to the head
 * icons.
 */
package com.garladex.view.Dungeon;

import a.a.c.a.c;
import a.a.c.b.g;
import a.a.d.a_2;
import a.a.d.b;
import a.a.d.d;
import a.a.j.j;
import a.a.o.k;
import a.a.o.o;
import a.a.o.w;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.garladex.audio.GameSound;
import com.garladex.data.CGameData;
import com.garladex.data.CNPC;
import com.garladex.data.CPlayer;
import com.garladex.sprite.PlayerSprite;
import com.garladex.text.DungeonText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;
import com.garladex.widget.IconView;
import com.garladex.widget.InfoView;
import com.garladex.widget.InfoView.InfoViewStyle;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;
import com.garladex.widget.SpriteImageView;
import com.garladex.world.World;

import empire.common.data.Dungeon;
import empire.common.data.DungeonLevel;
import empire.common.data.aj;
import empire.common.data.u;

import java.util.List;

public class DungeonProgressView extends PopupView
{
	private DungeonScheduleInfoView infoView;
	Dungeon dungeon;
	int currentLevel;

	public DungeonProgressView(Context context)
	{
		super(context, "副本情报", PopupStyle.BIG);
		u mapInfo = World.instance().mapInfo;
		if (mapInfo != null)
		{
			int mapID = mapInfo.a;
			dungeon = CGameData.instance().getDungeon(mapID);
			CPlayer player = World.instance().myPlayer;
			if (player != null)
			{
				currentLevel = 0;
				aj playerDungeon = player.getPlayerDungeon(mapID);
				if (playerDungeon != null)
				{
					// The current level is the one after playerDungeon.b: b = 2 gives 3. With no
					// record the player is on level 1.
					currentLevel = playerDungeon.b + 1;
				}
				else
				{
					currentLevel = 1;
				}
				initUI();
			}
		}
	}

	private String getTitleStr()
	{
		// Falls back to an empty title when no dungeon was found for the map.
		return dungeon == null ? "" : dungeon.name + DungeonText.getDungeonType(dungeon);
	}

	/**
	 * Both constants equal 1, but one is a confirm-dialog id and the other a button id, so they do
	 * not clash.
	 */
	private static final int LEAVE_CONFIRM_ID = 1;

	private static final int LEAVE_ACTION_BUTTON_ID = 1;

	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		public void onClick(View view)
		{
			GameSound.instance().play(2);

			switch (view.getId())
			{
			case LEAVE_ACTION_BUTTON_ID:
				String leaveConfirm = "您将要离开副本，已扣除的活力不会恢复，是否确认？";
				// The wording depends only on whether the player leads a team.
				if (World.instance().myPlayer.isTeamLeader())
				{
					leaveConfirm = "您的队伍将要离开副本，已扣除的活力不会恢复，是否确认？";
				}
				AlertHelper.showConfirm(DungeonProgressView.this, "提示", leaveConfirm, LEAVE_CONFIRM_ID, true, confirmViewListener);
				break;
			}
		}
	};

	ConfirmViewListener confirmViewListener = new ConfirmViewListener()
	{
		public void onConfirmOKClick(ConfirmView confirm)
		{
			removeFromParent();
			b.a(new a_2(59));
		}
	};

	private void initActionButton()
	{
		// The continue button gets id -1, so it never matches clickListener's switch. It uses the
		// inherited backClickListener instead.
		addActionButton("离开副本", LEAVE_ACTION_BUTTON_ID, LEAVE_ACTION_BUTTON_ID, clickListener, ButtonImageType.NORMAL);
		addActionButton("继续", -1, 2, backClickListener, ButtonImageType.NORMAL);
	}

	private void initTitle()
	{
		// 添加当前副本简要
		x.addImageViewTo(this, 2130837575, 407, 83, 36, startY + 40 + 20);
		x.addBorderTextViewTo(this, 2, GameStyle.COLOR_TEXT_VIEW, Color.WHITE, 22, getTitleStr(),
				Gravity.CENTER, 407, 40, 36, startY + 40 + 20);
	}

	private void initUI()
	{
		infoView = new DungeonScheduleInfoView(this, getContext());
		addContentView(infoView);
		initTitle();
		initActionButton();
	}

	@Override
	public void render(j renderer)
	{
		// Drawing is handed to the info view, which is still null when the constructor skipped
		// initUI.
		if (infoView != null)
		{
			infoView.render(renderer);
		}
	}

	/** 显示副本的进程表内容 */
	class DungeonScheduleInfoView extends InfoView
	{
		/**
		 * Resource id and scale that are passed to every boss SpriteImageView as its mask.
		 */
		public static final int MASK_ICON_RES_ID = 2130838214;

		public static final float MASK_ICON_SCALE = 0.92f;

		private AbsoluteLayout layout;
		final DungeonProgressView progressView;
		private IconView[] headViewList;
		private int maxLevel;

		/**
		 * Each row's views are offset by index * 70 within the scroll layout.
		 */
		private static final int ROW_HEIGH = 70;

		public DungeonScheduleInfoView(DungeonProgressView progressView, Context context)
		{
			super(context, InfoViewStyle.POPUP_BIG);
			this.progressView = progressView;
			initUI();
		}

		private void initUI()
		{
			// All rows go into this scrollable layout, inset 10 and 15 inside the info view.
			layout = x.addScrollAbsoluteLayoutTo(this, viewWidth - 10, viewHeight - 15, 10, 15);
			if (progressView.dungeon != null)
			{
				maxLevel = progressView.dungeon.getMaxLevel();
				List<DungeonLevel> list = progressView.dungeon.getDungeonLevelList();
				// Indexed by row position in the level list, not by level number.
				headViewList = new IconView[list.size()];
				int index = 0;
				for (DungeonLevel dl : list)
				{
					addDungeonLevelUI(index, dl);
					// The separator sits under each row, at y = 70 * (index + 1).
					GameViewHelper.addSeparator(layout, viewWidth, 0, ROW_HEIGH + index * ROW_HEIGH);
					index++;
				}
			}
		}

		/**
		 * With currentLevel 3, levels 1 and 2 get the passed icon and level 3 the current icon.
		 * Level 4 and above get 0, which the caller treats as no icon.
		 */
		private int getMenuPassResID(int level)
		{
			int iconResID = 0;
			if (level < progressView.currentLevel) iconResID = 2130838528;
			else if (level == progressView.currentLevel) iconResID = 2130838505;
			return iconResID;
		}

		/**
		 * Current level uses the keyword colour, later levels the light normal colour, and earlier
		 * levels green.
		 */
		private int getMenuTextColor(int level)
		{
			if (level == progressView.currentLevel) return GameStyle.COLOR_KEYWORD;
			if (level > progressView.currentLevel) return GameStyle.COLOR_NORMAL_LIGHT;
			return Color.GREEN;
		}

		private String getMenuText(int level, String nameStr)
		{
			StringBuilder info = new StringBuilder();
			// The level equal to maxLevel is labelled as the final boss instead of "第n关". The name
			// then follows on a new line.
			if (level == maxLevel)
			{
				info.append(w.b("最终BOSS", GameStyle.COLOR_ALERT));
			}
			else
			{
				info.append("第" + level + "关");
			}
			info.append("<br/>").append(nameStr);
			return info.toString();
		}

		private void addDungeonLevelUI(int index, DungeonLevel dl)
		{
			int level = dl.level;
			// 标识完成
			int overIconResID = getMenuPassResID(level);
			if (overIconResID > 0)
			{
				x.addImageViewTo(layout, overIconResID, 64, 68, viewWidth - 80, 5 + index * ROW_HEIGH);
			}
			// 添加头像
			c npcData = null;
			int bossGroupId = dl.bossGroup;
			// A bossGroup of 0 or less skips the lookup. npcData then stays null, giving the
			// default icon and the "清理关卡" name.
			if (bossGroupId > 0)
			{
				npcData = g.a(bossGroupId);
				if (npcData == null)
				{
					String err = "DungeonScheduleView, addDungeonLevelUI(), npcData is null, npcID=" + bossGroupId;
					o.b();
				}
			}
			headViewList[index] = addIconView(index, npcData);
			// Places a 64x64 head icon at (10, 10 + 70 * index).
			lp = k.a(64, 64, 10, 10 + index * ROW_HEIGH);
			layout.addView(headViewList[index], lp);
			// 添加名称
			String nameStr = "清理关卡";
			if (npcData != null)
			{ // BOSS
				// npcData.e replaces the default label.
				nameStr = npcData.e;
			}
			x.addBorderTextViewTo(layout, 2, GameStyle.COLOR_TEXT_VIEW, getMenuTextColor(level),
					22, getMenuText(level, nameStr), Gravity.LEFT, viewWidth - 148, ROW_HEIGH, 74, 15 + index * ROW_HEIGH);
		}

		/**
		 * Without NPC data, returns a plain IconView with a background image. Otherwise it returns
		 * a SpriteImageView built from CNPC.createMonsterSprite(npcData.b). If no sprite is
		 * created, the view is still returned, just without a sprite.
		 */
		private IconView addIconView(int index, c npcData)
		{
			IconView icon;
			if (npcData == null)
			{
				icon = new IconView(getContext());
				icon.setBackgroundResource(2130838052);
			}
			else
			{
				short npcID = npcData.b;
				SpriteImageView spriteView = new SpriteImageView(d.i_2, MASK_ICON_SCALE, MASK_ICON_RES_ID);
				PlayerSprite sprite = CNPC.createMonsterSprite(npcID);
				if (sprite != null)
				{
					spriteView.setSprite(sprite, (byte) 1, true);
				}
				icon = spriteView;
			}
			return icon;
		}

		public void render(j renderer)
		{
			// Null when the dungeon was not found; null entries are skipped.
			if (headViewList != null)
			{
				for (IconView iv : headViewList)
				{
					if (iv != null) iv.update(renderer);
				}
			}
		}
	}
}
