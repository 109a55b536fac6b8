/*
 * Builds a model or player summary panel from fixed child widgets, laid out from one of two rect
 * sets chosen by isPopup (popup or full screen). The constructor runs initUI, which reads the
 * panel background size and then creates each widget and keeps it in a field. Callers then fill
 * the panel through the setters: setName, setIcon, setLevel, setAtkIcon, setStat and setValueBar
 * write straight to their widget. setSprite only caches a sprite, and refreshSprite later pushes
 * it into the sprite view. Only the sprite view takes part in render and clean.
 */
package com.garladex.view.common;

import a.a.m.j;
import a.a.o.k;
import a.a.o.x;
import a.a.p.e;

import android.content.Context;
import android.graphics.Color;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garladex.main.GameView;
import com.garladex.text.ModelInfoText;
import com.garladex.util.GameViewHelper;
import com.garladex.util.GameViewHelper.PanelType;
import com.garladex.util.ResUtil;
import com.garladex.view.common.LevelTextView.LevelTextStyle;
import com.garladex.view.player.ModelBarGroupView;
import com.garladex.view.player.ModelBarGroupView.BarGroupStyle;
import com.garladex.widget.SpriteImageView;
import com.garladex.widget.ValueTableView;

import empire.common.data.z;

public class BaseMainAttrView extends GameView
{
    /**
     * Each rect holds four values that the init methods pass in array order to the layout call;
     * getLP feeds that same call with viewW and viewH first. isPopup decides whether the FULL or
     * the POPUP set is read.
     */
    public static final int[] RECT_NAME_FULL	= {190, 27, 56, 5};
	public static final int[] RECT_ICON_FULL	= {49, 49, 2, 3};
	public static final int[] RECT_LEVEL_FULL	= {77, 48, 6, 216};
	public static final int[] RECT_SPRITE_FULL	= {177, 211, 16, 38};
	public static final int[] RECT_ATK_ICON_FULL= {40, 40, 170, 230};
	public static final int[] RECT_HPMP_FULL	= {200, 80, 220, 40};
	public static final int[] RECT_STAT_FULL	= {220, 70, 220, 125};
	public static final int[] RECT_NAME_POPUP	= {160, 25, 50, 4};
	public static final int[] RECT_ICON_POPUP	= {42, 42, 4, 4};
	public static final int[] RECT_LEVEL_POPUP	= {60, 40, 7, 155};
	public static final int[] RECT_SPRITE_POPUP	= {170, 130, 16, 40};
	public static final int[] RECT_ATK_ICON_POPUP	= {30, 30, 155, 168};
	public static final int[] RECT_HPMP_POPUP	= {170, 50, 190, 35};
	public static final int[] RECT_STAT_POPUP	= {190, 60, 190, 90};
	
    /**
     * Set from the panel background parameters; both stay 0 if those parameters are missing or
     * shorter than three entries.
     */
    protected int viewW;
    protected int viewH;

    private j sprite = null; //有些地方是模特显示完全相同的界面,缓存一份,方便使用
    protected boolean isPopup; //如果true，主界面是弹窗加到界面上，还是占用全屏

    private ImageView iconImage;
    private ImageView atkIconImage;
    private e nameText;
    private LevelTextView levelText;
    private SpriteImageView spriteView;
    private ModelBarGroupView barGroupView;
    private ValueTableView statView;

    /**
     * initUI runs inside the constructor, so an override of it, createSpriteImageView,
     * getSpriteSize or getSpriteType runs before the subclass's own field initializers and
     * constructor body.
     */
    public BaseMainAttrView(Context context, boolean isPopup)
    {
        super(context);
        this.isPopup = isPopup;
        initUI();
    }

    private int[] getBGParam() {
    	// A popup uses the ModelMain panel, the full-screen view the PlayerMain panel.
    	PanelType type = isPopup ? PanelType.ModelMain : PanelType.PlayerMain;
    	return GameViewHelper.getPanelParam(type);
    }

    private void initAttackIcon()
    {
        int atkIconData[] = isPopup ? RECT_ATK_ICON_POPUP : RECT_ATK_ICON_FULL;
        atkIconImage = x.addImageViewTo(this, 0, atkIconData[0], atkIconData[1], atkIconData[2], atkIconData[3]);
    }

    private void initBackground()
    {
        int[] bgParam = getBGParam();
        // Needs width, height and resource ID at indices 0 to 2; otherwise no background is added
        // and the view size stays 0.
        if (bgParam == null || bgParam.length < 3)
        	return;
        
        int w = bgParam[0];
        int h = bgParam[1];
        int resID = bgParam[2];
        
        this.viewW = w;
        this.viewH = h;

        x.addBackgroundImageViewTo(this, resID);
    }

    private void initIcon()
    {
        int iconData[] = isPopup ? RECT_ICON_POPUP : RECT_ICON_FULL;
        iconImage = x.addImageViewTo(this, 0, iconData[0], iconData[1], iconData[2], iconData[3]);
    }

    private void initLevel()
    {
        int levelData[] = isPopup ? RECT_LEVEL_POPUP : RECT_LEVEL_FULL;
        int x = levelData[0], y = levelData[1], w = levelData[2], h = levelData[3]; 
    	LevelTextStyle style = isPopup ? LevelTextStyle.ModelStat : LevelTextStyle.MyPlayerStat  ;
        LevelTextView titleText = new LevelTextView(getContext(), style);
        addView(titleText, k.a(x, y, w, h));
        this.levelText = titleText;
    }

