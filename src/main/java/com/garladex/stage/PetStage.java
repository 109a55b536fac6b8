/*
 * Handles the pet screen. Each pet action becomes a MsgSender request: removing a pet, setting or
 * unsetting the battle pet, composing, learning or removing skills, resetting talent or level,
 * using items, setting battle and auto skill lists, and adding pet count. Loading is shown only
 * when the send succeeds. Every action except back is then passed to handleReqDataAction.
 * stageLogic also drives tutorials: it asks for tutorial 8 each tick and, on the newbie map, marks
 * tutorial 13 done and sets stage flag 0 if tutorial 8 was never seen.
 */
package com.garladex.stage;

import a.a.d.a_2;
import a.a.d.d;
import a.a.d.StageFlags;
import a.a.o.Logger;

import com.garladex.main.GameAction;
import com.garladex.main.GameStage;
import com.garladex.network.MsgSender;
import com.garladex.tutorial.TutorialMgr;
import com.garladex.util.GameViewHelper;
import com.garladex.util.PlayerBehaviorRMS;
import com.garladex.view.pet.PetView;
import com.garladex.world.World;

public class PetStage extends GameStage {
	/**
	 * Latches to true once tutorial 8 has been active on any tick; it is never set back to false
	 * here.
	 */
	private boolean isComposePetTuto = false;
	
    public PetStage() {
        super(5);
    }

    @Override
    public void init() {
    }
    
    @Override
    public void clean() {
    }

    @Override
    public void initDefaultView() {
    	this.view = new PetView(d.i_2);
    }

    @Override
    public int handleAction(a_2 action) {
        int ret = 0;
        if (action != null) {
            switch (action.actionID) {
            case GameAction.ACTION_BACK:
                // Back returns at once, so it skips handleReqDataAction, which every other id,
                // including unlisted ones, reaches.
                return 2;
            case GameAction.ACTION_REMOVE_PET:
                this.actionRemovePet(action);
                break;
            case GameAction.ACTION_SET_PET_BATTLE:
                this.actionSetPetBattle(action);
                break;
            case GameAction.ACTION_PET_COMPOSE:
                this.actionComposePet(action);
                break;
            case GameAction.ACTION_LEARN_PET_SKILL:
                this.actionLearnPetSkill(action);
                break;
            case GameAction.ACTION_RESET_PET_TALENT:
                this.actionResetTalent(action);
                break;
            case GameAction.ACTION_RESET_PET_LEVEL:
                this.actionResetLevel(action);
                break;
            case GameAction.ACTION_RESET_UPGRADE:
                this.actionUpgradePet(action);
                break;
            case GameAction.ACTION_RESET_WIPEOUT:
                this.actionPetWipeout(action);
                break;
            case GameAction.ACTION_SET_PET_BATTLE_SKILL:
                this.actoinSetPetBattleSkill(action);
                break;
            case GameAction.ACTION_ADD_PET_COUNT:
                this.actionAddPetCount(action);
                break;
            case GameAction.ACTION_REMOVE_PET_SKILL:
                this.actionRemovePetSkill(action);
                break;
            case GameAction.ACTION_SET_PET_AUTO_SKILL:
            	this.actoinSetPetAutoSkill(action);
                break;
            }
            // Runs after the matching helper, so any request sent there goes out first.
            this.handleReqDataAction(action);
        }
        return ret;
    }

    private void actoinSetPetAutoSkill(a_2 action) {
        int petID = action.int0;
        Object param = action.object0;
        // object0 must be an int[], otherwise no request is sent; the battle skill helper applies
        // the same check.
        if (param != null && param instanceof int[]) {
            int[] skillList = (int[])param;
            boolean startLoading = MsgSender.sendSetPetAutoSkillMsg(petID, skillList);
            if (startLoading) {
                GameViewHelper.startLoading();
            }
        }
    }

    private void actionAddPetCount(a_2 action) {
        boolean startLoading = MsgSender.sendAddPetCount();
        if (startLoading) {
            GameViewHelper.startLoading();
        }
    }
    
    private void actionRemovePetSkill(a_2 action) {
        int petID = action.int0;
        int skillID = action.int1;
        // Traces the pet and skill ids before the removal request.
        String msg = "actionRemovePetSkill, petID=" + petID + " skillID=" + skillID;
        Logger.trace();
        boolean startLoading = MsgSender.sendRemovePetSkill(petID, skillID);
        if (startLoading) {
            GameViewHelper.startLoading();
        }
    }
    
