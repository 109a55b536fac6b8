/*
 * Creates and looks up sprite mugshot bitmaps, keyed by strings of the form
 * sprite-<id>-<direction>. createSpriteMugshotBitmap can first look for a bitmap under that key;
 * if none is found, it renders one through SpriteRenderLogic. The getters look up by the same key,
 * built from a raw sprite ID.
 */
package com.garladex.util;

import a.a.j.a_2;
import a.a.j.e;
import a.a.j.f;
import a.a.j.j;
import a.a.m.k;

import android.graphics.Bitmap;

import com.garladex.util.renderLogic.SpriteRenderLogic;

public class GameImageUtil {
    
    public static Bitmap createSpriteMugshotBitmap(j target,
        a.a.m.j sprite, byte direction) {
        return createSpriteMugshotBitmap(target, sprite, direction, false);
    }
    
    public static Bitmap createSpriteMugshotBitmap(j target,
        a.a.m.j sprite, byte direction, boolean useCache) {
        
        // A null sprite or null sprite data returns null before any key is built.
        if(sprite == null || sprite.spriteData == null){
            return null;
        }
        
        // find bitmap in pool
        // first step, get key for this sprite
        String key = null;
        Bitmap bmp = null;
        if(useCache) {
            key = GameImageUtil.getSpriteMugshotKey(sprite.spriteData, direction);
            bmp = a_2.a(key);
            if(bmp != null){
                return bmp;
            }
        }
        
        // create image
        SpriteRenderLogic dl = new SpriteRenderLogic(sprite, direction);
        // When useCache is false, key is still null here, so this render call gets a null key and
        // no lookup by key happened first.
        bmp = a_2.a(key, target, dl);
        
        return bmp;
    }
    
    public static e getSpriteMugshotImage(int id, byte direction) {
        String key = getSpriteMugshotKey(id, direction);
        f.a();
        return f.b(key);
    }
    
    public static Bitmap getSpriteMugshotBitmap(int id, byte direction) {
        String key = getSpriteMugshotKey(id, direction);
        return a_2.a(key);
    }
    
    /**
     * For example, ID 42 and direction 3 give sprite-42-3. A negative ID gives null instead of a
     * key.
     */
    public static String getSpriteMugshotKey(int id, byte direction) {
        if(id < 0) {
            return null;
        }
        
        return SPRITE_MUGSHOT_PREFIX + "-" + id + "-" + direction;
    }
    
    public static String getSpriteMugshotKey(k spriteData, byte direction) {
        if(spriteData == null){
            // Returns the literal string error rather than null, so this overload never returns
            // null.
            return "error";
        }
        return getSpriteMugshotKey(spriteData.b(), direction);
    }
    
    public static final String SPRITE_MUGSHOT_PREFIX = "sprite";
}
