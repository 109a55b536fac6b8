/*
 * Builds the common layout of a model info panel on an absolute layout and fills it from a z
 * model. The constructor sets part heights and font size from the InfoViewStyle, then places views
 * from top to bottom. The sprite sits at the left and the name at the top left. An "LV" line and a
 * bar group sit at the right. A separator follows, then a base stat table unless ShowStyle ends at
 * the sprite part. setModel (also reached through refreshByObject) stores the model and
 * refreshInfo pushes it into each view. Subclasses supply getModelSprite and may override the stat
 * id arrays.
 */
package com.garladex.widget;

import a.a.m.j;
import a.a.o.k;
import a.a.o.x;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.garladex.R;
import com.garladex.text.GameText;
import com.garladex.text.ModelInfoText;
import com.garladex.util.GameStyle;
import com.garladex.util.GameViewHelper;
import com.garladex.view.player.ModelBarGroupView;

import empire.common.data.z;

public abstract class BaseModelInfoView extends InfoView {
  /**
   * Sets how far initUI builds: END_SPRITEPART stops after the first separator, END_BASEPART stops
   * after the base table with no closing separator, and ALL adds that separator.
   */
  public static enum ShowStyle {
    ALL, END_SPRITEPART, END_BASEPART
  }

  /**
   * Stat ids that getStatInfoText hands to ModelInfoText with the current model; subclasses can
   * swap them through the get...StatArray overrides.
   */
  public static final int[] BASE_STATS = { 26, 27, 30, 29, 28 };
  public static final int[] ATTACK_STATS = { 57, 0, 36, 41, 42,
    43, 44, 46, 40, 47, 48, };
  public static final int[] DEFEND_STATS = { 35, 0, 0, 49,
    50, 51, 37, 39, 52 };
  protected static final int LEVEL_HEIGHT = 30;
  protected static final int NAME_HEIGHT = 30;
  protected static final int PADDING_X = 15;
  protected static final int PADDING_Y = 5;
  protected static final int RIGHT_MARGIN = 20;
  protected static final int HPMPEXP_HEIGHT = 60;

  private static final int FULL_ATTACK_PART_HEIGHT = 140;
  private static final int FULL_BASE_PART_HEIGHT = 70;
  private static final int FULL_DEFENSE_PART_HEIGHT = 105;
  private static final int FULL_SPRITE_PART_HEIGHT = 244;
  private static final int POPUP_ATTACK_PART_HEIGHT = 88;
  private static final int POPUP_BASE_PART_HEIGHT = 44;
  private static final int POPUP_DEFENSE_PART_HEIGHT = 66;

  private static final int POPUP_SPRITE_PART_HEIGHT = 148;
  private static final int STAT_COL = 3;
  private static final int STAT_LABEL_HEIGHT = 60;
  private static final int STAT_LABEL_MARGIN_X = 15;
  private static final int STAT_LABEL_WIDTH = 30;

  // 基礎值數值呈2x3，
  private static final int STAT_ROW_ATK = 4;
  private static final int STAT_ROW_BASE = 2;
  private static final int STAT_ROW_DEF = 3;
  private static final int STAT_VIEW_MARGIN_X = 55;

  protected int attackPartHeight, defensePartHeight;

  protected ModelBarGroupView barGroupView;
  protected int basePartHeight;
  protected ValueTableView baseStatView;
  protected int fontSize;
  protected TextView levelJobText;
  protected z model;
  protected TextView nameText;
  protected SpriteImageView spriteImageView;
  protected int spritePartHeight;
  protected ShowStyle showStyle;
  protected InfoViewStyle style;
  protected int marginX1 = 0;
  protected int marginX2 = 0;

  protected boolean showJob = true;

  public BaseModelInfoView(Context context, InfoViewStyle viewStyle, ShowStyle showStyle) {
    this(context, viewStyle, showStyle, true);
  }

  public BaseModelInfoView(Context context, InfoViewStyle style,
      ShowStyle showStyle, boolean authSpecial) {
    super(context, style, authSpecial);
    this.showStyle = showStyle;
    this.style = style;
    // initViewParam must run first, because every add method in initUI reads the part heights and
    // the two column margins it sets.
    initViewParam();
    initUI();
  }

  private void addSeparator(int startY) {
    GameViewHelper.addSeparator(this, viewWidth, 0, startY);
  }

  private void initUI() {
    addSpriteIconView();
    addLevelAndValue();
    addName();

    int startY = spritePartHeight;
    addSeparator(startY);

    // The base part starts 14 below the separator; in a full style the separator is at 244, the
    // table spans 258 to 328, and the second separator is at 328.
    startY += 14;
    if (showStyle != ShowStyle.END_SPRITEPART) {
      addBaseStatUI(startY);
      startY += basePartHeight;
      if (showStyle != ShowStyle.END_BASEPART) {
        addSeparator(startY);
      }
    }
  }

