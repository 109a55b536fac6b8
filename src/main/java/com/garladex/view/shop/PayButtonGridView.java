/*
 * Lays out a list of pay offers as a two-column grid of PayButtons and reports taps on them
 * through onPayButtonClickListener. setPayButtonList only swaps the list reference. The adapter
 * reads that list on each getCount and getView, so callers must notify the adapter afterwards for
 * the grid to redraw. Each button carries its offer as its view tag, and the click listener reads
 * the tag back to pass the offer on.
 */
package com.garladex.view.shop;

import a.a.o.o;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import empire.common.data.ag;

import java.util.List;

public class PayButtonGridView extends GridView {
	private BaseAdapter adapter;
	onPayButtonClickListener listener;
	List payInfoList;

	public PayButtonGridView(final Context context) {
		super(context);
		this.adapter = new GridViewAdapter();
		this.setAdapter(this.adapter);
		this.setOnItemClickListener(this.createOnItemClickListener());
		this.setNumColumns(2);
		this.setHorizontalSpacing(6);
		this.setVerticalSpacing(5);
		this.setCacheColorHint(0);
		this.setSelector(new ColorDrawable(0));
	}

	private AdapterView.OnItemClickListener createOnItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView parent, final View v, final int position, final long id) {
				final String msg = "postion = " + position + " id=" + id;
				o.a();
				if (PayButtonGridView.this.listener != null) {
					final Object payInfo = v.getTag();
					// Taps are dropped when no listener is set or the tag is not an offer.
					if (payInfo != null && payInfo instanceof ag) {
						PayButtonGridView.this.listener.onPayButtonClick((ag)payInfo);
					}
				}
			}
		};
	}

	public PayButton createPayButton(final Object payInfo) {
		if (payInfo != null && payInfo instanceof ag) {
			return new PayButton(this.getContext(), (ag)payInfo);
		}
		return null;
	}

	public void setOnPayButtonClickListener(final onPayButtonClickListener listener) {
		this.listener = listener;
	}

	public void setPayButtonList(final List payList) {
		this.payInfoList = payList;
	}

	public class GridViewAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return (PayButtonGridView.this.payInfoList == null) ? 0 : PayButtonGridView.this.payInfoList.size();
		}

		@Override
		public Object getItem(final int position) {
			// Returns the position itself, not the offer; clicks rely on the view tag instead.
			return position;
		}

		@Override
		public long getItemId(final int position) {
			return position;
		}

		@Override
		public View getView(final int position, final View convertView, final ViewGroup parent) {
			// A fresh button is built on every call; convertView is not reused.
			View payButton = null;
			if (PayButtonGridView.this.payInfoList == null) {
				return payButton;
			}
			final Object payInfo = PayButtonGridView.this.payInfoList.get(position);
			payButton = PayButtonGridView.this.createPayButton(payInfo);
			// createOnItemClickListener reads this tag to find the tapped offer.
			payButton.setTag(payInfo);
			return payButton;
		}
	}

	public interface onPayButtonClickListener {
		void onPayButtonClick(ag p0);
	}
}
