/*
 * Shows a large popup after a dungeon is cleared, where the player picks reward cards from a grid
 * of six and then sees the picked cards turned over. The inner LotteryInfoView owns the cards and
 * a SelectQueue sized to GameCfg.MAX_DUNGEON_REWARD_COUNT. Once that queue is full, it sets the
 * outer action button to the normal image. The action button's id selects its behaviour: 99 to
 * arrange the bag, 100 to send a dungeon reward action, and 101 (set by openedLotteryReward along
 * with doneLottery) to close the popup. doneLottery also blocks further card clicks and lets back
 * close the popup without asking.
 */
package com.garladex.view.Dungeon;

import a.a.d.a_2;
import a.a.d.b;
import a.a.o.k;
import a.a.o.w;
import a.a.o.x;
import a.a.p.o;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.garladex.audio.GameSound;
import com.garladex.data.CPlayer;
import com.garladex.main.GameAction;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;
import com.garladex.util.GameStyle;
import com.garladex.widget.ConfirmView;
import com.garladex.widget.ConfirmView.ConfirmViewListener;
import com.garladex.widget.InfoView;
import com.garladex.widget.InfoView.InfoViewStyle;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;
import com.garladex.world.SelectQueue;
import com.garladex.world.World;

import empire.common.GameCfg;
import empire.common.data.c;
import empire.common.data.u;

import java.util.List;

public class DungeonLotteryView extends PopupView
{
	/**清理背包*/
	public static final int CLICK_ARRANGE_BAG = 99;
	/**通常OK*/
	public static final int CLICK_OK = 100;
	/**翻牌后OK*/
	public static final int CLICK_OK_END = 101;

	/**
	 * Passed to AlertHelper.showConfirm for the leave dialog; it is the only confirm this popup
	 * opens.
	 */
	private static final int EXIT_LOTTERY_CONFIRM_ID = 0;
	/**
	 * Becomes true only in openedLotteryReward; the card listener and clickBack both read it.
	 */
	public boolean doneLottery = false;
	int dungeonID;
	private LotteryInfoView infoView;
	/**
	 * Holds the button returned by addActionButton. Its id is swapped from 99/100 to 101 after the
	 * cards are turned, and clickListener dispatches on that id.
	 */
	o actionButton;

	public DungeonLotteryView(Context context, int _dungeonID)
	{
		super(context, "副本通关", PopupStyle.BIG);
		this.dungeonID = _dungeonID;
		initUI();
	}

	private String getExitLotteryMsg()
	{
		return "你还没选择" + w.b("副本奖励", GameStyle.COLOR_KEYWORD_LIGHT) + "哦!<br/>现在就要" + w.b("离开", GameStyle.COLOR_ALERT)
				+ "吗?<br/><br/>(你可以在" + w.b("日程", GameStyle.COLOR_KEYWORD_LIGHT) + "里领取未领取的奖励 )";
	}

	private String getNotEnoughPosMsg()
	{
		return "背包剩余位置" + w.b("不足", GameStyle.COLOR_ALERT) + ",请至少保留"
				+ w.b(GameCfg.MAX_DUNGEON_REWARD_COUNT + "个", GameStyle.COLOR_KEYWORD_LIGHT) + "位置";
	}

