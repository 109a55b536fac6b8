/*
 * Draws one ladder card of 110 by 220 pixels, for either the player or an opponent. Each card
 * shows an animated selection cursor, a sprite, a rank badge and a name. initUI creates the child
 * views and updateUI fills them from the n record, so initUI must run first; setLadder swaps the
 * record and refills the card. setSelected only stores the flag and setCursorView applies it, so
 * callers must make both calls. render updates the sprite with the caller's j.
 */
package com.garladex.view.ladder;

import a.a.j.j;
import a.a.o.k;
import a.a.o.x;
import a.a.p.a_2;
import a.a.p.e;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garladex.sprite.PlayerSprite;
import com.garladex.widget.SpriteImageView;

import empire.common.data.n;

public class LadderModelView extends AbsoluteLayout {

	public static final int CURSOR_WIDTH = 125;
	public static final int CURSOR_HEIGHT = 125;
	public static final int VIEW_WIDTH = 110;
	public static final int VIEW_HEIGHT = 220;
	public static final int RES_RANK_ME = 2130837571;
	public static final int RES_RANK_ENEMY = 2130837566;

	/**
	 * Cursor frames for the player's card; opponents use the enemy list, and both are passed to
	 * a_2 together with DURATION_LIST.
	 */
	protected final int[] ME_FRAME_RES_ID_LIST = { 2130837674, 2130837675,
			2130837676 };
	protected final int[] ENEMY_FRAME_RES_ID_LIST = { 2130837671,
			2130837672, 2130837673 };

	protected int[] DURATION_LIST = { 100, 100, 100 };

	public enum LADDER_MODEL_VIEW_TYPE {
		ME, ENEMY
	};

	private a_2 cursorImageView;
	private e nameTextView;
	private e rankTextView;
	private ImageView rankBGImageView;
	private SpriteImageView spImageView;
	private LADDER_MODEL_VIEW_TYPE type;
	private boolean isSelected = false;
	private n data;

	public LadderModelView(Context context, LADDER_MODEL_VIEW_TYPE type,
			n data) {
		super(context);
		this.type = type;
		this.data = data;
		initUI();
		updateUI();
	}

	private void addCursorView() {
		int[] ids = isMe() ? ME_FRAME_RES_ID_LIST : ENEMY_FRAME_RES_ID_LIST;

		cursorImageView = new a_2(this.getContext(), ids,
				DURATION_LIST);
		AbsoluteLayout.LayoutParams layoutParams = k.a(
				CURSOR_WIDTH, CURSOR_HEIGHT, -7, 95);
		this.addView(cursorImageView, layoutParams);
	}

	private void addName() {
		nameTextView = x.addBorderTextViewTo(this, 2, Color.BLACK, Color.WHITE, 18, ""
				+ (data != null ? data.c : ""), Gravity.CENTER, 110, 25, 0, 35);

	}

	private void addRanking() {
		rankBGImageView = x.addImageViewTo(this, k.a(104, 34, 3, 0));
		x.addBorderTextViewTo(this, 2, Color.BLACK, Color.WHITE, 18, "排名",
				Gravity.RIGHT | Gravity.CENTER_VERTICAL, 52, 34,
						3, 0);
		rankTextView = x.addBorderTextViewTo(this, 2, Color.BLACK, Color.WHITE, 18, "",
				Gravity.LEFT | Gravity.CENTER_VERTICAL, 52, 34, 57, 0);
	}

	private void addSpriteImage() {
		SpriteImageView v = new SpriteImageView(getContext());
        v.setUseCache(false);
		// The sprite starts empty; setLadderSprite supplies it once data is set.
		v.setSprite(null, (byte) 3, true);
		addView(v, k.a(VIEW_WIDTH, VIEW_HEIGHT, 0, -30));
		this.spImageView = v;
	}

	private void initUI() {
		// 选择光标
		addCursorView();
		// 模型
		addSpriteImage();
		// 排名。
		addRanking();
		// 名字
		addName();
	}

	private void setLadderSprite() {
		PlayerSprite sp = PlayerSprite
				.createPlayerSprite(
						data.f,
						false);
		if (sp != null) {
			// The player's sprite is mirrored, so it is drawn facing opposite to the opponents'
			// sprites.
			if (isMe()) {
				sp.flipX = !sp.flipX;
			}
			sp.setCurrentAnimationID(0);
			spImageView.updateSprite(sp);
		}
	}

	private void setName() {
		if (nameTextView != null) {
			String name = data != null ? data.c : "";
			nameTextView.a(name);
		}
	}

	private void setRanking() {
		if (rankTextView != null) {
			// A missing record or a rank of 0 or below shows "无" instead of a number; rank 12
			// shows "12". Player ranks are drawn yellow and opponent ranks cyan.
			short rank = data != null ? data.a : -1;
			int resID = isMe() ? RES_RANK_ME : RES_RANK_ENEMY;
			rankBGImageView.setBackgroundResource(resID);
			String text = "" + (int) rank;
			String text1 = rank <= 0 ? "无" : text;
            int myColor = Color.rgb(0, 215, 252);
			int color = isMe() ? Color.YELLOW : myColor;
			rankTextView.b(color);
			rankTextView.a(text1);
		}
	}

	private void updateUI() {
		// With null data, the child views keep their initial contents.
		if (data != null) {
			// 选择光标
			setCursorView();
			// 模型
			setLadderSprite();
			// 名字
			setName();
			// 排名。
			setRanking();
		}
	}

	public void addToParent(AbsoluteLayout parent, int x, int y) {
		if (parent != null) {
			AbsoluteLayout.LayoutParams layoutParams = k.a(
					VIEW_WIDTH, VIEW_HEIGHT, x, y);
			parent.addView(this, layoutParams);
		}
	}

	public boolean isMe() {
		return type == LADDER_MODEL_VIEW_TYPE.ME;
	}

	public void render(j g) {
		if (spImageView != null) {
			spImageView.update(g);
		}
	}

	/**
	 * Precondition: initUI has already created cursorImageView.
	 */
	public void setCursorView() {
		if (isSelected) {
			cursorImageView.setVisibility(View.VISIBLE);
		} else {
			cursorImageView.setVisibility(View.GONE);
		}
	}

	public void setLadder(n data) {
		this.data = data;
		updateUI();
	}

	@Override
	public void setSelected(boolean selected) {
		this.isSelected = selected;
	}
}
