/*
 * Hosts four forge tabs, covering improve, gem, make and decompose, inside one full-screen view.
 * Server results reach it through updateView, which passes each action code to the matching
 * sub-view. The sub-views are built once in the constructor and handed back by the tab listener,
 * so each tab keeps its state while the player switches between tabs.
 */
package com.garladex.view.forge;

import a.a.o.o;

import android.content.Context;

import com.garladex.R;
import com.garladex.main.GameView;
import com.garladex.text.GameText;
import com.garladex.util.GameViewHelper;
import com.garladex.view.forge.improve.ImproveItemView;
import com.garladex.widget.FullView;
import com.garladex.widget.GameUIView.TabListener;

public class ForgeView extends FullView {
    //*************************
    //**** static variables ****
    public static final byte UPDATE_IMPROVE_VIEW = 1;
    public static final byte UPDATE_GEM_VIEW = 2;
    public static final byte UPDATE_MAKE_ITEM_VIEW = 3;//update item info
    public static final byte UPDATE_MAKE_FORMULA = UPDATE_MAKE_ITEM_VIEW + 1;//update formula info
    public static final byte UPDATE_DECOMPOSE = UPDATE_MAKE_FORMULA + 1;
    
    /**
     * Order must match the TAB_INDEX constants, since the tab index selects the sub-view in
     * tabListener.
     */
    private static final String[] TAB_MENU = { 
    	GameText.getText(R.string.STR_FORGE_TAB_IMPROVE_ITEM), 
    	GameText.getText(R.string.STR_FORGE_TAB_GEM_BOX),
    	GameText.getText(R.string.STR_FORGE_TAB_MAKE_ITEM),
    	GameText.getText(R.string.STR_DECOMPOSE)
    };
    
    private static final byte TAB_INDEX_IMPROVE = 0;
    private static final byte TAB_INDEX_GEM = TAB_INDEX_IMPROVE + 1;
    private static final byte TAB_INDEX_MAKE = TAB_INDEX_GEM + 1;
    private static final byte TAB_INDEX_DECOMPOSE = TAB_INDEX_MAKE + 1;
    
    //sub views
    ImproveItemView improveView = null;
    GemItemView gemView = null;
    MakeItemView makeItemView = null;
    DecomposeItemView decomposeView = null;
    private TabListener tabListener = new TabListener() {
		@Override
		public GameView createSubViewByTabIndex(int tabIndex) {
			GameView subView = null;
			switch (tabIndex) {
				case TAB_INDEX_IMPROVE:
					subView = improveView;
					break;
				case TAB_INDEX_GEM:
					subView = gemView;
					break;
				case TAB_INDEX_MAKE:
					subView = makeItemView;
					break;
				case TAB_INDEX_DECOMPOSE:
					subView = decomposeView;
					break;
			}
			return subView;
		}
	};

    
    //*************************
    //**** public constructors ****
    public ForgeView(Context ctx) {
        super(ctx, GameText.getText(R.string.STR_VIEW_FORGE));
        // Sub-views must exist before addTab, because the tab listener only returns these fields.
        improveView = new ImproveItemView(ctx);
        gemView = new GemItemView(ctx);
        makeItemView = new MakeItemView(ctx);
        decomposeView = new DecomposeItemView(ctx);
        addTab(TAB_MENU, tabListener);
    }

    private void updateDecompose(Object data) {
    	if (decomposeView == null) {
        	o.b();
        } else {
        	// The success popup is shown before the refresh, which rebuilds the decompose list.
        	decomposeView.showConfirm(data);
        	decomposeView.refresh();
		}
	}

	public void updateGemView(Object data) {
        if (gemView == null) {
            o.b();
        } else {
        	// Any open gem popup is closed before the view reloads.
        	gemView.removeCurrentPopup();
            gemView.refresh();
        }
    }
    
    public void updateImproveView(Object data) {
        if (improveView == null) {
        	o.b();
        } else {
        	improveView.refresh();//TODO refresh with data
        }
    }
    
    /**
     * The two flags let one method serve both action codes: item info uses true/false and formula
     * uses false/true.
     */
    public void updateMakeView(Object data, boolean refreshInfo, boolean refreshFormula) {
    	if (makeItemView == null) {
        	o.b();
        } else {
			if (refreshInfo) {
				makeItemView.refresh();//TODO refresh with data
			}
			if (refreshFormula) {
				makeItemView.refreshFormula();
			}
        }
    }

    @Override
    public void updateView(int action, Object obj) {
    	// The loading bar is stopped for every action, including unknown codes, which the switch
    	// then ignores.
    	super.updateView(action, obj);
    	GameViewHelper.stopLoadingBar();
    	switch (action) {
            case UPDATE_IMPROVE_VIEW:
            	updateImproveView(obj);
                break;
            case UPDATE_GEM_VIEW:
            	updateGemView(obj);
            	break;
            case UPDATE_MAKE_ITEM_VIEW:
            	updateMakeView(obj, true, false);
            	break;
            case UPDATE_MAKE_FORMULA:
            	updateMakeView(obj, false, true);
            	break;
            case UPDATE_DECOMPOSE:
            	updateDecompose(obj);
            	break;
            default:
                break;
        }
    }

}
