/*
 * Shows the cumulative pay reward popup with a claim button. Pressing it plays sound 2, sends the
 * pay reward request, closes the popup through clickBack and starts the loading indicator. Each
 * list update first refreshes the paid total in the tip and the reward amount in the middle title
 * from the current player.
 */
package com.garladex.view.reward.pay;

import a.a.o.k;
import a.a.p.o;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.garladex.audio.GameSound;
import com.garladex.data.CPlayer;
import com.garladex.network.MsgSender;
import com.garladex.text.GameText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.GameViewHelper;
import com.garladex.view.reward.BaseRewardPopupView;
import com.garladex.view.shop.ShopImageTitle;
import com.garladex.world.World;

import java.util.List;

public class AcceptPayRewardView extends BaseRewardPopupView{
	private ShopImageTitle titleText;
	public AcceptPayRewardView(Context context) {
		super(context,GameText.getText(2131035167));
		addMidTitle();
	}
	
	private void addMidTitle(){
		titleText=new ShopImageTitle(getContext(),"累计"
				,"有奖励",1
				,Color.BLACK
				,Color.WHITE);
		
		addView(titleText, k.a(270, 40, 115, 350));
		
	}
	
	
	private View.OnClickListener createListener(){
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GameSound.instance().play(2);
				MsgSender.sendGetPayReward();
				clickBack();
				GameViewHelper.startLoading();
			}
		};
	}
		
	@Override
	public o createButton() {
		return ButtonHelper.addTextImageNormalButtonTo(this, createListener(), 1, GameText.getText(2131035165), 146, 59, 165, 640);
	}

	
	public void setMidTitle(int rmb){
		titleText.updateMoney(rmb);
	}

	
	
	@Override
	public void updateItemByList(List list) {
		// Amounts are refreshed before the base class updates the items. With no player, both are
		// left unchanged.
		updateRmbInfo();
		super.updateItemByList(list);
	}
	
	protected void updateRmbInfo(){
		CPlayer p=World.instance().myPlayer;
		if(p!=null){
			int rmb=p.getPayRmb();
			setTip("您当前累计："+rmb+"元");
			rmb=p.getRewardRmb();
			setMidTitle(rmb);
		}
	}
}
