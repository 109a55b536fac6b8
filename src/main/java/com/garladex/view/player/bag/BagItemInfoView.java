/*
 * Shows one bag item's details in an embedded ItemInfoView, optionally above a row of three action
 * buttons. setPlayerItem stores the item and calls refresh. refresh either hides the info view or
 * fills it and picks the compare or detail page, then rebuilds the buttons from a ButtonSetting
 * array. Button taps pass through handleAction: the compare and compare-cancel IDs only switch the
 * info page here, and every other ID goes to the registered BagItemInfoListener with the current
 * item. The static requestCompare flag is shared by all instances and decides both the page shown
 * and which compare button appears.
 */
package com.garladex.view.player.bag;

import a.a.o.k;
import a.a.p.o;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.garladex.audio.GameSound;
import com.garladex.common.GameCommon;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.view.common.ItemInfoView;
import com.garladex.widget.InfoView;
import com.garladex.widget.ScrollTextView;

import empire.common.data.al;

public class BagItemInfoView
    extends InfoView
{

    public BagItemInfoView(Context context, int width, int height)
    {
        // Defaults to showing the action buttons.
        this(context, width, height, true);
    }

    public BagItemInfoView(Context context, int width, int height, boolean hasAction)
    {
        super(context, width, height);
        callbackListener = null;
        itemInfoView = null;
        compareInfoView = null;
        // The close and bind listeners must be created before initUI, because initItemInfoView
        // hands them to the ItemInfoView.
        closeButtonListener = new OnClickListener() {

            public void onClick(View v)
            {
                notifyClose();
            }

        };
        bindButtonListener = new OnClickListener() {

            public void onClick(View v)
            {
                GameSound.instance().play(2);
                // Bind is reported as action 6 only when checkCanBind passes; on refusal
                // checkCanBind has already shown a toast.
                if(checkCanBind())
                    notifyAction(6);
            }

        };
        playerItem = null;
        // hasActionButton must be set before initUI, since it decides both the info view height
        // and whether the button row is built.
        hasActionButton = hasAction;
        initUI();
        addViewListener();
    }

    /**
     * Returns true only for a non-null item that is not yet bound and whose type GameCommon allows
     * to bind. Each refusal shows its own toast, while a null item returns false without a toast.
     */
    protected boolean checkCanBind()
    {
        boolean canBind = false;
        if(playerItem != null)
        {
            if(playerItem.a())
            {
                AlertHelper.showToast("\u7269\u54C1\u5DF2\u7ED1\u5B9A");
            } else
            {
                boolean result = GameCommon.canItemBind(playerItem.b());
                if(!result)
                {
                    AlertHelper.showToast("\u7269\u54C1\u4E0D\u80FD\u88AB\u7ED1\u5B9A\uFF01");
                } else
                {
                    canBind = true;
                }
            }
        }
        return canBind;
    }

    private void addSeparator(int y)
    {
        // The separator spans the view width less 20 and starts 10 pixels in.
        GameViewHelper.addSeparator(this, viewWidth - 20, 10, y);
    }

    private void addViewListener()
    {
        setOnClickListener(new OnClickListener() {

            public void onClick(View view)
            {
                a.a.o.o.a();
            }

        });
    }

    /**
     * One listener is shared by all action buttons and reads the action from the view ID that
     * setButtonWithSetting assigned. Only IDs that handleAction does not consume reach the
     * callback.
     */
    private View.OnClickListener getButtonListener()
    {
        return new OnClickListener() {

            public void onClick(View v)
            {
                GameSound.instance().play(2);
                int buttonID = v.getId();
                if(handleAction(buttonID))
                    notifyAction(buttonID);
            }

        };
    }

    /**
     * Builds a three-slot layout where slot 0 is compare, compare-cancel, sell-all or empty, and
     * slots 1 and 2 hold the main actions. Example: an unequipped stack of 5 non-equipment items
     * gives sell-all (9), sell (3) and use (5).
     */
    public static ButtonSetting[] getButtonSetting(boolean equipped, boolean equip, int count)
    {
        if(equipped)
            return getButtonValueAtEquip();
        else
            return getButtonValueAtBag(equip, count);
    }

    private static ButtonSetting[] getButtonValueAtBag(boolean equip, int count)
    {
        ButtonSetting buttons[] = new ButtonSetting[3];
        // Equipment gets the compare toggle in slot 0, chosen by the shared requestCompare flag.
        // Other items get sell-all only when the count is above 1, so a single item or a count of
        // 0 leaves slot 0 null and hidden.
        if(equip)
            if(requestCompare)
                buttons[0] = getCompareCancelButtonSetting();
            else
                buttons[0] = getCompareButtonSetting();
        else
        if(count <= 1)
            buttons[0] = null;
        else
            buttons[0] = new ButtonSetting(9, 0x7f050400);
        buttons[1] = new ButtonSetting(3, 0x7f0501ea);
        if(equip)
            buttons[2] = new ButtonSetting(4, 0x7f0503fb);
        else
            buttons[2] = new ButtonSetting(5, 0x7f050402);
        return buttons;
    }

    /**
     * Slot 0 stays null, so that button is hidden for equipped items, which get repair (1) and
     * unequip (2).
     */
    private static ButtonSetting[] getButtonValueAtEquip()
    {
        ButtonSetting buttons[] = new ButtonSetting[3];
        buttons[1] = new ButtonSetting(1, 0x7f0503fd);
        buttons[2] = new ButtonSetting(2, 0x7f0503fc);
        return buttons;
    }

    private static ButtonSetting getCompareButtonSetting()
    {
        ButtonSetting setting = new ButtonSetting(7, 0x7f0503ff);
        return setting;
    }

    private static ButtonSetting getCompareCancelButtonSetting()
    {
        ButtonSetting setting = new ButtonSetting(8, 0x7f050401);
        return setting;
    }

    private void initActionButtons()
    {
        // Buttons span the view width less 20 on each side and sit at the top of the bottom
        // 100-pixel action area. A 400x600 view gives width 360 at y 500.
        int width = viewWidth - 20 - 20;
        int height = viewHeight - 100;
        int buttonCount = 3;
        addSeparator(height);
        buttonArray = new o[buttonCount];
        View.OnClickListener listener = getButtonListener();
        AbsoluteLayout.LayoutParams lps[] = k.b(width, height);
        for(int i = 0; i < lps.length; i++)
        {
            AbsoluteLayout.LayoutParams lp = lps[i];
            // Buttons start hidden with placeholder text; refreshActionButton later sets their ID,
            // label and visibility.
            buttonArray[i] = ButtonHelper.addTextImageNormalButtonTo(this, listener, 0, "xx", lp);
            buttonArray[i].setVisibility(4);
        }

    }

    private void initItemInfoView()
    {
        // The info view is inset 5 pixels and leaves the 100-pixel action area free when buttons
        // are shown. A height of 600 with buttons gives 600-100-5=495.
        int width = getViewWidth() - 10;
        int actionHeight = hasActionButton ? 100 : 0;
        int height = (getViewHeight() - actionHeight) - 5;
        ItemInfoView infoView = new ItemInfoView(getContext(), width, height, false, 2);
        infoView.setPriceVisible(true);
        infoView.setCloseButtonListener(closeButtonListener);
        infoView.setBindButtonListener(bindButtonListener);
        AbsoluteLayout.LayoutParams lp = k.a(width, height, 5, 5);
        addView(infoView, lp);
        itemInfoView = infoView;
    }

    private void initUI()
    {
        initItemInfoView();
        if(hasActionButton)
            initActionButtons();
    }

    /**
     * A null setting hides the button at that index. Otherwise the action ID becomes the view ID,
     * which the shared button listener reads back on tap. When there is no button row or the index
     * is out of range, no button is changed.
     */
    private void setButtonWithSetting(int i, ButtonSetting setting)
    {
        o btn = getButton(i);
        if(btn == null)
        {
            String str = (new StringBuilder("setButtonWithSettin: idx=")).append(i).append(" btn=").append(btn).toString();
            a.a.o.o.a();
        } else
        if(setting == null)
        {
            btn.setVisibility(4);
        } else
        {
            btn.setId(setting.actionID);
            btn.a(setting.name);
            btn.setVisibility(0);
        }
    }

    /**
     * Switches to the compare page and turns slot 0 into compare-cancel. It also sets the shared
     * flag, so later refreshes keep the compare page.
     */
    private void showCompareInfo()
    {
        itemInfoView.showCompare();
        ButtonSetting bs = getCompareCancelButtonSetting();
        String str = (new StringBuilder("showCompareInfo. setting=")).append(bs).toString();
        a.a.o.o.a();
        setButtonWithSetting(0, bs);
        requestCompare = true;
    }

    /**
     * Reverses showCompareInfo: shows the detail page, puts the compare button in slot 0 and
     * clears the shared flag.
     */
    private void showDetailInfo()
    {
        itemInfoView.showDetail();
        ButtonSetting bs = getCompareButtonSetting();
        String str = (new StringBuilder("showCompareInfo. setting=")).append(bs).toString();
        a.a.o.o.a();
        setButtonWithSetting(0, bs);
        requestCompare = false;
    }

    /**
     * Gives the same slot 1 and 2 action IDs as the ButtonSetting builders. Index 0 stays 0.
     */
    protected int[] getActionID(boolean equipped, boolean equip)
    {
        int ids[] = new int[3];
        if(equipped)
        {
            ids[1] = 1;
            ids[2] = 2;
        } else
        {
            ids[1] = 3;
            if(equip)
                ids[2] = 4;
            else
                ids[2] = 5;
        }
        return ids;
    }

    /**
     * Slot 0 stays 0, which setButtonDetail treats as hidden.
     */
    protected int[] getActionText(boolean equipped, boolean equip)
    {
        int texts[] = new int[3];
        if(equipped)
        {
            texts[1] = 0x7f0503fd;
            texts[2] = 0x7f0503fc;
        } else
        {
            texts[1] = 0x7f0501ea;
            if(equip)
                texts[2] = 0x7f0503fb;
            else
                texts[2] = 0x7f050402;
        }
        return texts;
    }

    /**
     * Returns null when no button row was built or the index is out of range, so callers must
     * check the result.
     */
    protected o getButton(int idx)
    {
        if(buttonArray == null || idx < 0 || idx >= buttonArray.length)
            return null;
        else
            return buttonArray[idx];
    }

    /**
     * Returns false for compare-cancel (8) and compare (7), which are handled here by switching
     * pages. Any other ID returns true so the listener forwards it.
     */
    protected boolean handleAction(int buttonID)
    {
        boolean handle;
        switch(buttonID)
        {
        case 8:
            showDetailInfo();
            handle = false;
            break;
        case 7:
            showCompareInfo();
            handle = false;
            break;
        default:
            handle = true;
            break;
        }
        return handle;
    }

    protected void hideAllButton()
    {
        if(buttonArray != null)
        {
            o buttons[] = buttonArray;
            int count = buttons.length;
            for(int i = 0; i < count; i++)
            {
                o btn = buttons[i];
                btn.setVisibility(4);
            }

        }
    }

    protected void hideInfoView()
    {
        itemInfoView.setVisibility(4);
    }

    /**
     * The compare page is used only for unequipped equipment while requestCompare is set;
     * everything else shows the detail page.
     */
    protected boolean isShowCompare(al item)
    {
        if(item != null && !GameCommon.isEquipped(item) && GameCommon.isEquipment(item))
            return requestCompare;
        else
            return false;
    }

    protected void notifyAction(int id)
    {
        // An action is dropped unless both a listener and an item are present.
        if(callbackListener != null && playerItem != null)
            callbackListener.notifyAction(this, id, playerItem);
    }

    protected void notifyClose()
    {
        if(callbackListener != null)
            callbackListener.notifyClose(this);
    }

    public void refresh()
    {
        if(playerItem == null)
        {
            hideInfoView();
        } else
        {
            itemInfoView.setPlayerItem(playerItem);
            if(isShowCompare(playerItem))
                itemInfoView.showCompare();
            else
                itemInfoView.showDetail();
            showInfoView();
        }
        // Runs even without an item, so all buttons get hidden in that case.
        refreshActionButton(playerItem);
    }

    protected void refreshActionButton(al item)
    {
        if(item == null)
        {
            hideAllButton();
        } else
        {
            boolean equipped = GameCommon.isEquipped(item);
            boolean equip = GameCommon.isEquipment(item);
            // The item's c field is passed as the count that decides whether sell-all is offered.
            ButtonSetting setting[] = getButtonSetting(equipped, equip, item.c);
            for(int i = 0; i < setting.length; i++)
                setButtonWithSetting(i, setting[i]);

        }
    }

    protected void refreshActionButtonOld(al item)
    {
        if(item == null)
        {
            hideAllButton();
        } else
        {
            boolean equipped = GameCommon.isEquipped(item);
            boolean equip = GameCommon.isEquipment(item);
            int texts[] = getActionText(equipped, equip);
            int ids[] = getActionID(equipped, equip);
            for(int i = 0; i < texts.length; i++)
                setButtonDetail(i, texts[i], ids[i]);

        }
    }

    /**
     * A textID of 0 hides the button. Otherwise the button takes actionID as its view ID, becomes
     * visible and gets the looked-up text.
     */
    protected void setButtonDetail(int idx, int textID, int actionID)
    {
        o btn = getButton(idx);
        if(btn != null)
            if(textID == 0)
            {
                btn.setVisibility(4);
            } else
            {
                btn.setId(actionID);
                btn.setVisibility(0);
                btn.a(GameText.getText(textID));
            }
    }

    public void setCallbackListener(BagItemInfoListener listener)
    {
        callbackListener = listener;
    }

    /**
     * Replaces the item and redraws the view and buttons at once.
     */
    public void setPlayerItem(al item)
    {
        playerItem = item;
        refresh();
    }

    protected void showInfoView()
    {
        itemInfoView.setVisibility(0);
    }

    public void viewLogic()
    {
        super.viewLogic();
    }

    public static final int INFO_VIEW_PAD_X = 5;
    public static final int INFO_VIEW_PAD_Y = 5;
    public static final int ACTION_HEIGHT = 100;
    public static final int BUTTON_PADDING = 20;
    public static final int SEP_PADDING = 10;
    public static final int ACTION_ID_REPAIR = 1;
    public static final int ACTION_ID_UNEQUIP = 2;
    public static final int ACTION_ID_SELL = 3;
    public static final int ACTION_ID_EQUIP = 4;
    public static final int ACTION_ID_USE = 5;
    public static final int ACTION_ID_BIND = 6;
    public static final int ACTION_ID_COMPARE = 7;
    public static final int ACTION_ID_COMPARE_CANCEL = 8;
    public static final int ACTION_ID_SELL_ALL = 9;
    /**
     * Static, so compare mode carries over across instances and items until a compare button
     * toggles it.
     */
    public static boolean requestCompare = false;
    public static boolean isComparing = false;
    private al playerItem;
    private BagItemInfoListener callbackListener;
    private ItemInfoView itemInfoView;
    private ScrollTextView compareInfoView;
    private boolean hasActionButton;
    private o buttonArray[];
    private android.widget.RelativeLayout.OnClickListener closeButtonListener;
    private android.widget.RelativeLayout.OnClickListener bindButtonListener;

    public interface BagItemInfoListener
    {

        public abstract void notifyAction(BagItemInfoView view, int actionID, al item);

        public abstract void notifyClose(BagItemInfoView view);
    }

}
