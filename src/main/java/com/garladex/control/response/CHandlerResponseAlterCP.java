/*
 * Handles the code 16 reply: when control is an empire.common.b.b.a_2 whose b is negative, it
 * plays sound 15 and toasts c. Any other input does nothing, and execute always returns 0.
 */
package com.garladex.control.response;

import com.garladex.audio.GameSound;
import com.garladex.util.AlertHelper;

import empire.common.c.a_2;

public class CHandlerResponseAlterCP extends a_2 {

	public CHandlerResponseAlterCP(empire.common.b.a_2 response) {
		super(response);
	}

	@Override
	public int execute() {
		int resultCode = 0;
		
		if(control == null) return 0;
		if(control instanceof empire.common.b.b.a_2) {
			empire.common.b.b.a_2 c = (empire.common.b.b.a_2)control;
			
			if(c.b < 0) {
				GameSound.instance().play(15);

				AlertHelper.showToast(c.c);
			}
		}
		
		return resultCode;
	}

}
