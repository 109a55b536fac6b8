/*
 * Wraps one combatant's data record together with what is drawn for it: a main battle sprite, a
 * death sprite, a list of effect sprites and name-text images built lazily. Queries such as dead,
 * escaped, caught, buffs and slot read the wrapped record, and a missing record counts as dead,
 * escaped and caught. setSprite must be called with a layout before drawing, because it sets the
 * resting point, the name anchor and the death sprite from the model's slot. Each frame, update()
 * advances all the sprites and drops finished effects, and render() draws them. Both only call
 * o.b() when there is no battle sprite.
 */
package com.garladex.battle;

import a.a.j.b;
import a.a.m.j;
import a.a.o.o;
import a.a.o.w;

import android.graphics.Paint;
import android.graphics.Point;

import com.garladex.battle.ani.BattleLayout;
import com.garladex.sprite.BattleSpriteManager;

import empire.common.data.e;
import empire.common.data.m;

import java.util.ArrayList;

public class CBattleModel {

    private static final int            CHAR_PER_LINE            = 6;
    /**
     * These are opaque ARGB colours: the name border is blue for team members and red otherwise,
     * and the text is white.
     */
    private static final int            NAME_BORDER_COLOR_ENEMY  = 0xffFF0000;
    private static final int            NAME_BORDER_COLOR_TEAM   = 0xff0000FF;
    private static final int            NAME_BORDER_SIZE         = 1;
    public static final float           NAME_FONT_SIZE           = 15;
    private static final int            NAME_TEXT_COLOR          = 0xffFFFFFF;

    public j  battleSprite;

    public j  dieSprite;

    public int                          displayHP;

    public int                          displayHPMax;

    public int                          displayMP;

    public int                          displayMPMax;

    private boolean                     isFront                  = false;

    public boolean                      isTeam                   = false;

    public int                          firstFrameboundHeight    = 0;

    public e  data;

    /**
     * Effect sprites stay in this list until their status reaches 3 during updateEffectSprite, or
     * until cleanEffectSprite clears the list.
     */
    private ArrayList                   effSpriteList            = new ArrayList();

    /**
     * This is the layout position of the model's slot, assigned in setSprite. It serves as the
     * resting spot: isMoving compares the sprite's X with it, and dead models use its Y.
     */
    public Point                        modelPoint               = null;

    public Point                        namePoint                = new Point(0,
                                                                         0);

    protected b[] nameTextureArray         = null;

    /**
     * This flag is set before the images are built, so an empty name or a failed build is never
     * retried on later frames.
     */
    private boolean                     nameBTCreated            = false;

    public CBattleModel(e data) {
        this.data = data;
    }

