/* Plain stand-in for the game engine: adds text, edit, image and layout views to a layout at design positions (see k), plus text and animation helpers. */
package a.a.o;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

public class x {

	/** The system progress dialog while one is shown. */
	protected static ProgressDialog systemProgressBar;

	/** Loads the drawables named by number in img tags (see w.a(int)). */
	private static final Html.ImageGetter IMAGE_GETTER = new Html.ImageGetter() {
		public Drawable getDrawable(String source) {
			Drawable drawable;
			try {
				drawable = a.a.d.d.i_2.getResources().getDrawable(Integer.parseInt(source.trim()));
			} catch (RuntimeException e) {
				return null;
			}
			drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * v.f), (int) (drawable.getIntrinsicHeight() * v.f));
			return drawable;
		}
	};

	// ---------------------------------------------------------------- layouts

	public static AbsoluteLayout addAbsoluteLayoutTo(ViewGroup parent, int w, int h, int x, int y) {
		return addAbsoluteLayoutTo(parent, k.a(w, h, x, y));
	}

	public static AbsoluteLayout addAbsoluteLayoutTo(ViewGroup parent, ViewGroup.LayoutParams lp) {
		AbsoluteLayout layout = new AbsoluteLayout(parent.getContext());
		parent.addView(layout, lp);
		return layout;
	}

	/** A vertical scroll view at the design box; returns the layout inside it. */
	public static AbsoluteLayout addScrollAbsoluteLayoutTo(ViewGroup parent, int w, int h, int x, int y) {
		return addScrollAbsoluteLayoutTo(parent, k.a(w, h, x, y));
	}

	/** A vertical scroll view with lp; returns the layout inside it. */
	public static AbsoluteLayout addScrollAbsoluteLayoutTo(ViewGroup parent, ViewGroup.LayoutParams lp) {
		Context context = parent.getContext();
		ScrollView scroll = new ScrollView(context);
		AbsoluteLayout layout = new AbsoluteLayout(context);
		scroll.addView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		parent.addView(scroll, lp);
		return layout;
	}

	// ---------------------------------------------------------------- images

	/** An image of the drawable resId (none when resId is 0 or less) at the design box. */
	public static ImageView addImageViewTo(ViewGroup parent, int resId, int w, int h, int x, int y) {
		return addImageViewTo(parent, resId, k.a(w, h, x, y));
	}

	/** As above, sized by mode and placed at the anchor (see k). */
	public static ImageView addImageViewTo(ViewGroup parent, int resId, int w, int h, int x, int y, m anchor, n mode) {
		return addImageViewTo(parent, resId, k.a(w, h, x, y, anchor, mode));
	}

	/** An empty image view at the design box. */
	public static ImageView addImageViewTo(ViewGroup parent, int w, int h, int x, int y) {
		return addImageViewTo(parent, k.a(w, h, x, y));
	}

	/** An image of the drawable resId in its own size at design position x, y. */
	public static ImageView addImageViewTo(ViewGroup parent, int resId, int x, int y) {
		return addImageViewTo(parent, resId, k.a(AbsoluteLayout.LayoutParams.WRAP_CONTENT,
				AbsoluteLayout.LayoutParams.WRAP_CONTENT, x, y));
	}

	public static ImageView addImageViewTo(ViewGroup parent, int resId, ViewGroup.LayoutParams lp) {
		ImageView image = addImageViewTo(parent, lp);
		if (resId > 0) {
			image.setBackgroundResource(resId);
		}
		return image;
	}

	public static ImageView addImageViewTo(ViewGroup parent, ViewGroup.LayoutParams lp) {
		ImageView image = new ImageView(parent.getContext());
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		parent.addView(image, lp);
		return image;
	}

	public static ImageView addImageViewTo(ViewGroup parent, Bitmap bitmap, int w, int h, int x, int y) {
		ImageView image = addImageViewTo(parent, k.a(w, h, x, y));
		image.setImageBitmap(bitmap);
		return image;
	}

	/** An image of resId filling parent, behind its other children. */
	public static ImageView addBackgroundImageViewTo(ViewGroup parent, int resId) {
		ImageView image = new ImageView(parent.getContext());
		image.setBackgroundResource(resId);
		parent.addView(image, 0, k.a_3);
		return image;
	}

	/** The drawable resId as a bitmap, or null. */
	public static Bitmap getBitmap(int resId) {
		return BitmapFactory.decodeResource(a.a.d.d.i_2.getResources(), resId);
	}

	/** The drawable resId mirrored left to right, or null. */
	public static Bitmap getMirrorBitmap(int resId) {
		Bitmap bitmap = getBitmap(resId);
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.setScale(-1, 1);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
	}

	/** Draws images in grey. */
	public static ColorMatrixColorFilter getGrayscaleFilter() {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		return new ColorMatrixColorFilter(matrix);
	}

	// ---------------------------------------------------------------- text

	/** A text view of HTML text in color at the design box. */
	public static a.a.p.e addTextViewTo(ViewGroup parent, int color, float size, String text, int w, int h, int x, int y) {
		return addTextViewTo(parent, color, size, text, k.a(w, h, x, y));
	}

	/** As above, with the gravity of the text. */
	public static a.a.p.e addTextViewTo(ViewGroup parent, int color, float size, String text, int gravity, int w, int h, int x, int y) {
		a.a.p.e view = addTextViewTo(parent, color, size, text, k.a(w, h, x, y));
		view.setGravity(gravity);
		return view;
	}

	/** A text view in its own size at design position x, y. */
	public static a.a.p.e addTextViewTo(ViewGroup parent, int color, float size, String text, int x, int y) {
		return addTextViewTo(parent, color, size, text, k.a(AbsoluteLayout.LayoutParams.WRAP_CONTENT,
				AbsoluteLayout.LayoutParams.WRAP_CONTENT, x, y));
	}

	/** A text view of HTML text in color with lp; a plain text view is a border text view without a border. */
	public static a.a.p.e addTextViewTo(ViewGroup parent, int color, float size, String text, ViewGroup.LayoutParams lp) {
		a.a.p.e view = new a.a.p.e(parent.getContext(), 0, color, color, (int) size);
		view.setTextColor(color);
		setTextSize(view, size);
		setHTMLText(view, text);
		parent.addView(view, lp);
		return view;
	}

	/** A text with an outline of borderWidth in borderColor at the design box. */
	public static a.a.p.e addBorderTextViewTo(ViewGroup parent, int borderWidth, int borderColor, int textColor, int size,
			String text, int gravity, int w, int h, int x, int y) {
		return addBorderTextViewTo(parent, borderWidth, borderColor, textColor, size, text, gravity, k.a(w, h, x, y));
	}

	/** As above, sized by mode and placed at the anchor (see k). */
	public static a.a.p.e addBorderTextViewTo(ViewGroup parent, int borderWidth, int borderColor, int textColor, int size,
			String text, int gravity, int w, int h, int x, int y, m anchor, n mode) {
		return addBorderTextViewTo(parent, borderWidth, borderColor, textColor, size, text, gravity,
				k.a(w, h, x, y, anchor, mode));
	}

	/** An outlined text in its own size at design position x, y. */
	public static a.a.p.e addBorderTextViewTo(ViewGroup parent, int borderWidth, int borderColor, int textColor, int size,
			String text, int gravity, int x, int y) {
		return addBorderTextViewTo(parent, borderWidth, borderColor, textColor, size, text, gravity,
				k.a(AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, x, y));
	}

	public static a.a.p.e addBorderTextViewTo(ViewGroup parent, int borderWidth, int borderColor, int textColor, int size,
			String text, int gravity, ViewGroup.LayoutParams lp) {
		return addBorderText(parent, new a.a.p.e(parent.getContext(), borderWidth, borderColor, textColor, size),
				size, text, gravity, lp);
	}

	/** Sets up the outlined text view and adds it to parent with lp. */
	static <T extends a.a.p.e> T addBorderText(ViewGroup parent, T view, int size, String text, int gravity,
			ViewGroup.LayoutParams lp) {
		setTextSize(view, size);
		view.setGravity(gravity);
		view.b(text);
		parent.addView(view, lp);
		return view;
	}

	/** An edit box on the drawable bgResId at the design box; centred puts the text in the vertical middle. */
	public static EditText addEditTextTo(ViewGroup parent, int bgResId, boolean centred, String text, int w, int h, int x, int y) {
		EditText edit = new EditText(parent.getContext());
		edit.setBackgroundResource(bgResId);
		edit.setSingleLine(true);
		if (centred) {
			edit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		}
		edit.setText(text);
		parent.addView(edit, k.a(w, h, x, y));
		return edit;
	}

	/** As above, with hint shown while the box is empty. */
	public static EditText addEditTextTo(ViewGroup parent, int bgResId, boolean centred, String text, String hint, int w, int h, int x, int y) {
		EditText edit = addEditTextTo(parent, bgResId, centred, text, w, h, x, y);
		edit.setHint(hint);
		return edit;
	}

	/** Text size in design pixels, scaled to the screen. */
	public static void setTextSize(TextView view, float size) {
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * v.f);
	}

	/** Shows the HTML text in view. */
	public static void setHTMLText(TextView view, String text) {
		view.setText(getSpannedText(text));
	}

	/** HTML text (font colours, br, img tags of drawable numbers) as styled text; null for null. */
	public static Spanned getSpannedText(String text) {
		if (text == null) {
			return null;
		}
		return Html.fromHtml(text, IMAGE_GETTER, null);
	}

	/** Shows text in a short toast. */
	public static void addToast(String text) {
		Toast.makeText(a.a.d.d.i_2, text, Toast.LENGTH_SHORT).show();
	}

	/** Shows the system progress dialog with text. */
	public static void addSystemProgressBar(String text) {
		if (systemProgressBar == null) {
			systemProgressBar = new ProgressDialog(a.a.d.d.i_2);
			systemProgressBar.setCancelable(false);
		}
		systemProgressBar.setMessage(text);
		systemProgressBar.show();
	}

	/** Hides the system progress dialog. */
	public static void removeSystemProgressBar() {
		if (systemProgressBar != null) {
			systemProgressBar.dismiss();
			systemProgressBar = null;
		}
	}

	// ---------------------------------------------------------------- animations

	/** Fades view from alpha to alpha over duration ms; repeat -1 repeats for ever, back and forth. */
	public static AlphaAnimation addAlphaAnimation(View view, float from, float to, int duration, int repeat) {
		AlphaAnimation ani = new AlphaAnimation(from, to);
		ani.setDuration(duration);
		ani.setRepeatCount(repeat);
		ani.setRepeatMode(Animation.REVERSE);
		ani.setFillAfter(true);
		view.startAnimation(ani);
		return ani;
	}

	/** A short press pulse on view. */
	public static void addScaleAnimation(View view) {
		ScaleAnimation ani = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		ani.setDuration(100);
		ani.setRepeatCount(1);
		ani.setRepeatMode(Animation.REVERSE);
		view.startAnimation(ani);
	}

	/** Scales view about its centre from one size to another and keeps it there. */
	public static void addScaleAnimation(View view, float from, float to) {
		ScaleAnimation ani = new ScaleAnimation(from, to, from, to,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		ani.setDuration(300);
		ani.setFillAfter(true);
		view.startAnimation(ani);
	}

	/** A pulse that grows and shrinks for ever. */
	public static Animation createScaleAni() {
		ScaleAnimation ani = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		ani.setDuration(500);
		ani.setRepeatCount(Animation.INFINITE);
		ani.setRepeatMode(Animation.REVERSE);
		return ani;
	}

	/** Moves view up and down by delta design pixels, once or for ever. */
	public static void addSwingAnimation(View view, int delta, int duration, boolean repeat) {
		TranslateAnimation ani = new TranslateAnimation(0, 0, 0, delta * v.h);
		ani.setDuration(duration);
		ani.setRepeatCount(repeat ? Animation.INFINITE : 1);
		ani.setRepeatMode(Animation.REVERSE);
		view.startAnimation(ani);
	}

	/** Moves view from an offset to another in design pixels. */
	public static void addTranslateAnimation(View view, int duration, int fromX, int fromY, int toX, int toY) {
		addTranslateAnimation(view, duration, fromX, fromY, toX, toY, 0);
	}

	/** As above, repeated repeat times (Animation.INFINITE for ever), back and forth. */
	public static void addTranslateAnimation(View view, int duration, int fromX, int fromY, int toX, int toY, int repeat) {
		TranslateAnimation ani = new TranslateAnimation(fromX * v.g, toX * v.g, fromY * v.h, toY * v.h);
		ani.setDuration(duration);
		ani.setRepeatCount(repeat);
		ani.setRepeatMode(Animation.REVERSE);
		view.startAnimation(ani);
	}

	/** A move in pixels from fromX, fromY to toX, toY. */
	public static Animation getTranslateAnimation(int duration, float fromX, float fromY, float toX, float toY, int repeat) {
		TranslateAnimation ani = new TranslateAnimation(fromX, toX, fromY, toY);
		ani.setDuration(duration);
		ani.setRepeatCount(repeat);
		return ani;
	}

	/** Grows and fades in from nothing. */
	public static AnimationSet getShowAnimation(int duration) {
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new ScaleAnimation(0f, 1f, 0f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
		set.addAnimation(new AlphaAnimation(0f, 1f));
		set.setDuration(duration);
		return set;
	}

	/** Starts getShowAnimation on view. */
	public static void addShowViewAnimation(View view, int duration) {
		view.startAnimation(getShowAnimation(duration));
	}

	/** Shrinks to scale and fades to alpha, and stays so. */
	public static AnimationSet getMoveOutAnimation(int duration, float scale, float alpha) {
		return scaleFade(duration, 1f, scale, 1f, alpha);
	}

	/** Grows from scale and alpha back to full. */
	public static AnimationSet getMoveInAnimation(int duration, float scale, float alpha) {
		return scaleFade(duration, scale, 1f, alpha, 1f);
	}

	private static AnimationSet scaleFade(int duration, float fromScale, float toScale, float fromAlpha, float toAlpha) {
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new ScaleAnimation(fromScale, toScale, fromScale, toScale,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
		set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
		set.setDuration(duration);
		set.setFillAfter(true);
		return set;
	}
}