	/**
	 * 返回动作按钮ID，判断背包剩余空位，如果空位不足，返回清理背包，否则返回确定
	 * @return 100领取奖励 | 99清理背包
	 */
	private int getActionClickID()
	{
		// Falls back to CLICK_OK when there is no player or bag. Otherwise holder.e() is compared
		// with the reward count, and any smaller value (e.g. one less than the count) yields
		// CLICK_ARRANGE_BAG.
		int result = CLICK_OK;
		CPlayer player = World.instance().myPlayer;
		if (player != null)
		{
			c holder = player.getBag();
			if (holder != null && holder.e() < GameCfg.MAX_DUNGEON_REWARD_COUNT)
			{
				result = CLICK_ARRANGE_BAG;
			}
		}
		return result;
	}

	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		public void onClick(View view)
		{
			if (view instanceof o)
			{
				// The sound plays before the enable check, so clicks that are ignored still make a
				// sound.
				GameSound.instance().play(2);

				if (((o) view).isEnableClick())
				{
					switch (view.getId())
					{
					case CLICK_ARRANGE_BAG:
						// The World flag is set before the event is posted.
						World.instance().showDungeonReward = true;
						b.a(new a_2(75));
						break;
					case CLICK_OK:
						GameAction ga = new GameAction(GameAction.ACTION_DUNGEON_REWARD);
						// Sends the dungeon id given to the constructor.
						ga.int0 = dungeonID;
						b.a(ga);
						break;
					case CLICK_OK_END:
						leaveLotteryView();
						break;
					}
				}
			}
		}
	};

	private ConfirmViewListener confirmViewListener = new ConfirmViewListener()
	{
		public void onConfirmOKClick(ConfirmView confirm)
		{
			leaveLotteryView();
		}
	};

	final void leaveLotteryView()
	{
		// The popup is removed first; the event is then posted only when u.d accepts the static
		// World.mapID.
		removeFromParent();
		if (u.d(World.mapID))
		{
			b.a(new a_2(59));
		}
	}

	/**
	 * 弹出确认框让用户重新考虑是否离开该界面.
	 */
	public void clickBack()
	{
		// A confirm appears only before any reward is shown and when u.d(World.mapID) holds.
		// Pressing OK there ends in the same leaveLotteryView call as the else branch.
		if (!doneLottery && u.d(World.mapID))
		{
			AlertHelper.showConfirm(this, "提示", getExitLotteryMsg(), EXIT_LOTTERY_CONFIRM_ID, true, confirmViewListener);
		}
		else
		{
			leaveLotteryView();
		}
	}

	/**
	 * 选择抽奖后翻牌
	 */
	public void openedLotteryReward(List<int[]> data)
	{
		// Set first so the card listener rejects any further clicks. Changing the id makes the
		// next action-button click close the popup instead of asking for rewards again.
		doneLottery = true;
		actionButton.a("恭喜你");
		actionButton.setId(CLICK_OK_END);
		if (infoView != null)
		{
			infoView.openLotteryRefreshView(data);
		}
	}

	private void initUI()
	{
		// The info view builds its cards in its own constructor. The action button is created
		// after it, so actionButton is still null while the cards are being built.
		infoView = new LotteryInfoView(this, getContext());
		addContentView(infoView);
		initTitle();
		initActionButton();
	}

	private void initTitle()
	{
		// 添加成功通关标记
		x.addImageViewTo(this, 2130837575, 407, 83, 36, startY + 40 + 20);
		// The text uses the same width and position as the banner image above, so it is centred on
		// that image.
		x.addBorderTextViewTo(this, 2, GameStyle.COLOR_TEXT_VIEW, Color.WHITE, 22, "成功通关!",
				Gravity.CENTER, 407, 40, 36, startY + 40 + 20);
	}

	private void initActionButton()
	{
		String title = "领取奖励";
		int actionClickID = getActionClickID();
		// In reward mode the button starts with the DISABLE image and gets NORMAL only when the
		// card selection fills up. In bag mode it is NORMAL at once, and a warning text is placed
		// 422 below the content's design Y.
		ButtonImageType btnType = ButtonImageType.DISABLE;
		if (actionClickID == CLICK_ARRANGE_BAG)
		{
			title = "整理背包";
			btnType = ButtonImageType.NORMAL;
			int textStartY = getContentDesignY() + 412 + 10;
			x.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 18, getNotEnoughPosMsg(), 20 * 4 + 6, textStartY);
		}
		// The button id is actionClickID, which is what clickListener's switch tests.
		actionButton = addActionButton(title, actionClickID, 0, clickListener, btnType);
	}

	/**
	 * Non-static inner class, so the card listener reads the outer doneLottery directly;
	 * lotteryView is that same outer popup.
	 */
	class LotteryInfoView extends InfoView
	{
		private static final int LOTTERY_CARD_NUM = 6;

		final DungeonLotteryView lotteryView;
		private DungeonLotteryButton[] lotteryViews;
		private View.OnClickListener lotteryListener = new View.OnClickListener()
		{
			public void onClick(View view)
			{
				GameSound.instance().play(2);

				if (!doneLottery && view instanceof DungeonLotteryButton)
				{
					DungeonLotteryButton clickedButton = (DungeonLotteryButton) view;
					clickLotteryButton(clickedButton);
				}
			}
		};
		/**
		 * Holds the ids (0 to 5) of the selected cards, up to the reward count.
		 */
		private SelectQueue lotteryArray = new SelectQueue(GameCfg.MAX_DUNGEON_REWARD_COUNT);

		public LotteryInfoView(DungeonLotteryView _lotteryView, Context context)
		{
			super(context, InfoViewStyle.POPUP_BIG);
			this.lotteryView = _lotteryView;
			initUI();
		}

		final void clickLotteryButton(DungeonLotteryButton clickedButton)
		{
			// A card's id equals its index in lotteryViews, so the id can be used as the index.
			int viewIndex = clickedButton.getId();
			if (lotteryArray.hasSameSelectedIndex(viewIndex)) return;
			// When the queue is already full, the card at getTopSelectedIndex is reset to normal
			// before the new card is selected. If that index is outside 0..5, the click is
			// dropped.
			if (lotteryArray.isSelectedArrayFull())
			{
				int deselectIndex = lotteryArray.getTopSelectedIndex();
				if (deselectIndex >= 0 && deselectIndex < LOTTERY_CARD_NUM)
				{
					lotteryViews[deselectIndex].setNormalState();
				}
				else
				{
					return;
				}
			}
			clickedButton.setSelectedState();
			lotteryArray.addSelectedIndex(viewIndex);
			if (lotteryArray.isSelectedArrayFull())
			{
				// Only the button image changes here; the id stays CLICK_OK.
				ButtonHelper.setButtonType(lotteryView.actionButton, ButtonImageType.NORMAL);
			}
		}

		private String getLotteryRuleMsg()
		{
			return "·请选择" + w.b("副本奖励", GameStyle.COLOR_KEYWORD) + "，你可选择"
					+ w.b(GameCfg.MAX_DUNGEON_REWARD_COUNT + "个", GameStyle.COLOR_KEYWORD) + "·";
		}

		private void initUI()
		{
			x.addTextViewTo(this, Color.WHITE, 18, getLotteryRuleMsg(), 20 * 4 + 6, 10 * 2);
			lotteryViews = new DungeonLotteryButton[LOTTERY_CARD_NUM];
			for (int i = 0; i < LOTTERY_CARD_NUM; i++)
			{
				lotteryViews[i] = addLotteryButton(i);
			}
		}

		/**
		 * Example: i = 4 gives column 1 and row 1, so posX = 131 and posY = 205. Cells are
		 * 121x155, the same as the step between them, so the cards touch.
		 */
		private DungeonLotteryButton addLotteryButton(int i)
		{
			// 3列2行排列
			int posX = 10 + (i % 3) * 121;
			int posY = 50 + (i / 3) * 155;
			DungeonLotteryButton button = new DungeonLotteryButton(getContext());
			button.setId(i);
			button.setOnClickListener(lotteryListener);
			// lp is a layout-params field that this class inherits.
			lp = k.a(121, 155, posX, posY);
			addView(button, lp);
			return button;
		}

		/**
		 * Result entries are consumed in card order, and only for selected cards. If cards 1 and 4
		 * are selected, they get data[0] and data[1]. An entry that is not a two-element array
		 * leaves its card unturned but still uses up its index.
		 */
		public void openLotteryRefreshView(List<int[]> data)
		{
			int resultIndex = 0;
			for (int viewIndex = 0; viewIndex < LOTTERY_CARD_NUM; viewIndex++)
			{
				if (lotteryViews[viewIndex] == null || (!(lotteryViews[viewIndex]).isSelectedState()))
					continue;
				// 更新被选奖券的显示
				int[] rewardInfos = data.get(resultIndex);
				if (rewardInfos != null && rewardInfos.length == 2)
				{
					(lotteryViews[viewIndex]).setOpenedState(rewardInfos[0], rewardInfos[1]);
				}
				resultIndex++;
			}
		}
	}
}
