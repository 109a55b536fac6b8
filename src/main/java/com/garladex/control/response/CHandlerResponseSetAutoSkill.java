/*
 * Handles an auto-skill reply by playing sound 15 and showing c.c as a toast when c.b is negative.
 * A non-negative c.b and any control that is not an av are ignored, and execute returns 0 in every
 * case.
 */
package com.garladex.control.response;

import com.garladex.audio.GameSound;
import com.garladex.util.AlertHelper;

import empire.common.b.b.av;
import empire.common.c.a_2;

public class CHandlerResponseSetAutoSkill extends a_2 {

	public CHandlerResponseSetAutoSkill(empire.common.b.a_2 control) {
		super(control);
	}

	@Override
	public int execute() {
		if (control == null || !(control instanceof av))
			return 0;
		av c = (av) control;
		if (c.b < 0)
		{
			GameSound.instance().play(15);
			AlertHelper.showToast(c.c);
		}	
			
		return 0;
		
	}

}
