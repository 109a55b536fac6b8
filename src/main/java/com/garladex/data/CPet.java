package com.garladex.data;

import com.garladex.world.World;

import empire.common.data.Skill;
import empire.common.data.aa;
import empire.common.data.ah;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A pet following its owner in the world, drawn with its monster sprite. */
public class CPet extends CModel {
	/** Pet model ids are the pet id with this bit set, apart from player and helper ids. */
	private static final long PET_MODEL_ID_FLAG = 1L << 48;

	public CPet(ah data) {
		super(data);
	}

	public static long getPetModelID(int petID) {
		return PET_MODEL_ID_FLAG | petID;
	}

	public ah getData() {
		return (ah) modelData;
	}

	public void setData(ah data) {
		modelData = data;
	}

	public int getPetID() {
		ah data = getData();
		return data == null ? 0 : data.c;
	}

	@Override
	public long getModelID() {
		ah data = getData();
		return data == null ? -1 : getPetModelID(data.c);
	}

	public aa getModelSkill(int skillID) {
		ah data = getData();
		return data == null ? null : data.d(skillID);
	}

	/** The pet's learnt skills of type 1 (active). */
	public List getActiveSkills() {
		List skills = new ArrayList();
		ah data = getData();
		if (data == null) {
			return skills;
		}
		for (Iterator it = data.aj().values().iterator(); it.hasNext();) {
			aa skill = (aa) it.next();
			Skill s = skill == null ? null : skill.b();
			if (s != null && s.type == 1) {
				skills.add(s);
			}
		}
		return skills;
	}

	public void initSprite() {
		ah data = getData();
		setModelSprite(CNPC.createMonsterSprite(data == null ? 0 : data.i));
	}

	@Override
	public void setBattlePet(ah modelPet) {
	}

	@Override
	public ah getBattlePet() {
		return null;
	}

	/** Shown when its owner is. */
	@Override
	public boolean isVisible() {
		ah data = getData();
		CModel owner = data == null ? null : World.instance().getModel(data.q);
		return owner != null && owner.isVisible();
	}
}
