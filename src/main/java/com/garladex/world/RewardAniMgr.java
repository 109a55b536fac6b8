/*
 * Holds the reward animations in one shared list. creatRewardAni and the battle and mission
 * helpers add one RewardAni for each positive amount and one for each known item, staggering their
 * start delays by DEFAULT_DELAY. setPlayPosition gives each animation a vertical offset and starts
 * it. update then advances every animation with the same time step and removes those that report
 * RESULT_DONE. Animations that were never started keep step -1 and are never removed.
 */
package com.garladex.world;

import a.a.d.d;
import a.a.j.j;
import a.a.o.o;

import android.graphics.PointF;

import empire.common.b_2;
import empire.common.data.Item;
import empire.common.data.f;
import empire.common.data.y;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖励动画管理器
 */
public class RewardAniMgr {

	public static final float DEFAULT_DELAY = 0.3f;// 默认延时
	private static final float OFFSET_Y = 10f;
	private static RewardAniMgr instance = null;
	public ArrayList rewardAnis = new ArrayList();

	private RewardAniMgr() {
	}

	public static RewardAniMgr instance() {
		if (instance == null)
			instance = new RewardAniMgr();
		return instance;
	}

	/**
	 * 添加物品动画
	 * 
	 * @param items
	 * @param delay
	 */
	public void addItemAni(List items, float delay) {
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				// Each entry is an int[] whose index 0 is the item id and index 1 is the count
				// shown.
				int itemId = ((int[]) items.get(i))[0];

				// Ids of 0 or below, and ids that getItem does not find, are skipped without
				// adding to delay.
				if (itemId <= 0) {
					String temp = "addItemAni, wrong itemID=" + itemId;
					o.b();
					continue;
				}

				Item item = b_2.getInstance()
						.getItem(itemId);
				if (item != null) {
					RewardAni ani = new RewardAni(RewardAni.AniType.ITEM,
							((int[]) items.get(i))[1], item.name, delay);
					rewardAnis.add(ani);
					delay += DEFAULT_DELAY;
				}
			}
		}
	}

	/**
	 * 生成动画,并放入动画管理器
	 * 
	 * @param playerReward
	 * @param petExp
	 * @param money2
	 * @param money3
	 * @param reward
	 */
	public void creatRewardAni(int playerReward, int petExp, int money2,
			int money3, List reward) {
		RewardAni ani;
		float delay = 0;
		// Delays grow by DEFAULT_DELAY for each animation added. For example, player exp 50,
		// money3 10 and one item give delays of 0, 0.3 and 0.6 seconds.
		if (playerReward > 0) {
			ani = new RewardAni(RewardAni.AniType.PLAYEREXP, playerReward, null,
					delay);
			rewardAnis.add(ani);
			delay = DEFAULT_DELAY;
		}

		if (petExp > 0) {
			ani = new RewardAni(RewardAni.AniType.PETEXP, petExp, null, delay);
			rewardAnis.add(ani);
			delay += DEFAULT_DELAY;
		}

		if (money2 > 0) {
			ani = new RewardAni(RewardAni.AniType.MONEY2, money2, null, delay);
			rewardAnis.add(ani);
			delay += DEFAULT_DELAY;
		}

		if (money3 > 0) {
			ani = new RewardAni(RewardAni.AniType.MONEY3, money3, null, delay);
			rewardAnis.add(ani);
			delay += DEFAULT_DELAY;
		}

		if (reward != null) {
			addItemAni(reward, delay);
		}
	}

	/**
	 * 创建battle动画
	 * 
	 * @param reward
	 */
	public void createBattleRewardAni(f reward) {
		// reward.a goes in as player exp, reward.b as pet exp and reward.c as money3, with no
		// money2. reward.e is the item list.
		creatRewardAni(reward.a, reward.b, 0, reward.c, reward.e);
	}

	/**
	 * 创建任务奖励动画
	 * 
	 * @param reward
	 */
	public void createMissionRewardAni(y reward) {
		// Mission rewards pass no pet exp. reward.b goes to money2 and reward.c to money3.
		creatRewardAni(reward.a, 0, reward.b, reward.c, reward.d);
	}

	/**
	 * 是否有动画播放
	 * @return
	 */
	public boolean isHasAni() {
		return rewardAnis.size() != 0;
	}

	public void render(j canvas) {
		int size = rewardAnis.size();
		if (size == 0) {
			return;
		}
		RewardAni ani;
		for (int i = size - 1; i >= 0; i--) {
			ani = (RewardAni) rewardAnis.get(i);
			if (ani != null) {
				ani.render(canvas);
			}
		}
	}

	public void render(j canvas, int x, int y, float zoomRate) {
		int size = rewardAnis.size();
		if (size == 0) {
			return;
		}
		RewardAni ani;

		for (int i = size - 1; i >= 0; i--) {
			ani = (RewardAni) rewardAnis.get(i);
			if (ani != null) {
				ani.render(canvas, x, y, zoomRate);
			}
		}
	}

	/**
	 * 设置动画同时播放,每个动画偏移值根据序号赋值
	 * 
	 * @param playPosition
	 */
	public void setPlayPosition(PointF playPosition, float zoomRate) {
		if (rewardAnis == null)
			return;
		int size = rewardAnis.size();
		if (size == 0) {
			return;
		}
		RewardAni ani;

		for (int i = size - 1; i >= 0; i--) {
			ani = (RewardAni) rewardAnis.get(i);
			if (ani != null) {
					// Offsets grow with list index: index 0 gets 0 and index 2 gets 20.
					ani.setOffsetY(OFFSET_Y * i);
					ani.startAni();
			}
		}
	}

	public void update() {
		if (rewardAnis == null)
			return;
		int size = rewardAnis.size();
		if (size == 0) {
			return;
		}
		RewardAni ani;
		float timeDelta = d.b().d();
		// Walking from the end lets remove take out a finished animation without shifting the
		// entries not yet visited.
		for (int i = size - 1; i >= 0; i--) {
			ani = (RewardAni) rewardAnis.get(i);
			if (ani != null) {
				if (ani.update(timeDelta) == RewardAni.RESULT_DONE) {
					// 如果动画播放结束
					rewardAnis.remove(ani);
				}
			}
		}
	}

}
