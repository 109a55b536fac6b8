/*
 * Click handler for the replay's buttons. Id 1, the skip button, skips the animation when a player
 * exists; other ids are ignored.
 */
package com.garladex.view.ladder;

import android.view.View;

class BattleRecordView$2 implements View.OnClickListener {
	final BattleRecordView this$0;
	
	BattleRecordView$2(BattleRecordView view) {
		this.this$0 = view;
	}
	
	public void onClick(View view) {
		int id = view.getId();
		switch(id) {
		case 1:
			if(this.this$0.aniPlayer != null) {
				this.this$0.aniPlayer.skip();
			}
		}
	}
}
