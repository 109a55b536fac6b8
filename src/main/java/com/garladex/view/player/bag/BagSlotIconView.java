/*
 * Draws one bag slot: the item icon over its quality background, or the slot's own background when
 * empty. A transparent button placed on top plays a sound on tap and passes this view to the
 * registered listener. setSelected adds or removes a pulsing highlight image, and setPlayerItem
 * stores the item and redraws.
 */
package com.garladex.view.player.bag;

import a.a.o.k;
import a.a.o.x;
import a.a.p.g;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garladex.audio.GameSound;
import com.garladex.data.CGameData;
import com.garladex.util.ResUtil;
import com.garladex.widget.IconView;

import empire.common.data.Item;
import empire.common.data.al;

public class BagSlotIconView
    extends IconView
{

    /**
     * slotType is kept so that resetToOriginal can restore the empty-slot background.
     */
    public BagSlotIconView(Context context, byte slotType)
    {
        super(context);
        effectImage = null;
        playerItem = null;
        isSelected = false;
        callBackListener = null;
        this.slotType = slotType;
        setSlotBackground(slotType);
        setIconView();
        addImageButton();
    }

    private void addImageButton()
    {
        // The button is added last and brought to front so it takes taps above the icon.
        g slotButton = new g(getContext(), 0x7f0200ae, ResUtil.getSlotSelection());
        addView(slotButton, k.a_3);
        slotButton.setOnClickListener(getButtonListener());
        slotButton.bringToFront();
    }

    private View.OnClickListener getButtonListener()
    {
        return new OnClickListener() {

            public void onClick(View v)
            {
                GameSound.instance().play(2);
                notifyIconViewListener();
            }

        };
    }

    /**
     * Only one effect image exists at a time, so repeated calls do nothing. The 64x64 image fades
     * between alpha 0.5 and 1.0 over 1000 ms.
     */
    public void addSelectEffect()
    {
        if(effectImage == null)
        {
            effectImage = x.addImageViewTo(this, ResUtil.getSlotSelection(), 64, 64, 0, 0);
            x.addAlphaAnimation(effectImage, 0.5F, 1.0F, 1000, -1);
        }
    }

    public al getPlayerItem()
    {
        return playerItem;
    }

    public boolean isSelected()
    {
        return isSelected;
    }

    protected void notifyIconViewListener()
    {
        if(callBackListener != null)
            callBackListener.onClick(this);
    }

    /**
     * With no item the slot reverts to its empty look. Item data is looked up by the item's a
     * field; a missing entry gives icon and quality -1, which clear the icon and set background
     * resource 0.
     */
    public void refresh()
    {
        byte quality;
        if(playerItem == null)
        {
            resetToOriginal();
            return;
        }
        Item itemObj = CGameData.instance().getItem(playerItem.a);
        byte icon = itemObj != null ? (byte)itemObj.bagIcon : -1;
        if(itemObj != null)
            quality = itemObj.quality;
        else
            quality = -1;
        setItemIcon(icon);
        setQualityBackground(quality);
    }

    public void removeSelectEffect()
    {
        if(effectImage != null)
        {
            effectImage.clearAnimation();
            removeView(effectImage);
            effectImage = null;
        }
    }

    public void resetToOriginal()
    {
        setSlotBackground(slotType);
        setItemIcon((byte) 0);
        removeSelectEffect();
    }

    /**
     * Icons of 0 or below, and negative lookup results, set resource 0, so no image is shown.
     */
    public void setItemIcon(byte icon)
    {
        if(icon <= 0)
        {
            setImageResource(0);
        } else
        {
            int resID = ResUtil.getBagIconResID((short)icon);
            int resID2 = resID >= 0 ? resID : 0;
            setImageResource(resID2);
        }
    }

    public void setListener(View.OnClickListener listener)
    {
        callBackListener = listener;
    }

    public void setPlayerItem(al item)
    {
        playerItem = item;
        refresh();
    }

    /**
     * A negative level gives resource 0. A negative lookup result falls back to
     * DEFAULT_QUALITY_BG.
     */
    public void setQualityBackground(byte level)
    {
        int resID;
        if(level < 0)
            resID = 0;
        else
            resID = ResUtil.getItemQualityResID(level);
        int resID2 = resID < 0 ? 0x7f0202a4 : resID;
        setBackgroundImage(resID2);
    }

    public void setSelected(boolean selected)
    {
        isSelected = selected;
        if(isSelected)
            addSelectEffect();
        else
            removeSelectEffect();
    }

    /**
     * Follows the same rules as setQualityBackground, with DEFAULT_SLOT_BG as the fallback.
     */
    public void setSlotBackground(byte iconID)
    {
        int resID;
        if(iconID < 0)
            resID = 0;
        else
            resID = ResUtil.getSlotIcon(iconID);
        int resID2 = resID < 0 ? 0x7f020230 : resID;
        setBackgroundImage(resID2);
    }

    private static final int DURATION = 1000;
    private static final float START_ALPHA = 0.5F;
    private static final float END_ALPHA = 1.0F;
    private static final int DEFAULT_QUALITY_BG = 0x7f0202a4;
    private static final int DEFAULT_SLOT_BG = 0x7f020230;
    private ImageView effectImage;
    private boolean isSelected;
    private al playerItem;
    private View.OnClickListener callBackListener;
    private byte slotType;
}
