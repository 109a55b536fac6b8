/*
 * Draws one 200×190 slot card for a pet: background, name, race icon, level, animated sprite,
 * attack icon, quality stars, birth icon and a battle marker. initUI creates every child once at a
 * fixed rectangle. Calling setPet (or setCPet) stores the pet and runs updateView, which fills the
 * children or hides them. Locking hides all pet info and swaps in the locked background. The
 * sprite is stored with setSprite and shown only when refreshSprite pushes it into spriteView,
 * which also supplies render().
 */
package com.garladex.view.pet;

import a.a.d.j;
import a.a.o.k;
import a.a.o.x;
import a.a.p.e;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garladex.data.CNPC;
import com.garladex.data.CPet;
import com.garladex.util.GameViewHelper;
import com.garladex.util.ResUtil;
import com.garladex.view.common.LevelTextView;
import com.garladex.widget.SpriteImageView;
import com.garladex.world.World;

import empire.common.data.ah;

public class PetSlotView extends j {
    private static final int RES_BATTLE = 2130838501;
    private static final int BG_RES = 2130837567;
    private static final int BG_RES_LOCKED = 2130837568;
    public static final int DEFAULT_W = 200;
    public static final int DEFAULT_H = 190;
    private LevelTextView levelText;
    private ImageView bgImage;
    private SpriteImageView spriteView;
    private e nameText;
    private ImageView iconImage;
    private ImageView atkIconImage;
    private ImageView birthIconImage;
    private ImageView battleSignImage;
    private PetQualityView starView;
    private ah pet;
    private a.a.m.j sprite;
    private boolean isLocked;
    /**
     * All rectangles fit inside DEFAULT_W × DEFAULT_H; for example RECT_SPRITE, at x 10 with width
     * 180, ends at 190 ≤ 200, and at y 40 with height 130 ends at 170 ≤ 190.
     */
    public static final int[] RECT_ICON = new int[]{36, 36, 6, 4};
    public static final int[] RECT_NAME = new int[]{140, 25, 45, 5};
    public static final int[] RECT_SPRITE = new int[]{180, 130, 10, 40};
    public static final int[] RECT_BIRTH = new int[]{43, 27, 151, 4};
    public static final int[] RECT_STAR = new int[]{110, 22, 50, 160};
    public static final int[] RECT_LEVEL = new int[]{50, 33, 10, 152};
    public static final int[] RECT_ATK_ICON = new int[]{30, 30, 168, 158};
    public static final int[] RECT_BATTLE_SIGN = new int[]{60, 20, 130, 40};

    public PetSlotView(Context context) {
        super(context);
        this.initUI();
    }

    /**
     * Hides every child and clears the sprite, then picks the background from isLocked; the pet
     * field itself is kept.
     */
    private void clearPetInfo() {
        this.spriteView.updateSprite(null);
        this.setUIInvisible();
        if (this.isLocked) {
            this.showLockedBg();
        } else {
            this.showPetBg();
        }

    }

    /**
     * Builds a new sprite from petData.i on each call; a null pet gives null.
     */
    private a.a.m.j getPetSprite(ah petData) {
        return petData == null ? null : CNPC.createMonsterSprite(petData.i);
    }

    private void initAttackIcon() {
        this.atkIconImage = this.initImageView(RECT_ATK_ICON, null);
    }

    private void initBackground() {
        this.bgImage = x.addBackgroundImageViewTo(this, BG_RES);
    }

    private void initBattleSign() {
        this.battleSignImage = this.initImageView(RECT_BATTLE_SIGN, null);
        this.battleSignImage.setImageResource(RES_BATTLE);
    }

    private void initBirthIcon() {
        this.birthIconImage = this.initImageView(RECT_BIRTH, ImageView.ScaleType.FIT_XY);
    }

    private void initIcon() {
        this.iconImage = this.initImageView(RECT_ICON, null);
    }

    // rect is {width, height, x, y}
    private ImageView initImageView(int[] rect, android.widget.ImageView.ScaleType scaleType) {
        // Resource 0 leaves the image empty until a setter supplies one; the battle sign is the
        // only one given its image here.
        ImageView imageView = x.addImageViewTo(this, 0, rect[0], rect[1], rect[2], rect[3]);
        if (scaleType != null) {
            imageView.setScaleType(scaleType);
        }

        return imageView;
    }

