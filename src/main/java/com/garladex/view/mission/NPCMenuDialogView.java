/*
 * Builds an NPC dialog popup with the NPC's name and sprite, the analyzed text of a TextEvent or
 * DialogEvent, and a choice menu. The menu is built from the parallel option and sign arrays of a
 * ChoiceMenuParam. setMenu stores the parameters and the NPC, then setMenuContent rebuilds
 * everything. refreshView does the same with the NPC that GameEventManager reports as current.
 * Picking option i calls notifyViewAction(ACTION_MENU_START + i).
 */
package com.garladex.view.mission;

import a.a.c.c.DialogEvent;
import a.a.c.c.GameEvent;
import a.a.c.c.TextEvent;
import a.a.d.Common;
import a.a.o.LayoutHelper;
import a.a.o.PopupManager;
import a.a.o.SoundUtil;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.AbsoluteLayout;

import com.garladex.data.CNPC;
import com.garladex.event.ChoiceMenuParam;
import com.garladex.event.GameEventManager;
import com.garladex.text.GameText;
import com.garladex.view.common.menuView.NPCDialogMenuView;
import com.garladex.view.data.TextAndIconData;
import com.garladex.widget.MenuView;
import com.garladex.widget.MenuView.MenuViewListener;
import com.garladex.widget.SpriteImageView;

import java.util.ArrayList;

/**
 * Only for events which require the player to choose one option from several ones.
 * Also, the ones that are only texts will go through this class. 
 *
 */
public class NPCMenuDialogView extends BaseMissionView {
	private static final String	HEADING							= "对话";
	protected NPCDialogMenuView menuView;
    protected SpriteImageView	pictureView;
    protected ChoiceMenuParam choiceMenuParam;
	
	protected CNPC				dialogNPC						= null;
	
	public static final int	MENU_X								= 15;
	public static final int	MENU_Y								= 10;
	
	public static final int	ACTION_MENU_START = 1000;
	
	public NPCMenuDialogView(Context context, int width, ChoiceMenuParam menuParams) {
		// Uses the NPC that GameEventManager reports as current.
		this(context, width, menuParams, GameEventManager.instance().getCurrentNPC());
	}
	
	public NPCMenuDialogView(Context context, int width, ChoiceMenuParam menuParams, CNPC npc) {
		super(context, width, HEADING, true);
		this.setMenu(menuParams, npc);
	}
	
	private ArrayList getMenuDataList(){
		ArrayList list = new ArrayList();
		// menuSignArray and optionArray are parallel arrays, so their lengths must match.
		int[] menuSignArray = choiceMenuParam.menuSignArray;
		final int l = menuSignArray.length;
		final int k = choiceMenuParam.optionArray.length;
		if(l != k){
			PopupManager.showError();
			// A length mismatch shows an error and returns null, which makes addChoiceMenu stop
			// before building a menu.
			list = null;
		}else{
			for(int i = 0;i < k;++ i){
				int menuSign = menuSignArray[i];
				String text = GameText.getAnalyzeText(choiceMenuParam.optionArray[i]);

				// For example, options {"A","B"} with signs {5,7} give two entries: ("A",5) and
				// ("B",7).
				TextAndIconData data = new TextAndIconData(text, menuSign);
				list.add(data);
			}
		}
		return list;
	}
	
	public void addChoiceMenu(){
		ArrayList menuDataArray = getMenuDataList();
		if(menuDataArray == null){
			PopupManager.showError();
			return;
		}

		// The old menu is removed so that refreshing replaces it instead of stacking a second
		// menu.
		if (menuView != null) {
			removeView(menuView);
		}
		menuView = new NPCDialogMenuView(this.getContext(), menuDataArray);
		menuView.setMenuViewListener(menuViewListener);
		// This must run after menuView is assigned, because getChoiceMenuLP reads its width.
		AbsoluteLayout.LayoutParams lp = getChoiceMenuLP();
		this.addView(menuView, lp);
	}
	
	private com.garladex.widget.MenuView.MenuViewListener	menuViewListener	= new MenuViewListener() {
		
		@Override
		public void onMenuViewClick(MenuView v) {
			SoundUtil.playSound(Common.CLICK_SOUND);
			if (v == null) {
				PopupManager.dismiss();
			} else {
            	// The action comes from the selected position, not from the entry's menuSign; for
            	// example, the third option (index 2) sends 1002.
            	int menuSign = v.getSelectedIndex()+ACTION_MENU_START;
                notifyViewAction(menuSign);
			}
		}
	};
	
	protected AbsoluteLayout.LayoutParams getChoiceMenuLP() {
		int x = getPanelX(MENU_X);
		int y = getPanelY(MENU_Y);
		int h = getScreenY(height)-getPanelY(20)-20;
		return LayoutHelper.createLayoutParams(menuView.getViewWidth(), h, x, y);
	}
	
    protected String getDialogContent() {
    	if (this.choiceMenuParam==null) {
    		return "";
    	}
    	GameEvent event = this.choiceMenuParam.event;
    	if (event==null){
    		return "";
    	}
    	String txt;
    	// Event types other than TextEvent and DialogEvent give no dialog text.
    	if(event instanceof TextEvent){
    		txt = ((TextEvent)event).text;
    	}else if(event instanceof DialogEvent){
    		txt = ((DialogEvent)event).text;
    	}else{
    		txt = "";
    	}
    	// Empty text is returned as is, without calling getAnalyzeText.
    	if(txt.length() == 0)
    		return "";
    	return GameText.getAnalyzeText(txt);
    }
    
	// consumes every key while the dialog is shown
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// keyCode is never checked, so the back key is consumed here as well.
		return true;
	}

    public void refreshView(ChoiceMenuParam menuParams){
    	this.setMenu(menuParams, GameEventManager.instance().getCurrentNPC());
    }
	
	public void setMenu(ChoiceMenuParam menuParams, CNPC npc) {
		this.choiceMenuParam = menuParams;
		this.dialogNPC = npc;
		this.setMenuContent();
	}
	
	public void setMenuContent() {
		// A null NPC gives an empty name and a null sprite.
		this.setNPCName(dialogNPC==null?"":dialogNPC.getName());
		this.setNPCSprite(dialogNPC==null?null:dialogNPC.modelSprite);
		this.setContent(getDialogContent());
		this.addChoiceMenu();
	}
	
}
