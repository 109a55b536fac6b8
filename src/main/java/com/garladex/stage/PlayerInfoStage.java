/*
 * Handles the player-info screen's actions. handleAction routes each action by ID to a helper that
 * reads slot, item ID and count from the action's int fields, builds a request and sends it.
 * handleMsgResult then starts the loading indicator when the send succeeds, or shows the given
 * toast when it fails. init saves the player sprite's animation ID and flip state and poses the
 * sprite; clean writes the saved pair back, so clean relies on init having run first. In local
 * mode, equip and unequip change the bag in World instead of sending anything.
 */
package com.garladex.stage;

import a.a.d.a_2;
import a.a.d.d;
import a.a.o.o;

import com.garladex.main.GameAction;
import com.garladex.main.GameStage;
import com.garladex.network.MsgSender;
import com.garladex.network.Network;
import com.garladex.sprite.PlayerSprite;
import com.garladex.util.AlertHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.view.player.PlayerMainView;
import com.garladex.world.World;

import empire.common.data.al;
import empire.common.f.ax;
import empire.common.f.b;
import empire.common.f.c;
import empire.common.f.e;

public class PlayerInfoStage extends GameStage {
	boolean worldFlipX;
	/**
	 * Holds -1 until init stores the sprite's animation ID; clean writes this value back onto the
	 * sprite.
	 */
	int worldAniId = -1;

	public PlayerInfoStage() {
		super(1);
	}
	
	private void actionBindItem(a_2 action) {
		short slot = getSlotFromAction(action);
		int id = getItemIDFromAction(action);
		// The arguments go as (item ID, slot), while the equip call further down passes (slot,
		// item ID).
		empire.common.f.a_2 msg = c.a(id, slot);
		sendMsgToNetwork(msg, "未能绑定；（原因：网络错误）");
	}

	/**
	 * Returns 0, so handleAction returns straight from its case and the screen stays on this
	 * stage.
	 */
	private int actionBuyBuff(a_2 action) {
		boolean res = MsgSender.sendBuyWorldBuff(action.int0);
		if (!res) {
			AlertHelper.showToast("购买增益失败！");
		} else {
			GameViewHelper.startLoading();
		}
		return 0;
	}

	private void actionExtendBag(a_2 action) {
		String errMsg = "未能扩展背包；（原因：网络错误）";
		sendMsgToNetwork(c.b(), errMsg);
	}

	private void actionLearnSkill(a_2 action) {
		Network.send(ax.b(action.int0));
		GameViewHelper.startLoading();
	}

	private int actionLoadWorldBuff(a_2 action) {
		boolean res = MsgSender.sendWorldBuffShopMsg();
		if (!res) {
			AlertHelper.showToast("获取增益信息失败！");
		} else {
			GameViewHelper.startLoading();
		}
		return 0;
	}

	private void actionRepairItem(a_2 action) {
		short idx = getSlotFromAction(action);
		int id = getItemIDFromAction(action);
		empire.common.f.a_2 msg = c.c(idx, id);
		sendMsgToNetwork(msg, "未能修理；（原因：网络错误）");
	}
	
	private void actionSellItem(a_2 action) {
		short slot = getSlotFromAction(action);
		int id = getItemIDFromAction(action);
		// The count is narrowed to a byte, so an int2 of 300 is sent as 44.
		byte count = (byte) action.int2;
		boolean res = MsgSender.sendSellItem(slot, count);
		handleMsgResult(res, "未能出售；（原因：网络错误）");
	}

	private int showPlayerWorldBuff(a_2 action) {
		// If World has no buff shop data yet, it is requested first behind the loading indicator;
		// otherwise the default view switches to view 3 right away.
		if (World.instance().getBuffShop() == null) {
			actionLoadWorldBuff(action);
		} else {
			updateDefaultView(3, null);
		}
		return 0;
	}

	public void actionAutoSkillSet(a_2 action) {
		// Returns without sending unless object0 holds an int array.
		if (action.object0 == null || !(action.object0 instanceof int[])) {
			return;
		}
		int[] param = (int[]) action.object0;
		boolean res = MsgSender.sendSetPlayerAutoSkillMsg(param);
		if (res) {
			GameViewHelper.startLoading();
		}
	}

	public void actionChangePoint(a_2 action) {
		// object0 must be an int array of at least five entries, and each entry is narrowed to
		// short, so 70000 becomes 4464.
		short itemIdx = (short) action.int0;
		int[] param = (int[]) action.object0;
		short pt1 = (short) param[0];
		short pt2 = (short) param[1];
		short pt3 = (short) param[2];
		short pt4 = (short) param[3];
		short pt5 = (short) param[4];
		Network.send(new b(itemIdx, pt1, pt2, pt3, pt4, pt5));
		GameViewHelper.startLoading();
	}

	public void actionDeleteItem(a_2 action) {
		// object0 must hold the item record; any other type makes this cast throw a
		// ClassCastException.
		al item = (al) action.object0;
		Network.send(c.a(item.b_3, item.a, item.c));
		GameViewHelper.startLoading();
	}

	public void actionDropSkill(a_2 action) {
		Network.send(ax.a(action.int0));
		GameViewHelper.startLoading();
	}