    private void initLevel() {
        LevelTextView levelView = new LevelTextView(this.getContext(), LevelTextView.LevelTextStyle.ModelStat);
        this.addView(levelView, k.a(RECT_LEVEL[0], RECT_LEVEL[1], RECT_LEVEL[2], RECT_LEVEL[3]));
        this.levelText = levelView;
    }

    private void initName() {
        this.nameText = GameViewHelper.addBorderTextViewTo(this, 1, -16777216, -1, 16, "Name", 19, RECT_NAME[0], RECT_NAME[1], RECT_NAME[2], RECT_NAME[3]);
    }

    /**
     * The view is sized to the rectangle, and its sprite scale comes from createSpriteImageView.
     */
    private void initSpriteView() {
        SpriteImageView imageView = this.createSpriteImageView(RECT_SPRITE[0], RECT_SPRITE[1]);
        AbsoluteLayout.LayoutParams params = k.a(RECT_SPRITE[0], RECT_SPRITE[1], RECT_SPRITE[2], RECT_SPRITE[3]);
        this.addView(imageView, params);
        this.spriteView = imageView;
    }

    private void initStarView() {
        this.starView = new PetQualityView(this.getContext());
        AbsoluteLayout.LayoutParams params = k.a(RECT_STAR[0], RECT_STAR[1], RECT_STAR[2], RECT_STAR[3]);
        this.addView(this.starView, params);
    }

    /**
     * The background is added first so that every later child is drawn above it.
     */
    private void initUI() {
        this.initBackground();
        this.initName();
        this.initIcon();
        this.initLevel();
        this.initSpriteView();
        this.initAttackIcon();
        this.initStarView();
        this.initBattleSign();
        this.initBirthIcon();
    }

    /**
     * A resource of 0 from ResUtil hides the icon with GONE; any other value sets it and shows it
     * again.
     */
    private void setPetBirthIcon(byte birth) {
        int iconRes = ResUtil.getPetBirthIcon(birth);
        if (iconRes == 0) {
            this.birthIconImage.setVisibility(View.GONE);
        } else {
            this.birthIconImage.setImageResource(iconRes);
            this.birthIconImage.setVisibility(View.VISIBLE);
        }

    }

    private void setStarView(ah petData) {
        if (petData != null) {
            this.starView.setPetData(petData.a, petData.w);
        }

    }

    /**
     * INVISIBLE rather than GONE; null children are skipped by setViewVisible.
     */
    private void setUIInvisible() {
        this.setViewVisible(this.nameText, false);
        this.setViewVisible(this.iconImage, false);
        this.setViewVisible(this.atkIconImage, false);
        this.setViewVisible(this.spriteView, false);
        this.setViewVisible(this.levelText, false);
        this.setViewVisible(this.starView, false);
        this.setViewVisible(this.birthIconImage, false);
        this.setViewVisible(this.battleSignImage, false);
    }

    private void setUIVisible() {
        this.setViewVisible(this.nameText, true);
        this.setViewVisible(this.iconImage, true);
        this.setViewVisible(this.atkIconImage, true);
        this.setViewVisible(this.spriteView, true);
        this.setViewVisible(this.levelText, true);
        this.setViewVisible(this.starView, true);
        this.setViewVisible(this.birthIconImage, true);
        this.setViewVisible(this.battleSignImage, true);
    }

    private void showLockedBg() {
        this.bgImage.setBackgroundResource(BG_RES_LOCKED);
    }

    private void showPetBg() {
        this.bgImage.setBackgroundResource(BG_RES);
    }

    /**
     * A null pet or a locked slot clears the card, whatever the pet data is.
     */
    private void updateView() {
        if (this.pet == null || this.isLocked) {
            this.clearPetInfo();
        } else {
            // c(56) is narrowed to a byte, so only its low 8 bits reach setAtkIcon.
            byte atkType = (byte) this.pet.c(56);
            byte race = this.pet.A;
            // setUIVisible runs before the setters so that setPetBirthIcon and updateBattleSign
            // can hide their own views again afterwards; reversing that order would leave both
            // always visible.
            this.setUIVisible();
            this.setName(this.pet.e);
            this.setAtkIcon(atkType);
            this.setIcon(ResUtil.getPetRaceIcon(race));
            this.setStarView(this.pet);
            this.setPetBirthIcon(this.pet.B);
            // setSprite only stores the sprite; refreshSprite below is what shows it.
            this.setSprite(this.getPetSprite(this.pet));
            this.setLevel(this.pet.c(1));
            this.updateBattleSign();
            this.refreshSprite();
            this.showPetBg();
        }

    }

