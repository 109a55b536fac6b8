/*
 * Builds a scrollable menu of buttons from a data list. createMenuButtonList asks the subclass for
 * one button per item, tags the button with its item, uses its position as its id and attaches a
 * shared click listener. initUI then places the buttons in an AbsoluteLayout inside a ScrollView,
 * one per row for full sizes or two per row for half sizes, and records the total height and a
 * fixed width. A null or empty list shows the empty message instead. A click goes through
 * setSelectedIndex, which moves the selection and notifies the listener, and refreshByList tears
 * everything down and rebuilds it from a new list.
 */
package com.garladex.widget;

import a.a.d.d;
import a.a.j.j;
import a.a.o.k;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garladex.main.GameView;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;

import java.util.List;

public abstract class MenuListScrollView extends GameView {
	protected MenuButton[] menuButtonArray;
	/**
	 * -1 means no button is selected; any other value is an index into menuButtonArray.
	 */
	private int selectedIndex = -1;
	protected MenuButton.MenuSize menuSize;
	protected Object menuType;
	protected String emptyMsg;

	protected TextView emptyMsgView;

	/**
	 * Both are set at the end of initUI and reported by getViewWidth() and getViewHeight().
	 */
	protected int width = 0;
	protected int height = 0;
	
	private MenuListScrollViewListener menuViewListener;
	
	protected static final int SEPERATOR_PADDING = 5;
	public static final int SEPERATOR_HEIGHT = 1;
	private boolean hasItemSeparator = false;
	public int separatorColor = Color.BLACK;
	
	public MenuListScrollView(Context context,List dataList, MenuButton.MenuSize menuSize, Object menuType) {
		this(context, dataList, menuSize, menuType, null);
	}
	
	public MenuListScrollView(Context context, List dataList, MenuButton.MenuSize menuSize, Object menuType, String emptyMsg) {
		super(context);
		this.menuSize = menuSize;
		this.menuType = menuType;
		this.emptyMsg = emptyMsg;
		// The buttons must exist before initUI lays them out. The click listener field is already
		// set here because field initializers run right after super(context).
		MenuButton[] menuButtons = createMenuButtonList(dataList, menuSize, menuType);
		initUI(menuButtons, menuSize);
	}

	/**
	 * menuSize is stored here so isFullButton() and getViewWidth() follow it. The given buttons
	 * get no click listener or id from this class.
	 */
	public MenuListScrollView(Context context, MenuButton[] menuButtons, MenuButton.MenuSize menuSize) {
		super(context);
		this.menuSize = menuSize;
		initUI(menuButtons, menuSize);
	}

	/**
	 * 清除buttonArray
	 */
	@Override
	public void clean(){
		if(menuButtonArray != null){
			for(MenuButton menuButton : menuButtonArray){
				if(menuButton != null){
					menuButton.clean();
				}
			}
		}
	}

	/**
	 * 設定菜單view的listener
	 */
	public void setMenuViewListener(MenuListScrollViewListener menuViewListener) {
		this.menuViewListener = menuViewListener;
	}


	/**
	 *  生成主要菜單按鈕的內容，子類別依據需求需要實作這個邏輯
	 *  @param obj 參數內容
	 *  @param menuSize 菜單buttons的size
	 *  @param viewType button類型
	 */
	protected abstract MenuButton createMenuButton(Object obj, MenuButton.MenuSize menuSize, Object viewType);

	public void setObjectList(List dataList) {
		refreshByList(dataList);
	}

	public void refreshByList(List dataList) {
		removeAllViews();
		// removeAllViews() has already detached the old message view, so it is dropped and
		// addEmptyMessageView() makes a new one. The new buttons start with nothing selected.
		emptyMsgView = null;
		selectedIndex = -1;
		MenuButton[] menuButtons = createMenuButtonList(dataList, menuSize, menuType);
		initUI(menuButtons, menuSize);
	}

	/**
	 * Returns null for a null or empty list, which makes initUI show the empty message. The id
	 * equals the item's position, so the click listener can pass getId() straight to
	 * setSelectedIndex, and getSelectedObj() later reads the item back from the tag. Equal items
	 * in the list still get a separate button each.
	 */
	private MenuButton[] createMenuButtonList(List dataList,
			MenuButton.MenuSize menuSize, Object viewType) {
		MenuButton[] buttonArray = null;
		if(dataList != null) {
			int size = dataList.size();
			if(size != 0) {
				buttonArray = new MenuButton[size];
				int index = 0;
				for(Object object: dataList) {
					buttonArray[index] = createMenuButton(object, menuSize, viewType);
					buttonArray[index].setOnClickListener(selfClickListener);
					buttonArray[index].setId(index);
					buttonArray[index].setTag(object);
					index++;
				}
			}
		}
		return buttonArray;
	}
	
