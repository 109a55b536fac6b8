/*
 * Icon for a mail item: setMailIcon picks the main image from mail.j, then adds small badge images
 * for an attachment and for a charge.
 */
package com.garladex.widget;

import a.a.o.f;

import android.content.Context;
import android.graphics.Bitmap;

import com.garladex.util.GameViewHelper;

import empire.common.data.s;

public class MailIconView extends IconView {

    private static final Bitmap BITMAP_ATTACHMENT = f.a(2130837798);
    private static final Bitmap BITMAP_CHARGE = f.a(2130837842);

    private boolean isDisplayAttachment = false;
    private boolean isDisplayCharge = false;

    public MailIconView(Context context) {
        super(context);

    }

    public void setAttachmentIcon(s mail) {
        boolean isDisplay = mail.a() != null;
        if (isDisplay) {
            GameViewHelper.addImageViewTo(this, 2130837798, 45, 32, -5, 25);
        }
    }

    public void setChargeIcon(s mail) {
        // The charge badge appears when either h or i is positive.
        boolean isDisplay = mail.h > 0 || mail.i > 0;
        if (isDisplay) {
            GameViewHelper.addImageViewTo(this, 2130837842, 45, 32, 25, 25);
        }
    }

    public void setMailIcon(s mail) {
        if (mail != null) {
            // Values of j other than 0, 1 and 2 keep the current icon but still get their badges.
            if (mail.j == 1 || mail.j == 2) {
                setImageResource(2130837932);
            }
            if (mail.j == 0) {
                setImageResource(2130837960);
            }

            setAttachmentIcon(mail);
            setChargeIcon(mail);
        }
    }

}
