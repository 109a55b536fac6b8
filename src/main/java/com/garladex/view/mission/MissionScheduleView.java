/*
 * Lists the player's missions in three collapsible groups, labelled "主线", "支线" and "日常". Each
 * group's entries come from the World's MissionSchedule. updateScheduleData refills every group
 * from schedule.getMissionList, using the group's position as the type index, and then redraws the
 * view. Clicking an entry whose selected object is an Integer passes that value as a mission id to
 * the registered MissionScheduleViewListener.
 */
package com.garladex.view.mission;

import a.a.d.d;
import a.a.j.j;

import android.content.Context;

import com.garladex.mission.MissionSchedule;
import com.garladex.view.common.menuView.MissionMenuView;
import com.garladex.view.data.CollapseData;
import com.garladex.widget.CollapseLabelView;
import com.garladex.widget.CollapseLabelView.CollapseLabelViewListener;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;
import com.garladex.world.World;

import java.util.ArrayList;

public class MissionScheduleView extends CollapseLabelView
{
	public static final int   			WIDTH = 383, HEIGHT = 700;
	public static final MenuSize 		MENU_SIZE = MenuSize.POPUP_FULL;
	
	/**
	 * These indices must match the order of the labels in getMissionTypeList, because
	 * updateScheduleData uses a group's position as its type index.
	 */
	public static final byte 			IDX_MAIN_MISSION = 0,
										IDX_NORMAL_MISSION = 1,
										IDX_DAILY_MISSION = 2,
										NUM_MISSION_TYPE = 3;
	
	private MissionSchedule		schedule;
	private MissionScheduleViewListener	listener;
	
	public interface MissionScheduleViewListener {
		public abstract void missionSelected(MissionScheduleView v, int mid);
	}
	
	private static CollapseData createMissionCollapseData(String label)
	{
		CollapseData data = new CollapseData();
		data.list = new ArrayList();
		data.label = label;
		data.menuSize = MENU_SIZE;
		
		return data;
	}
	
	private static ArrayList getMissionTypeList()
	{
		String [] typeArray = new String[]{
			"主线", 
			"支线", 
			"日常"
		};
		ArrayList list = new ArrayList();
		for (String type : typeArray)
		{
			// A null label would be shown as "*".
			if(type==null){
				type = "*";
			}
			CollapseData data = createMissionCollapseData(type);
			list.add(data);
		}
		return list;
	}

	public MissionScheduleView(Context context)
	{
		// The group list is built by a static method because it must exist before the superclass
		// constructor runs.
		super(context, getMissionTypeList(), WIDTH);
		setSchedule(World.instance().schedule);
		setupListListener();
	}
	
	public void setSchedule(MissionSchedule schedule)
	{
		this.schedule = schedule;
		updateScheduleData();
	}

	public void updateScheduleData()
	{
		// Does nothing until both the groups and a schedule exist.
		if (collapseDataList != null && schedule != null)
		{
			// Covers every group; for example, index 2 becomes type byte 2, the daily missions.
			for (int typeIdx = 0, last_type_idx = collapseDataList.size(); typeIdx < last_type_idx; ++typeIdx)
			{
				byte type_idx = (byte)typeIdx;
				CollapseData scheduleItemList = (CollapseData)collapseDataList.get(typeIdx);
				if (scheduleItemList != null)
				{
					// Clearing before addAll makes repeated refreshes replace the entries instead
					// of adding duplicates.
					scheduleItemList.list.clear();
					scheduleItemList.list.addAll(schedule.getMissionList(type_idx));
				}
			}
			
			this.refreshView();
		}
	}

	protected void notifyMissionSelected(int mid)
	{
		if (listener != null)
		{
			// With no listener set, selections are dropped.
			listener.missionSelected(this, mid);
		}
	}
	
	private void setupListListener()
	{
		this.setCollapseLabelViewListener(new CollapseLabelViewListener()
		{
			@Override
			public void onCollapseLabelViewClick(CollapseLabelView view)
			{
				if (view != null)
				{
					Object obj = view.getSelectedObject();
					if (obj != null)
					{
						// Only Integer selections count as missions; any other object is ignored.
						if (obj instanceof Integer)
						{
							Integer mid = (Integer)obj;
							notifyMissionSelected(mid);
						}
					}
				}
			}
		});
	}

	public void setListener(MissionScheduleViewListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void render(j gl)
	{
		
	}

	@Override
	public void clean()
	{
		
	}

	@Override
	public MenuView createMenuView(ArrayList dataList, MenuSize sz, Object extraData)
	{
		// Each expanded group is shown with a MissionMenuView over its data list; extraData is not
		// used.
		MissionMenuView v = new MissionMenuView(d.i_2, dataList, sz);
		return v;
	}

}
