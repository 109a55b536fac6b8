/*
 * A menu button for one aq region: an icon chosen from its f value, its b text on the first line,
 * and an extra right-side icon when its a value equals that of NetworkInfo's last login region.
 * setObject is the generic entry point and passes on only aq instances.
 */
package com.garladex.view.login;

import a.a.o.o;

import android.content.Context;

import com.garladex.network.NetworkInfo;
import com.garladex.widget.MenuButton;

import empire.common.data.aq;

public class RegionMenuButton extends MenuButton {
    private static final int BG_RESID1 = 2130837645;
    private static final int BG_RESID2 = 2130837646;
    
    public RegionMenuButton(Context context) {
        super(context, BG_RESID1, BG_RESID2, MenuButton.MenuSize.FULLSCREEN_FULL, 
                true, false);
    }
    
    @Override
    public void setObject(Object object) {
        // Null or non-aq objects are ignored and leave the button as it was.
        if(object != null && object instanceof aq) {
            aq region = (aq) object;
            setRegion(region);
        }
    }
    
    public void setRegion(aq region) {
        if(region == null) return;
        
        int stateRes = 0;
        
        // Only f values 0 to 3 have an icon; any other value leaves stateRes at 0, so setIcon is
        // skipped and the previous icon stays.
        switch (region.f) {
        case 0:
            stateRes = 2130838515;
            break;
        case 1:
            stateRes = 2130838518;
            break;
        case 2:
            stateRes = 2130838514;
            break;
        case 3:
            stateRes = 2130838517;
            break;
            
        default:
            o.b();
            break;
        }
        
        if(stateRes > 0) {
            setIcon(stateRes);
        }
        
        setLine1LeftTextHalf(region.b);

        NetworkInfo networkInfo = NetworkInfo.instance();
        aq lastLoginRegion = networkInfo.lastLoginRegion;
        if(lastLoginRegion != null) {
            if(lastLoginRegion.a == null) {
                o.b();
            } else if(lastLoginRegion.a.equals(region.a)) {
                int recentlyRes = 2130838522;
                setLine1RightIcon(recentlyRes, 75);
            }
        }
    }
}
