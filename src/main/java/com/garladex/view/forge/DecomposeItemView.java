/*
 * Shows the items that can be decomposed, lets the player pick one from a filterable menu, and
 * sends a decompose request for it after a confirmation popup. The list comes from World, copied
 * into playerItemList, and drives both the menu and the detail panel. The first entry is selected
 * whenever the list is reloaded. A click on the decompose button opens DecomposeItemPopupView. Its
 * listener calls sendDecomposeAction, which hands the item to MsgSender. The enclosing view later
 * calls showConfirm and refresh to reload the list.
 */
package com.garladex.view.forge;

import a.a.o.k;
import a.a.o.o;
import a.a.o.x;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.R;
import com.garladex.audio.GameSound;
import com.garladex.network.MsgSender;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.util.FilterHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.util.ItemFilter.ItemFilterType;
import com.garladex.view.common.ItemInfoView;
import com.garladex.view.common.menuButton.PlayerItemMenuButton.PlayerItemMenuType;
import com.garladex.view.common.menuView.CustomItemDataMenuView;
import com.garladex.view.data.FilterData;
import com.garladex.view.forge.DecomposeItemPopupView.DecomposeItemListener;
import com.garladex.widget.FilterButton;
import com.garladex.widget.FilterSelectListener;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;
import com.garladex.widget.MenuView.MenuViewListener;
import com.garladex.widget.PopupView.PopupStyle;
import com.garladex.world.World;

import empire.common.data.Item;
import empire.common.data.al;

import java.util.ArrayList;
import java.util.List;

public class DecomposeItemView extends BaseForgeView {

    /**
     * Item shown in the detail panel and used by the decompose button; refresh does nothing while
     * it is null.
     */
    private al selectedItem = null;
    private List playerItemList = new ArrayList();
    
	/**
	 * Last filter chosen; updateItemMenu reuses it so a refresh keeps the current filter.
	 */
	ItemFilterType selectedType = ItemFilterType.ALL;

    private ItemInfoView itemInfoView;
    private TextView priceText;
    
	private CustomItemDataMenuView itemMenuView;

	public DecomposeItemView(Context ctx) {
		this(ctx, World.instance().getDecomposeAbleItemList());
	}
	
	/**
	 * initUI must run before setPlayerItemList, because that method uses itemMenuView and
	 * itemInfoView, which initUI creates.
	 */
	public DecomposeItemView(Context ctx, List itemList) {
		super(ctx);
		initUI();
		setPlayerItemList(itemList);
	}
	
	private DecomposeItemListener getDecomposeItemListener() {
		// Callback given to the confirmation popup; a null item is not sent.
		return new DecomposeItemListener() {
			@Override
			public void decomposeItem(al item) {
				if (item == null) {
					o.a();
				} else {
					sendDecomposeAction(item);
				}
			}
		};
	}