    // //////////////////////////////////////////////////////////////////////////
    // private method
    // //////////////////////////////////////////////////////////////////////////
    private b[] createNameTextureImages()
    {
        // Returns null when the name is missing or empty (after calling o.a()), when w.c returns
        // null, or when any exception is thrown. Otherwise it returns one image for each string
        // that w.c produces from the name.
        b[] btimgArray = null;
        nameBTCreated = true;
        String name = (data == null) ? null : data.d;
        
        if (name == null || name.length() == 0)
        {
            o.a();
        }
        else
        {
            try
            {
                int borderColor;
                if(this.isTeam)
                    borderColor= NAME_BORDER_COLOR_TEAM;
                else
                    borderColor = NAME_BORDER_COLOR_ENEMY;
                
                final String[] nameArray = w.c(name);
                if (nameArray != null)
                {
                    b[] nameImages = new b[nameArray.length];

                    for (int i = 0; i < nameArray.length; i++)
                    {
                        b nameTextImg = b.a(nameArray[i],
                                                NAME_FONT_SIZE,
                                                borderColor,
                                                NAME_TEXT_COLOR,
                                                NAME_BORDER_SIZE);
                        nameImages[i] = nameTextImg;
                    }
                    btimgArray = nameImages;
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return btimgArray;
    }

    /**
     * The death sprite is mirrored for side 1. It is set to one loop and kept stopped until doDie
     * plays it.
     */
    private void initDieSprite(int x, int y) {
        dieSprite = BattleSpriteManager.createDieSprite();
        if (dieSprite != null) {
            if (Battle.getSide(this.data.a) == 1) {
                dieSprite.flipX = true;
            }
            dieSprite.setPosition(x, y);
            dieSprite.loopCount = 1;
            dieSprite.stop();
        }
    }

    private void renderEffectSprite(a.a.j.j g2d) {
        // Drawing starts from the last entry, so sprites added earlier are drawn later and end up
        // on top.
        for (int i = effSpriteList.size() - 1; i >= 0; i--) {
            j ef = (j) effSpriteList.get(i);
            if (ef != null) {
                ef.draw(g2d);
            }
        }
    }

    private void updateEffectSprite() {
        // Walking backwards keeps the indexes still to be visited valid when the current entry is
        // removed.
        for (int i = effSpriteList.size() - 1; i >= 0; i--) {
            j ef = (j) effSpriteList.get(i);
            if (ef != null) {
                ef.update();
                if (ef.getSpriteStatus() == 3) {
                    effSpriteList.remove(ef);
                }
            }
        }
    }

    // //////////////////////////////////////////////////////////////////////////
    // Public method
    // //////////////////////////////////////////////////////////////////////////
    public void addEffSprite(j ef) {
        // 将Effect默认加到Actor的位置
        Point pos = BattleLayout.instance().getRenderPosition(data.a);
        // The effect plays once (loopCount 1) at the layout position of this model's slot.
        addEffSprite(ef, 1, pos.x, pos.y);
    }

    /**
     * finishTime becomes the sprite's loop count. A null sprite only calls o.b() and is not added.
     */
    public void addEffSprite(j ef, int finishTime, int px, int py) {
        if (ef == null) {
            o.b();
        } else if (effSpriteList != null) {
            ef.stopAniWhenFinish = true;
            ef.setPosition(px, py);
            ef.loopCount = finishTime;
            effSpriteList.add(ef);
        }
    }

    public void addStatus(byte status) {
        if (data != null) {
            data.a(status);
        }
    }

    public void addValue(short valueType, int value) {
        if (data != null) {
            data.a(valueType, value);
        }
    }

    /**
     * Returns false when the record is missing, or when the model has escaped (data.b()), is dead
     * or is caught; otherwise it returns true.
     */
    public boolean canAct() {
        if (data == null) {
            return false;
        } else if (data.b()) {
            return false;
        } else if (isDead()) {
            return false;
        } else if (isCatched()) {
            return false;
        }
        return true;
    }

    public boolean canCatch() {
        if (data == null) {
            return false;
        }
        return data.r;
    }

    public void clean()
    {
        cleanNameTextures();
    }

    public void cleanEffectSprite() {
        effSpriteList.clear();
    }

    /**
     * Each image is released through a(), but the array and nameBTCreated are left unchanged.
     */
    public void cleanNameTextures()
    {
        if (nameTextureArray != null)
        {
            for (b nameTextImg : nameTextureArray)
            {
                if (nameTextImg != null)
                {
                    nameTextImg.a();
                }
            }
        }
    }

    /**
     * Models that are moving sort after still ones, then models sort by sprite Y, then by slot.
     * For example, if this model is still and the other is moving, the result is 0 - 1 = -1. If
     * both are still with Y 200 and 180, the result is 20. A null other returns 0.
     */
    public int compareRenderOrder(CBattleModel other) {
        int result = 0;
        if (other != null) {
            int moving1 = isMoving() ? 1 : 0;
            int moving2 = other.isMoving() ? 1 : 0;
            if (moving1 != moving2) {
                result = moving1 - moving2;
            } else {
                result = getSpriteY() - other.getSpriteY();
                if (result == 0) {
                    result = getPos() - other.getPos();
                }
            }
        }

        return result;
    }

    /**
     * death of the role
     */
    public void doDie() {
        // The battle sprite is stopped and the death sprite is played for a single loop; doRevive
        // reverses both.
        if (battleSprite != null) {
            battleSprite.stop();
        }

        if (dieSprite != null) {
            // 播放动画
            dieSprite.loopCount = 1;
            dieSprite.play();
        }
    }

    /**
     * revive of the role
     */
    public void doRevive() {
        if (battleSprite != null) {
            battleSprite.play();
        }

        if (dieSprite != null) {
            dieSprite.stop();
        }
    }

    /**
     * Returns 0 while the model is dead or when it has no sprite; otherwise it returns the current
     * animation ID.
     */
    public int getBattleAniID() {
        if (isDead()) {
            return 0;
        } else if (battleSprite != null) {
            return battleSprite.getCurrentAnimationID();
        }
        return 0;
    }

    public byte[] getBuffStatus() {
        if (data == null) {
            return null;
        } else {
            return data.o;
        }
    }

    public byte[] getDebuffStatus() {
        if (data == null) {
            return null;
        } else {
            return data.p;
        }
    }

    /**
     * The sentinel values used when there is no record are -1 for ID and slot, and 3 for type.
     */
    public int getID() {
        if (data == null) {
            return -1;
        } else {
            return data.c;
        }
    }

    public m getIcon() {
        if (data == null) {
            return null;
        } else {
            return data.j;
        }
    }

    public byte getPos() {
        if (data == null) {
            return -1;
        } else {
            return data.a;
        }
    }

    public byte getSex() {
        if (data != null) {
            m icon_data = getIcon();
            if (icon_data != null) {
                // The value is icon attribute 14, cast to byte; the method returns -1 when there
                // is no record or no icon.
                return (byte) icon_data.a((byte) 14);
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    public int getSpriteY() {
        // A dead model reports its resting Y from the layout, while a live one reports the
        // sprite's current Y. The result is 0 when the needed point or sprite is missing.
        if (isDead()) {
            if (modelPoint != null) {
                return modelPoint.y;
            } else {
                return 0;
            }
        } else {
            if (battleSprite != null) {
                return battleSprite.positionY;
            } else {
                return 0;
            }
        }
    }

    /**
     * get type of this model
     */
    public byte getType() {
        if (data == null) {
            return 3;
        } else {
            return data.b;
        }
    }

    public String info() {
        StringBuffer sb = new StringBuffer();
        return sb.toString();
    }

    public String infoSprite() {
        StringBuffer sb = new StringBuffer();
        return sb.toString();
    }

    public boolean isCatched() {
        if (data == null) {
            return true;
        } else {
            return data.d();
        }
    }

    public boolean isDead() {
        // Death is judged from the record's data.e only, so it can disagree with isDisplayDead,
        // which reads the displayHP copy.
        if (data == null || data.e <= 0) {
            return true;
        }
        return false;
    }

    public boolean isDisplayDead() {
        return (this.displayHP <= 0);
    }

    public boolean isEscaped() {
        if (data == null) {
            return true;
        } else {
            return data.b();
        }
    }

    public boolean isFront() {
        return isFront;
    }

    /**
     * if this effect sprite is showed
     */
    public boolean isInEffectSprList(j ef) {
        if (ef != null && effSpriteList != null) {
            return effSpriteList.indexOf(ef) >= 0;
        }
        return false;
    }

    /**
     * if this model is moving
     */
    public boolean isMoving() {
        if (this.battleSprite != null && modelPoint != null) {
            // The sprite counts as moving once it is more than 20 pixels from its resting X. For
            // example, with a resting X of 100, a sprite at 125 gives 25 and is moving, while one
            // at 115 gives 15 and is not.
            if (Math.abs(modelPoint.x - this.battleSprite.positionX) > 20) {
                return true;
            }
        }
        return false;
    }

    public boolean isStatus(byte status) {
        if (data == null) {
            return false;
        } else {
            return data.c(status);
        }
    }

    public void removeStatus(byte status) {
        if (data != null) {
            data.b(status);
        }
    }

    /**
     * The draw order is main sprite, then death sprite, then effects, so effects end up over the
     * body.
     */
    public void render(a.a.j.j g2d) {
        if (battleSprite == null) {
            o.b();
        } else {
            if (battleSprite != null) {
                battleSprite.draw(g2d);
            }

            if (dieSprite != null) {
                dieSprite.draw(g2d);
            }

            renderEffectSprite(g2d);
        }
    }

    public void renderName(a.a.j.j canvas)
    {
        renderName(canvas, namePoint.x, namePoint.y);
    }

    /**
     * Lines are drawn from the last one upwards, each centred at x, moving up by each image's
     * height b(). For example, two lines of height 18 with startY 50 put the last line at 50 and
     * the first at 32.
     */
    public void renderName(a.a.j.j canvas, int x, int startY)
    {
        if (!nameBTCreated)
        {
            nameTextureArray = createNameTextureImages();
        }
        
        if (nameTextureArray != null)
        {
            int y = startY;
            for (int i = nameTextureArray.length - 1; i >= 0; i--)
            {
                b nameTexture = nameTextureArray[i];

                if (nameTexture != null)
                {
                    canvas.a(nameTexture, x, y, Paint.Align.CENTER);
                    y -= nameTexture.b();
                }
            }
        }
    }

    public void setCatched() {
        if (data != null) {
            data.c();
        }
    }

    public void setEscaped() {
        if (data != null) {
            data.a();
        }
    }

    public void setFront(boolean isFront) {
        this.isFront = isFront;
    }

    public void setSprite(j sp, BattleLayout layout) {
        battleSprite = sp;
        if (battleSprite != null) {
            // When sp is null, the old modelPoint and namePoint are kept.
            modelPoint = layout.getRenderPosition(getPos());
            if (modelPoint == null) {
                String err = "setSprite, screenPosition is null, modelID="
                        + getID();
                o.b();
            } else {
                this.namePoint.x = this.modelPoint.x;
                // The name sits one grid height above the model, moved 16 pixels down. For
                // example, with a model Y of 300 and a grid height of 80, the name Y is 236.
                this.namePoint.y = 16 + modelPoint.y
                        - layout.getGridH();
                initDieSprite(modelPoint.x, modelPoint.y);
            }
        }
    }

    /**
     * Copies the record's e, f, g and h into the display HP, max HP, MP and max MP fields. data
     * must not be null here, because it is dereferenced without a check.
     */
    public void setupDisplayValue() {
        this.displayHP = data.e;
        this.displayHPMax = data.f;
        this.displayMP = data.g;
        this.displayMPMax = data.h;
    }

    public void update() {
        if (battleSprite == null) {
            o.b();
        } else {
            battleSprite.update();
            if (dieSprite != null) {
                dieSprite.update();
            }
            updateEffectSprite();
        }
    }
}
