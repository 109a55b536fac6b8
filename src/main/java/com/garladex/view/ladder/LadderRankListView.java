/*
 * Shows the ladder ranking as a grid of rows, each an AbsoluteLayout holding a rank number or
 * icon, a name and a level-and-job text. The rank list sits in the ladderList field and the nested
 * adapter reads it on every getCount, getItem and getView call. Because of that, refreshView only
 * has to swap the field and notify the adapter. The adapter builds each row's views once through
 * createHolder, keeps the holder in the row's tag, and fills it through refreshHolder whenever the
 * row is shown or reused.
 */
package com.garladex.view.ladder;

import a.a.j.j;
import a.a.o.k;
import a.a.o.v;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.garladex.main.GameView;
import com.garladex.text.ModelInfoText;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.world.World;

import empire.common.data.n;

import java.util.List;

public class LadderRankListView extends GameView {
	private static final int	HEIGHT				= 600;
	private static final int	LINE_HEIGHT			= 43;
	/**
	 * The first k.a arguments in createHolder, 52, 264 and 132, add up to 448, one less than
	 * WIDTH; keep them in step when resizing.
	 */
	private static final int	WIDTH				= 449;

	/**
	 * Passed to setImageResource for ranks 1, 2 and 3 only; every other rank passes -1 instead.
	 */
	private static final int	ICON_RANK_1			= 2130837963;
	private static final int	ICON_RANK_2			= 2130837964;
	private static final int	ICON_RANK_3			= 2130837965;

	private GridView			gridView;
	private BaseAdapter			adapter;

	/**
	 * Package-visible so RankGridAdapter reads it directly; a null list is treated by the adapter
	 * as empty.
	 */
	List						ladderList;

	public LadderRankListView(Context context, List ladderList) {
		super(context);
		this.ladderList = ladderList;
		// The adapter holds this view rather than the list, so later replacements of ladderList
		// are seen without rebuilding it.
		adapter = new RankGridAdapter(this);
		gridView = new GridView(getContext());
		// A ColorDrawable of color 0 is fully transparent, which hides the grid's default
		// selection highlight.
		gridView.setSelector(new ColorDrawable(0));
		gridView.setAdapter(adapter);
		gridView.setColumnWidth((int) (LINE_HEIGHT * v.h));
		addView(gridView);
	}

	/**
	 * init inner table view.
	 * 
	 * @param layout
	 */
	final LadderRankViewHolder createHolder(AbsoluteLayout layout) {
		// Returns null for a null layout; getView always passes a freshly built one.
		if (layout == null) {
			return null;
		}
		LadderRankViewHolder holder = new LadderRankViewHolder();
		AbsoluteLayout.LayoutParams params;
		// The rank text and the rank icon get identical k.a arguments, and the icon is added after
		// the text.
		params = k.a(52, LINE_HEIGHT, 0, 0);
		holder.rankText = GameViewHelper.addTextViewTo(layout, GameStyle.COLOR_TEXT_VIEW, 22f, "", params);
		holder.rankText.setGravity(Gravity.CENTER);

		params = k.a(52, LINE_HEIGHT, 0, 0);
		holder.rankIcon = GameViewHelper.addImageViewTo(layout, params);

		params = k.a(264, LINE_HEIGHT, 52, 0);
		holder.nameText = GameViewHelper.addTextViewTo(layout, GameStyle.COLOR_TEXT_VIEW, 22f, "", params);
		holder.nameText.setGravity(Gravity.CENTER_VERTICAL);

		params = k.a(132, LINE_HEIGHT, 316, 0);
		holder.infoText = GameViewHelper.addTextViewTo(layout, GameStyle.COLOR_TEXT_VIEW, 22f, "", params);
		holder.infoText.setGravity(Gravity.CENTER_VERTICAL);

		return holder;
	}

