/*
 * A list row for one player slot: a null ai shows an empty slot with a placeholder icon and the
 * create-role text, while a player shows its sprite, its name, its level with job name, and a
 * string looked up from its id. setRole rebuilds the icon and all text on each call, so one button
 * can switch between players or to an empty slot.
 */
package com.garladex.view.login;

import a.a.d.d;
import a.a.f.b.b;

import android.content.Context;

import com.garladex.sprite.PlayerSprite;
import com.garladex.text.ModelInfoText;
import com.garladex.widget.IconView;
import com.garladex.widget.MenuButton;
import com.garladex.widget.SpriteImageView;

import empire.common.data.ai;

public class RoleMenuButton extends MenuButton {
    private static final int BG_RESID1 = 2130837645;
    private static final int BG_RESID2 = 2130837646;
    
    public static final int WIDTH = 400;
    
    public RoleMenuButton(Context context) {
        // WIDTH is handed to the superclass as the row width, and OldSelectPlayerView reads the
        // resulting size back for layout.
        super(context, BG_RESID1, BG_RESID2, WIDTH, true, true, true);
    }
    
    @Override
    public void setObject(Object object) {
        // Null and non-ai objects are ignored, unlike setRole, which treats null as an empty slot.
        if(object != null && object instanceof ai) {
            setRole((ai)object);
        }
    }
    
    
    public void setRole(ai play) {
        setIconView(play);
        setText(play);
    }
    
    private void setIconView(ai play) {
        IconView iconView;
        
        if(play == null) {
            iconView = initNullPlayerIcon();
        } else {
            iconView = initPlayerIcon(play);
        }
        
        // A new icon view is built on each call and replaces the previous one.
        setIconView(iconView);
    }
    
    private void setText(ai play) {
        // All three text slots are blanked first, so a row switched from a player to an empty slot
        // keeps no old level or region text.
        setLine1LeftTextFull("");
        setLine2LeftTextFull("");
        setLine2RightTextFull("");
        
        if(play == null) {
            setLine1LeftTextFull("创建角色");
        } else {
            setLine1LeftTextFull(play.e);
            
            int job = play.c(5);
            int level = play.c(1);
            String name_level = "LV" + level + ModelInfoText.getStrJob(job);
            setLine2LeftTextHalf(name_level);

            long playerID = play.ai();
            // The (int) cast keeps only the low 32 bits of the long id.
            String regionName = b.d((int) playerID);
            // A null result is turned into an empty string, so the right text is never set to
            // null.
            if(regionName == null || "".equals(regionName)) {
                regionName = "";
            }
            setLine2RightTextHalf(regionName);
        }
    }

    private IconView initPlayerIcon(ai play) {
        d renderer = d.i_2;
        float scale = 0.92f;
        int shadowRes = 2130838214;
        SpriteImageView imageView = new SpriteImageView(renderer, scale, shadowRes);
        
        PlayerSprite sprite = PlayerSprite.createPlayerSprite(play.am(), 
                false);
        // When no sprite can be made, the icon is returned without one rather than failing.
        if(sprite != null) {
            imageView.setSprite(sprite, (byte) 1, true);
        }
        
        return imageView;
    }

    private IconView initNullPlayerIcon() {
        IconView iconView = new IconView(getContext());
        
        int bgRes = 2130838180;
        iconView.setBackgroundResource(bgRes);
        
        int addRes = 2130838051;
        iconView.addImage(addRes);
        
        return iconView;
    }
}