  private void initViewParam() {
    // Styles not listed, such as POPUP_CUSTOM, leave the part heights and fontSize at 0.
    switch (this.style) {
      case FULL_BIG:
      case FULL_MID:
        spritePartHeight = FULL_SPRITE_PART_HEIGHT;
        basePartHeight = FULL_BASE_PART_HEIGHT;
        attackPartHeight = FULL_ATTACK_PART_HEIGHT;
        defensePartHeight = FULL_DEFENSE_PART_HEIGHT;

        fontSize = 22;
        break;
      case FULL_SMALL:
      case POPUP_BIG:
      case POPUP_SMALL:
        spritePartHeight = POPUP_SPRITE_PART_HEIGHT;
        basePartHeight = POPUP_BASE_PART_HEIGHT;

        attackPartHeight = POPUP_ATTACK_PART_HEIGHT;
        defensePartHeight = POPUP_DEFENSE_PART_HEIGHT;

        fontSize = 18;
        break;
    }
    marginX1 = PADDING_X;
    // Splits the view into two columns: the left one starts at 15 and the right one starts 15 past
    // the midpoint, so a 454-wide view gives 242.
    marginX2 = viewWidth / 2 + PADDING_X;
  }

  public void addBaseStatUI(int startY) {
    int width = viewWidth - STAT_VIEW_MARGIN_X;
    int height = basePartHeight;

    // The label image sits at x 15 and is 30 wide, so it ends at 45 and the table starting at x 55
    // never overlaps it.
    addStatLabel(R.drawable.po_s0163006_u06, startY, height);

    // Two rows by three columns; the table constructor takes columns before rows, so the argument
    // order below is swapped on purpose.
    ValueTableView valueTableView = createValueTableView(
        STAT_ROW_BASE, STAT_COL, width, height);


    AbsoluteLayout.LayoutParams lp = k.a(width, height, STAT_VIEW_MARGIN_X, startY);
    addView(valueTableView, lp);
    baseStatView = valueTableView;
  }

  protected void addLevelAndValue() {

    // The right column runs from marginX2 to 15 short of the right edge; the text line takes y 5
    // to 35 and the bar group fills the 60 pixels below it.
    int startX = marginX2;
    int width = viewWidth - marginX2 - PADDING_X;
    int startY = PADDING_Y;

    TextView levelJobTextView = x.addTextViewTo(this, -1,
        22.0F, "LV", k.a(width, LEVEL_HEIGHT, startX, startY));

    levelJobTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    levelJobTextView.setTypeface(Typeface.DEFAULT_BOLD);
    levelJobText = levelJobTextView;

    barGroupView = new ModelBarGroupView(getContext(), width);
    AbsoluteLayout.LayoutParams lp = k.a(width, HPMPEXP_HEIGHT, startX,
        startY + LEVEL_HEIGHT);
    addView(barGroupView, lp);
  }

  protected void addName() {
    AbsoluteLayout.LayoutParams lp = k.a(LayoutParams.FILL_PARENT,
        NAME_HEIGHT, marginX1, PADDING_Y);

    TextView textView = x.addTextViewTo(this, GameStyle.COLOR_KEYWORD,
        22.0F, "NAME", lp);
    textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    textView.setTypeface(Typeface.DEFAULT_BOLD);
    nameText = textView;
  }

  protected void addSpriteIconView() {

    SpriteImageView imageView = createSpriteImageView(getContext());
    int[] size = getSpriteSize();

    int width = size[0];
    int height = size[1];

    // Centres the sprite horizontally between the two column starts, then shifts it by the left
    // padding.
    int pX = (marginX2 - marginX1 - width) / 2 + PADDING_X;
    // Bottom-aligns the sprite 5 above the separator; a popup style gives 148 - 128 - 5 = 15.
    int pY = spritePartHeight - height - PADDING_Y;

    AbsoluteLayout.LayoutParams lp = k.a(width, height, pX, pY);
    addView(imageView, lp);
    spriteImageView = imageView;
  }

  protected void addStatLabel(int drawableRes, int startY, int partHeight) {
    // Centres the 60-tall label on the part; a 70-high full base part puts it 5 below startY, and
    // a 44-high popup part gives (44 - 60) / 2 = -8, so it pokes above the part.
    x.addImageViewTo(this, drawableRes, STAT_LABEL_WIDTH, STAT_LABEL_HEIGHT,
        STAT_LABEL_MARGIN_X, startY + (partHeight - STAT_LABEL_HEIGHT) / 2);
  }

