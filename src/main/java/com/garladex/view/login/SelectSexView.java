/*
 * Shows two character heads side by side and lets a tap anywhere on the view swap which one stands
 * in front, reporting the change to a SelectSexViewListener. The constructor fills the layout
 * slots, creates the two image views and the hint text, loads the bitmaps for the current job and
 * places the heads. setSex and toggleSex only move the heads. The listener is told only through
 * the click handler, which calls toggleSex and then notifyListener. updateImageView must run after
 * setJob before the heads show the new job.
 */
package com.garladex.view.login;

import a.a.d.j;
import a.a.o.k;
import a.a.o.x;
import a.a.p.e;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.garladex.util.GameViewHelper;
import com.garladex.util.ResUtil;

public class SelectSexView extends j {
   /**
    * The view is a 480 by 434 area, and initLP, getLP and initHintText use these numbers as
    * literals.
    */
   public static final int WIDTH = 480;
   public static final int HEIGHT = 434;
   public static final int HALF_WIDTH = 240;
   private static final int LEFT_OFFSET = 140;
   private static final int RIGHT_OFFSET = 140;
   private static final int HINT_BORDER_COLOR = -16777216;
   private static final int HINT_TEXT_COLOR = -1;
   private static final int HINT_TEXT_H = 30;
   /**
    * Both default to 1, so a new view starts with the right head in front.
    */
   protected byte job = 1;
   protected byte sex = 1;
   private ImageView femaleImage = null;
   private ImageView maleImage = null;
   /**
    * Index 0 is the larger front slot (80 percent), index 1 the smaller back slot (75 percent).
    */
   private AbsoluteLayout.LayoutParams[] leftLP = new AbsoluteLayout.LayoutParams[2];
   private AbsoluteLayout.LayoutParams[] rightLP = new AbsoluteLayout.LayoutParams[2];
   private e hintText = null;
   private Bitmap maleBitmap;
   private Bitmap maleBitmapOff;
   private Bitmap femaleBitmap;
   private Bitmap femaleBitmapOff;
   private ImageView rightImageView;
   private ImageView leftImageView;
   private SelectSexViewListener listener;

   /**
    * initLP must run before initUI, which reads leftLP and rightLP. updateImageView loads the
    * bitmaps before any head is placed. The listener set on the whole view makes any tap toggle
    * the sex.
    */
   public SelectSexView(Context context) {
      super(context);
      this.initLP();
      this.initUI();
      this.updateImageView();
      this.updateHeadPosition();
      this.setOnClickListener(this.getOnClickListener());
   }

   private void bringImageToFront(ImageView imageView) {
      if(imageView != null) {
         imageView.bringToFront();
      }

      // The hint text is raised again after each head so the front head never covers it.
      if(this.hintText != null) {
         this.hintText.bringToFront();
      }

   }

   private Bitmap getBitmap(boolean right, boolean selectedSex) {
      // Right selects the female pair and left the male pair; selectedSex picks the normal bitmap
      // over its Off variant.
      return right?(selectedSex?this.femaleBitmap:this.femaleBitmapOff):(selectedSex?this.maleBitmap:this.maleBitmapOff);
   }

   private View.OnClickListener getOnClickListener() {
      return new SelectSexView$1(this);
   }

   private void initHintText() {
      String text = "点击这里更改角色性别";
      // The hint spans the full width in a 30-pixel strip at y 404 (434 - 30), so it sits on the
      // bottom edge; 17 is Gravity.CENTER.
      this.hintText = GameViewHelper.addBorderTextViewTo(this, 3, -16777216, -1, 22, text, 17, 480, 30, 0, 404);
   }

   private void initLP() {
      // Example for the left side: size 80 gives w 384, h 347, x (480-384)/2-80 = -32 and y 87;
      // size 75 gives 360 by 325 at x -20, y 109. The right side uses the same sizes shifted by
      // +110, so x is 158 and 170.
      int[] offsetX = new int[]{-80, 110};
      int[] sizes = new int[]{80, 75};
      AbsoluteLayout.LayoutParams[][] lpArr = new AbsoluteLayout.LayoutParams[][]{this.leftLP, this.rightLP};

      for(int i = 0; i < offsetX.length; ++i) {
         int ox = offsetX[i];
         AbsoluteLayout.LayoutParams[] lparr = lpArr[i];

         for(int j = 0; j < lparr.length; ++j) {
            int p = sizes[j];
            int w = p * 480 / 100;
            int h = p * 434 / 100;
            int x = (480 - w) / 2 + ox;
            // Subtracting the height bottom-aligns every slot, so both heads stand on the same
            // baseline whatever their size.
            int y = 434 - h;
            lparr[j] = k.a(w, h, x, y);
         }
      }

   }

   private void setImageView(boolean right, boolean showFront) {
      ImageView imageView = right?this.rightImageView:this.leftImageView;
      AbsoluteLayout.LayoutParams[] lpArr = right?this.rightLP:this.leftLP;
      imageView.setLayoutParams(showFront?lpArr[0]:lpArr[1]);
      Bitmap bitmap = this.getBitmap(right, showFront);
      imageView.setImageBitmap(bitmap);
      if(showFront) {
         // Only the front head is raised; the back one keeps its place in the stacking order.
         this.bringImageToFront(imageView);
      }

   }