	/**
	 * A null size gives 0, the two popup sizes give 390, and every other size gives 454.
	 */
	private int getMenuSizeWidth(MenuButton.MenuSize menuSize) {
		int menuWidth = 0;
		if(menuSize == null) {
			return menuWidth;
		}
		switch(menuSize) {
		case POPUP_FULL:
		case POPUP_HALF:
			menuWidth = 390;
			break;
		default:
			menuWidth = 454;
		}
		return menuWidth;
	}
	
	/**
	 * Full-size buttons are stacked by adding each height to viewY. Half-size buttons compute the
	 * next slot from the count placed so far.
	 */
	private void initUI(MenuButton[] buttonArray,MenuButton.MenuSize menuSize) {
		this.menuButtonArray = buttonArray;
		
		if(menuButtonArray == null || menuButtonArray.length == 0) {
			addEmptyMessageView();
			return ;
		}
		
		if(emptyMsgView != null){
			emptyMsgView.setVisibility(View.GONE);
		}
		
		//Scroll view
		ScrollView scrollView = new ScrollView(d.i_2);
		addView(scrollView, k.a_3);
		this.scrollView = scrollView;
		
		//AbsoluteLayout
		AbsoluteLayout layout = new AbsoluteLayout(d.i_2);
		scrollView.addView(layout);
		
		//menu button
		int columnIndex = -1;
		int rowIndex = 0;
		
		int menuButtonCount = 0;
		int buttonWidth = 0;
		int buttonHeight = 0;
		int viewXd = 10;
		int viewX = 0, viewY = 0;
		
		int length = menuButtonArray.length; 
		for(MenuButton menuButton : menuButtonArray) {
			if(menuButton != null) {
				buttonWidth = menuButton.getViewWidth();
				buttonHeight = menuButton.getViewHeight();
				layout.addView(menuButton, k.a(buttonWidth, buttonHeight, viewX, viewY));
				menuButtonCount++;
				if (isFullButton()) {
					viewY += buttonHeight;
					// No separator is drawn after the last button.
					if(hasItemSeparator && menuButtonCount < length){
						viewY += addItemSeparator(layout, viewY);
					}
				} else {
					// half-size buttons are laid out two per row
					columnIndex = menuButtonCount % 2;
					rowIndex = menuButtonCount / 2;
					// Worked example with buttons 200 wide and 70 tall: after the 1st button the
					// count is 1, so x = 210 and y = 0; after the 2nd the count is 2, so x = 0 and
					// y = 70.
					viewX = (buttonWidth + viewXd) * columnIndex;
					viewY = rowIndex * buttonHeight;
				}
			}
		}
		
		
		length = menuButtonArray.length;
		if (!isFullButton()) {
			// the last row is only half filled and not yet counted
			if(length % 2 != 0){
				viewY += 70;	
			}
		}
		
		// Example: three half buttons 70 tall end the loop with viewY = 70, and the odd count adds
		// 70, giving a height of 140.
		height = viewY;
		int menuSizeWidth = getMenuSizeWidth(menuSize);

		width = menuSizeWidth;
	}
	
	private int addItemSeparator(AbsoluteLayout parentView, int y) {
		final int width = 444;
		final int height = SEPERATOR_HEIGHT;
		final int positionX = SEPERATOR_PADDING;
		final int positionY = y;

		String msg = "addItemSeparator: w="+width+" h="+height+" y="+positionY;
		o.a();
		
		View imageView = x.addImageViewTo(parentView, 0, width, height, positionX, positionY);
		imageView.setBackgroundColor(separatorColor);
		return SEPERATOR_HEIGHT;
	}

	/**
	 * It is created once per view and shared by every button, both at construction and on each
	 * refreshByList.
	 */
	private View.OnClickListener selfClickListener = new MenuListScrollView$1(this);

	private ScrollView scrollView;

	/**
	 * The offset comes from getButtonYByIndex. Nothing happens if no ScrollView has been built
	 * yet.
	 */
	private void scrollTo(int index) {
		if(scrollView != null) {
			int y = getButtonYByIndex(index);
			scrollView.scrollTo(0, y);
		}
	}

