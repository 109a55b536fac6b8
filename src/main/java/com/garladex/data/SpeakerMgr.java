/*
 * Keeps two queues of speaker messages, one for players and one for the system, and shows them one
 * at a time in the player and system text views of a single SpeakerMainView. Each call to update
 * moves each view through its HIDE, IDLE and BUSY statuses. A view takes its next message only
 * when its status is HIDE or IDLE. The view is created with the manager, and the constructor
 * attaches it to d.k_2 when that is non-null. getSpeakerCount works apart from the queues and
 * totals this item in the local player's bag.
 */
package com.garladex.data;

import a.a.o.Logger;

import android.view.View;

import com.garladex.util.GameViewHelper;
import com.garladex.view.world.ui.SpeakerMainView;
import com.garladex.view.world.ui.SpeakerTextView;
import com.garladex.view.world.ui.SpeakerTextView.SpeakerStatus;
import com.garladex.view.world.ui.SpeakerTextView.SpeakerType;
import com.garladex.world.World;

import empire.common.data.al;
import empire.common.data.h;

import a.a.d.d;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SpeakerMgr {

	/**
	 * getSpeakerCount sums the c field of bag entries whose a field equals this value.
	 */
	public static final int SPEAKER_ITEM_ID = 9001;

	/**
	 * Created on the first instance() call, with no locking.
	 */
	protected static SpeakerMgr instance;

	/** 私人喇叭广播 */
	private Vector playerSpeakerList = new Vector();

	/** 系统喇叭广播 */
	private Vector systemSpeakerList = new Vector();

	/**
	 * Built once with the manager, and every method here acts on this one view and its player and
	 * system child views.
	 */
	private SpeakerMainView speakerMainView = new SpeakerMainView(
			d.i_2);

	private SpeakerMgr() {

		// When d.k_2 is null the view is never attached and only an error is logged. The queues
		// and update() still run against the unattached view.
		if (d.k_2 == null) {

			Logger.error();

		} else {

			d.k_2.addView(speakerMainView);
		}
	}

	/**
	 * Singleton.
	 * 
	 * @return instance
	 */
	public static SpeakerMgr instance() {
		if (instance == null) {
			instance = new SpeakerMgr();
		}
		return instance;
	}

	/**
	 * Callers reach this only when list.size() > 0, so get(0) has an element. A null head is still
	 * removed from the queue, but the view gets no new text.
	 */
	private void setAndRemoveSpeakerText(Vector list, SpeakerTextView view) {
		if (view == null) {
			return;
		}
		h msg = (h) list.get(0);
		list.remove(0);
		if (msg == null) {
			return;
		}
		GameViewHelper.speakerViewSetText(view, msg);
	}

	/**
	 * A view in BUSY is left alone, so a view must move back to IDLE outside this method before it
	 * takes another message. Example: the view is IDLE and the queue holds 2 messages. One tick
	 * shows message 1 and sets BUSY. After the view reports IDLE, the next tick shows message 2.
	 * When it is IDLE again, the empty queue switches it to HIDE.
	 */
	private void updateSpeakerView(Vector list, SpeakerTextView view) {
		if (list == null) {
			return;
		}
		if (view == null) {
			return;
		}
		SpeakerStatus status = view.getStatus();
		switch (status) {
		case HIDE:
			if (list.size() > 0) {
				view.changeStatus(SpeakerStatus.BUSY);
				setAndRemoveSpeakerText(list, view);
			}
			break;
		case IDLE:
			if (list.size() > 0) {
				view.changeStatus(SpeakerStatus.BUSY);
				setAndRemoveSpeakerText(list, view);
			} else {
				view.changeStatus(SpeakerStatus.HIDE);
				GameViewHelper.hideSpeakerView(view);
			}
			break;
		case BUSY:
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * @return 喇叭道具数
	 */
	public int getSpeakerCount() {
		// Stacks of 3 and 2 speaker items give 5. There is no local player or no bag list, the
		// result is 0.
		CPlayer player = World.instance().myPlayer;
		if (player == null) {
			Logger.debug();
			return 0;
		}
		List list = player.getBagItemList();
		if (list == null) {
			Logger.debug();
			return 0;
		}

		int count = 0;
		for (Iterator it = list.iterator(); it.hasNext();) {
			al item = (al) it.next();
			if (item.a == SPEAKER_ITEM_ID) {
				count += item.c;
			}
		}
		return count;
	}

	/**
	 * Only SYSTEM and PLAYER are queued, and any other type is dropped. A null msg is queued and
	 * later removed without being shown.
	 */
	public void addSpeakerMsg(h msg, SpeakerType type) {
		if (type == SpeakerType.SYSTEM) {
			if (systemSpeakerList != null) {
				systemSpeakerList.add(msg);
			}
		} else if (type == SpeakerType.PLAYER) {
			if (systemSpeakerList != null) {
				playerSpeakerList.add(msg);
			}
		}
	}

	public void hideAllSpeakerView() {

		if (speakerMainView != null) {
			GameViewHelper.hideAllSpeakerView(speakerMainView);
		}
	}

	/**
	 * Prints a size line, then one indexed line per non-null entry. Null entries are skipped
	 * without using up an index, so a printed index can be lower than the element's position.
	 */
	public String infoList(Vector list) {
		if (list == null) {
			return "null";
		}
		StringBuilder b = new StringBuilder();
		b.append("size=" + list.size());
		b.append("\n");
		int i = 0;
		for (Iterator it = list.iterator(); it.hasNext();) {
			h msg = (h) it.next();
			if (msg == null) {
				continue;
			}
			b.append(i + ":" + msg.toString());
			b.append("\n");
			i++;
		}
		return b.toString();
	}

	/**
	 * Only changes visibility; queued messages still wait for update() to show them.
	 */
	public void showAllSpeakerView() {
		if (speakerMainView != null) {
			speakerMainView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Handles the player queue before the system queue and takes at most one message per view per
	 * call.
	 */
	public void update(float delta) {

		if (speakerMainView != null) {
			{
				SpeakerTextView view = speakerMainView.getPlayerView();
				updateSpeakerView(playerSpeakerList, view);
			}
			{
				SpeakerTextView view = speakerMainView.getSystemView();
				updateSpeakerView(systemSpeakerList, view);
			}
		}
	}

	public SpeakerMainView getSpeakerMainView() {
		return speakerMainView;
	}

}
