/*
 * Shows the same cumulative pay amounts as the claim popup, but only for browsing. The button
 * either closes the popup or, for ToPayment, leads toward the shop. The constructor stores the
 * type before calling modifyButton, so the label matches the action.
 */
package com.garladex.view.reward.pay;

import a.a.d.a_2;
import a.a.d.b;
import a.a.o.k;
import a.a.p.o;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.garladex.audio.GameSound;
import com.garladex.data.CPlayer;
import com.garladex.text.GameText;
import com.garladex.util.ButtonHelper;
import com.garladex.view.reward.BaseRewardPopupView;
import com.garladex.view.shop.ShopImageTitle;
import com.garladex.view.shop.ShopView;
import com.garladex.world.World;

import java.util.List;

public class BrowsePayRewardView extends BaseRewardPopupView{
	private ShopImageTitle titleText;
	public enum BrowsePayRewardType{
		Ok,ToPayment;
	}
	
	public BrowsePayRewardView(Context context) {
		this(context,BrowsePayRewardType.Ok);
	}
	
	public BrowsePayRewardView(Context context,BrowsePayRewardType actType) {
		super(context,GameText.getText(2131035167));
		actionType=actType;
		addMidTitle();
		modifyButton();
	}
	
	/**
	 * The initializer runs after the super constructor and before the constructor body assigns
	 * actType. The click listener reads the field only at click time, so it uses whatever value is
	 * current then.
	 */
	BrowsePayRewardType actionType=BrowsePayRewardType.Ok;
	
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
				// ToPayment sets the shop's default tab to 3 before the b.a call and, unlike Ok,
				// leaves the popup open.
				if(actionType==BrowsePayRewardType.ToPayment){
					ShopView.setDefaultTab(3);
					b.a(new a_2(109));
				}else{
					clickBack();
				}
			}
		};
	}
	
	@Override
	public o createButton() {
		return ButtonHelper.addTextImageNormalButtonTo(this, createListener(), 1, GameText.getText(2131035161), 146, 59, 165, 640);
	}
	
	/**
	 * Keeps the default label for Ok and replaces it for ToPayment.
	 */
	protected void modifyButton(){
		String text=(actionType==BrowsePayRewardType.Ok? GameText.getText(2131035161) : "前往充值");
		okButton.a(text);
	}
	
	public void setMidTitle(int rmb){
		titleText.updateMoney(rmb);
	}

	
	@Override
	public void updateItemByList(List list) {
		updateRmbInfo();
		// Amounts come from the current player before the base list update and are left unchanged
		// when there is no player.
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