   private void testImagePosition() {
      this.updateBitmap();
      ImageView v = x.addImageViewTo(this, this.rightLP[0]);
      v.setImageBitmap(this.femaleBitmap);
      v = x.addImageViewTo(this, this.leftLP[0]);
      v.setImageBitmap(this.maleBitmap);
      v = x.addImageViewTo(this, this.rightLP[1]);
      v.setImageBitmap(this.femaleBitmap);
      v = x.addImageViewTo(this, this.leftLP[1]);
      v.setImageBitmap(this.maleBitmap);
   }

   private void testLPLocation() {
      int[][] colors = new int[][]{{Color.argb(100, 255, 0, 0), Color.argb(100, 255, 255, 0)}, {Color.argb(100, 0, 0, 255), Color.argb(100, 0, 255, 225)}};
      AbsoluteLayout.LayoutParams[][] lpArr = new AbsoluteLayout.LayoutParams[][]{this.leftLP, this.rightLP};

      for(int i = 0; i < lpArr.length; ++i) {
         for(int j = 0; j < lpArr.length; ++j) {
            if(j != 0) {
               AbsoluteLayout.LayoutParams lp = lpArr[j][i];
               int color = colors[j][i];
               View testView = x.addAbsoluteLayoutTo(this, lp);
               testView.setBackgroundColor(color);
            }
         }
      }

   }

   private void updateBitmap() {
      byte sex = 0;
      // The male heads are loaded with sex 0 and a third argument of true, the female heads with
      // sex 1 and false; the fourth argument is true only for the Off variants.
      this.maleBitmap = GameViewHelper.getLoginHeadBitmap(this.job, sex, true, false);
      this.maleBitmapOff = GameViewHelper.getLoginHeadBitmap(this.job, sex, true, true);
      sex = 1;
      this.femaleBitmap = GameViewHelper.getLoginHeadBitmap(this.job, sex, false, false);
      this.femaleBitmapOff = GameViewHelper.getLoginHeadBitmap(this.job, sex, false, true);
   }

   public void clean() {
   }

   public byte getJob() {
      return this.job;
   }

   protected int getJobSexIcon(byte job, byte sex) {
      return ResUtil.getJobSexIcon(job, sex);
   }

   public AbsoluteLayout.LayoutParams getLP(int y) {
      // Returns a full 480 by 434 slot at x 0 and the given y.
      return k.a(480, 434, 0, y);
   }

   public SelectSexViewListener getListener() {
      return this.listener;
   }

   public byte getSex() {
      return this.sex;
   }

   protected void initUI() {
      ImageView[] imgArr = new ImageView[2];

      for(int i = 0; i < imgArr.length; ++i) {
         ImageView v = new ImageView(this.getContext());
         v.setScaleType(ImageView.ScaleType.FIT_XY);
         this.addView(v);
         imgArr[i] = v;
      }

      // The first image view added becomes the right head and the second the left; the hint text
      // is added after both.
      this.rightImageView = imgArr[0];
      this.leftImageView = imgArr[1];
      // These are only starting slots; updateHeadPosition replaces them when the constructor
      // places the heads.
      this.leftImageView.setLayoutParams(this.leftLP[0]);
      this.rightImageView.setLayoutParams(this.rightLP[1]);
      this.initHintText();
   }

   protected void moveToBack(View v) {
      v.startAnimation(x.getMoveOutAnimation(100, 0.6F, 0.7F));
   }

   protected void moveToFront(View v) {
      v.startAnimation(x.getMoveInAnimation(100, 0.6F, 0.7F));
   }

   protected void notifyListener() {
      // With no listener set, a change is silently not reported.
      if(this.listener != null) {
         this.listener.sexChanged(this, this.sex);
      }

   }

   public void render(a.a.j.j canvas) {
   }

   public void setJob(byte job) {
      // Only stores the job; the heads keep the old job's bitmaps until updateImageView runs.
      this.job = job;
   }

   public void setListener(SelectSexViewListener listener) {
      this.listener = listener;
   }

   public void setSex(byte sex) {
      // Repositions the heads but does not notify the listener.
      this.sex = sex;
      this.updateHeadPosition();
   }

   public void toggleSex() {
      byte temp = 0;
      // A sex of 0 becomes 1; any other value, including 1, becomes 0.
      if(this.getSex() == 0) {
         temp = 1;
      }

      this.setSex(temp);
   }

   protected void updateHeadPosition() {
      boolean isFemale = false;
      // A sex of 0 puts the left (male-bitmap) head in front and the right one behind; any other
      // value does the reverse.
      if(this.sex == 0) {
         isFemale = true;
      }

      boolean isMale = !isFemale;
      this.setImageView(false, isFemale);
      this.setImageView(true, isMale);
   }

   public void updateImageView() {
      // Bitmaps are reloaded first because setImageView reads them through getBitmap.
      this.updateBitmap();
      this.updateHeadPosition();
   }

   public void viewLogic() {
   }

    public interface SelectSexViewListener {

        /**
         * Receives the view and its new sex after each tap.
         */
        public abstract void sexChanged(SelectSexView view, byte sex);
    }
}
