/*
 * Holds the four child views of one rank row, created and filled by LadderRankListView.
 */
package com.garladex.view.ladder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 内部列表控件的句柄表
 * 
 */
class LadderRankViewHolder {
	ImageView	rankIcon;
	TextView	rankText;
	TextView	nameText;
	TextView	infoText;
}
