/*
 * Applies skill changes pushed for either the local player or one of that player's pets. execute
 * branches on the model type byte c (0 for the player, 2 for a pet, others ignored), and each
 * branch then branches on op b, where 1 adds the skill in f and 2 removes the skill id in e. After
 * a change the matching view is refreshed: view 1 for the player, and view 3 only while the pet
 * stage is shown.
 */
package com.garladex.control;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import com.garladex.data.CPlayer;
import com.garladex.main.GameStage;
import com.garladex.world.World;

import empire.common.b.a.ae;
import empire.common.c.a_2;
import empire.common.data.aa;
import empire.common.data.ah;

public class CHandlerSkill extends a_2
{
	public CHandlerSkill(empire.common.b.a_2 control)
	{
		super(control);
	}

	@Override
	public int execute()
	{
		if (this.control == null)
			return 0;
		if (!(this.control instanceof ae))
			return 0;
		ae skillControl = (ae)this.control;
		String message = "CHandlerSkill, modelType=" + skillControl.c;
		o.a();
		byte modelType = skillControl.c;
		switch (modelType) {
		case 0:
			handlePlayerSkill(skillControl);
			break;
		case 2:
			handlePetSkill(skillControl);
			break;
		}
		return 0;
	}

	private void handlePlayerSkill(ae skillControl) {
		CPlayer player = World.instance().myPlayer;
		// Updates aimed at any model other than the local player are dropped.
		if ((player == null) || (skillControl.d != player.getModelID())) {
			return;
		}
		byte op = skillControl.b;
		switch (op) {
		case 1:
			handlePlayerSkillAdd(player, skillControl.f);
			break;
		case 2:
			handlePlayerSkillDelete(player, skillControl.e);
		}
	}

	private void handlePlayerSkillAdd(CPlayer player, aa skill)
	{
		if (skill == null) {
			o.b();
			return;
		}
		player.addSkill(skill);
		CHandlerUtil.updateStageView(1);
	}

	private void handlePlayerSkillDelete(CPlayer player, int skillID) {
		player.removeSkill(skillID);
		CHandlerUtil.updateStageView(1);
	}

	private void handlePetSkill(ae skillControl)
	{
		if (skillControl == null)
			return;
		// For pets, d holds the pet id rather than the player's model id.
		int petID = skillControl.d;
		ah pet = World.instance().myPlayer.getPetByID(petID);
		if (pet == null) {
			String message = "handlePetSkill, pet is null, petID=" + petID;
			o.b();
			return;
		}
		byte op = skillControl.b;
		switch (op) {
		case 1:
			aa skill = skillControl.f;
			if (skill == null) {
				o.b();
				return;
			}
			pet.a(skill);
			break;
		case 2:
			pet.f(skillControl.e);
		}
		g stage = d.b().e();
		if (stage.stageID == GameStage.STAGE_PET)
			stage.updateDefaultView(3, null);
	}
}
