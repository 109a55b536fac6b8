/*
 * Builds a two-section collapsible list of mission IDs for the current player. The main section
 * holds at most the next mission ID, and only if it is positive and not completed. The side
 * section holds the value a of each player mission entry whose a differs from the next mission ID.
 * The sections are computed once, when the one-argument-list constructor runs. If myPlayer is
 * null, both sections are null.
 */
package com.garladex.view.schedule;

import a.a.d.d;

import android.content.Context;

import com.garladex.data.CPlayer;
import com.garladex.view.common.menuView.MissionMenuView;
import com.garladex.view.data.CollapseData;
import com.garladex.widget.CollapseLabelView;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;
import com.garladex.world.World;

import empire.common.data.am;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 任务
 * 主线任务
 * 支线任务
 */
public class MissionCollapseLabelView extends CollapseLabelView {

    /**
     * The sections are read from World at construction time. Later mission changes show only if
     * the data is rebuilt.
     */
    public MissionCollapseLabelView(Context context, int parent) {
        super(context, getMissionCollapseLabel(), parent);
    }

    public MissionCollapseLabelView(Context context, ArrayList dataList, int parent) {
        super(context, dataList, parent);
    }
    
    @Override
    public void refresh() {
        refreshView();
    }
    
    @Override
    public MenuView createMenuView(ArrayList dataList, MenuSize menuSize, Object createData) {
        MissionMenuView missionMenuView = new MissionMenuView(d.i_2, dataList, menuSize);
        return missionMenuView;
    }
    
    /**
     * The list always has two entries, main then side, even when either helper returns null.
     */
    private static ArrayList getMissionCollapseLabel() {
        ArrayList dataList = new ArrayList();
        
        CollapseData mainData = getMainCollapseData();
        dataList.add(mainData);
        CollapseData extensionData = getExtensionLabelData();
        dataList.add(extensionData);
        
        return dataList;
    }

    private static CollapseData getMainCollapseData() {
        World world = World.instance();
        CPlayer myPlayer = world.myPlayer;
        if (myPlayer == null) {
            return null;
        }
        
        CollapseData collapseData = new CollapseData();
        ArrayList list = new ArrayList();
        int nextMissionID = myPlayer.getNextMissionID();
        // For example, a next ID of 0, or one already completed, gives an empty list and the label
        // 主线任务(0).
        if (nextMissionID > 0 && !myPlayer.isMissionCompleted(nextMissionID)) {
            list.add(nextMissionID);
        }
        collapseData.list = list;
        collapseData.label = "主线任务" + "(" + list.size() + ")";
        collapseData.menuSize = MenuSize.POPUP_FULL;
        return collapseData;
    }
    
    private static CollapseData getExtensionLabelData() {
        World world = World.instance();
        CPlayer myPlayer = world.myPlayer;
        if (myPlayer == null) {
            return null;
        }

        CollapseData collapseData = new CollapseData();
        ArrayList list = new ArrayList();
        // 支线任务
        List playerMissionList = myPlayer.getPlayerMissionList();
        if (playerMissionList != null) {
            Iterator iterator = playerMissionList.iterator();
            while (iterator.hasNext()) {
                am playerMission = (am)iterator.next();
                if (playerMission != null) {
                	// A completed next mission is excluded here as well as from the main section,
                	// so it appears in neither. For example, three entries with one matching give
                	// 支线任务(2).
                	if (playerMission.a != myPlayer.getNextMissionID()) {
                		list.add(playerMission.a);
                	}
                }
            }
        }
        collapseData.list = list;
        collapseData.label = "支线任务" + "(" + list.size() + ")";
        collapseData.menuSize = MenuSize.POPUP_FULL;
        return collapseData;
    }
}
