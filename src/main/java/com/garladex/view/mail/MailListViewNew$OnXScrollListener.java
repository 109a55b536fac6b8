/*
 * Scroll listener that is also told about each footer scroll-back frame.
 */
package com.garladex.view.mail;

import android.view.View;
import android.widget.AbsListView;

public interface MailListViewNew$OnXScrollListener extends AbsListView.OnScrollListener
{
    void onXScrolling(View p0);
}
