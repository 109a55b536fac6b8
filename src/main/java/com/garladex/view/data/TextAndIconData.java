package com.garladex.view.data;

/**
 * Public-field pair of display text and a resource id.
 */
public class TextAndIconData {

	public String text ;
	public int resID;
	
	public TextAndIconData(String text, int resID) {
		this.resID = resID;
		this.text = text;
	}
	
	
}
