/*
 * Footer click handler: it plays sound 2 and starts a load-more on the list, which ignores the
 * call while a load is already running.
 */
package com.garladex.view.mail;

import android.view.View;

import com.garladex.audio.GameSound;

class MailListViewNew$1 implements View.OnClickListener
{
    final MailListViewNew outer;
    
    MailListViewNew$1(MailListViewNew listView) {
        this.outer = listView;
    }
    
    @Override
    public void onClick(View v) {
        GameSound.instance().play(2);
        this.outer.startLoadMore();
    }
}
