/* Plain stand-in for the game engine the client is built on: a text view with an outline around its letters. */
package a.a.p;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.Gravity;
import android.widget.TextView;

public class e extends TextView {
	private int borderWidth;
	private int borderColor;

	public e(Context context, int borderWidth, int borderColor, int textColor, int textSize) {
		super(context);
		this.borderWidth = borderWidth;
		this.borderColor = borderColor;
		setTextColor(textColor);
		a.a.o.x.setTextSize(this, textSize);
	}

	/** Sets the text; it may carry HTML tags (colours, line breaks). */
	public void a(String text) {
		setText(a.a.o.x.getSpannedText(text));
	}

	/** Sets the text; it may carry HTML tags (colours, line breaks). */
	public void b(String text) {
		setText(a.a.o.x.getSpannedText(text));
	}

	public void a(Spanned text) {
		setText(text);
	}

	public void a(int textSize) {
		a.a.o.x.setTextSize(this, textSize);
	}

	public void a(int borderColor, int textColor) {
		this.borderColor = borderColor;
		setTextColor(textColor);
		invalidate();
	}

	public void b(int textColor) {
		setTextColor(textColor);
	}

	public void c(int gravity) {
		setGravity(gravity);
	}

	/** Keeps the text on one line. */
	public void a() {
		setSingleLine(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Layout layout = getLayout();
		if (borderWidth > 0 && layout != null) {
			TextPaint paint = getPaint();
			Paint.Style style = paint.getStyle();
			float strokeWidth = paint.getStrokeWidth();
			int color = paint.getColor();
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(borderWidth);
			paint.setColor(borderColor);
			int top = getExtendedPaddingTop();
			int room = getHeight() - top - getExtendedPaddingBottom() - layout.getHeight();
			int vertical = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
			if (room > 0 && vertical == Gravity.BOTTOM) {
				top += room;
			} else if (room > 0 && vertical == Gravity.CENTER_VERTICAL) {
				top += room / 2;
			}
			canvas.save();
			canvas.translate(getCompoundPaddingLeft() - getScrollX(), top - getScrollY());
			layout.draw(canvas);
			canvas.restore();
			paint.setStyle(style);
			paint.setStrokeWidth(strokeWidth);
			paint.setColor(color);
		}
		super.onDraw(canvas);
	}
}