    private void actoinSetPetBattleSkill(a_2 action) {
        int petID = action.int0;
        Object param = action.object0;
        if (param != null && param instanceof int[]) {
            int[] skillList = (int[])param;
            boolean startLoading = MsgSender.sendPetBattleSetting(petID, skillList);
            if (startLoading) {
                GameViewHelper.startLoading();
            }
        }
    }

    private void actionRemovePet(a_2 action) {
        boolean startLoading = MsgSender.sendRemovePet(action.int0);
        if (startLoading) {
            GameViewHelper.startLoading();
        }
    }
    
    private void actionSetPetBattle(a_2 action) {
        int petID = action.int0;
        // Only int1 equal to 1 sets the battle pet; any other value, such as 0 or 2, unsets it.
        boolean set = action.int1 == 1;
        boolean startLoading = false;
        if (set) {
            startLoading = MsgSender.sendSetBattlePet(petID);
        } else {
            startLoading = MsgSender.sendUnsetBattlePet(petID);
        }
        if (startLoading) {
            GameViewHelper.startLoading();
        }
    }
    
    private void actionComposePet(a_2 action) {
        int petID1 = action.int0;
        int petID2 = action.int1;
        int skID1 = action.int2;
        int skID2 = action.int3;
        String msg = "sendComposePet, petID1=" + petID1 + " petID2=" + petID2 + " skID1=" + skID1 + " skID2=" + skID2;
        Logger.trace();
        // The two pet ids and two skill ids are passed in the order read from int0 to int3.
        boolean startLoading = MsgSender.sendComposePet(petID1, petID2, skID1, skID2);
        if (startLoading) {
            GameViewHelper.startLoading();
        }
    }
    
    private void actionLearnPetSkill(a_2 action) {
        int petID = action.int0;
        int itemID = action.int1;
        // int2 is narrowed to a short slot, and sendUsePetItem takes the item, then the slot, then
        // the pet.
        short slot = (short)action.int2;
        boolean startLoading = MsgSender.sendUsePetItem(itemID, slot, petID);
        if (startLoading) {
            GameViewHelper.startLoading();
        }
    }
    
    private void actionResetTalent(a_2 action) {
    	// The first talent reset for this player saves flag 0 as true in PlayerBehaviorRMS; the
    	// reset request is sent either way.
    	if(!PlayerBehaviorRMS.instance().getDataBooleanValue(World.myPlayerID, 0))
    	{
    		PlayerBehaviorRMS.instance().saveOneData(World.myPlayerID, 0, true);
    	}

        boolean startLoading = MsgSender.sendResetTalentPet(action.int0);
        if (startLoading) {
            GameViewHelper.startLoading();
        }
    }
    
    private void actionResetLevel(a_2 action) {
        // The pet id in int0 is forwarded unchanged for a level reset.
        boolean startLoading = MsgSender.sendResetLevelPet(action.int0);
        if (startLoading) {
            GameViewHelper.startLoading();
        }
    }
    
    private void actionUpgradePet(a_2 action) {
        int petID = action.int0;
        int itemID = action.int1;
        short slot = (short)action.int2;
        // Upgrading sends the same sendUsePetItem request as skill learning, with the same
        // argument layout.
        boolean startLoading = MsgSender.sendUsePetItem(itemID, slot, petID);
        if (startLoading) {
            GameViewHelper.startLoading();
        }
    }
    
    private void actionPetWipeout(a_2 action) {
        int petID = action.int0;
        int itemID = action.int1;
        short slot = (short)action.int2;
        // Wipeout also goes through sendUsePetItem; only the action id that leads here differs.
        boolean startLoading = MsgSender.sendUsePetItem(itemID, slot, petID);
        if (startLoading) {
            GameViewHelper.startLoading();
        }
    }

    @Override
    public int stageLogic() {
        float deltaTime = d.b().d();
        this.sync(deltaTime);
        
        // Tutorial 8 is requested on every tick, and TutorialMgr decides whether anything starts.
        TutorialMgr.instance().startTutorial(8);

        if(!isComposePetTuto)
        {
        	// Once the latch is set, isInTutorial is no longer consulted.
        	isComposePetTuto = TutorialMgr.instance().isInTutorial(8);
        }
        
        // All three conditions must hold. If tutorial 8 was active on any earlier tick, this
        // branch stays off for the rest of the stage's life.
        if(!isComposePetTuto
        		&& !TutorialMgr.instance().isTutorialDone(13)
        		&& World.instance().isNewbieMap())
        {
        	TutorialMgr.instance().doneTutorial(13);
        	StageFlags.setFlag(0);
        }
        
        return 0;
    }
}