    private void initName()
    {
        int nameData[] = isPopup ? RECT_NAME_POPUP : RECT_NAME_FULL;
        int bgColor = Color.BLACK;
        int textColor = Color.WHITE;
        // 16 in a popup and 18 full screen, the same sizes the stat table uses.
        int textSize = (isPopup ? 16 : 18);
        nameText = GameViewHelper.addBorderTextViewTo(this, 1, bgColor, textColor, textSize, "Name", 19, nameData[0], nameData[1], nameData[2], nameData[3]);
    }

    private void initSpriteView()
    {
        int spriteData[] = isPopup ? RECT_SPRITE_POPUP : RECT_SPRITE_FULL;
        int x = spriteData[0], y = spriteData[1], w = spriteData[2], h = spriteData[3]; 
        // The sprite scale is derived from the second rect value, so it is passed here as well as
        // to the layout.
        SpriteImageView spriteView = createSpriteImageView(x, y);
        addView(spriteView, k.a(x, y, w, h));
        this.spriteView = spriteView;
    }

    private void initStatTable()
    {
        int statRectData[] = isPopup ? RECT_STAT_POPUP : RECT_STAT_FULL;
    	int textSize = (isPopup ? 16 : 18);
        
        int x = statRectData[0], y = statRectData[1], w = statRectData[2], h = statRectData[3]; 
        int bgColor = -1;
        // Two rows by three columns give six cells for the base stat strings set by setStat.
        int rowNum = 2, colNum = 3;
        ValueTableView statView = new ValueTableView(getContext(), x, y, textSize, bgColor, rowNum, colNum);
        addView(statView, k.a(x,y,w,h));
        this.statView = statView;
    }

    private void initValueBar()
    {
        int valueBarData[] = isPopup ? RECT_HPMP_POPUP : RECT_HPMP_FULL;
        int x = valueBarData[0], y = valueBarData[1], w = valueBarData[2], h = valueBarData[3]; 
        BarGroupStyle style = (isPopup ? BarGroupStyle.ModelSmall : BarGroupStyle.ModelBig );
        ModelBarGroupView barGroupView = new ModelBarGroupView(getContext(), style, x);
        addView(barGroupView, k.a(x, y, w, h));
        this.barGroupView = barGroupView;
    }

    @Override
    public void clean()
    {
        // spriteView is dropped after cleaning, so render and any later call that uses it must
        // cope with null.
        if(spriteView != null) spriteView.clean();
        spriteView = null;
    }

    protected void clearViewData()
    {
        // Expects the sprite view to exist, so it must be called before clean.
        spriteView.updateSprite(null);
    }

    protected SpriteImageView createSpriteImageView(int x, int y)
    {
    	int spriteSize = getSpriteSize();
        // The scale is the second rect value over the sprite size: full screen 211 / 128 ≈ 1.65,
        // popup 130 / 128 ≈ 1.02. An override of getSpriteSize changes this ratio.
        float scale = (((float)y)/spriteSize);
        SpriteImageView spriteImageView = new SpriteImageView(getContext(), scale);
        // It is given no sprite here; one arrives later through refreshSprite or clearViewData's
        // updateSprite path.
        spriteImageView.setSprite(null, getSpriteType(), true);
        return spriteImageView;
    }

    public AbsoluteLayout.LayoutParams getLP(int x, int y)
    {
    	return k.a(viewW, viewH, x, y);
    }

    public int getSpriteSize()
    {
        return 128;
    }

    public byte getSpriteType()
    {
        return 2;
    }

    public int getViewHeight()
    {
        return viewH;
    }

    public int getViewWidth()
    {
        return viewW;
    }

	protected void initUI()
	{
	    //设置背景
	    initBackground();
	    // Runs after initBackground; each step adds its widget and stores it in the field its
	    // setter uses, so setters rely on initUI having run in full.
	    initName();
	    initIcon();
	    initLevel();
		initSpriteView();
	    initAttackIcon();
	    initValueBar();
	    initStatTable();
	}

    public void refreshSprite()
    {
        // Does nothing until setSprite has stored a sprite; setSprite alone never updates the
        // view, so callers go setSprite then refreshSprite.
        if(sprite != null) spriteView.updateSprite(sprite);
    }

    @Override
    public void render(a.a.j.j render)
    {
    	// This check covers the state left by clean.
    	if (spriteView != null)
    		spriteView.render(render);
    }

    public void setAtkIcon(byte atkType)
    {
    	// ResUtil maps the attack type to a drawable before it is shown.
    	int resID = ResUtil.getAtkIcon(atkType);
        atkIconImage.setImageResource(resID);
    }

    public void setIcon(int resID)
    {
        iconImage.setImageResource(resID);
    }

    public void setLevel(int level)
    {
        levelText.setLevel(level);
    }

    public void setName(String name)
    {
        nameText.a(name);
    }

    public void setSprite(j sprite)
    {
        this.sprite = sprite;
    }

    public void setStat(z model)
    {
        if (statView != null)
        {
            // The stat table fills its six cells from this array.
            String statInfoList[] = ModelInfoText.getBaseStatInfoTextArray(model);
            statView.setContentArray(statInfoList);
        }
    }

    public void setValueBar(z model)
    {
    	if (barGroupView != null)
    		barGroupView.setModel(model);
    }

    public void showUILocation()
    {
    	// Tints each widget with a distinct test color index, 0 to 6, so its bounds show on
    	// screen; every widget field must already be set.
    	iconImage.setBackgroundColor(this.getTestUIColor(6));
    	nameText.setBackgroundColor( this.getTestUIColor(2));
    	atkIconImage.setBackgroundColor(this.getTestUIColor(3));
    	spriteView.setBackgroundColor(this.getTestUIColor(4));
    	levelText.setBackgroundColor(this.getTestUIColor(5));
    	statView.setBackgroundColor(this.getTestUIColor(0));
    	barGroupView.setBackgroundColor(this.getTestUIColor(1));
    }
}
