/*
 * Represents a model owned by another model. Its id is built from the owner's id and its data's c,
 * it is drawn with a monster sprite, and it counts as visible only while its owner exists, is
 * visible, and hasTeam(owner) is false.
 */
package com.garladex.data;

import a.a.j.j;

import com.garladex.world.World;

import empire.common.data.ah;
import empire.common.data.i;

public class CHelper extends CModel {
	public long ownerID;
	
	public static long getHelperModelID (long ownerID, int id) { 
		// The owner fills the upper 32 bits and id the lower 32: owner 5 with id 7 gives
		// 21474836487. A negative id is sign-extended and sets all of the upper bits.
		return (ownerID << 32 | id);
	}
	
	public CHelper(i modelData, long ownerID) {
		super(modelData);
		this.modelData = modelData;	
		this.ownerID = ownerID;
	}

	public i getData(){
		return (CHelper.this.modelData == null)? null : ((i)CHelper.this.modelData);
	}
	
	public void setData(i data){
		CHelper.this.modelData = data;
	}
	
	@Override
	public long getModelID() {
		i data = getData(); 
		return (data == null)? -1 : getHelperModelID(ownerID, data.c);
	}
	
	@Override
	public void setBattlePet(ah modelPet) { 
	}
	
	@Override
	public ah getBattlePet() { 
		return null;
	}
	
	public int getSpriteID () { 
		i data = getData(); 
		return (data == null)? 0 : data.i;
	}

	public void initSprite() {
		setModelSprite (CNPC.createMonsterSprite(getSpriteID())); 
		
	}
	
	
	@Override
	public boolean isVisible() { 
		CModel ownerModel = World.instance().getModel(ownerID);
		return (ownerModel != null && ownerModel.isVisible() && !hasTeam(ownerModel));
	} 
	
	@Override
	public boolean renderInfo(j c, byte flag) {
		return false;
	}
	
	
	@Override
	public boolean render(j c) { 
		return super.render(c);	
	}
				
}
