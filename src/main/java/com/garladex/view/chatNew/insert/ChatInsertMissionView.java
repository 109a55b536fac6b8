/*
 * Popup for picking a mission that reports the chosen integer id through
 * ChatInsertMissionViewListener. Its content is a MissionScheduleView, whose missionSelected
 * callback forwards the id to listener. createMissionBaseView builds a MissionCollapseLabelView
 * wired to missionViewListener, which unboxes the label's selected object into the id. The
 * constructor does not call it.
 */
package com.garladex.view.chatNew.insert;

import a.a.d.d;

import android.content.Context;

import com.garladex.view.mission.MissionScheduleView;
import com.garladex.view.schedule.MissionCollapseLabelView;
import com.garladex.widget.CollapseLabelView;
import com.garladex.widget.PopupView;

public class ChatInsertMissionView extends PopupView {
	ChatInsertMissionViewListener listener;

	public ChatInsertMissionView(final Context context) {
		super(context, "任务名字", PopupView.PopupStyle.BIG, false, false);
		addContentView(createMissionScheduleView());
	}

	private MissionCollapseLabelView createMissionBaseView() {
		final MissionCollapseLabelView missionCollapseLabelView = new MissionCollapseLabelView(
				d.i_2, 383);
		missionCollapseLabelView
				.setCollapseLabelViewListener(missionViewListener);
		return missionCollapseLabelView;
	}

	private MissionScheduleView createMissionScheduleView() {
		MissionScheduleView missionScheduleView = new MissionScheduleView(
				getContext());
		missionScheduleView.setListener(getMissionListener());
		return missionScheduleView;
	}

	private MissionScheduleView.MissionScheduleViewListener getMissionListener() {
		return new MissionScheduleView.MissionScheduleViewListener() {
			@Override
			public void missionSelected(MissionScheduleView view, int id) {
				// The listener is read at click time, so setListener may be called after
				// construction; while it is null the id is dropped.
				if (listener != null) {
					ChatInsertMissionView.this.listener.missionSelected(id);
				}
			}
		};
	}

	private CollapseLabelView.CollapseLabelViewListener missionViewListener = new CollapseLabelView.CollapseLabelViewListener() {
		public void onCollapseLabelViewClick(final CollapseLabelView collapseLabelView) {
			// The selected object is unboxed as an Integer: null throws NullPointerException, and
			// any other type throws ClassCastException before the listener is reached.
			int intValue = (Integer) collapseLabelView.getSelectedObject();
			if (listener != null) {
				ChatInsertMissionView.this.listener.missionSelected(intValue);
			}
		}
	};

	public void setListener(ChatInsertMissionViewListener listener) {
		this.listener = listener;
	}

	public interface ChatInsertMissionViewListener {
		void missionSelected(int missionId);
	}
}
