/*
 * Mail list that passes byte 2 to BaseMailView and adds a write button when it is built. When more
 * mails are requested, it builds a browse-next action keyed on the last cached GM mail and hands
 * it to b.a before the base class does its own load-more work.
 */
package com.garladex.view.mail;

import a.a.d.b;

import android.content.Context;

import com.garladex.data.MailMgr;
import com.garladex.main.GameAction;
import com.garladex.text.GameText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;

import empire.common.data.s;

import java.util.List;

public class GMMailView extends BaseMailView
{
    protected GMEditMailView editView;
    
    public GMMailView(Context context) {
        super(context, (byte)2);
        this.addWriteButton();
    }
    
    /**
     * The click listener is MailAttachmentView-independent: GMMailView$1 reads mailViewListener
     * and editView from this view when the button is pressed.
     */
    public void addWriteButton() {
        ButtonHelper.addTextImageButtonTo(this, 
        		new GMMailView$1(this), 0, 
        		ButtonImageType.NORMAL, 
        		GameText.getText(2131034981), 
        		162, 61, 115, 470);
    }
    
    @Override
    public void onLoadMore() {
        List mailList = MailMgr.instance().getGMMailList();
        int lastMailId;
        // An empty cache requests from 0; otherwise the request starts from field a of the last
        // cached mail, e.g. a list whose last mail has a = 57 sends int0 = 57.
        if (mailList.size() == 0) {
            lastMailId = 0;
        }
        else {
            lastMailId = ((s) mailList.get(mailList.size() - 1)).a;
        }
        GameAction action = new GameAction(GameAction.ACTION_MAIL_BROWSE_NEXT);
        action.int0 = lastMailId;
        action.int1 = 10;
        action.int2 = 11;
        b.a(action);
        super.onLoadMore();
    }
}
