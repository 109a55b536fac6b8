/*
 * Lists the items of a bag in a menu, filtered by item type. setBag stores the bag and calls
 * refreshBag, which rebuilds itemList and hands it to MenuView. Selection works by list index, and
 * findIndex maps an item's slot to that index. setFilter only records the filter, which takes
 * effect on the next refreshBag or setBag.
 */
package com.garladex.view.player.bag;

import a.a.d.d;

import android.content.Context;

import com.garladex.util.ItemFilter;
import com.garladex.view.common.menuButton.PlayerItemMenuButton;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuView;

import empire.common.data.al;
import empire.common.data.c;

import java.util.ArrayList;
import java.util.List;

public class BagMenuView
    extends MenuView
{

    public BagMenuView(Context context, MenuButton.MenuSize size)
    {
        super(context, null, size, null);
        bag = null;
        itemList = new ArrayList();
        selectedFilter = ItemFilter.ItemFilterType.ALL;
    }

    protected MenuButton createMenuButton(MenuButton.MenuSize size, Object obj)
    {
        return new PlayerItemMenuButton(d.i_2, size, PlayerItemMenuButton.PlayerItemMenuType.BAG);
    }

    /**
     * Searches the list linearly for the item whose b_3 field equals slot, returning -1 when none
     * matches.
     */
    protected int findIndex(short slot)
    {
        if(itemList != null)
        {
            for(int i = 0; i < itemList.size(); i++)
            {
                al item = (al)itemList.get(i);
                if(item != null && item.b_3 == slot)
                    return i;
            }

        }
        return -1;
    }

    /**
     * Returns null when the selected index is outside the current list.
     */
    public al getSelectedPlayerItem()
    {
        al item = null;
        if(itemList != null)
        {
            int index = getSelectedIndex();
            if(index >= 0 && index < itemList.size())
                item = (al)itemList.get(index);
        }
        return item;
    }

    public void refreshBag()
    {
        updatePlayerItemList();
        setObjectList(itemList);
    }

    public void selectPlayerItem(al item)
    {
        if(item != null)
            selectSlot(item.b_3);
    }

    public void selectSlot(short slot)
    {
        int index = findIndex(slot);
        // An unknown slot leaves the selection unchanged.
        if(index >= 0)
            setSelectedIndex(index);
    }

    public void setBag(c data)
    {
        bag = data;
        refreshBag();
    }

    /**
     * Does not rebuild the list; call refreshBag afterwards.
     */
    public void setFilter(ItemFilter.ItemFilterType filter)
    {
        selectedFilter = filter;
    }

    /**
     * Walks slots from 30 up to and including bag.a and keeps each non-null item whose type
     * matches the filter. With a null bag the previous list stays unchanged.
     */
    public void updatePlayerItemList()
    {
        if(bag != null)
        {
            itemList.clear();
            for(short i = 30; i <= bag.a; i++)
            {
                al item = bag.a(i);
                if(item != null && ItemFilter.isMatchItem(item.b(), selectedFilter))
                    itemList.add(item);
            }

        }
    }

    protected c bag;
    protected List itemList;
    private ItemFilter.ItemFilterType selectedFilter;
}
