/*
 * Shows a player's HP and MP as two labelled bars in a 30-pixel top row, with a centred block of
 * stat text filling the rest of the height. setPlayer fills the text and both bars, and popup mode
 * uses smaller text. clean, render and viewLogic do nothing.
 */
package com.garladex.view.player.bag;

import a.a.o.k;
import a.a.o.x;

import android.content.Context;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.text.ModelInfoText;
import com.garladex.widget.ValueBarView;

import empire.common.data.z;

public class EquipPlayerStatView
    extends a.a.d.j
{

    public EquipPlayerStatView(Context context, int width, int height)
    {
        this(context, width, height, false);
    }

    public EquipPlayerStatView(Context context, int width, int height, boolean popup)
    {
        super(context);
        hpBarView = null;
        mpBarView = null;
        statText = null;
        viewWidth = width;
        viewHeight = height;
        isPopup = popup;
        initUI();
    }

    private void initHPMPBar()
    {
        // The two bars share the width left after two 25-pixel labels, two 20-pixel paddings and
        // one 20-pixel gap. Width 400 gives (400-50-40-20)/2=145, putting the HP label at x 20 and
        // its bar at 45, and the MP label at 210 and its bar at 235.
        int width = (viewWidth - 25 * 2 - 20 * 2 - 20) / 2;
        int posX = 20;
        int height = 30;
        AbsoluteLayout.LayoutParams lp1 = k.a(25, height, posX, 0);
        hpBarView = addValueBar(0, width, height, 20 + 25, 0);
        posX += 25 + width + 20;
        AbsoluteLayout.LayoutParams lp2 = k.a(25, height, posX, 0);
        mpBarView = addValueBar(1, width, height, posX + 25, 0);
        String hpName = "HP";
        int labelValue = 85;
        addBorderText(labelValue, lp1, hpName);
        String mpName = "MP";
        addBorderText(labelValue, lp2, mpName);
    }

    private void initStatInfo()
    {
        int textWidth = viewWidth;
        int posX = 0;
        int posY = 30;
        int textHeight = viewHeight - 30;
        // Text size is 10 in popup mode and 14 otherwise.
        int size = isPopup ? 10 : 14;
        String text = "??";
        statText = x.addTextViewTo(this, -1, size, text, textWidth, textHeight, posX, posY);
        // Gravity 17 is Android's Gravity.CENTER.
        statText.setGravity(17);
    }

    private void initUI()
    {
        initHPMPBar();
        initStatInfo();
    }

    public void addBorderText(int labelValue, AbsoluteLayout.LayoutParams lps, String label)
    {
        byte align = 1;
        int borderColor = 0xff000000;
        int textColor = 0xffffffff;
        int textSize = 16;
        x.addBorderTextViewTo(this, align, borderColor, textColor, textSize, label, labelValue, lps);
    }

    public ValueBarView addValueBar(int barType, int width, int height, int posX, int posY)
    {
        boolean isSmall = true;
        ValueBarView barView = new ValueBarView(getContext(), width, height, barType, 10, isSmall);
        lp = k.a(width, height, posX, posY);
        addView(barView, lp);
        return barView;
    }

    public void clean()
    {
    }

    public void render(a.a.j.j g)
    {
    }

    /**
     * A null player changes nothing. HP is read from p.c with indexes 16 (current) and 18 (max),
     * and MP with 17 and 19.
     */
    public void setPlayer(z p)
    {
        if(p != null)
        {
            TextView textview = statText;
            String statInfo = ModelInfoText.infoShortStatText(p);
            x.setHTMLText(textview, statInfo);
            int curHP = p.c(16);
            int maxHP = p.c(18);
            hpBarView.setValue(curHP, maxHP);
            int curMP = p.c(17);
            int maxMP = p.c(19);
            mpBarView.setValue(curMP, maxMP);
        }
    }

    public void viewLogic()
    {
    }

    private static final int STAT_TEXT_SIZE_FULL = 14;
    private static final int STAT_TEXT_SIZE_POPUP = 10;
    public static final int HPMP_HEIGHT = 30;
    public static final int HPMP_LABEL_WIDTH = 25;
    public static final int HPMP_SPACING = 20;
    public static final int HPMP_PADDING_X = 20;
    private static final int BAR_HEIGHT = 10;
    private ValueBarView hpBarView;
    private ValueBarView mpBarView;
    private TextView statText;
    private int viewWidth;
    private int viewHeight;
    private boolean isPopup;
}
