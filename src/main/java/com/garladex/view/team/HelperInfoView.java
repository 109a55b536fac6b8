/*
 * Shows one helper: a monster sprite centred in the left half, scrolling text in the right half
 * with name, level, kind, expiry and description, and a dismiss button. refreshByObject() is the
 * entry point for new data. It switches to an empty view for null or wrong-typed input; otherwise
 * it stores the helper, creates the sprite view and button the first time, and updates them
 * afterwards. Dismissing sends a request carrying the helper's c field, and the button is enabled
 * only for helpers whose b_4 is 2.
 */
package com.garladex.view.team;

import a.a.d.a_2;
import a.a.d.b;
import a.a.j.j;
import a.a.o.m;
import a.a.o.n;
import a.a.o.w;
import a.a.o.x;
import a.a.p.o;

import android.content.Context;
import android.view.View;

import com.garladex.audio.GameSound;
import com.garladex.data.CNPC;
import com.garladex.sprite.PlayerSprite;
import com.garladex.text.GameText;
import com.garladex.util.ButtonHelper;
import com.garladex.util.ButtonHelper.ButtonImageType;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.widget.InfoView;
import com.garladex.widget.InfoView.InfoViewStyle;
import com.garladex.widget.ScrollTextView;
import com.garladex.widget.SpriteImageView;

import empire.common.data.i;

public class HelperInfoView extends InfoView {
    /**
     * The helper currently shown. Each valid refreshByObject call replaces it, and the text
     * builder, button state and click handler all read it.
     */
    i helper;
    private ScrollTextView helperInfoView;
    private SpriteImageView spriteImageView;
    private o helperActionButton;
    public static final int CLICK_DISMISS = 1;
    public HelperInfoView(Context context, i helperInfo) {
        super(context, InfoViewStyle.POPUP_SMALL);
        this.helper = helperInfo;
        // initUI runs before the first refresh, so the static image is added before any content. A
        // null helperInfo leaves the empty view showing.
        initUI();
        this.refreshByObject(helperInfo);
    }
    
    private String getHelperInfo() {
        // The text uses <br/> breaks. An empty string is returned when no helper is set.
        if(helper == null)
            return "";
        // 名字 Lv（助手）、（佣兵）
        StringBuffer sb = new StringBuffer();
        sb.append(helper.e).append("<br/>");
        sb.append(w.b("Lv "+helper.c(1), GameStyle.COLOR_KEYWORD));
        
        // A b_4 of 1 gets the helper tag and 2 gets the mercenary tag; any other value gets no
        // tag.
        if(helper.b_4 == 1)
            sb.append(w.b("（助手）", GameStyle.COLOR_KEYWORD));
        else if(helper.b_4 == 2)
            sb.append(w.b("（佣兵）", GameStyle.COLOR_KEYWORD));
        sb.append("<br/>");
        
        // 时限
        sb.append("时限：").append("<br/>");
        long expireDate = helper.a;
        // A zero or negative expiry displays as permanent; any other value is formatted as a date.
        if(helper.a <= 0) {
            sb.append(w.b("永久", GameStyle.COLOR_KEYWORD));
        } else {
            sb.append(w.b(GameText.formatDate(expireDate, true), GameStyle.COLOR_KEYWORD));
        }
        
        // 介绍
        sb.append("<br/>").append("介绍：").append(helper.M);
        return sb.toString();
    }
    private void initUI() {
        x.addImageViewTo(this, 2130838221, viewWidth, 14, 0,150, m.CENTER, n.X);
    }
    
    private void refreshActionButton() {
        ButtonImageType bit = this.getActionButtonType();
        // The button is created on the first refresh and only retyped afterwards, so repeated
        // refreshes do not stack duplicate buttons.
        if(helperActionButton == null)
        {
            helperActionButton = ButtonHelper.addTextImageButtonTo(this, clickListener, 
                    CLICK_DISMISS, bit, "解雇", 122, 61, viewWidth - 150, 160);
        }
        else
        {
            ButtonHelper.setButtonType(helperActionButton, bit);
        }
    }
    
    public ButtonImageType getActionButtonType() {
        ButtonImageType bit = ButtonImageType.DISABLE;
        final byte type = helper.b_4;
        // 只有佣兵可以解雇
        if(type == 2){
            bit = ButtonImageType.NORMAL;
        } else {
            bit = ButtonImageType.DISABLE;
        }
        return bit;
    }

    @Override
    public void refreshByObject(Object obj) {
        if(obj == null || !(obj instanceof i))
        {
            this.addEmptyView("");
        }
        else
        {
            removeEmptyView();
            helper = (i)obj;
            // When no sprite can be created, any previous sprite view stays as it was.
            PlayerSprite ps = CNPC.createMonsterSprite(helper.i);
            // spriteImageView
            if (ps != null) {
                if(spriteImageView == null) {
                    final int spriteWidth = 128;
                    final int spriteHeight = 128;
                    // Centres the 128-wide sprite in the left half: a viewWidth of 500 gives (250
                    // - 128) / 2 = 61.
                    final int offsetX = (viewWidth / 2 - spriteWidth) / 2; 
                    final int offsetY = 6;
                    spriteImageView = GameViewHelper.addSpritePictureViewTo(this, ps, spriteWidth, spriteHeight,
                            offsetX, offsetY);
                }
                spriteImageView.setSprite(ps);
            }
            // The text block starts 20 right of centre and is 25 narrower than half the width,
            // leaving a margin at the right edge.
            helperInfoView = GameViewHelper.refreshScrollTextView(this, helperInfoView,
                    getHelperInfo(), -1, 18, viewWidth / 2 + 20,
                    140, viewWidth / 2 - 25, 5);
            
            this.refreshActionButton();
        }
    }

    @Override
    public void render(j canvas_) {
        // render sprite
        if (spriteImageView != null) {
            spriteImageView.update(canvas_);
        }
    }
    
    private android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == CLICK_DISMISS) {
                GameSound.instance().play(2);
                // 解雇
                if(helper.b_4 == 2)
                {
                    a_2 request = new a_2(61);
                    request.int0 = helper.c;
                    b.a(request);
                }
            }
        }
    };
}
