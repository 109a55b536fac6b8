/*
 * Shows another player's equipment in a popup: an EquipSlotView built 340 high, with a
 * BagItemInfoView under it that describes the picked item. Picking a slot goes through
 * slotViewListener into selectPlayerItem and showSelectedPlayerItem, which fill in the info panel
 * and reveal it. Closing the panel, or a null selection, goes through closeItemInfo, which clears
 * selectedPlayerItem, deselects the equip view and hides the panel. refreshByPlayerInfo passes the
 * shown player's data and bag to the slot view.
 */
package com.garladex.view.browseplayer;

import a.a.j.j;
import a.a.o.k;
import a.a.o.o;

import android.content.Context;
import android.widget.AbsoluteLayout;

import com.garladex.view.player.bag.BagItemInfoView;
import com.garladex.view.player.bag.EquipSlotView;
import com.garladex.view.player.bag.EquipSlotView.EquipSlotViewListener;
import com.garladex.widget.BaseView;

import empire.common.data.ak;
import empire.common.data.al;
import empire.common.data.c;

public class BrowsePlayerEquipView extends BaseView {

    private BagItemInfoView bagItemInfoView;
    private EquipSlotView equipView;
    /**
     * Item whose details the info panel shows; null means nothing is picked and the panel is
     * hidden.
     */
    private al selectedPlayerItem;

    /**
     * Slot picks from the equip view flow into selectPlayerItem, which stores the item and shows
     * its details.
     */
    private EquipSlotViewListener slotViewListener = new EquipSlotViewListener() {
        @Override // com.garladex.view.player.bag.EquipSlotView.EquipSlotViewListener
        public void playerItemSelected(EquipSlotView slotView, al selectedItem) {
            String str = "selectItem = " + selectedItem.a;
            o.a();
            BrowsePlayerEquipView.this.selectPlayerItem(selectedItem);
            BrowsePlayerEquipView.this.showSelectedPlayerItem();
        }
    };

    public BrowsePlayerEquipView(Context context) {
        super(context, BaseView.BaseViewStyle.POPUP_BIG);
        addEquipView();
        initItemInfoView();
    }

    private void addEquipView() {
        int width = getViewWidth();
        // The 340 here is the same figure passed as the last layout argument in initItemInfoView,
        // so the two must change together.
        this.equipView = new EquipSlotView(getContext(), width, 340, true);
        this.equipView.setEquipSlotViewListener(this.slotViewListener);
        int[] rect = {width, 340, 0, 0};
        addView(this.equipView, k.a(rect));
    }

    private BagItemInfoView.BagItemInfoListener getBagInfoListener() {
        return new BagItemInfoView.BagItemInfoListener() {
            @Override // com.garladex.view.player.bag.BagItemInfoView.BagItemInfoListener
            public void notifyClose(BagItemInfoView infoView) {
                // Closing the info panel also clears the selection and deselects the equip view,
                // not just the panel.
                BrowsePlayerEquipView.this.closeItemInfo();
            }

            @Override // com.garladex.view.player.bag.BagItemInfoView.BagItemInfoListener
            public void notifyAction(BagItemInfoView infoView, int actionCode, al playerItem) {
            }
        };
    }

    private void initItemInfoView() {
        int width = getViewWidth() - 4;
        this.bagItemInfoView = new BagItemInfoView(getContext(), width, 196, false);
        // The panel starts invisible (4 is View.INVISIBLE) and only appears once
        // showSelectedPlayerItem sets it to 0 (View.VISIBLE).
        this.bagItemInfoView.setVisibility(4);
        BagItemInfoView.BagItemInfoListener listener = getBagInfoListener();
        this.bagItemInfoView.setCallbackListener(listener);
        AbsoluteLayout.LayoutParams params = k.a(width, 196, 0, 340);
        addView(this.bagItemInfoView, params);
    }

    public void closeItemInfo() {
        this.selectedPlayerItem = null;
        this.equipView.deSelect();
        this.bagItemInfoView.setVisibility(4);
    }

    public void refreshByPlayerInfo(ak playerInfo) {
        c bag;
        // The null check covers calls made before the equip view exists; a null playerInfo is
        // still passed on, with a null bag, rather than skipped.
        if (this.equipView != null) {
            if (playerInfo != null) {
                bag = playerInfo.W;
            } else {
                bag = null;
            }
            this.equipView.setModelAndBag(playerInfo, bag);
        }
    }

    @Override // com.garladex.widget.BaseView
    public void render(j canvas) {
        super.render(canvas);
        // The equip view is drawn after the base view's own rendering.
        if (this.equipView != null) {
            this.equipView.render(canvas);
        }
    }

    public void selectPlayerItem(al selectedItem) {
        this.selectedPlayerItem = selectedItem;
        showSelectedPlayerItem();
    }

    public void showSelectedPlayerItem() {
        // A null selection is handled as a close, so the panel never keeps showing an earlier
        // item.
        if (this.selectedPlayerItem == null) {
            closeItemInfo();
            return;
        }
        this.bagItemInfoView.setPlayerItem(this.selectedPlayerItem);
        this.bagItemInfoView.setVisibility(0);
    }
}
