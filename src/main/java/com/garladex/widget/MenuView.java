/*
 * Shows a list of objects as a grid of MenuButton cells and tracks which cell the user picked.
 * Full-size buttons use one column and the two half sizes use two. The constructor stores the list
 * and builds the grid once. MenuGridAdapter asks getGridConvertViewAtPos for each cell, which
 * reuses a recycled button or gets a new one from the subclass's createMenuButton. A click goes
 * through MenuItemClickListener to setSelectedIndex, which tells the MenuViewListener and
 * refreshes the adapter. MenuGrideView then re-marks the selected button after layout. When the
 * list is null or empty and a message was given, a centred text view shows that message.
 */
package com.garladex.widget;

import a.a.j.j;
import a.a.o.k;
import a.a.o.o;
import a.a.o.v;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.garladex.audio.GameSound;
import com.garladex.main.GameView;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;

import java.util.List;

/**
 * 菜单控件
 * note: 大部分逻辑都放到一个GridView里
 */
public abstract class MenuView extends GameView{
	/****** data *******/
	protected List objList;
	
	/**
	 * Gap between the two columns in half-size mode, and added once to the total in getViewWidth.
	 */
	private static final int VERTICAL_SPACING = 10;
	private static final int TAG_VIEW_POS = 100;
	private static final int ONE_COL = 1;
	private static final int TWO_COL =2;
	/**
	 * Used both as the column width, scaled by v.h in initUI, and as the unscaled height of one
	 * row in getViewHeight.
	 */
	private static final int HALF_BUTTON_SIZE = 70;
	
	/**
	 * Full-size buttons fill one column; half-size buttons share a row two at a time.
	 */
	private int getNumColumns(){
		return this.isFullButton()? ONE_COL:TWO_COL;
	}
	
	/****** action ******/
	protected abstract MenuButton createMenuButton(MenuButton.MenuSize menuSize,Object menuType);
	
	/**
	 * Set along with the other fields, before the constructor body runs, so it already exists when
	 * initUI hands it to the grid.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new MenuItemClickListener(this);
	private MenuViewListener menuViewListener;

	
	/****** view *****/
	protected BaseAdapter adapter;					
	protected GridView gridView;
	protected MenuButton.MenuSize menuSize;
	protected Object menuType;
	
	protected String emptyMsg;
	protected TextView emptyMsgView;
	
	/**
	 * -1 means nothing is selected: getObjectAtPos then returns null, so getSelectedObj gives
	 * null. It is package-visible so the adapter can compare it with each position.
	 */
	int selectedIndex = -1;
	/**
	 * The cell view showing the selected position; the adapter sets or clears it in getView, and
	 * MenuGrideView marks it selected after each layout pass.
	 */
	protected MenuButton selectedMenuButton;
	
	// constructor
	public MenuView(Context context, List objs, MenuButton.MenuSize sizeStyle, Object typeStyle){
		this(context,objs,sizeStyle, typeStyle,null);
	}
	
	// constructor
	public MenuView(Context context, List objs, MenuButton.MenuSize sizeStyle, Object typeStyle,String emptyMsg){
		super(context);
		this.menuSize = sizeStyle;
		this.menuType = typeStyle;
		this.emptyMsg = emptyMsg;

		this.objList = objs;
		// Called last, so the list, size style and message are already stored when checkEmptyList
		// and the adapter read them.
		initUI();
	}	
	
	/**check list empty logic to add empty msg text view*/
	private void addEmptyMessageView(){
		// Without a message, an empty list shows nothing at all.
		if (emptyMsg == null)
			return;
		
		// The text view is created once and later only made visible again, so repeated empty
		// refreshes add no extra views.
		if (emptyMsgView == null){
			emptyMsgView = GameViewHelper.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 22.0F, emptyMsg, k.a_3);
			emptyMsgView.setGravity(Gravity.CENTER);
			
			CharSequence text = x.getSpannedText(emptyMsg);
			emptyMsgView.setText(text);
		}
		
