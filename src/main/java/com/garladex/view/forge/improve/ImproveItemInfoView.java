/*
 * An InfoView subclass that passes its context and style to InfoView; refreshByObject ignores
 * whatever object it receives.
 */
package com.garladex.view.forge.improve;

import android.content.Context;

import com.garladex.view.common.ItemInfoView;
import com.garladex.widget.InfoView;
import com.garladex.widget.InfoView.InfoViewStyle;

public class ImproveItemInfoView extends InfoView{
	
	
	private ItemInfoView itemInfoView;
	public ImproveItemInfoView(Context pContext, InfoViewStyle pInfoViewStyle) {
		super(pContext, pInfoViewStyle);
	}

	@Override
	public void refreshByObject(Object pObject) {
		
	}
}
