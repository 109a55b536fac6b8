/*
 * Plain holder, all public fields, for one collapsible menu section: label, data list, click id,
 * menu size and button type.
 */
package com.garladex.view.data;

import com.garladex.widget.MenuButton.MenuSize;

import java.util.ArrayList;

public class CollapseData {
	
	public String label = "";
	public ArrayList list ;
	/**
	 * Stays -1 when no click id is given, as with the no-argument constructor.
	 */
	public int clickID = -1;
	public MenuSize menuSize;
	public Object type ;
	
	
	public CollapseData(){
	}
	
	public CollapseData(String label, ArrayList list, int clickID, MenuSize menuSize, Object type) {
		super();
		this.label = label;
		this.list = list;
		this.clickID = clickID;
		this.menuSize = menuSize;
		this.type = type;
	}

	
	
	

}
