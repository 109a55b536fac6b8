/*
 * Callbacks a pet list display uses to request a pet's details or a confirmation view of a given
 * type.
 */
package com.garladex.view.pet;

import empire.common.data.ah;

public interface PetListDisplayViewListener {

	public void showPetInfo(ah pet);
	
	public void addPetConfirmView(int confirmType); 
}
