package com.garladex.view.mail;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garladex.util.GameStyle;

/**
 * "Load more" footer of a pull-up list. State 0 invites a tap or pull, 1 says release to load and
 * 2 shows a spinner while loading. The pull distance is kept as the content's bottom margin.
 */
public class XListViewFooter extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_LOADING = 2;

	private LinearLayout contentView;
	private ProgressBar progressBar;
	private TextView hintView;

	public XListViewFooter(Context context) {
		super(context);
		contentView = new LinearLayout(context);
		contentView.setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context);
		progressBar.setVisibility(View.GONE);
		contentView.addView(progressBar, new LinearLayout.LayoutParams(40, 40));
		hintView = new TextView(context);
		hintView.setTextColor(GameStyle.COLOR_TEXT_VIEW);
		hintView.setTextSize(18);
		contentView.addView(hintView);
		addView(contentView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setState(STATE_NORMAL);
	}

	public void setState(int state) {
		if (state == STATE_LOADING) {
			hintView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(state == STATE_READY ? "松开载入更多" : "查看更多");
		}
	}

	/**
	 * Negative margins are ignored.
	 */
	public void setBottomMargin(int height) {
		if (height < 0)
			return;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		return ((LinearLayout.LayoutParams) contentView.getLayoutParams()).bottomMargin;
	}

	/**
	 * Collapses the footer to no height; the list row stays.
	 */
	public void hide() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}

	public void show() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}
}