    private OnClickListener getDecomposeOnClickListener() {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
	    		GameSound.instance().play(2);
	    		// A button that is not enabled only shows a toast, so no popup opens for it.
	    		if (!((a.a.p.o)v).isEnableClick()) {
	    			AlertHelper.showToast("该物品无法分解");
	    		} else {
	    			doDecomposeItem();
	    		}
			}
		};
	}
	
	private FilterSelectListener getFilterSelectListener() {
		return new FilterSelectListener() {
			@Override
			public void filterSelected(FilterButton button, FilterData filter) {
				// Changing the filter reloads the list, which selects and displays its first item
				// again.
				o.a();
				ItemFilterType type = (ItemFilterType) filter.getType();
				selectedType = type;
				setItemListWithType(type);
			}
		};
	}
    
	private String getHintMessage() {
		return "请选择一件装备进行分解<br/>只有精致以上的装备才能分解。";
	}
	
	private MenuViewListener getMenuViewListener() {
		return new MenuViewListener() {
			@Override
			public void onMenuViewClick(MenuView menu) {
	    		Object sel = menu.getSelectedObj();
	    		o.a();
	    		// Menu selections that are not al items are ignored and leave the current display
	    		// unchanged.
	    		if (sel != null && sel instanceof al) {
	    			al item = (al) sel;
	    			setDisplayItem(item);
	    		}
			}
		};
	}
    
    
	private void initFilterButton(int[] prm) {
		setupFilterButton("装备类型", FilterHelper.getImproveItemFilterData(), getFilterSelectListener());
	}
	
    private void updateItemMenu() {
    	// The field is replaced with a fresh list from World, not refilled in place as
    	// setPlayerItemList does.
    	playerItemList = World.instance().getDecomposeAbleItemList(selectedType);
    	itemMenuView.refreshByList(playerItemList);
	}

	protected void doDecomposeItem() {
    	// With no selection the button click does nothing; the popup's listener routes its result
    	// back to sendDecomposeAction.
    	if (selectedItem != null) {
    		DecomposeItemPopupView dialog = new DecomposeItemPopupView(getContext(), selectedItem);
    		dialog.setDecomposeItemListener(getDecomposeItemListener());
    		addPopupToParent(dialog);
		}
	}
	
	protected void initInfoView() {
		setupInfoView(getHintMessage());
		
		//add item info view
		itemInfoView = addItemInfoView(0, 250);
		addSepAtInfoView(235);
		
		int[] buttonXYWH = {120,60,315,260};
		int[] textXYWH = {300,60,20,260};

		OnClickListener decomposeOnClickListener = getDecomposeOnClickListener();
        ButtonHelper.addTextImageNormalButtonTo(workInfoView, decomposeOnClickListener, 0,
        		GameText.getText(R.string.STR_DECOMPOSE),
        		buttonXYWH[0], buttonXYWH[1], buttonXYWH[2], buttonXYWH[3]);
        // Price label, left empty here and filled by updateInfo for each displayed item.
        priceText = GameViewHelper.addTextViewTo(workInfoView, Color.WHITE, 22, "", textXYWH[0], textXYWH[1], textXYWH[2], textXYWH[3]);
	}
	
	protected void initItemMenu() {
		initItemMenu(MENU_LP);
	}
	
	protected void initItemMenu(int[] prm) {
        itemMenuView = new CustomItemDataMenuView(getContext(), null, MenuSize.FULLSCREEN_HALF, PlayerItemMenuType.CAN_DECOMPOSE);
        MenuViewListener menuViewListener = getMenuViewListener();
        itemMenuView.setMenuViewListener(menuViewListener);
        AbsoluteLayout.LayoutParams params = k.a(prm);
		addView(itemMenuView, params);
	}
	
	protected void initUI() {
		initInfoView();
        initItemMenu();
        
        initFilterButton(new int[]{150, 40, 0, 350});
	}

	@Override
    public void refresh() {
        // Reloads the menu with the current filter and then resets the display to the first item
        // of the new list.
        if (selectedItem != null) {
        	updateItemMenu();
        	updateItemDetail();
        }
    }

	
    public void sendDecomposeAction(al item) {
        if (item == null) {
            o.b();
        } else {
            // The request carries item.b_3 together with the item's a field.
            int itemId = item.a;
            MsgSender.sendDecomposeItem(item.b_3, itemId);
        }
    }

    public void setDisplayItem(al item) {
    	this.selectedItem = item;
    	itemInfoView.setPlayerItem(item);
		updateInfo(item);
		showWorkInfoView();
    }
    
    public void setDisplayNothing() {
    	showBlankInfoView();
    }

    public void setItemListWithType(ItemFilterType type) {
    	setPlayerItemList(World.instance().getDecomposeAbleItemList(type));
	}
    
    
    /**
     * The given list is copied into the existing playerItemList, so later changes to the caller's
     * list are not seen; null acts as an empty list. An empty result shows the blank panel,
     * otherwise the first item is displayed and highlighted in the menu.
     */
    public void setPlayerItemList(List itemList) {
		playerItemList.clear();
    	if (itemList != null) {
			playerItemList.addAll(itemList);
		}
        itemMenuView.refreshByList(playerItemList);
        if (playerItemList.size() == 0) {
        	showBlankInfoView();
        } else {
	        al firstItem = (al) playerItemList.get(0);
	        setDisplayItem(firstItem);
	        showWorkInfoView();
	        itemMenuView.setSelectedIndex(0);
        }
    }

    public void showConfirm(Object data) {
    	// Only String data produces the success popup; other values are ignored.
    	if (data instanceof String) {
        	AlertHelper.showPopup(getParentGameView(), GameText.getText(R.string.STR_SUCCESS), data.toString(), PopupStyle.SMALL);
    	}
    }

    
    protected void updateInfo(al item) {
    	if (item != null) {
    		Item base = item.b();
    		// If the item or its base Item is null, priceText keeps its previous text.
    		if ( base != null) {
		        String text = "回收价:";
		        text += GameText.getMoneyHTML((short) 9, Color.WHITE, base.sellPrice);
		        x.setHTMLText(priceText, text);
    		}
    	}
	}

	public void updateItemDetail() {
    	if (playerItemList.size() == 0) {
    		showBlankInfoView();
    	} else {
	        //reset display info result to first item
	        selectedItem = (al) playerItemList.get(0);
	        setDisplayItem(selectedItem);
	        itemMenuView.setSelectedIndex(0);
    	}
    }

}