	/**
	 * change inner view's information.
	 * 
	 * @param holder view holder
	 * @param ladder ladder record
	 */
	final void refreshHolder(LadderRankViewHolder holder, n ladder) {
		// A null record leaves the holder showing whatever it last held.
		if (ladder == null) {
			return;
		}
		// Colors are set on every call, not only for the player's own row, so a reused row does
		// not keep the highlight color of the row it last showed.
		int color = GameStyle.COLOR_TEXT_VIEW;
		if (ladder.b == World.myPlayerID) {
			color = GameStyle.COLOR_KEYWORD_LIGHT;
		}
		holder.rankText.setTextColor(color);
		holder.nameText.setTextColor(color);
		holder.infoText.setTextColor(color);
		
		// Example: a record with rank 2 gets ICON_RANK_2 and the text "2"; rank 7 passes -1 to
		// setImageResource and gets the text "7".
		short rankID = ladder.a;
		int resID = -1;
		if (rankID == 1) {
			resID = ICON_RANK_1;
		}
		else if (rankID == 2) {
			resID = ICON_RANK_2;
		}
		else if (rankID == 3) {
			resID = ICON_RANK_3;
			
		}
		holder.rankIcon.setImageResource(resID);
		holder.rankText.setText(rankID + "");
		holder.nameText.setText(ladder.c);
		// The record's d field follows "LV", then a space and the job name ModelInfoText.getStrJob
		// returns for its e field, e.g. "LV35 " plus that name.
		String info = "LV" + ladder.d + " " + ModelInfoText.getStrJob(ladder.e);
		holder.infoText.setText(info);
	}

	@Override
	public void clean() {

	}

	@Override
	public void render(j gl) {

	}

	public void addToParent(AbsoluteLayout parent, int toX, int toY) {
		// A null parent is ignored and this view stays unattached.
		if (parent != null) {
			LayoutParams params = k.a(WIDTH, HEIGHT, toX, toY);
			parent.addView(this, params);
		}
	}

	public void refreshView(List ladderList) {
		// Only the field is replaced; the adapter reads the new list on its next pass after
		// notifyDataSetChanged.
		this.ladderList = ladderList;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Adapter over the owning view's ladderList; every call reads the current field through
	 * rankListView.
	 */
	public static class RankGridAdapter extends BaseAdapter {
		private static final int	BG_RES_1					= 2130837552;
		private static final int	BG_RES_2					= 2130837553;

		final LadderRankListView	rankListView;

		public RankGridAdapter(LadderRankListView rankListView) {
			this.rankListView = rankListView;
		}

		@Override
		public int getCount() {
			return rankListView.ladderList == null ? 0 : rankListView.ladderList.size();
		}

		@Override
		public Object getItem(int position) {
			// A null list or an out-of-range position yields null rather than an exception.
			if (rankListView.ladderList == null || position < 0 || position >= rankListView.ladderList.size()) {
				return null;
			}
			return rankListView.ladderList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions double as ids, so an id refers to whatever record sits at that position
			// after the list is replaced.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LadderRankViewHolder holder = null;
			// A row's first use builds its layout and holder and stores the holder as the tag;
			// reused rows recover it from the tag, so createHolder runs once per row view.
			if (null == convertView) {
				AbsoluteLayout layout = new AbsoluteLayout(rankListView.getContext());
				convertView = layout;
				holder = rankListView.createHolder(layout);
				convertView.setTag(holder);
			}
			else {
				holder = (LadderRankViewHolder) convertView.getTag();
			}
			// Even positions (0, 2, 4 and so on) get BG_RES_1 and odd ones get BG_RES_2, giving
			// alternating row backgrounds.
			if (position % 2 == 0) {
				convertView.setBackgroundResource(BG_RES_1);
			}
			else {
				convertView.setBackgroundResource(BG_RES_2);
			}
			// Setting a background can apply the drawable's own padding, so padding is reset to
			// zero afterwards to keep the row's child positions unchanged.
			convertView.setPadding(0, 0, 0, 0);
			Object obj = getItem(position);
			if (null == obj || !(obj instanceof n)) {
				return null;
			}
			n ladderItem = (n) obj;
			rankListView.refreshHolder(holder, ladderItem);
			return convertView;
		}

	}

}
