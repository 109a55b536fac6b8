/*
 * Works out which marker to draw over an NPC from the player's mission state, and draws it.
 * getMissionSign classifies one mission for one NPC into a sign id, and getNPCSign takes the
 * highest id across the NPC's mission list. getImageIDWithSignID turns a sign id into an image id.
 * renderSign draws that image at a point taken from the NPC's sprite or, when there is no sprite,
 * from its stored coordinates. Sign ids are ordered so that a larger one wins: handing in a
 * finished mission outranks an unfinished accepted one, which outranks starting a new one.
 */
package com.garladex.world;

import a.a.g.a.a_2;
import a.a.g.b.c;
import a.a.j.e;
import a.a.j.f;
import a.a.m.j;
import a.a.o.o;

import android.graphics.PointF;

import com.garladex.data.CNPC;
import com.garladex.data.CPlayer;
import com.garladex.mission.PlayerMissionManager;

import java.util.ArrayList;
import java.util.Iterator;

public class NPCSign {

	/**
	 * Numeric order is the priority getNPCSign uses; e.g. an NPC with one finished mission (15)
	 * and one startable mission (10) shows the sign for 15.
	 */
	public static final int MISSION_ACCEPT_AND_DONE = 15;
	public static final int MISSION_ACCEPT_AND_NOT_DONE = 14;
	public static final int MISSION_CAN_START = 10;
	public static final int MISSION_CAN_START_DAILY /* 日常任务 */= 8;
	/**
	 * 等级较低的可接任务，也显示绿色叹号。
	 */
	public static final int MISSION_CAN_START_LOW_LEVEL = 5;
	/**
	 * 可见但还不能接取的任务
	 */
	public static final int MISSION_LEVEL_TOO_HIGH = 4;
	public static final int MISSION_NONE = -1;

	public static final int SIGN2_BLUE_EXCLAIM = 2130837987;
	public static final int SIGN2_GRAY_QUESTION = 2130837988;
	public static final int SIGN2_GREEN_EXCLAIM = 2130837984;
	public static final int SIGN2_ORANGE_EXCLAIM = 2130837986;
	public static final int SIGN2_RED_QUESTION = 2130837990;
	public static final int SIGN2_YELLOW_EXCLAIM = SIGN2_GREEN_EXCLAIM;
	public static final int SIGN2_YELLOW_QUESTION = 2130837989;
	public static final int SIGN_BATTLE = 2130837821;
	public static final int SIGN_BLUE_EXCLAIM = 2130837994;
	public static final int SIGN_DEFAULT = 2130837843;
	public static final int SIGN_DIALOG = 2130837843;
	public static final int SIGN_GRAY_QUESTION = 2130837995;
	public static final int SIGN_GREEN_EXCLAIM = 2130837991;
	public static final int SIGN_JUMP = 2130837919;
	public static final int SIGN_NONE = -1;
	public static final int SIGN_ORANGE_EXCLAIM = 2130837993;
	public static final int SIGN_RED_QUESTION = 2130837997;
	public static final int SIGN_SHOP_ITEM = 2130838025;
	public static final int SIGN_SHOP_SKILL = 2130837921;
	public static final int SIGN_YELLOW_EXCLAIM = SIGN_GREEN_EXCLAIM;
	public static final int SIGN_YELLOW_QUESTION = 2130837996;
	public static final int TOO_LOW_MISSION_DIFF = 2;

	/**
	 * Every getMissionSignPos call returns this same object, so a result must be used before the
	 * next call.
	 */
	private static PointF point = new PointF();

	/**
	 * CAN_START and CAN_START_LOW_LEVEL share the green mark; any unmapped id, MISSION_NONE
	 * included, gives -1, which renderSign skips.
	 */
	public static int getImageIDWithSignID(int signID) {
		int ret = -1;
		switch (signID) {

		case MISSION_ACCEPT_AND_DONE:
			ret = SIGN_YELLOW_QUESTION;
			break;

		case MISSION_ACCEPT_AND_NOT_DONE:
			ret = SIGN_GRAY_QUESTION;
			break;

		case MISSION_CAN_START:
			ret = SIGN_GREEN_EXCLAIM;
			break;

		case MISSION_CAN_START_DAILY:
			ret = SIGN_BLUE_EXCLAIM;
			break;

		case MISSION_CAN_START_LOW_LEVEL:
			ret = SIGN_GREEN_EXCLAIM;
			break;

		case MISSION_LEVEL_TOO_HIGH:
			ret = SIGN_ORANGE_EXCLAIM;
			break;

		default:
			break;
		}

		return ret;
	}

