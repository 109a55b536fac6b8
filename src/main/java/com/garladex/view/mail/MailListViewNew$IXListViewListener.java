/*
 * Callbacks from MailListViewNew; startLoadMore is what calls onLoadMore.
 */
package com.garladex.view.mail;

public interface MailListViewNew$IXListViewListener
{
    void onLoadMore();
    
    void onRefresh();
}
