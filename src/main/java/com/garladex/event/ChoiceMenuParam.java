/*
 * Holds parallel arrays of option texts and sign values for one multi-choice event.
 */
package com.garladex.event;

import a.a.c.c.GameEvent;

public class ChoiceMenuParam {
	public String[] optionArray;
	
	public int[] menuSignArray;
	
	public GameEvent event;
}
