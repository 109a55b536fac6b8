/*
 * Keeps one lazily created registry of TutorialData keyed by tutorial ID. loadData runs each
 * listed table from TutorialDataLoader through createTutorialData and stores the results.
 * getTutorialData then looks them up; before loadData, or for an ID that was never added, it
 * returns null.
 */
package com.garladex.tutorial;

import android.util.SparseArray;

import com.garladex.tutorial.data.TutorialData;

public class TutorialDataMgr
{
	private SparseArray<TutorialData> dataArray;

	private static TutorialDataMgr instance = null;

	private TutorialDataMgr()
	{
		dataArray = new SparseArray<TutorialData>();
	}

	public static TutorialDataMgr instance()
	{
		if (instance == null) instance = new TutorialDataMgr();
		return instance;
	}

	public void addTutorialData(TutorialData data)
	{
		if (data != null)
		{
			// Null is ignored above; a later entry with the same tutorialID replaces the earlier
			// one, because SparseArray.put overwrites.
			dataArray.put(data.tutorialID, data);
		}
	}

	public TutorialData getTutorialData(int tutorialID)
	{
		return dataArray.get(tutorialID);
	}

	public void loadData()
	{
		loadOneTutorialData(TutorialDataLoader.getLoginReward1);
		loadOneTutorialData(TutorialDataLoader.getLoginReward2);
		loadOneTutorialData(TutorialDataLoader.getLoginReward3);

		loadOneTutorialData(TutorialDataLoader.findPathEnforceable);
		loadOneTutorialData(TutorialDataLoader.findPathOptional);
		loadOneTutorialData(TutorialDataLoader.acceptMission);
		loadOneTutorialData(TutorialDataLoader.completeMission);
		loadOneTutorialData(TutorialDataLoader.newEquipEnforceable);
		// receiveMail has no step rows, so createTutorialData returns null here and ID 10 stays
		// unregistered.
		loadOneTutorialData(TutorialDataLoader.receiveMail);
		loadOneTutorialData(TutorialDataLoader.autoBattleAfterCatchPet);
		loadOneTutorialData(TutorialDataLoader.autoBattleAfterBattleSkill);
		loadOneTutorialData(TutorialDataLoader.catchPetTuto);
		loadOneTutorialData(TutorialDataLoader.composePetTutoWorldView);
		loadOneTutorialData(TutorialDataLoader.composePetTutoPetView);
		loadOneTutorialData(TutorialDataLoader.battleSkillTuto);
		loadOneTutorialData(TutorialDataLoader.composePetTutoPetExit);
	}

	public void loadOneTutorialData(Object[][] data)
	{
		TutorialData tutoData = TutorialDataLoader.createTutorialData(data);
		if (tutoData != null)
		{
			addTutorialData(tutoData);
		}
	}
}
