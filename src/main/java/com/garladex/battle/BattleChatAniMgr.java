/*
 * Keeps the dialog animations shown for chat messages during a battle, through one lazily created
 * shared instance. addAniControl turns chat type 6 into a toast and chat type 4 into a dialog over
 * the speaker's slot in the current battle; update advances each queued control with the frame
 * delta and drops finished ones, and render draws the rest.
 */
package com.garladex.battle;

import a.a.d.d;
import a.a.j.j;

import com.garladex.battle.ani.AniControlCreator;
import com.garladex.battle.ani.control.AniControl;
import com.garladex.util.AlertHelper;
import com.garladex.world.World;

import empire.common.data.h;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class BattleChatAniMgr {
	
	protected static BattleChatAniMgr instance;
	
	public static BattleChatAniMgr instance()
	{
		if ( instance == null )
		{
			instance = new BattleChatAniMgr();
		}
		return instance;
	}
	
	public ArrayList chatAniList = new ArrayList();

	public void addAniControl(h chatInfo) {
		if (chatInfo == null)
		{
			return;
		}
		
		if ( chatInfo.a == 6 )
		{
			AlertHelper.showToast(chatInfo.b);
		}
		else if ( chatInfo.a == 4 )
		{
			// 战斗扩展信息
			Battle battle = World.instance().battle;
			if ( battle == null )
			{
				return;
			}
			// -1 means no player model with that ID is in the battle, so nothing is queued.
			byte pos = battle.getChatModelPos(chatInfo.c);
			if (pos >= 0)
			{
				AniControl dialogAni = AniControlCreator.instance().createDialogAniControl(World.instance().battle, pos, chatInfo.b);
				chatAniList.add(dialogAni);
			}
		}
	}

	public void clean() {
		chatAniList.clear();
	}

	public void render(j g2d) {
		if (chatAniList != null && chatAniList.size() > 0) {
			ArrayList copyList = chatAniList;

			ListIterator iterator = copyList.listIterator();
			while (iterator.hasNext()) {
				AniControl aniControl = (AniControl) iterator.next();
				aniControl.render(g2d);
			}
		}
	}

	private void executeControlList() {
		if (chatAniList == null || chatAniList.size() == 0) {
			return;
		}
		float dt = d.b().d();
		List delList = null;
		ListIterator iterator = chatAniList.listIterator();
		while (iterator.hasNext()) {
			AniControl aniControl = (AniControl) iterator.next();
			if (aniControl == null) {
				continue;
			}
			// A control still waiting on its delay is skipped this frame.
			if (!aniControl.updateDelayTime(dt)) {
				continue;
			}
			int state = aniControl.update(dt);
			// A state of 1 marks a finished control; finished ones are collected and removed after
			// the loop, so the list is not modified while being iterated.
			if (state != 1) {
				continue;
			}
			if (delList == null) {
				delList = new ArrayList();
			}
			delList.add(aniControl);
		}

		if (delList != null) {
			Iterator iterator2 = delList.iterator();
			while (iterator2.hasNext()) {
				AniControl aniControl = (AniControl) iterator2.next();
				if (aniControl == null) {
					continue;
				}
				synchronized (chatAniList) {
					chatAniList.remove(aniControl);
				}
			}
		}
	}

	public void update() {
		executeControlList();
	}
	
	
}
