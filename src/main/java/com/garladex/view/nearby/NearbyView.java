/*
 * Shows a large three-tab popup of nearby NPCs, other players and requests, and handles choices in
 * them. NearbyTabListener builds each tab's list, and the listener objects in the fields route
 * clicks back to the handlers here. An NPC choice starts path-finding to that NPC and closes the
 * view. A player choice opens an action list whose chosen text becomes an a_2 message passed to
 * b.a, and a request choice opens a confirm dialog whose OK hands the request to ReqDataMgr.
 */
package com.garladex.view.nearby;

import a.a.d.a_2;
import a.a.d.b;

import android.content.Context;

import com.garladex.data.CModel;
import com.garladex.data.CNPC;
import com.garladex.data.CPlayer;
import com.garladex.data.ReqDataMgr;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;
import com.garladex.util.MenuDataHelper;
import com.garladex.view.world.util.MenuDisplayMgr;
import com.garladex.view.world.util.WorldActionMgr;
import com.garladex.widget.ConfirmView.ConfirmViewListener;
import com.garladex.widget.GameUIView;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;
import com.garladex.widget.PopupListView.PopupListViewListener;
import com.garladex.widget.PopupView;
import com.garladex.widget.PopupView.PopupStyle;
import com.garladex.widget.TextAndIconListView;
import com.garladex.world.World;

import empire.common.data.ar;
import empire.common.data.ax;
import empire.common.data.u;

import java.util.ArrayList;

/**
 * 周边界面：NPC、玩家、请求三个标签页
 *
 */
public class NearbyView extends PopupView{
    /**
     * Ids given to the tab list views and matched in NearbyMenuListener to pick the handler for a
     * selection.
     */
    public static final int CLICK_MODEL = 6;
    public static final int CLICK_NPC = 3;
    public static final int CLICK_REQUEST = 4;
    public static final int CLICK_TEAM = 5;
    
    /**
     * These must equal the case values in NearbyConfirmListener (0) and NearbyPopupListener (3 and
     * 2).
     */
    private static final short CONFIRM_ID_REQDATA = 0;
    private static final short LIST_ID_MODEL_MENU = 3;
    private static final short LIST_ID_TEAM_MENU = 2;
    
	/**
	 * Tab indexes, in the same order as TAB_MENU and used as the cases in NearbyTabListener.
	 */
	public static final int NEARBY_NPC = 0;
	public static final int NEARBY_PLAYER = 1;
	public static final int NEARBY_REQUEST = 2;
	
	private static final String[] TAB_MENU = {GameText.getText(2131034436),
	                                          GameText.getText(2131034435),
	                                          GameText.getText(2131034626)};
	
	public NearbyView(Context context, int startIndex) {
		super(context, "周边", PopupStyle.BIG, true, false);
        // tabListener is already set here although it is declared below: field initialisers run
        // right after super returns, before the rest of the constructor body.
        addTab(TAB_MENU, startIndex, tabListener);
		// When nearby actions are not allowed, the player and request tabs are put on the
		// prohibited list.
		if (!MenuDisplayMgr.instance().canActionNearAll()) {
		    setProhibitIndexList(new int[] {NEARBY_PLAYER,NEARBY_REQUEST});
		}
	}
	
	private GameUIView.TabListener tabListener = new NearbyTabListener(this);
	
	MenuView.MenuViewListener menuViewListener = new NearbyMenuListener(this);

	private ConfirmViewListener confirmViewListener = new NearbyConfirmListener(this);
	
    private PopupListViewListener popupListViewListener = new NearbyPopupListener(this);
    
    final void clickNpcProcess(final CNPC npc) {
        if (npc != null) {
            clickConfirmGoNpc(npc);
        }
    }
    
    final void clickModelProcess(CModel model) {
        if (model != null) {
            // A missing or empty action list is treated as the player having left, so a toast is
            // shown instead of a list.
            ArrayList menuList = MenuDataHelper.getOtherPlayerMenuList(model);
            if (menuList == null || menuList.size() <= 0) {
                AlertHelper.showToast("对方已离开！");
                return;
            }
            TextAndIconListView view = new TextAndIconListView(getContext(), model.getName(), 
                    menuList, MenuSize.POPUP_FULL, null);
            // Id 3 and the model tag let NearbyPopupListener send the chosen option to
            // clickListModelMenu with this model.
            view.setId(LIST_ID_MODEL_MENU);
            view.setTag(model);
            view.setListener(popupListViewListener);
            addPopupView(view);
        }
    }

    final void clickReqProcess(ar data) {
        if (data != null) {
            // The request is attached to the dialog so NearbyConfirmListener can pass it to
            // clickConfirmReq on OK.
            AlertHelper.showConfirm(this, "提示", getReqDataMenuDesc(data),
                    CONFIRM_ID_REQDATA, true, confirmViewListener).setObj(data);
            // The request is removed from ReqDataMgr as soon as the dialog opens, so it leaves the
            // request list whatever the answer.
            ReqDataMgr.instance().removeReqData(data);
        }
    }