		emptyMsgView.setVisibility(View.VISIBLE);
	}
	
	private void checkEmptyList(){
		// A null list counts as empty, the same as a list with size 0.
		if (objList!=null && objList.size()!=0){
			if (this.emptyMsgView!=null){
				emptyMsgView.setVisibility(View.GONE);
			}
		}else{
			addEmptyMessageView();
		}
	}

	private void initUI(){
		this.checkEmptyList();
		
		adapter = new MenuGridAdapter(this);
		
		gridView = new MenuGrideView(this,this.getContext());
		
		// A transparent selector keeps the grid from drawing its own highlight, so only the
		// buttons' selected state shows the choice.
		Drawable d = new ColorDrawable(Color.TRANSPARENT);
		gridView.setSelector(d);
		
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(itemClickListener);
		
		int colNum = this.getNumColumns();
		
		gridView.setNumColumns(colNum);
		
		// Horizontal spacing only matters with two columns.
		if(!isFullButton()){
			gridView.setHorizontalSpacing(VERTICAL_SPACING);
		}

		
		int columnWidth = (int)(HALF_BUTTON_SIZE *v.h);
		gridView.setColumnWidth(columnWidth);
				
		this.addView(gridView);
	}
	
	
	protected Object getObjectAtPos(int pos){
		if (objList == null){
			return null;
		}
		
		// Out-of-range positions, including -1, give null instead of throwing.
		return pos >=0 && pos < objList.size()? objList.get(pos) : null;
	}
	
	/**
	 * 获取list view中每一个索引对应的view
	 */
	protected MenuButton getGridConvertViewAtPos(int pos, View reuseView, ViewGroup parent){
		Object obj = getObjectAtPos(pos);
		
		// With no object there is no button, and the adapter substitutes a blank View.
		if (obj == null)
			return null;
		
		MenuButton menuButton = null;
		
		// A recycled view is reused only if it is a MenuButton; otherwise a new button is made.
		if (reuseView !=null && reuseView instanceof MenuButton){
			menuButton = (MenuButton)reuseView;
		}
		
		if (menuButton == null){
			menuButton = this.createMenuButton(menuSize,menuType);
		}
		
		// The button is reset before the new object and tag are set, because a recycled view may
		// still carry another position's object.
		menuButton.reset();
		menuButton.setObject(obj);
		menuButton.setTag(obj);
		
		return menuButton;
	}
	
	public int getSelectedIndex(){
		return this.selectedIndex;
	}
	
	/** 获取当前选中的对象 */
	public Object getSelectedObj(){
		return this.getObjectAtPos(selectedIndex);
	}
	
	public int getViewHeight(){
		int totalNum = adapter.getCount();
		
		if (!this.isFullButton()){
			// Rows round up in two-column mode: 5 items give 5/2 + 5%2 = 3 rows, so the height is
			// 3 * 70 = 210.
			totalNum =  totalNum / 2 + totalNum % 2;
		}
		
		return totalNum * HALF_BUTTON_SIZE ;
	}
	
	public int getViewWidth(){
		int w = MenuButton.getStyleWidth(menuSize);
		
		// Two columns take two button widths plus one gap; for a width w that is 2w + 10.
		return isFullButton()? w : w * 2 + VERTICAL_SPACING;
	}
	
	public boolean isFullButton(){
		// Every size other than the two half sizes counts as full, including a null menuSize.
		return menuSize != MenuButton.MenuSize.POPUP_HALF && menuSize != MenuButton.MenuSize.FULLSCREEN_HALF;
	}
	
	/**
	 * Re-checks the empty message and makes the grid re-read the adapter. selectedIndex is left
	 * unchanged.
	 */
	public void refreshByList(List objList){
		this.objList = objList;
		
		this.checkEmptyList();
		
		if (adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}
		
	//@IMPLEMENT
	@Override
	public void render(j c) {
		if (this.gridView == null){
			return;
		}
		
		// Only children the grid currently holds, that is the visible cells, are updated.
		int total = gridView.getChildCount();
		
		for (int i=0;i<total;i++){
			View curView = gridView.getChildAt(i);
			
			if (curView == null){
				continue;
			}
			
			if (curView instanceof MenuButton){
				((MenuButton)curView).update(c);
			}
		}		
	}

	//@IMPLEMENT
	@Override
	public void clean() {
		if (this.gridView == null){
			return;
		}
		
		int total = gridView.getChildCount();
		
		
		for (int i=0;i<total;i++){
			View curView = gridView.getChildAt(i);
			
			if (curView == null){
				continue;
			}
			
			if (curView instanceof MenuButton){
				((MenuButton)curView).clean();
			}
		}		
		
	}
	
	/**
	 * A null message is ignored, and an already created message view keeps its old text.
	 */
	public void setEmptyMessage(String emptyMsg){
		if (emptyMsg == null)
			return ;
		
		this.emptyMsg = emptyMsg;
	}
	
	public void setMenuViewListener(MenuViewListener listener){
		this.menuViewListener = listener;
	}
	
	public void setObjectList(List list){
		refreshByList(list);
	}
	
	/**
	 * The index is stored without a range check, and the listener is told on every call.
	 */
	public void setSelectedIndex(int pos){
		this.selectedIndex = pos;
		
		if (menuViewListener!=null){
			menuViewListener.onMenuViewClick(this);
		}
	}
	
	private static class MenuItemClickListener implements AdapterView.OnItemClickListener{
		final MenuView owner;
		
		MenuItemClickListener(MenuView owner){
			this.owner = owner;
		}
		
		//@IMPLEMENT
		public void onItemClick(AdapterView parent, View v, int position,
				long id) {
			// A sound plays first, then the clicked position becomes the selection.
			GameSound.instance().play(2);
			
			String info = "menuView postion = " + position + " id=" + id;
			o.a();
			
			owner.setSelectedIndex(position);
			
			if (owner.adapter!=null){
				// The rebuild runs getView again, which moves selectedMenuButton to the newly
				// clicked cell.
				owner.adapter.notifyDataSetChanged();
			}
		}
	}
	
	public static class MenuGridAdapter extends BaseAdapter{
		
		final MenuView owner;

		public MenuGridAdapter(MenuView owner){
			this.owner = owner;
		}

		//@IMPLEMENT
		@Override
		public int getCount() {
			return owner.objList == null ?0:owner.objList.size();
		}
		
		//@IMPLEMENT
		@Override
		public Object getItem(int position) {
			// Returns the position itself; the object is read through the owner's getObjectAtPos.
			return position;
		}
		
		//@IMPLEMENT
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		//@IMPLEMENT
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuButton menuButton = owner.getGridConvertViewAtPos(position,convertView,parent);
			View v = menuButton;
			
			
			// The cell at selectedIndex becomes the selected button. A recycled button that was
			// selected but now shows another position loses that role and its selected state.
			if (position == owner.selectedIndex){
				owner.selectedMenuButton = menuButton;
			} else if (menuButton != null && owner.selectedMenuButton == menuButton){
				owner.selectedMenuButton = null;
				menuButton.setSelected(false);
			}
			
			if (v == null){
				// The grid needs a view for every position, so a blank View fills positions that
				// have no object.
				v = new View(owner.getContext());
			}

			return v;
		}
	}
	
	public static class MenuGrideView extends GridView{
		final MenuView owner;
		
		public MenuGrideView(MenuView owner, Context context){
			super(context);
			this.owner = owner;
		}
		
		@Override
		protected void layoutChildren(){
		
			super.layoutChildren();
			
			
			// Selection is applied after super.layoutChildren has attached the cells, so the
			// chosen button stays marked after every layout.
			if (owner.selectedMenuButton!=null){
				
				owner.selectedMenuButton.setSelected(true);
			}
		}
	}
	
	/**
	 * Called from setSelectedIndex after each click.
	 */
	public interface MenuViewListener {
		public void onMenuViewClick(MenuView menuView);
	}
}