	/**
	 * Does nothing when emptyMsg is null. Otherwise it creates the text view once and reuses it,
	 * making it visible again on later calls.
	 */
	public void addEmptyMessageView() {
		if(emptyMsg != null) {
			if(emptyMsgView == null) {
				emptyMsgView = GameViewHelper.addTextViewTo(this, GameStyle.COLOR_TEXT_VIEW, 22f, emptyMsg, k.a_3);
				emptyMsgView.setGravity(Gravity.CENTER);
				emptyMsgView.setText(x.getSpannedText(emptyMsg));
			}
			emptyMsgView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The index is reset only when the selected button exists.
	 */
	public void deSelect(){
		if(menuButtonArray != null && selectedIndex >= 0 && selectedIndex < menuButtonArray.length){
			MenuButton selectedMenuButton = menuButtonArray[selectedIndex];
			if(selectedMenuButton != null){
				selectedMenuButton.setSelected(false);
				selectedIndex = -1;
			}
		}
	}

	/**
	 * Each row is counted as 70 and then multiplied by k.e. For example, index 3 gives 210 for
	 * full buttons and (3/2)*70 = 70 for half buttons before scaling. An index of 0 or below
	 * returns 0 unscaled.
	 */
	public int getButtonYByIndex(int index) {
		if (index <= 0) {
			return 0;
		}
		int y = 0;
		int heightGap = 70;
		if (isFullButton()) {
			y = index * heightGap;
		} else {
			y = (index / 2) * heightGap;
		}
		return (int)(y * k.e);
	}

	public MenuButton getMenuButtonAtIndex(int index) {
		if(menuButtonArray == null || index < 0 ||  index >= menuButtonArray.length) {
			return null;
		}
		return menuButtonArray[index];
	}


	public int getSelectedIndex() {
		return selectedIndex;
	}
	
	public MenuButton getSelectedMenuButton(){
		return getMenuButtonAtIndex(selectedIndex);
	}

	/**
	 * Gives the data item that createMenuButtonList stored as the button's tag, or null when
	 * nothing is selected.
	 */
	public Object getSelectedObj(){
		MenuButton menuButton = getSelectedMenuButton();
		if(menuButton == null){
			return null;
		}
		return menuButton.getTag();
	}

	public int getViewHeight(){
		return height;
	}

	public int getViewWidth(){
		return width;
	}

	/**
	 * Only the two HALF sizes count as half width, so a null menuSize is treated as full.
	 */
	public boolean isFullButton() {
		return menuSize != MenuButton.MenuSize.POPUP_HALF && menuSize != MenuButton.MenuSize.FULLSCREEN_HALF;
	}

	public void refreshMenuButton() {
		if(menuButtonArray == null) {
			o.a();
			return;
		}
		
		String msg = "refreshMenuButton: is called. array.length=" + menuButtonArray.length;
		o.a();
		for(MenuButton menuButton: menuButtonArray) {
			if(menuButton != null) {
				menuButton.refresh();
			}
		}
	}

	@Override
	public void render(j gameTime) {
		if(menuButtonArray != null) {
			for(MenuButton menuButton: menuButtonArray) {
				if(menuButton != null) {
					menuButton.update(gameTime);
				}
			}
		}
	}

	public void scrollTo() {
		scrollTo(selectedIndex);
	}

	/**
	 * A null argument is ignored. The new text is used the next time a message view is created,
	 * for example after refreshByList.
	 */
	public void setEmptyMessage(String emptyMessage){
		if(emptyMessage != null){
			emptyMsg = emptyMessage;
		}
	}
	
	/**
	 * This only takes effect on the next layout pass, meaning the next refreshByList.
	 */
	public void setItemSeperator(boolean hasItemSeperator) {
		this.hasItemSeparator = hasItemSeperator;
	}

	/**
	 * The old button is deselected first. An out-of-range index then leaves nothing selected and
	 * does not notify the listener. A valid index, even the same one again, always notifies the
	 * listener.
	 */
	public void setSelectedIndex(int index) {
		if(menuButtonArray == null) {
			String msg = "MenuView, menuButtonArray is null, setSelectedIndex index =" + index;
			o.b();
		} else {
			if (selectedIndex >= 0 && selectedIndex < menuButtonArray.length) {
				MenuButton menuButton = menuButtonArray[selectedIndex];
				menuButton.setSelected(false);
			}
	
			if (index >= 0 && index < menuButtonArray.length) {
				selectedIndex = index;
				MenuButton menuButton = menuButtonArray[selectedIndex];
				menuButton.setSelected(true);
	
				if (menuViewListener != null) {
					menuViewListener.onMenuViewClick(MenuListScrollView.this);
				}
			} else {
				selectedIndex = -1;
			}
		}
	}

	@Override
	public void viewLogic() {
	}

	/**
	 * It is called after each selection of a valid index.
	 */
	public interface MenuListScrollViewListener {

		void onMenuViewClick(MenuListScrollView menulistscrollview);

	}
}