    final void clickListModelMenu(CModel model, String text) {
        if (model != null) {
            // Each option text maps to an a_2 message code. Most carry the model id in int0; the
            // team option carries team.a() instead and applies only when the model has a team. The
            // two 92 options differ only in int1, 1 or 3. Text matching no option leaves data
            // null, and nothing is sent.
            int modelID = (int) model.getModelID();
            ax team = model.getTeam();
            a_2 data = null;
            if (GameText.getText(2131034622).equals(text)) {
                data = new a_2(44);
                data.int0 = modelID;
            } else if (GameText.getText(2131034623).equals(text)) {
                data = new a_2(45);
                data.int0 = modelID;
            } else if (GameText.getText(2131034620).equals(text)) {
                data = new a_2(46);
                data.int0 = modelID;
            } else if (GameText.getText(2131034621).equals(text) 
                    && team != null) {
                data = new a_2(47);
                data.int0 = team.a();
            } else if (GameText.getText(2131034444).equals(text)) {
                data = new a_2(92);
                data.int0 = modelID;
                data.int1 = 1;
            } else if (GameText.getText(2131034445).equals(text)) {
                data = new a_2(92);
                data.int0 = modelID;
                data.int1 = 3;
            } else if (GameText.getText(2131034446).equals(text)) {
            	data = new a_2(98);
                data.int0 = (int)model.getModelID();
			}
            if (data != null) {
                b.a(data);
            }
        }
    }

    public void clickListTeamMenu(ax team, String text) {
        // Only one option text is acted on, sending code 47 with team.a(), the same message as the
        // team option in clickListModelMenu.
        if (GameText.getText(2131034546).equals(text)) {
            a_2 data = new a_2(47);
            data.int0 = team.a();
            b.a(data);
        }
    }

    /**
     * 点击确定转去NPC的界面
     * @param npc
     */
    public void clickConfirmGoNpc(CNPC npc) {
        WorldActionMgr.createFindNPCPathAction(u.a(World.mapID), 
                new int[]{npc.getNpcID()});
        this.removeFromParent();
    }

    public void clickConfirmReq(ar data) {
	    if (data != null) {
            // Results -1 and -2 get a toast, any other result is silent, and the view closes
            // either way.
            int result = ReqDataMgr.instance().handleReqData(data);
            switch (result) {
                case -1:
                    AlertHelper.showToast("请求已过期");
                    break;
                case -2:
                    AlertHelper.showToast("对方已经离开！");
                    break;
                default:
                    break;
            }
	        this.removeFromParent();
        }
    }

    @Override
    protected void tabProhibitPrompt(int index) {
        // The same text is shown for every index, so both blocked tabs give one message.
        AlertHelper.showToast(GameText.getText(2131035170));
    }
    
    /**
     * Builds the confirm text from data.c, then the option text for e values 1 to 3 (the same
     * texts the player menu uses), then a question suffix; other e values add nothing. With e = 2
     * it is c, then text 2131034620, then the suffix.
     */
    private static String getReqDataMenuDesc(ar data) {
        if (data == null) {
            return "";
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append(data.c);
            switch (data.e) {
                case 1:
                    sb.append(GameText.getText(2131034623));
                    break;
                case 2:
                    sb.append(GameText.getText(2131034620));
                    break;
                case 3:
                    sb.append(GameText.getText(2131034621));
                    break;
            }
            sb.append(",是否接受?");
            return sb.toString();
        }
    }

    public ArrayList getNearbyOtherList() {
        CPlayer player = World.instance().myPlayer;
        // This is the same query as sequenceNearbyNpcList, with arguments 10 and 3 instead of -1
        // and 1.
        return World.instance().getModelInRange(player, 10, 
                (byte) 3);
    }
    
    public ArrayList getPlayerReqDataSortList() {
        // Returns a new list in reverse order with nulls dropped, and does not change the
        // manager's list. For example, [A, null, B] becomes [B, A]; a null list from the manager
        // gives null.
        ArrayList<ar> oldList = ReqDataMgr.instance().getReqList();
        if (oldList == null) {
            return null;
        }
        ArrayList<ar> newList = new ArrayList<ar>();
        for (int i = (oldList.size() - 1); i >= 0; i--) {
            ar data = oldList.get(i);
            if (data != null) {
                newList.add(data);
            }
        }
        return newList;
    }

    public ArrayList mergerNpcArrayList(ArrayList newArray,ArrayList oldArray){
        // Appends the non-null entries of oldArray to newArray and returns newArray itself, so the
        // first argument is changed; if either argument is null, the result is null.
        if(newArray == null || oldArray == null)
        	return null;
        for (CNPC npc : (ArrayList<CNPC>) oldArray) {
			if (npc != null) {
				newArray.add(npc);
			}
		}
        return newArray;
    }
    
    public ArrayList sequenceNearbyNpcList(){
        CPlayer player = World.instance().myPlayer;
        ArrayList modelList = World.instance().getModelInRange(player, -1, 
                (byte) 1);
        
        ArrayList shopList = new ArrayList(); 		//商店npc
        ArrayList transportList = new ArrayList(); 	//传送npc
        ArrayList normarList = new ArrayList(); 	//普通npc
        
        // Invisible NPCs and non-NPC entries are skipped. A transport NPC is kept even when it is
        // not normal; other NPCs are kept only when normal, split into shops and the rest.
        for (Object obj : modelList) {
        	if(obj  != null && obj instanceof CNPC){
        		CNPC npc = (CNPC)obj;
        		if(!npc.isVisible()){
        			continue;
        		}
        		
        		if(npc.isTransport()){
        			transportList.add(npc);
        			continue;
        		}
        		if(npc.isNormal()){
        			if(npc.isShop()){
        				shopList.add(npc);
                	}else{
                		normarList.add(npc);        			
                	}
        		}
        	}
		}
       // Merging keeps each group's order and yields shops, then transports, then the other NPCs.
       return mergerNpcArrayList(mergerNpcArrayList(shopList, transportList), normarList);
    }
}