	/**
	 * @param m
	 *            任务数据（非玩家身上带的实例数据）
	 */
	public static int getMissionSign(a_2 m, CPlayer player, int NPCID) {
		int signID = MISSION_NONE;

		if (m == null) {
			o.b();
			return MISSION_NONE;
		}
		if (player == null) {
			o.b();
			return MISSION_NONE;
		}
		// 未完成，或 f() 成立
		if (!player.isMissionCompleted(m.a()) || m.f()) {
			// 接取的任务中
			if (player.isMissionAccepted(m.a())) {
				// An accepted mission marks only its target NPC; for any other NPC, signID stays
				// MISSION_NONE.
				final boolean isNPCMissionTarget = m.b(NPCID);
				// 该NPC为已接任务的目标NPC
				if (isNPCMissionTarget) {
					// 是否做完了
					final boolean isMissionDone = PlayerMissionManager
							.canMissionComplete(player, m);
					// 已做完了
					if (isMissionDone) {
						signID = MISSION_ACCEPT_AND_DONE;
					}
					// 接了，没做完
					else {
						signID = MISSION_ACCEPT_AND_NOT_DONE;
					}
				}
			}
			// 没接任务
			else {
				boolean[] arr = PlayerMissionManager.canMissionViewAndAccept(
						player, m, NPCID);
				final boolean isVisible = arr[0];
				final boolean isAcceptable = arr[1];

				// 可看
				if (isVisible || isAcceptable) {
					// 看得见，接不到
					if (isVisible && !isAcceptable) {
						signID = MISSION_LEVEL_TOO_HIGH;
					}

					// 可以被接
					else {
						// 属性 1 为玩家等级
						boolean isLow = player.get(1)
								- m.p() <= TOO_LOW_MISSION_DIFF;
						// Compares player.get(1) minus m.p() with TOO_LOW_MISSION_DIFF (2): 20 and
						// 19 give 1, so MISSION_CAN_START; 20 and 15 give 5, so
						// MISSION_CAN_START_LOW_LEVEL. A negative difference also gives
						// MISSION_CAN_START.
						if (isLow) {
							signID = MISSION_CAN_START;
						} else {
							signID = MISSION_CAN_START_LOW_LEVEL;
						}
					}
				}
				// 不可看
				else {
					return MISSION_NONE;
				}
			}
		}
		// 已经完成过了
		else {
			// A mission completed before gives no sign unless m.f() holds.
			return MISSION_NONE;
		}

		return signID;
	}

	private static PointF getMissionSignPos(CNPC npc) {
		if (npc == null) {
			return null;
		} else {
			j npcSprite = npc.modelSprite;
			if (npcSprite == null) {

				NPCSign.point.set(npc.px, npc.py);
				return NPCSign.point;
			} else {
				final int npcSpPosX = npcSprite.positionX;
				final int npcSpPosY = npcSprite.positionY;

				final int npcPx = npcSpPosX;
				// Places the sign 48 above the sprite's top; e.g. positionY 300 and spriteTop 60
				// give 192. Without a sprite, the NPC's px and py are used unchanged.
				final int npcPy = npcSpPosY - npc.spriteTop - 48;

				NPCSign.point.set(npcPx, npcPy);
				return NPCSign.point;
			}
		}
	}

	public static int getMissionSignType(a_2 m, CPlayer player,
			int NPCID) {
		int signID = getMissionSign(m, player, NPCID);
		return getImageIDWithSignID(signID);
	}

	/**
	 * get sign id with the npc and player.
	 * 
	 * @return sign id
	 */
	public static int getNPCSign(CNPC npc, CPlayer player) {
		int signID = -1;
		if (npc == null) {
			o.b();
			return signID;
		}

		if (player == null) {
			o.b();
			return signID;
		}

		// Starts from -1 and keeps the largest id, so a null or empty list, or ids that c.a cannot
		// resolve, give -1. The list elements must be Integer.
		ArrayList idList = npc.getMissionIDList();
		if (idList != null && idList.size() > 0) {
			Iterator it = idList.iterator();
			signID = -1;
			while (it.hasNext()) {
				int id = ((Integer) it.next()).intValue();

				a_2 md = c.a(id);

				// 找不到任务数据时跳过
				if (md != null) {
					int gotSignID = getMissionSign(md, player, npc.getNpcID());
					if (gotSignID > signID) {
						signID = gotSignID;
					}
				}
			}
		} else {
			signID = -1;
		}

		return signID;
	}

	/**
	 * get sign image id with the npc and player.
	 * 
	 * @return image id
	 */
	public static int getNPCSignType(CNPC npc, CPlayer player) {
		int type = getNPCSign(npc, player);
		return getImageIDWithSignID(type);
	}

	public static void renderSign(a.a.j.j canvas, CNPC npc, int signId) {
		if (npc != null) {
			PointF point = getMissionSignPos(npc);
			if (point != null) {
				renderSign(canvas, point.x, point.y, signId);
			}
		}
	}

	public static void renderSign(a.a.j.j canvas, float npcPx, float npcPy,
			int signid) {
		// -1 draws nothing, and so does a null image from f.a(imgID); the coordinates are
		// truncated to int.
		if (signid != -1) {
			final int imgID = signid;
			f.a();
			e img = f
					.a(imgID);

			if (null != img) {
				canvas.a(img, (int) (npcPx), (int) (npcPy));
			}
		}
	}

}
