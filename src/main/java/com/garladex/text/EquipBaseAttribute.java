/*
 * Holds four equipment base stats that can be summed in place with add and read back through a
 * numeric attribute id via getValue.
 */
package com.garladex.text;

/**
 * attributes for equipments' base value
 */
public class EquipBaseAttribute{
	
	public int attackMin = 0;
	public int attackMax = 0;
	public int hitrate = 0;
	public int armor = 0;
	
	public EquipBaseAttribute(){
		
	}
	
	public EquipBaseAttribute(int attackMin,int attackMax,int hitrate,int armor){
		this.attackMin = attackMin;
		this.attackMax = attackMax;
		this.hitrate = hitrate;
		this.armor = armor;
	}
	
	/**
	 * A null argument is ignored. Otherwise each field is added in place, so the receiver becomes
	 * the running total and ba is not changed.
	 */
	public void add(EquipBaseAttribute ba){
		if(ba!=null){
			attackMin += ba.attackMin;
			attackMax += ba.attackMax;
			hitrate += ba.hitrate;
			armor += ba.armor;
		}
	}
	
	/**
	 * Ids 32 to 35 map to hitrate, attackMin, attackMax and armor in that order. Any other id
	 * returns 0.
	 */
	public int getValue(byte attrID){
		int value = 0;
		switch(attrID){
		case 32:
			value = hitrate;
			break;
		case 33:
			value = attackMin;
			break;
		case 34:
			value = attackMax;
			break;
		case 35:
			value = armor;
			break;
		}
		return value;
	}
	
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("attackMin=").append(attackMin);
		sb.append(" attackMax=").append(attackMax);
		sb.append(" hitrate=").append(hitrate);
		sb.append(" armor=").append(armor);
		return sb.toString();
	}
}