	public void actionEquipItem(a_2 action) {
		short slot = getSlotFromAction(action);
		int id = getItemIDFromAction(action);
		// Local mode updates the bag in World directly, with no request and no loading indicator.
		if (World.isLocalMode) {
			World.instance().localBagEquip(slot);
		} else {
			sendMsgToNetwork(c.a(slot, id), "未能装备；（原因：网络错误）");
		}
	}

	public void actionShortcutSkill(a_2 action) {
		Network.send(e.a((int[]) action.object0));
		GameViewHelper.startLoading();
	}

	public void actionUnEquipItem(a_2 action) {
		short slot = getSlotFromAction(action);
		int itemID = getItemIDFromAction(action);
		if (World.isLocalMode) {
			World.instance().localBagUnEquip(slot);
		} else {
			sendMsgToNetwork(c.b(slot, itemID), "未能解除；（原因：网络错误）");
		}
	}

	@Override
	public void clean() {
		// Restores the animation ID and flipX saved by init, but returns early if the player or
		// its sprite is missing.
		World world = World.instance();
		if (world.myPlayer == null) {
			o.b();
			return;
		}
		PlayerSprite sprite = world.myPlayer.modelSprite;
		if (sprite == null) {
			o.b();
			return;
		}
		sprite.setCurrentAnimationID(worldAniId);
		sprite.flipX = worldFlipX;
	}

	protected byte getItemCountFromAction(a_2 action) {
		return (byte) action.int2;
	}

	protected int getItemIDFromAction(a_2 action) {
		return action.int1;
	}

	protected int getPetIDFromAction(a_2 action) {
		// int3 is narrowed to a byte and then widened back, so 200 comes out as -56.
		return (byte)action.int3;
	}

	protected short getSlotFromAction(a_2 action) {
		// The getters read slot from int0, item ID from int1 and count from int2.
		return (short) action.int0;
	}
	
	@Override
	public int handleAction(a_2 action) {
		if (action == null) {
			o.b();
			return 0;
		}
		
		int newStageID = 0;
		// Cases that return leave at once. Cases that break go on to the shared processing after
		// the switch, and so do IDs with no case.
		switch (action.actionID) {
		case GameAction.ACTION_BACK:
			return 2;
		case GameAction.ACTION_CHANGE_POINT:
			actionChangePoint(action);
			break;
		case GameAction.ACTION_SET_AUTO_SKILL:
			actionAutoSkillSet(action);
			break;
		case GameAction.ACTION_DELETE_ITEM:
			actionDeleteItem(action);
			break;
		case GameAction.ACTION_EQUIP_ITEM:
			actionEquipItem(action);
			break;
		case GameAction.ACTION_UNEQUIP_ITEM:
			actionUnEquipItem(action);
			break;
		case GameAction.ACTION_LEARN_SKILL:
			actionLearnSkill(action);
			break;
		case GameAction.ACTION_DROP_SKILL: // 遗忘技能
			actionDropSkill(action);
			break;
		case GameAction.ACTION_SET_SHORTCUT_SKILL:
			actionShortcutSkill(action);
			break;
		case GameAction.ACTION_SELL_ITEM:
			actionSellItem(action);
			break;
		case GameAction.ACTION_REPAIR_ONE:
			actionRepairItem(action);
			break;
		case GameAction.ACTION_EXTEND_BAG:
			actionExtendBag(action);
			break;
		case GameAction.ACTION_BIND_ITEM:
			actionBindItem(action);
			break;
		case GameAction.ACTION_USE_ITEM:
			handleUseItemAction(action);
			break;
		case GameAction.ACTION_BUY_BUFF:
			return actionBuyBuff(action);
		case GameAction.ACTION_LOAD_WORLD_BUFF:
			return actionLoadWorldBuff(action);
		case GameAction.ACTION_SHOW_WORLD_BUFF:
			return showPlayerWorldBuff(action);
		}

		// Runs after the specific handler for each action that did not return early, and the
		// action is then passed to handleReqDataAction.
		a.a.d.b.b(action);
		handleReqDataAction(action);
		return newStageID;
	}

	protected void handleMsgResult(boolean res, String errMsg) {
		// False means the send failed, so the toast shows errMsg. True starts the loading
		// indicator while the reply is awaited.
		if (!res) {
			AlertHelper.showToast(errMsg);
		} else {
			GameViewHelper.startLoading();
		}
	}
	
	@Override
	public void init() {
		World world = World.instance();
		if (world.myPlayer == null) {
			o.b();
			return;
		}
		PlayerSprite sprite = world.myPlayer.modelSprite;
		if (sprite == null) {
			o.b();
			return;
		}
		//暂存起来
		worldAniId = sprite.getCurrentAnimationID();
		worldFlipX = sprite.flipX;
		// Faces direction 2 with animation 0 for this screen; clean restores the animation ID and
		// flipX, but not the direction.
		world.myPlayer.changeDir(2);
		sprite.setCurrentAnimationID(0);
	}
	
	@Override
	public void initDefaultView() {
		view = new PlayerMainView(d.i_2);
	}

	protected void sendMsgToNetwork(empire.common.f.a_2 msg, String errMsg) {
		boolean res = Network.send(msg);
		handleMsgResult(res, errMsg);
	}
	
	@Override
	public int stageLogic() {
		sync(d.b().d());
		return 0;
	}
}
