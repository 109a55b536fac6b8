/*
 * Manages a stack of PopupView overlays on top of a base view. Each popup is added as a child and
 * recorded in popupViewList, so the last entry is the top one. Back key presses go to the top
 * popup first. Recharge-related update IDs are routed to whichever RechargeShopFullView child is
 * attached. A wall-clock deadline marks the UI as busy for a short time after setUIBusyTime().
 */
package com.garladex.main;

import a.a.d.d;
import a.a.d.j;
import a.a.o.o;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;

import com.garladex.tutorial.TutorialMgr;
import com.garladex.util.GameViewHelper;
import com.garladex.view.reward.pay.AcceptPayRewardView;
import com.garladex.view.reward.pay.BrowsePayRewardView;
import com.garladex.view.shop.RechargeShopFullView;
import com.garladex.widget.GameUIView;
import com.garladex.widget.PopupView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public abstract class GameView extends j{
	
	/**
	 * Update IDs understood by updateViewCommon. The two reward IDs need a List payload. The pay
	 * IDs hand their payload unchanged to the matching pay method of the recharge shop view.
	 */
	static public final int UPDATE_PAYREWARD_FOR_BROWSE = 78945;
	static public final int UPDATE_PAYREWARD_FOR_ACCEPT = 78946;
	/**
	 * Each later ID is one more than the previous, so RECHARGE_INFO is 78947 and NBAO_INFO is
	 * 78952; inserting a constant in the middle shifts every value after it.
	 */
	static public final int UPDATE_RECHARGE_INFO = UPDATE_PAYREWARD_FOR_ACCEPT+1;
	static public final int UPDATE_PAY_LANTENOR = UPDATE_RECHARGE_INFO+1;
	static public final int UPDATE_PAY_91 = UPDATE_PAY_LANTENOR+1;
	static public final int UPDATE_PAY_MM = UPDATE_PAY_91+1;
	static public final int UPDATE_PAY_OPPO = UPDATE_PAY_MM+1;
	static public final int UPDATE_NBAO_INFO = UPDATE_PAY_OPPO+1;

	/**
	 * Milliseconds added to the current time by the no-argument setUIBusyTime().
	 */
	private static final long DEFAULT_UI_BUSY_TIME = 2500;
	/**
	 * Popups in insertion order: index 0 is the oldest and the last element is the top.
	 * addPopupView and removePopupView keep every entry attached as a child of this view.
	 */
	private Vector popupViewList = new Vector();
	/**
	 * Absolute deadline in System.currentTimeMillis() terms; 0 means not busy.
	 */
	private long uiBusyTime = 0;
	
	public GameView(Context context) {
		super(context);
	}
	
	/**
	 * Scans children in order and returns the first RechargeShopFullView, or null when none is
	 * attached.
	 */
	private RechargeShopFullView getRechargeShopFullView(){
		RechargeShopFullView rechargeShopFullView = null;
		final int N = this.getChildCount();
		for( int i=0 ; i<N ; ++i){
			final View child = this.getChildAt( i );
			if( child!=null && child instanceof RechargeShopFullView ){
				rechargeShopFullView = (RechargeShopFullView)child;
				break;
			}
		}
		return rechargeShopFullView;
	}

	/**
	 * Opens the browse reward list as a popup inside the shop; returns false, leaving the update
	 * unhandled, when the payload is null or not a List.
	 */
	private boolean handleUpdatePayRewardForBrowse(Object object, RechargeShopFullView  rechargeShopFullView){
		boolean isHandled = false;
		
		if (rechargeShopFullView != null  &&  object!=null  && object instanceof List ) {
			final List list = (List)object;
			final BrowsePayRewardView browsePayRewardView = new BrowsePayRewardView(this.getContext());
			browsePayRewardView.updateItemByList(list);
			rechargeShopFullView.addPopupView(browsePayRewardView);
			isHandled = true;
		}
		
		return isHandled;
	}
	
	/**
	 * Same as the browse handler but builds an AcceptPayRewardView.
	 */
	private  boolean handlerUpadtePayRewardForAccept(Object object, RechargeShopFullView  rechargeShopFullView) {
		boolean isHandled = false;
		if (rechargeShopFullView != null  &&  object!=null  && object instanceof List ) {
			final List list = (List)object;
			final AcceptPayRewardView acceptPayRewardView = new AcceptPayRewardView(this.getContext());
			acceptPayRewardView.updateItemByList(list);
			rechargeShopFullView.addPopupView(acceptPayRewardView);
			isHandled = true;
		}
		return isHandled;
	}
	
	/**
	 * Returns false when no shop child is attached or the ID matches no case, so the caller can
	 * treat the update as unhandled. RECHARGE_INFO and NBAO_INFO both just refresh the shop.
	 */
	private boolean updateRechargeView(final int id ,final Object object ){
		
		boolean isHandled = false;
		final RechargeShopFullView rechargeShopFullView = this.getRechargeShopFullView();
		if( rechargeShopFullView != null ){
			switch (id) {
			case UPDATE_PAYREWARD_FOR_BROWSE:{
				isHandled = this.handleUpdatePayRewardForBrowse(object, rechargeShopFullView);
				break;
			}
			case UPDATE_PAYREWARD_FOR_ACCEPT:{
				isHandled = this.handlerUpadtePayRewardForAccept(object, rechargeShopFullView);
				break;
			}
			case UPDATE_RECHARGE_INFO:
			case UPDATE_NBAO_INFO : {
				rechargeShopFullView.refresh();
				isHandled = true;
				break;
			}
			case UPDATE_PAY_LANTENOR:{
				rechargeShopFullView.payLantenor(object);
				isHandled = true;
				break;
			}
			case UPDATE_PAY_91:{
				rechargeShopFullView.pay91(object);
				isHandled = true;
				break;
			}
			case UPDATE_PAY_MM:{
				rechargeShopFullView.payMM(object);
				isHandled = true;
				break;
			}
			case UPDATE_PAY_OPPO:{
				rechargeShopFullView.payOppo(object);
				isHandled = true;
				break;
			}
			}
		}
		
		return isHandled;
	}
	
	@Override
	public boolean updateViewCommon(final int updateID, final Object object){
		return this.updateRechargeView(updateID, object);
	}
	
	public boolean containsPopupViewID( int id ){
		return this.containsPopupViewID( new int[]{id} );
	}
	
	/**
	 * True when any popup's view id equals any of the given ids; a null array or no popups gives
	 * false.
	 */
	public boolean containsPopupViewID( int[] ids ){
		boolean contains = false;
		if( ids!=null ){
			int count = this.getPopupViewCount();
			
			for(int i=0;i<count;i++){
				PopupView view = this.getPopupViewInIndex(i);
				if( view!=null ){
					int viewID = view.getId();
					for(int id : ids){
						if( viewID==id ){
							contains = true;
							break;
						}
					}
				}
			}
		}
		
		return contains;
	}

	
	/**
	 * Collects direct children that are instances of j, in child order; popups are included only
	 * if they are j.
	 */
	public List getChildUIViewList(){
		final List list = new ArrayList();
		final int N = this.getChildCount();
		for( int i=0 ; i<N ; ++i){
			final View child = this.getChildAt( i );
			if( child!=null && child instanceof j ){
				list.add( (j)child );
			}
		}
		return list;
	}
	
	public PopupView getFirstPopupView(){
		return (this.getPopupViewCount()==0) ? null : (PopupView)this.popupViewList.get(0);
	}
	
	/**
	 * Matches by view id rather than by reference, so the first child whose id equals the oldest
	 * popup's id decides the index. Returns -1 when there is no popup or no match.
	 */
	public int getFirstPopupViewIndex(){
		final PopupView view = this.getFirstPopupView();
		if( view!=null ){
			for(int i=0;i<this.getChildCount();i++)
				if( this.getChildAt(i).getId()==view.getId() )
					return i;
		}
		return -1;
		
	}
	
	/**
	 * Returns null unless the direct parent is itself a GameView.
	 */
	public GameView getParentGameView(){
		final ViewParent parent = this.getParent();
		return ( parent==null || parent instanceof GameView==false ) ? null : (GameView)parent;
	}
	
	public int getPopupViewCount(){
		return this.popupViewList.size();
	}
	
	public PopupView getPopupViewInIndex(int index){
		int count = this.getPopupViewCount();
		return (index<0 || index>=count) ? null : (PopupView) this.popupViewList.get(index);
	}

	/**
	 * Unlike isUIBusy this does not reset the field, so a deadline that passed 1000 ms ago yields
	 * -1000 rather than 0.
	 */
	public long getRemainUIBusyTime(){
		return (this.uiBusyTime==0) ? 0 : ( this.uiBusyTime - System.currentTimeMillis() );
	}

	public PopupView getTopPopupView(){

		int N = this.getPopupViewCount();

		return (N==0) ? null : (PopupView)this.popupViewList.get(N-1);
	}
	
	/**
	 * Last child in drawing order, which may be a popup or any other child.
	 */
	public View getTopView(){
		int N = this.getChildCount();
		return (N<=0)?null:this.getChildAt(N-1);
	}
	
	public View getViewByID(int id){
		View view = null;
		int N = this.getChildCount();
		for(int i=0;i<N;i++){
			View v =  this.getChildAt(i);
			if( v!=null && id==v.getId() ){
				view = v;
				break;
			}
		}
		return view;
	}
	
	/**
	 * Clears an expired deadline on read, so later calls and getRemainUIBusyTime() return 0.
	 */
	public boolean isUIBusy(){
		
		boolean isUIBusy = false;
		
		if( this.uiBusyTime!=0 ){
			if( System.currentTimeMillis() < this.uiBusyTime ){
				isUIBusy = true;
			}
			else{
				this.uiBusyTime = 0;
			}
		}
		
		return isUIBusy;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean isHandled = false;

		// Back is always reported as handled, even in tutorial mode where it does nothing.
		if( keyCode==KeyEvent.KEYCODE_BACK ){
			isHandled = true;
			if( !TutorialMgr.instance().isTutorialMode() ){
				// The top popup gets the key; with no popups, a GameUIView goes back and any other
				// view asks to exit the game.
				PopupView topPopupView = this.getTopPopupView();
				if( topPopupView!=null )
					topPopupView.onKeyDown(keyCode, event);
				else{
					if( this instanceof GameUIView ){
						((GameUIView) this).clickBack();
					}
					else{
						GameViewHelper.showExitGameDialog();
					}
				}
			}
		}
		
		return isHandled;
	}

	public boolean popupViewContains(PopupView view){
		return (this.popupViewList==null) ? false : this.popupViewList.contains(view); 
	}
	
	public void refresh(){
	}

	/**
	 * The Vector iterator is fail-fast, so a popup's refresh must not add or remove popups during
	 * this loop.
	 */
	public void refreshAllPopupView(){
		Iterator it = this.popupViewList.iterator();
		while (it.hasNext()) {
			PopupView popupView = (PopupView) it.next();
			if( popupView!=null ){
				popupView.refresh();
			}
		}
	}

	public void refreshAllPopupViewMoneyBar(){
		for (Object object : popupViewList) {
				PopupView popupView = (PopupView) object;
				if( popupView!=null ){
					popupView.refreshMoneyBar();
				}
		}
	}
	
	public void removeAllPopupView(){

		// iterate over a copy, removePopupView changes popupViewList
		Iterator it = new ArrayList(this.popupViewList).iterator();

		while (it.hasNext()) {
			PopupView popupView = (PopupView) it.next();
			if( popupView!=null ){
				this.removePopupView(popupView);
			}
		}
		
		// Also drops null entries, which removePopupView skips.
		this.popupViewList.clear();
	}
	
	/**
	 * An unknown popup only triggers o.b() and nothing changes. A known one is detached, unlisted
	 * and then cleaned, in that order.
	 */
	public void removePopupView(PopupView popupView){
		if( popupView!=null ){
			if( this.popupViewList.contains(popupView)==false ){
				o.b();
			}
			else{
				this.removeView(popupView);
				this.popupViewList.remove(popupView);
				popupView.clean();
			}
		}
	}
	
	public void renderAllPopupView( a.a.j.j view ){
		Iterator it = this.popupViewList.iterator();
		while (it.hasNext()) {
			PopupView popupView = (PopupView) it.next();
			if( popupView!=null ){
				popupView.render(view);
			}
		}
	}
	
	public void resetUIBusy(){
		this.uiBusyTime = 0;
	}
	
	/**
	 * Marks the UI busy for 2500 ms from now.
	 */
	public void setUIBusyTime(){
		this.setUIBusyTime(DEFAULT_UI_BUSY_TIME);
	}
	
	/**
	 * With time 500 at clock 10000 the deadline is 10500, and isUIBusy() stays true until the
	 * clock reaches it.
	 */
	public void setUIBusyTime(long time){
		this.uiBusyTime = System.currentTimeMillis() + time;
	}
		
	@Override
	public void viewLogic(){
		this.refreshAllPopupViewMoneyBar();
	}
	
	public void viewLogicAllPopupView(){
		Iterator it = this.popupViewList.iterator();
		while (it.hasNext()) {
			PopupView popupView = (PopupView) it.next();
			if( popupView!=null ){
				popupView.viewLogic();
			}
		}
	}

	public void addPopupView(PopupView popupView){
		// Runs before the null check, so it happens even when nothing is added.
		a.a.o.j.a(d.h);
		
		if( popupView!=null ){
			// A duplicate only triggers o.b(). A new popup becomes both the last child and the
			// last list entry, and so the top popup.
			if( this.popupViewList.contains(popupView) ){
				o.b();
			}
			else{
				this.addView(popupView);
				this.popupViewList.add(popupView);
			}
		}
	}

	/**
	 * Bringing popups forward oldest first leaves the top popup frontmost, so drawing order above
	 * other children matches list order.
	 */
	public void bringToFrontAllPopupView() {
		Iterator it = this.popupViewList.iterator();
		while (it.hasNext()) {
			PopupView popupView = (PopupView) it.next();
			if( popupView!=null ){
				popupView.bringToFront();
			}
		}
	}
}
