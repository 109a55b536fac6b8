/*
 * Animation callbacks for the battle replay. When all animation ends, it calls b.a(131). On each
 * round change, it asks the current g view, if any, to update with index 1, which BattleRecordView
 * handles by refreshing its round text.
 */
package com.garladex.view.ladder;

import a.a.d.b;
import a.a.d.d;
import a.a.d.g;
import a.a.o.o;

import com.garladex.battle.localAni.BattleLocalAniPlayer.AniPlayerListener;

class BattleRecordView$1 implements AniPlayerListener {
	final BattleRecordView this$0;
	
	BattleRecordView$1(BattleRecordView view) {
		this.this$0 = view;
	}
	
	public void notifyAniAllEnd() {
		o.a();
		b.a(131);
	}
	
	public void notifyRoundChanged() {
		o.a();
		g view = d.b().e();
		if (view != null) {
			view.updateDefaultView(1, null);
		}
	}
}
