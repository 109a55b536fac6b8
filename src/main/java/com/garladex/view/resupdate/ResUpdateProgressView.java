/*
 * Builds a half-transparent overlay that holds a title line, a progress bar and two info lines for
 * the resource update, and rewrites them when the owner calls the refresh methods. The constructor
 * builds every child once through initUI, so the refresh methods expect the fields to be set
 * already. Rendering and cleanup do nothing here, and the child views draw themselves.
 */
package com.garladex.view.resupdate;

import a.a.j.j;
import a.a.o.r;
import a.a.o.x;
import a.a.p.e;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.garladex.main.GameView;
import com.garladex.util.GameStyle;
import com.garladex.widget.ProgressBarView;

/**
 * 资源更新界面
 */
public class ResUpdateProgressView extends GameView {
	public static final int START_Y = 284;
	public static final int WIDTH = 480;
	public static final int HEIGHT = 236;
	private static final int BAR_Y = 10;

	private ProgressBarView barView;
	private e currentUpdateNameTextView;
	private e currentUpdateProgressText;
	private e updateVersionInfo;

	public ResUpdateProgressView(Context context) {
		super(context);
		setOnClickListener(null);
		// An alpha of 127 out of 255 gives a roughly half-transparent black over whatever is
		// behind the overlay.
		setBackgroundColor(Color.argb(127, 0, 0, 0));
		initUI();
	}

	private void addCurrentUpdateBar() {
		// The height is 455 - 400 = 55 at y 0, which puts the title line above the bar placed at
		// BAR_Y.
		currentUpdateNameTextView = x.addBorderTextViewTo(this, 3, GameStyle.COLOR_TEXT_VIEW, Color.WHITE, 22, "资源更新", 17, 480, 455 - 400,
				0, 0);
		barView = new ProgressBarView(getContext());
		barView.addToParentCenter(this, BAR_Y);
	}

	private void addUpdateInfo() {
		// The two rows sit at y 10 + 75 + 31 = 116 and y 10 + 145 + 31 = 186, below the bar, and
		// stay empty until a refresh fills them.
		currentUpdateProgressText = x.addBorderTextViewTo(this, 3, GameStyle.COLOR_TEXT_VIEW, Color.WHITE, 22, "", 17, 480, 30, 0, BAR_Y + 75 + 31);
		updateVersionInfo = x.addBorderTextViewTo(this, 3, GameStyle.COLOR_TEXT_VIEW, Color.WHITE, 22, "", 17, 480, 30, 0, BAR_Y + 145 + 31);
	}

	private String getUpdateVersionInfo(int version, int newVersion) {
		String result = "当前版本 :" + version + "  最新版本 :" + newVersion;
		return result;
	}

	private void initUI() {
		addCurrentUpdateBar();
		addUpdateInfo();
	}

	@Override
	public void clean() {
	}

	@Override
	public void render(j g) {
	}

	public void refreshBar(String title, int value) {
		currentUpdateNameTextView.a(title);
		barView.setValue(value);
	}

	public void refreshUpdateInfo(int currentSize, int totalSize, int bytePerSecond) {
		String currentSizeStr = r.a(currentSize);
		String totalSizeStr = r.a(totalSize);
		// Only the total carries the "MB" label, so strings A and B from r.a with a speed of 300
		// give "A/BMB 300KB/秒".
		currentUpdateProgressText.a(currentSizeStr + "/" + totalSizeStr + "MB" + " " + bytePerSecond + "KB/秒");
	}

	public void refreshVersionInfo(int version, int newVersion) {
		String VersionInfo = getUpdateVersionInfo(version, newVersion);
		updateVersionInfo.a(VersionInfo);
	}

	public void setProgressTextVisible(boolean visible) {
		if (currentUpdateProgressText != null) {
			if (visible) {
				currentUpdateProgressText.setVisibility(View.VISIBLE);
			} else {
				// GONE rather than INVISIBLE also drops the line from layout.
				currentUpdateProgressText.setVisibility(View.GONE);
			}
		}
	}
}
