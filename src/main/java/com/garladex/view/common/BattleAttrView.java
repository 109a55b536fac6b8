/*
 * Shows a model's battle stats as two text tables, one for attack and one for defence, on a
 * background picked by viewType. The constructor sets the background size and builds both tables.
 * setModel stores the model and fills every cell by turning each stat index in the chosen array
 * into text through ModelInfoText. addHelpButton places a button whose click opens a StatHelpView
 * for the current model on the parent of the tagged view.
 */
package com.garladex.view.common;

import a.a.j.j;
import a.a.o.k;
import a.a.p.o;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.garladex.main.GameView;
import com.garladex.text.ModelInfoText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;
import com.garladex.util.GameViewHelper;
import com.garladex.util.GameViewHelper.PanelType;
import com.garladex.widget.ValueTableView;

import empire.common.data.z;

//玩家面板，模特面板界面上的右边侧，战斗属性
public class BattleAttrView extends GameView
{
	public static final int HELP_H = 30;
	public static final int HELP_PADDING_X = 10;
	public static final int HELP_PADDING_Y = 10;
	public static final int HELP_W = 80;

	/**
	 * Twelve entries fill the attack table of four rows by three columns; each entry is a stat
	 * index handed to ModelInfoText.
	 */
	public static final int[] ATTACK_STATS = {
		57,
		0,
		//攻击部分
		36,
		41,
		42,
		43,
		44,
		46,
		40,
		47,
		48,
		38,
	};

	public static final int[] PET_ATTACK_STATS = {
		36,
		0,
		0,
		//攻击部分
		41,
		42,
		43,
		44,
		46,
		40,
		47,
		48,
		38,
	};
	
	/**
	 * Nine entries fill the defence table of three rows by three columns.
	 */
	public static final int[] DEFEND_STATS = {
		35,
		0,
		0,
		//防御部分
		49,
		50,
		51,
		37,
		39,
		52,
	};

	public enum BattleAttrViewType {
		MyPlayer,	//我的玩家, 全屏
		PetModel,   //宠物模特视图, popup view
		PlayerModel,//玩家模特视图, popup view
	}

	protected BattleAttrViewType viewType;
    /**
     * Read when the tables refresh and again when the help button is clicked, so a later setModel
     * is reflected in both.
     */
    z model;

    private ValueTableView attackStatView;
    private ValueTableView defendStatView;

	protected int viewW, viewH;
	
    public BattleAttrView(Context context, BattleAttrViewType viewType)
    {
        super(context);
        
        this.viewType = viewType;
        initBackground();
        initTable();
    }

    public o addHelpButton(GameView view) {
    	// Right-aligns the button: the literals match HELP_W and HELP_PADDING_X, so a 500-wide
    	// panel gives 500 - 80 - 10 = 410. viewW must already be set by initBackground.
    	int r = this.viewW - 80 - 10;
    	int y = 10 ;
    	o button = ButtonHelper.addTextImageButtonTo(this, getHelpListener(), 0, ButtonImageType.SPECIAL, "说明", 80, 30, r, y);
        button.a();
        // The click handler reads this tag to find where to open the help popup.
        button.setTag(view);
        return button;
    }
    
