/*
 * Menu view listing skills as SkillMenuButton rows built from a SkillMenuType. setSkillList
 * replaces the rows and clearList empties them, both through the inherited refreshByList.
 */
package com.garladex.view.common.menuView;

import android.content.Context;

import com.garladex.view.common.menuButton.ModelSkillMenuButton.SkillMenuType;
import com.garladex.view.common.menuButton.SkillMenuButton;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import empire.common.data.Skill;

import java.util.List;

public class SkillMenuView extends MenuView {

	public SkillMenuView(Context context, List dataList, MenuSize menuSize, SkillMenuType type) {
		super(context, dataList, menuSize, type);
	}
	
	
	@Override
	protected MenuButton createMenuButton(MenuSize menuSize, Object type) {
		SkillMenuButton menuButton = null;
		// A null type, or one that is not a SkillMenuType, gives a null button.
		if( type!= null && type instanceof SkillMenuType ){
			SkillMenuType v = (SkillMenuType) type;
			menuButton = new SkillMenuButton(getContext(), menuSize, v);
		} 
		return menuButton;
	}
	
	public void setSkillList(List skillList){
		refreshByList(skillList);
	}
	
	public void clearList(){
		// Clears the rows by passing null rather than an empty list.
		refreshByList(null);
	}
	

	/**
	 * Narrows any menu object to Skill, returning null for null or another type instead of
	 * throwing.
	 */
	protected Skill getSkillWithObject(Object object){
		if( object != null && object instanceof Skill ){
			return (Skill) object;
		}
		return null;
	}
	
	

}
