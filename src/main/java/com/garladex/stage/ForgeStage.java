/*
 * Routes forge screen actions to MsgSender: improving an item, setting a gem into equipment,
 * making an item and deleting a formula. Each helper starts the loading indicator only when its
 * send succeeds. ACTION_BACK returns 2 and all other actions return 0.
 */
package com.garladex.stage;

import a.a.d.a_2;
import a.a.d.d;

import com.garladex.main.GameAction;
import com.garladex.main.GameStage;
import com.garladex.network.MsgSender;
import com.garladex.util.GameViewHelper;
import com.garladex.view.forge.ForgeView;

import empire.common.data.al;

public class ForgeStage extends GameStage {
	public ForgeStage() {
		super(7);
	}
	@Override
	public void init() {
	}

	@Override
	public void clean() {
	}

	@Override
	public void initDefaultView() {
		this.view = new ForgeView(d.i_2);
	}

	@Override
	public int handleAction(a_2 action) {
		int ret = 0;
        if (action != null) {
            switch (action.actionID) {
            case GameAction.ACTION_BACK:
                ret = 2;
                break;
                
            case GameAction.ACTION_IMPROVE_ITEM:
                actionImproveItem(action);
                break;
            case GameAction.ACTION_GEM_ITEM:
                actionGemItem(action);
                break;
            case GameAction.ACTION_MAKE_ITEM:
                actionMakeItem(action);
                break;
            case GameAction.ACTION_DELETE_FORMULA:
                actionDeleteFormula(action);
                break;
            }
        }
        return ret;
	}
	
    private void actionImproveItem(a_2 action) {
        if (action != null) {
            // int1 is narrowed to short; the flag is true only when int2 is exactly 1.
            boolean startLoading = MsgSender.sendImproveItem(action.int0, (short)action.int1, action.int2 == 1);
            if (startLoading) {
                GameViewHelper.startLoading();
            }
        }
    }
    
    private void actionGemItem(a_2 action) {
        if (action != null) {
            // int0 is narrowed to a byte and used as the gem level.
            byte gemLevel = (byte)action.int0;
            Object params0 = action.object0;
            // object0 must be an al instance, otherwise nothing is sent; its itemId and slot
            // identify the equipment.
            if (params0 != null && params0 instanceof al) {
                al item = (al)params0;
                int equipId = item.itemId;
                short equipPos = item.slot;
                Object params1 = action.object1;
                // object1 must also be an al instance and supplies the stone's itemId and slot; if
                // either object is missing or of another type, the action is dropped silently.
                if (params1 != null && params1 instanceof al) {
                    item = (al)params1;
                    int stone1Id = item.itemId;
                    short stone1Pos = item.slot;
                    
                    // The stone is passed before the equipment, which is the reverse of the order
                    // in which they are read from the action.
                    boolean startLoading = MsgSender.sendGemItem(stone1Id, stone1Pos, equipId, equipPos, gemLevel);
                    if (startLoading) {
                        GameViewHelper.startLoading();
                    }
                }
            }
        }      
    }
	
    private void actionMakeItem(a_2 action) {
        if (action != null) {
            // The id in int0 is forwarded unchanged; no local check is made on it.
            boolean startLoading = MsgSender.sendMakeItem(action.int0);
            if (startLoading) {
                GameViewHelper.startLoading();
            }
        }
    }
    private void actionDeleteFormula(a_2 action) {
        if (action != null) {
            // The formula id in int0 is forwarded unchanged, and loading starts only on a
            // successful send.
            boolean startLoading = MsgSender.sendRemoveItemFormula(action.int0);
            if (startLoading) {
                GameViewHelper.startLoading();
            }
        }
    }
	@Override
	public int stageLogic() {
        float deltaTime = d.b().d();
        this.sync(deltaTime);
        return 0;
	}
}