    private View.OnClickListener helpListener ;
    private View.OnClickListener getHelpListener()
    {
    	// Built once and shared by every help button of this view.
    	if (this.helpListener != null)
    		return this.helpListener;
    	
        helpListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if(v == null) return;
            	a.a.o.o.a();
                Object obj = v.getTag();
                // Only a GameView tag is used; the popup goes to its parent GameView, and nothing
                // opens if there is no parent.
                if (obj != null && obj instanceof GameView)
                {
                	GameView view= ((GameView)obj).getParentGameView();
                	if(view != null){
                		view.addPopupView( new StatHelpView(getContext(), model));
                	}
                	
                }
            }
        };
        
        return helpListener;
    }
    
    

    private int[] getBGParam() {
    	// MyPlayer uses the PlayerBattle panel; both model view types fall to ModelBattle.
    	switch (this.viewType)
    	{
    	case MyPlayer: 
			return GameViewHelper.getPanelParam(PanelType.PlayerBattle);
    	default:
			return GameViewHelper.getPanelParam(PanelType.ModelBattle);
    	}
    }
	
    private void initBackground()
    {
        int[] bgParam = getBGParam();
        if (bgParam == null || bgParam.length < 3)
        	return;
        
        int w = bgParam[0];
        int h = bgParam[1];
        int resID = bgParam[2];
        
        this.viewW = w;
        this.viewH = h;

        this.setBackgroundResource(resID);
    }

    private boolean isSmallSize()
    {
        return viewType != BattleAttrViewType.MyPlayer;
    }

    private void initTable()
    {
        boolean isAttackBoolean[] = new boolean[]{true, false};
        // The first pass builds the attack table, the second the defence table; the flag picks
        // both the layout and which field receives the table.
        for (boolean isAttack : isAttackBoolean)
        {
        	int[] rectData = getValueTableParams(isAttack);
        	int rowNum = rectData[0];
        	int colNum = rectData[1];
        	int x = rectData[2];
        	int y = rectData[3];
        	int w = rectData[4];
        	int h = rectData[5];
        	
        	ValueTableView statView = createValueTableView(rowNum, colNum, x, y);
            addView(statView, k.a(x, y, w, h));
            if (isAttack)
            	attackStatView = statView;
            else
            	defendStatView = statView;
        }
    }
    
    protected ValueTableView createValueTableView(int rowNum, int colNum,
			int x, int y) {
        // The popup types, PetModel and PlayerModel, use 16, MyPlayer uses 18.
        int textSize = (isSmallSize() ? 16 : 18);
        int textColor = Color.BLACK;
        ValueTableView statView = new ValueTableView(getContext(), x, y, textSize, textColor, colNum, rowNum);
        return statView;
	}

    protected int[] getValueTableParams(boolean isAttack) {
        // Returns {rowNum, colNum, x, y, w, h}; for MyPlayer attack this is {4, 3, 345, 120, 35,
        // 50}, for a popup defence table {3, 3, 340, 60, 10, 142}.
        int rowNum = (isAttack ? 4 : 3);
        int colNum = 3;
        int x, y, w, h; 
		switch(this.viewType) {
		case MyPlayer: 
			x = 345; //x data
			y = (isAttack ? 120 : 90); //y data
			w = 35;
			h = (isAttack ? 50 : 225);
			break;
		default:
	        x = 340; //x data
	        y = (isAttack ? 80 : 60); //y data
	        w = 10;
	        h = (isAttack ? 35 : 142);
	        break;
		}
		int []ret = {rowNum,colNum,x,y,w,h};
		return ret;
	}
    
	public AbsoluteLayout.LayoutParams getLP(int x, int y)
	{
		return k.a(viewW, viewH, x, y);
	}

    public int getViewHeight()
    {
        return viewH;
    }

    public int getViewWidth()
    {
        return viewW;
    }

    //刷新显示的信息
    public void refreshInfo()
    {
        updateModelStat();
    }

	@Override
	public void render(j render) {
	}

    public void setModel(z model)
    {
        this.model = model;
        refreshInfo();
    }
    
	/**
	 * @see com.garladex.main.GameView#clean()
	 */
	@Override
	public void clean() {
	}
	

    //取玩家攻防部分的属性
    private int[] getAttackStatArray()
    {
        // Only PetModel uses the pet layout; MyPlayer and PlayerModel share ATTACK_STATS.
        return viewType == BattleAttrViewType.PetModel ? PET_ATTACK_STATS : ATTACK_STATS;
    }
    //取玩家攻防部分的属性
    private int[] getDefendStatArray()
    {
        return DEFEND_STATS;
    }

    //取一些属性
    protected String[] getStatInfoText(int[] modelStatArray)
    {
        // One string per stat index, kept in the array's order.
        String[] textList = new String[modelStatArray.length];
        for (int i = 0; i < modelStatArray.length; i++)
        {
            int index = modelStatArray[i];
            textList[i] = ModelInfoText.getStatInfoText(model, index, false);
        }
        return textList;
    }
    //更新模特信息
    private void updateModelStat()
    {
        if(attackStatView != null)
        	attackStatView.setContentArray(getStatInfoText(getAttackStatArray()));
        if(defendStatView != null)
        	defendStatView.setContentArray(getStatInfoText(getDefendStatArray()));
    }
    
}