    /**
     * After this, spriteView is null: render skips it, but calls that reach refreshSprite with a
     * sprite, or clearPetInfo, would dereference it.
     */
    public void clean() {
        if (this.spriteView != null) {
            this.spriteView.clean();
        }

        this.spriteView = null;
    }

    /**
     * Runs from the constructor through initSpriteView, so overrides of getSpriteSize and
     * getSpriteType run before a subclass's own fields are set.
     */
    protected SpriteImageView createSpriteImageView(int width, int height) {
        // This maps the 128-pixel sprite to the view height; for RECT_SPRITE that gives 130 / 128
        // ≈ 1.016.
        float scale = (float) height / (float) this.getSpriteSize();
        SpriteImageView imageView = new SpriteImageView(this.getContext(), scale);
        imageView.setSprite(null, this.getSpriteType(), true);
        return imageView;
    }

    /**
     * Gives layout params at the slot's own fixed size, for placing the slot inside a parent.
     */
    public AbsoluteLayout.LayoutParams getLP(int x, int y) {
        return k.a(this.getViewWidth(), this.getViewHeight(), x, y);
    }

    public ah getPet() {
        return this.pet;
    }

    public int getSpriteSize() {
        return 128;
    }

    public byte getSpriteType() {
        return 2;
    }

    public int getViewHeight() {
        return DEFAULT_H;
    }

    public int getViewWidth() {
        return DEFAULT_W;
    }

    public boolean isLocked() {
        return this.isLocked;
    }

    /**
     * Hides the pet info at once but keeps the pet, so a later updateView can show it again.
     */
    public void lock() {
        this.isLocked = true;
        this.clearPetInfo();
        this.showLockedBg();
    }

    /**
     * A null stored sprite leaves spriteView showing its previous sprite.
     */
    public void refreshSprite() {
        if (this.sprite != null) {
            this.spriteView.updateSprite(this.sprite);
        }

    }

    public void render(a.a.j.j graphics) {
        if (this.spriteView != null) {
            this.spriteView.render(graphics);
        }

    }

    public void setAtkIcon(byte atkType) {
        int iconRes = ResUtil.getAtkIcon(atkType);
        this.atkIconImage.setImageResource(iconRes);
    }

    public void setBattleSign(boolean visible) {
        this.setViewVisible(this.battleSignImage, visible);
    }

    /**
     * A null CPet is ignored and leaves the current pet in place.
     */
    public void setCPet(CPet cPet) {
        if (cPet != null) {
            this.setPet(cPet.getData());
        }

    }

    public void setIcon(int iconRes) {
        this.iconImage.setImageResource(iconRes);
    }

    public void setLevel(int level) {
        this.levelText.setLevel(level);
    }

    public void setName(String name) {
        this.nameText.a(name);
    }

    /**
     * Each call refreshes every child, so callers need no separate update after setting a pet.
     */
    public void setPet(ah petData) {
        this.pet = petData;
        this.updateView();
    }

    public void setSprite(a.a.m.j sprite) {
        this.sprite = sprite;
    }

    /**
     * Uses INVISIBLE, so views hidden here keep their place in the layout.
     */
    protected void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

    }

    /**
     * Tints each child's background with an inherited test colour so its rectangle is visible; the
     * battle sign is left untinted.
     */
    public void showUILocation() {
        this.iconImage.setBackgroundColor(this.getTestUIColor(6));
        this.nameText.setBackgroundColor(this.getTestUIColor(2));
        this.atkIconImage.setBackgroundColor(this.getTestUIColor(3));
        this.spriteView.setBackgroundColor(this.getTestUIColor(4));
        this.levelText.setBackgroundColor(this.getTestUIColor(5));
        this.starView.setBackgroundColor(this.getTestUIColor(7));
        this.birthIconImage.setBackgroundColor(this.getTestUIColor(10));
    }

    /**
     * Restores only the background; the pet info stays hidden until setPet triggers updateView.
     */
    public void unlock() {
        this.isLocked = false;
        this.showPetBg();
    }

    /**
     * Shown only for an unlocked slot with a pet that World reports as a battle pet.
     */
    public void updateBattleSign() {
        this.setBattleSign(!this.isLocked() && this.pet != null && World.instance().isBattlePet(this.pet));
    }

    public void viewLogic() {
    }
}
