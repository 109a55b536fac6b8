/*
 * Implements the insert panel's callbacks by appending items, missions, pets and quick messages to
 * the chat input view owned by the enclosing ChatMainLinearView. Typed inserts go through append
 * with a ChatInsertType tag, while quick messages use the plain-text append.
 */
package com.garladex.view.chatNew;

import a.a.o.o;

import com.garladex.text.chat.ChatTextUtil.ChatInsertType;

import empire.common.data.ah;
import empire.common.data.al;

class ChatMainLinearView$1 implements ChatInsertView.ChatInsertViewListener
{
	final ChatMainLinearView mainView;

	ChatMainLinearView$1(ChatMainLinearView view)
	{
		mainView = view;
	}

	public void insertItem(al item)
	{
		if (mainView.chatInputView != null)
		{
			// The item enters the input as its a field, tagged as ITEM.
			mainView.chatInputView.append(ChatInsertType.ITEM, item.a);
			String msg = "insertItem, item = " + item.toString();
			o.a();
		}
	}

	public void insertMission(int missionID)
	{
		if (mainView.chatInputView != null)
		{
			mainView.chatInputView.append(ChatInsertType.MISSION, missionID);
			String msg = "insertMission, missionID = " + missionID;
			o.a();
		}
	}

	public void insertPet(ah pet)
	{
		// The pet enters the input as its c field, tagged as PET.
		mainView.chatInputView.append(ChatInsertType.PET, pet.c);
		String msg = "insertPet, pet = " + pet;
		o.a();
	}

	public void insertQuickMsg(String quickMsg)
	{
		mainView.chatInputView.append(quickMsg);
		String msg = "insertQuickMsg, quickMsg = " + quickMsg;
		o.a();
	}
}
