/*
 * Wraps a BaseShopView for the given shop id inside a full view titled with the NPC name, so the
 * shop fills that view's content area.
 */
package com.garladex.view.shop;

import android.content.Context;

import com.garladex.widget.FullView;

public class NPCShopView extends FullView {
	private BaseShopView baseShopView;

	public NPCShopView(final Context context, final String npcName, final int shopId) {
		super(context, npcName);
		this.baseShopView = new BaseShopView(context, shopId);
		this.addContentView(this.baseShopView);
	}
}
