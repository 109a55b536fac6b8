/*
 * Shows up to three stacked target buttons on the world screen and passes a tapped button's
 * TargetData to a registered NpcFinderViewListener. updateTarget runs checks on World.mapID and
 * then fills the buttons with mission-schedule targets, fills them with the dungeon target, or
 * hides the whole view. Both fill paths go through setTarget, which shows one button per non-null
 * entry and makes the rest invisible. Buttons start GONE until setTarget first runs, and a tap
 * reaches nobody unless setListener was called.
 */
package com.garladex.view.world;

import a.a.j.j;
import a.a.o.k;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.garladex.audio.GameSound;
import com.garladex.data.DungeonMgr;
import com.garladex.main.GameView;
import com.garladex.mission.MissionSchedule;
import com.garladex.mission.PlayerMissionManager;
import com.garladex.widget.NpcTargetImageButton;
import com.garladex.world.TargetData;
import com.garladex.world.World;

import empire.common.data.u;

public class NpcFinderView extends GameView {

	/**
	 * Default position used by the no-argument getLP().
	 */
	public static final int POS_X = 352;
	public static final int POS_Y = 200;
	public static final int BUTTON_WIDTH = 128;
	public static final int BUTTON_HEIGHT = 57;
	public static final int SPACING = 10;
	public static final int WIDTH = BUTTON_WIDTH;
	/**
	 * Holds all three buttons with the gaps between them: 3 * 57 + 2 * 10 = 191.
	 */
	public static final int HEIGHT = 191;
	public static final int NUM_BUTTON = 3;

	private NpcFinderViewListener listener;
	private NpcTargetImageButton[] buttonArray;

	/**
	 * One listener instance is shared by every button, and clicks from any view that is not an
	 * NpcTargetImageButton are ignored.
	 */
	private OnClickListener getButtonListener() {
		return new OnClickListener() {
			public void onClick(View v) {
				if (v instanceof NpcTargetImageButton) {
					GameSound.instance().play(2);
					buttonSelected((NpcTargetImageButton) v);
				}
			}
		};
	}

	public NpcFinderView(Context context) {
		super(context);
		initUI();
	}

	private void initUI() {

		OnClickListener buttonListener = getButtonListener();
		buttonArray = new NpcTargetImageButton[NUM_BUTTON];

		// dy advances by BUTTON_HEIGHT + SPACING = 67 per button, so the buttons sit at 0, 67 and
		// 134, and the last one ends at 134 + 57 = 191, which is HEIGHT.
		int dy = 0;
		for (int i = 0; i < buttonArray.length; i++) {
			NpcTargetImageButton button = new NpcTargetImageButton(getContext());

			addView(button, k.a(BUTTON_WIDTH, BUTTON_HEIGHT, 0, dy));
			dy += BUTTON_HEIGHT + SPACING;

			// Hidden until setTarget gives the button a target.
			button.setVisibility(View.GONE);
			button.setOnClickListener(buttonListener);
			buttonArray[i] = button;
		}

	}

	/**
	 * Does nothing if the button has no target yet or no listener has been registered.
	 */
	protected void buttonSelected(NpcTargetImageButton button) {
		if (button != null) {
			TargetData data = button.getTarget();
			if (data != null && listener != null) {
				listener.targetSelected(this, data);
			}
		}
	}

	@Override
	public void clean() {

	}

	/**
	 * Returns null instead of throwing for an out-of-range index, and every caller here skips a
	 * null result.
	 */
	protected NpcTargetImageButton getButton(int index) {
		if (buttonArray == null || index < 0 || index >= buttonArray.length) {
			return null;
		}
		return buttonArray[index];
	}

	public AbsoluteLayout.LayoutParams getLP() {
		return getLP(POS_X, POS_Y);
	}

	public AbsoluteLayout.LayoutParams getLP(int x, int y) {
		return k.a(WIDTH, HEIGHT, x, y);
	}

	public NpcFinderViewListener getListener() {
		return listener;
	}

	/**
	 * Reports true only when this view and the indexed button are both VISIBLE, so an INVISIBLE or
	 * GONE state on either one gives false.
	 */
	public boolean isTargetButtonVisible(int index) {

		if (getVisibility() == View.VISIBLE) {
			NpcTargetImageButton button = getButton(index);
			if (button != null && button.getVisibility() == View.VISIBLE) {
				return true;
			}
		}

		return false;
	}

	@Override
	public void render(j canvas) {

	}

	public void setListener(NpcFinderViewListener listener) {

		this.listener = listener;
	}

	/**
	 * A null array changes nothing. Entries past index 2 are ignored, and missing or null entries
	 * make their buttons INVISIBLE. For example, a two-element array with a null second entry
	 * shows only the first button.
	 */
	public void setTarget(TargetData[] tarray) {
		if (tarray != null) {

			for (int i = 0; i < NUM_BUTTON; i++) {
				NpcTargetImageButton button = getButton(i);
				if (button == null) {
					continue;
				}

				TargetData td = i >= tarray.length ? null : tarray[i];

				if (td == null) {
					button.setVisibility(View.INVISIBLE);
					continue;

				} else {
					button.setTarget(td);
					button.setVisibility(View.VISIBLE);
				}
			}

			for (int i = 0; i < tarray.length && i < NUM_BUTTON; i++) {
				NpcTargetImageButton button = getButton(i);
				if (button != null) {
					button.setTarget(tarray[i]);
				}
			}
		}
	}

	public void updateDungeonTarget() {
		TargetData ta = DungeonMgr.getDungeonTarget();
		// The null second slot hides the second button, and the third is hidden because the array
		// is only two long.
		TargetData[] tarray = new TargetData[] { ta, null };
		setTarget(tarray);
	}

	public void updateMissionTarget() {
		MissionSchedule ms = World.instance().schedule;
		TargetData[] taList = PlayerMissionManager.getMissionScheduleTarget(ms);
		// Indexing 0 and 1 below requires the returned array to hold at least two entries.
		if (taList != null) {
			TargetData[] nextTarget = new TargetData[] { taList[0], taList[1],
					null };
			// The third slot comes from a separate lookup on the same schedule.
			nextTarget[2] = PlayerMissionManager.getScheduleTargetNew(ms);
			setTarget(nextTarget);
		}
	}

	public void updateTarget() {
		u.b(World.mapID);
		u.a(World.mapID);
		
		// The mission check is tried first, so a map that passes both checks shows mission targets
		// rather than the dungeon target.
		if (u.c(World.mapID)) {
			updateMissionTarget();
			setVisibility(View.VISIBLE);
		} else if (u.d(World.mapID)) {
			updateDungeonTarget();
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}
	}

	public interface NpcFinderViewListener {

		public void targetSelected(NpcFinderView view, TargetData data);

	}
}
