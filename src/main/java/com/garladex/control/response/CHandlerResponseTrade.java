/*
 * Dispatches a trade reply by its op code c.d once c.b has been checked for failure. Ops 13 and 14
 * hand the list in c.f_3 to TradeMgr's buy or sell array and refresh view 1 or 2. Ops 11 and 12
 * remove the good with id c.e from TradeMgr's sell list and refresh view 2. Op 10 plays sound 3
 * and shows c.c as a toast. TradeMgr holds the arrays that these handlers share, and each handler
 * writes to them before it updates the stage.
 */
package com.garladex.control.response;

import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import android.util.SparseArray;

import com.garladex.audio.GameSound;
import com.garladex.data.TradeMgr;
import com.garladex.text.GameText;
import com.garladex.util.AlertHelper;

import empire.common.b.b.az;
import empire.common.c.a_2;
import empire.common.data.ay;

import java.util.List;

public class CHandlerResponseTrade extends a_2{

	public CHandlerResponseTrade(empire.common.b.a_2 control) {
		super(control);
	}

	/**
	 * 处理浏览交易商品
	 * @param goodList
	 */
	private void processBrowseGood(List goodList){
		// Null and empty lists both count as no data. The toast below then shows every time,
		// because array.size() is never negative.
		boolean isNullData = (goodList == null || goodList.size() <= 0);
		SparseArray array = TradeMgr.instance().getBuyArray();		
		//最新的查询没有数据时提示
		if(array.size() >= 0 && isNullData){
			String text =GameText.getText(2131035077);
			AlertHelper.showToast(text);
		}
		// goodList is passed on even when it is null or empty, and the stage, if there is one, is
		// then asked to refresh view 1.
		TradeMgr.instance().addTradeGood(array, goodList);
		TradeMgr.instance().getBuyArray();
		g stage = d.b().e();
		if(stage != null){
			stage.updateDefaultView(1, null);
		}
	}
	
	
	/**
	 * 我出售的商品数据
	 * @param goodList
	 */
	private void processBrowseMyGood(List goodList){
		SparseArray sellArray = TradeMgr.instance().getSellArray();
		// The sell array is set from goodList and reported through infoTradeGoodArray before view
		// 2 is refreshed.
		TradeMgr.instance().setTradeGood(sellArray, goodList);
		TradeMgr.instance().infoTradeGoodArray(sellArray);
		o.a();
		g stage = d.b().e();
		if(stage != null){
			stage.updateDefaultView(2, null);
		}
	}

	@Override
	public int execute() {
		if (control == null || !(control instanceof az))
			return 0;
		az c = (az) control;
		if (c.b <  0) {
			GameSound.instance().play(15);
			AlertHelper.showToast(c.c);
		} else {
			final byte op = c.d;
			final int tradeGoodID = c.e;
			String log = "tradeGoodID = " + tradeGoodID;
			o.a();
			switch (op) {
			// Ops 1, 2 and 3 are accepted but change nothing.
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			case 10:
				GameSound.instance().play(3);
				AlertHelper.showToast(c.c);
				break;
			case 13:   //浏览全部商品   
				processBrowseGood(c.f_3);
				break;
			case 14://浏览自己出售的商品
				processBrowseMyGood(c.f_3);
				break;
			// Op 11 falls into this shared branch, and only op 12 adds sound 3 and the extra view
			// 4 update.
			case 11:
			case 12:
				if(op == 12){
					GameSound.instance().play(3);
				}
				//移除出售中的商品并刷新界面
				AlertHelper.showToast(c.c);
			    // The good is looked up before removeSellGood runs, so for op 12 the looked-up
			    // record is what gets passed to updateDefaultView(4, ...).
			    ay tradeGood = TradeMgr.instance().getSellGood(tradeGoodID);
				TradeMgr.instance().removeSellGood(tradeGoodID);			
				g stage = d.b().e();
				if(stage != null){
					stage.updateDefaultView(2,null);
					
					if(op == 12){
						stage.updateDefaultView(4, tradeGood);
					}					
				}
			break;
			// Any other op is only logged through o.b().
			default:
				String logString = "CHandlerResponseTrade, unknown op=" + op;
				o.b();
				break;
			}
		}
		return 0;
	}
	
}
