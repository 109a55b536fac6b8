/*
 * Keeps a stack of subviews but attaches only the most recent one as a child, putting it at the
 * child index its predecessor held. Removing a subview redisplays whatever is then on top.
 * Rendering, updates and per-frame logic go only to that current view. Popups come from GameView.
 */
package com.garladex.main;

import a.a.d.e;
import a.a.d.j;
import a.a.o.o;

import android.content.Context;
import android.view.KeyEvent;

import java.util.Iterator;
import java.util.Vector;

public class GameViewGroup extends GameView{
	
	/**
	 * Every pushed subview, oldest first; only the last is attached.
	 */
	private Vector viewList;
	/**
	 * The subview currently attached as a child, or null.
	 */
	private j currentView;
	
	public GameViewGroup(Context context) {
		super(context);
		viewList = new Vector();
		currentView = null;
	}

	/**
	 * Reuses the old view's child index so popups stay above it; with no previous view the index
	 * is -1, which appends.
	 */
	private void setAndDisplayCurrent(j view){
		int index = -1;
		if( currentView !=null) {
			index = this.indexOfChild(currentView);
			this.removeView(currentView);
		}	
		currentView = view;
		if( currentView !=null) {
			this.addView(currentView, index, e.a_3 );
		}
	}
	
	public void addSubview(j view){
		if(view != null) {
			viewList.addElement(view);
			setAndDisplayCurrent(view);
		}
	}

	/**
	 * Cleans every stacked subview, attached or not.
	 */
	@Override
	public void clean() {
		if(viewList != null) {
			Iterator it = viewList.iterator();
			while (it.hasNext()) {
				j subView = (j) it.next();
				if( subView != null ){
					subView.clean();
				}
			}
		}	
	}
	
	public int getSubviewCount(){
		return (viewList==null || viewList.isEmpty()) ? 0 : viewList.size();
	}

	public j getTopSubview(){
		return (this.getSubviewCount()==0) ? null : (j) viewList.lastElement(); 
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean isHandled = false;
		
		if( keyCode==android.view.KeyEvent.KEYCODE_BACK ){
			// The last subview is never popped; with one left, GameView handles back but this
			// method still returns false.
			if( this.getSubviewCount()>1 ){
				this.removeTopSubview();
				isHandled = true;
			}
			else
				super.onKeyDown(keyCode, event);
			
		}
		
		return isHandled;
	}

	public void removeSubview(j view){
		if(view != null) {
			if( viewList.indexOf(view)<0 ){
				o.a();
			}
			else{
				// Removing a non-top view still re-adds the unchanged top view at the same index.
				viewList.remove(view);
				setAndDisplayCurrent(getTopSubview());
			}
		}
	}
	
	public void removeTopSubview(){
		this.removeSubview(this.getTopSubview());
	}

	@Override
	public void render(a.a.j.j view) {
		if(currentView != null)	{
			currentView.render(view);
		}
	}

	@Override
	public void updateView(int updateID, Object param) {
		if(currentView != null) {
			currentView.updateView(updateID, param);
		}
	}

	@Override
	public void viewLogic() {
		super.viewLogic();
		if(currentView != null) 
			currentView.viewLogic();
	}
}