  @Override
  public void clean() {
    // Releases the sprite view and drops the reference, after which render stops drawing it.
    if (null != spriteImageView) {
      spriteImageView.clean();
    }
    spriteImageView = null;
  }

  protected SpriteImageView createSpriteImageView(Context context) {
    int[] size = getSpriteSize();
    float defaultWidth = 128.0F;

    // Scales against a 128-pixel base height: small styles get 128 / 128 = 1.0 and larger ones 256
    // / 128 = 2.0.
    float scale = size[1] / defaultWidth;
    SpriteImageView spriteImageView = new SpriteImageView(getContext(), scale);
    spriteImageView.setSprite(null, (byte) 2, true);
    return spriteImageView;
  }

  protected ValueTableView createValueTableView(int row, int col, int width, int height) {
    int fontSize = 18;
    // Small styles use a 16 font in the table, the rest use 18.
    if (isSmallSize()) {
      fontSize = 16;
    }

    return new ValueTableView(getContext(), width, height,
        fontSize, -1, col, row);
  }

  protected String[] getAttackStat() {
    return getStatInfoText(getAttackStatArray());
  }

  protected int[] getAttackStatArray() {
    return ATTACK_STATS;
  }

  protected String[] getBaseStat() {
    return getStatInfoText(getBaseStatArray());
  }

  protected int[] getBaseStatArray() {
    return BASE_STATS;
  }

  protected String[] getDefendStat() {
    return getStatInfoText(getDefendStatArray());
  }

  protected int[] getDefendStatArray() {
    return DEFEND_STATS;
  }

  // 取得角色圖片的Sprite
  public abstract j getModelSprite(z model);

  /**
   * Returns a new width and height array on each call: 240 x 128 for small styles, 300 x 256
   * otherwise.
   */
  protected int[] getSpriteSize() {

    int width = 240;
    int height = 128;
    boolean isSmall = isSmallSize();
    if (!isSmall) {
      width = 300;
      height = 256;
    }

    return new int[] { width, height };
  }

  protected String[] getStatInfoText(int[] statIds) {
    return ModelInfoText.getStatInfoTextArray(model, statIds);
  }

  protected boolean isSmallSize() {
    // Every popup style and FULL_SMALL count as small, while FULL_BIG and FULL_MID do not.
    boolean isSmall = style == InfoViewStyle.POPUP_SMALL
        || style == InfoViewStyle.POPUP_BIG
        || style == InfoViewStyle.POPUP_CUSTOM
        || style == InfoViewStyle.FULL_SMALL;
    return isSmall;
  }

  @Override
  public void refreshByObject(Object obj) {
    // Null input and objects that are not a z are ignored, leaving the current model in place.
    if (obj == null)
      return;

    if (obj instanceof z) {
      setModel((z) obj);
    }
  }

  /**
   * Each refresh helper does nothing while the model is null, so calling this before setModel only
   * reaches updateModelStat.
   */
  public void refreshInfo() {
    refreshName();
    refreshLevelAndJob();
    refreshValueBar();
    refreshSprite();

    // Stat text comes last and only fills the base table when addBaseStatUI created one;
    // END_SPRITEPART leaves baseStatView null.
    updateModelStat();
  }

  public void refreshLevelAndJob() {
    if (this.model != null) {
      StringBuffer sb = new StringBuffer();
      sb.append("LV").append(model.c(1));

      if (showJob) {
        sb.append("   ");
      }
      // The text is "LV", then model.c(1), three spaces only when showJob is set, then the job
      // name for model.c(5).
      sb.append(GameText.getJobName((byte) model.c(5)));

      levelJobText.setText(sb.toString());
    }
  }

  public void refreshName() {
    if (this.model != null) {
      nameText.setText(model.e);
    }
  }

  public void refreshSprite() {
    if (this.model != null) {
      spriteImageView.updateSprite(getModelSprite(model));
    }
  }

  public void refreshValueBar() {
    if (this.model != null) {
      barGroupView.setModel(model);
    }
  }

  @Override
  public void render(a.a.j.j canvas) {
    if (spriteImageView != null) {
      // Drawing goes through the game canvas each render pass, not through the Android view tree,
      // so the sprite updates only while render is called.
      spriteImageView.update(canvas);
    }
  }

  public void setModel(z m) {
    model = m;
    refreshInfo();
  }

  public void updateModelStat() {
    if (baseStatView != null) {
      baseStatView.setContentArray(getBaseStat());
    }
  }
}
