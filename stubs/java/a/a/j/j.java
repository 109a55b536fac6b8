/* Plain stand-in for the game engine the client is built on: the drawing surface, drawn on an Android Canvas. */
package a.a.j;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class j {
	/** GL handle of the surface: glColor4f sets the alpha of later draws, glLoadIdentity and glOrthof set the view rect; other calls do nothing. */
	public GL10 d_3;

	private Canvas canvas;
	private Matrix baseMatrix = new Matrix();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private float alpha = 1f;
	private float glAlpha = 1f;

	public j() {
		d_3 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] { GL10.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				return gl(method, args);
			}
		});
	}

	public j(Canvas canvas) {
		this();
		a(canvas);
	}

	/** Binds the Canvas this surface draws on. */
	public void a(Canvas canvas) {
		this.canvas = canvas;
		baseMatrix = canvas == null ? new Matrix() : canvas.getMatrix();
		glAlpha = 1f;
	}

	public Canvas getCanvas() {
		return canvas;
	}

	/** The render mode. */
	public k e() {
		return k.CANVAS;
	}

	public int getWidth() {
		return canvas == null ? 0 : canvas.getWidth();
	}

	public int getHeight() {
		return canvas == null ? 0 : canvas.getHeight();
	}

	/** Alpha of the next draws (0..1), with the GL colour alpha applied. */
	public float getAlpha() {
		return alpha * glAlpha;
	}

	/** Sets the alpha of the following draws. */
	public void b(float alpha) {
		this.alpha = alpha;
	}

	/** Fills the whole surface with the colour. */
	public void a(int color) {
		if (canvas == null) {
			return;
		}
		canvas.drawColor(color);
	}

	/** Outlines the rect x, y, w, h. */
	public void a(int x, int y, int w, int h, int color) {
		if (canvas == null) {
			return;
		}
		Paint p = paint(color);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(1f);
		canvas.drawRect(x, y, x + w, y + h, p);
	}

	/** A round point of the given size, centred on x, y. */
	public void drawPoint(int x, int y, int size, int color) {
		if (canvas == null) {
			return;
		}
		Paint p = paint(color);
		p.setStyle(Paint.Style.FILL);
		canvas.drawCircle(x, y, size / 2f, p);
	}

	/** A value bar at x, y (top left), w by h: value now of max, with the changing part (change) after it. */
	public void a(int now, int max, int change, float x, float y, float w, float h, int valueColor, int emptyColor, int changeColor) {
		if (canvas == null) {
			return;
		}
		Paint p = paint(emptyColor);
		p.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + w, y + h, p);
		if (max <= 0) {
			return;
		}
		float nowW = w * Math.max(0, Math.min(now, max)) / max;
		float changeW = w * Math.max(0, Math.min(now + change, max)) / max;
		if (changeW > nowW) {
			canvas.drawRect(x + nowW, y, x + changeW, y + h, paint(changeColor));
		}
		canvas.drawRect(x, y, x + nowW, y + h, paint(valueColor));
	}

	/** Draws the image over the whole surface. */
	public void a(e img) {
		if (canvas == null || img == null) {
			return;
		}
		img.draw(this, new RectF(0, 0, getWidth(), getHeight()), 1f);
	}

	/** Draws the image centred on x, y. */
	public void a(e img, int x, int y) {
		a(img, x, y, 1f, 1f);
	}

	/** Draws the image scaled, centred on x, y. */
	public void a(e img, int x, int y, float sx, float sy) {
		if (canvas == null || img == null) {
			return;
		}
		float w = img.d() * sx;
		float h = img.getHeight() * sy;
		img.draw(this, new RectF(x - w / 2, y - h / 2, x + w / 2, y + h / 2), 1f);
	}

	/** Draws the image scaled by scale with its top left at x, y and the given alpha. */
	public void b(e img, int x, int y, float scale, float alpha) {
		if (canvas == null || img == null) {
			return;
		}
		img.draw(this, new RectF(x, y, x + img.d() * scale, y + img.getHeight() * scale), alpha);
	}

	/** Draws the text image with its bottom at y, aligned on x. */
	public void a(b text, int x, int y, Paint.Align align) {
		a(text, x, y, 1f, 1f, align);
	}

	public void a(b text, int x, int y, float sx, float sy, Paint.Align align) {
		if (canvas == null || text == null) {
			return;
		}
		text.draw(this, x, y, sx, sy, align);
	}

	/** Draws the text block with its top left at x, y. */
	public void a(n text, int x, int y) {
		if (canvas == null || text == null) {
			return;
		}
		text.draw(this, x, y);
	}

	/** Draws the bitmap into dst, with alpha on top of the surface alpha. */
	public void drawBitmap(Bitmap bmp, RectF dst, float alpha) {
		if (canvas == null || bmp == null || bmp.isRecycled()) {
			return;
		}
		Paint p = paint(0xFFFFFFFF);
		p.setAlpha(Math.round(255 * Math.max(0f, Math.min(1f, getAlpha() * alpha))));
		canvas.drawBitmap(bmp, null, dst, p);
	}

	/** The placeholder of missing art: a box in a colour taken from the label, with the label written in it. */
	public void drawPlaceholder(RectF box, String label, float alpha) {
		if (canvas == null) {
			return;
		}
		float saved = this.alpha;
		this.alpha = saved * alpha;
		int hash = label == null ? 0 : label.hashCode();
		int color = 0xFF000000 | (0x40 + ((hash >> 16) & 0x7F)) << 16 | (0x40 + ((hash >> 8) & 0x7F)) << 8 | (0x40 + (hash & 0x7F));
		Paint p = paint(color);
		p.setAlpha(p.getAlpha() * 0xB0 / 0xFF);
		p.setStyle(Paint.Style.FILL);
		canvas.drawRect(box, p);
		p = paint(0xFF202020);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(2f);
		canvas.drawRect(box, p);
		if (label != null && label.length() > 0) {
			float size = Math.max(9f, Math.min(16f, box.width() * 1.6f / Math.max(4, label.length())));
			p = paint(0xFF000000);
			p.setTextSize(size);
			p.setTextAlign(Paint.Align.CENTER);
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeWidth(3f);
			float ty = box.centerY() + size / 3;
			canvas.drawText(label, box.centerX(), ty, p);
			p = paint(0xFFFFFFFF);
			p.setTextSize(size);
			p.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(label, box.centerX(), ty, p);
		}
		this.alpha = saved;
	}

	/** A paint of the colour with this surface's alpha applied. */
	public Paint paint(int color) {
		paint.reset();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setColor(color);
		paint.setAlpha(Math.round(((color >>> 24) & 0xFF) * Math.max(0f, Math.min(1f, getAlpha()))));
		return paint;
	}

	private Object gl(Method method, Object[] args) {
		String name = method.getName();
		if (name.equals("glColor4f")) {
			glAlpha = ((Float) args[3]).floatValue();
		} else if (name.equals("glLoadIdentity")) {
			if (canvas != null) {
				canvas.setMatrix(baseMatrix);
			}
		} else if (name.equals("glOrthof") && canvas != null) {
			float left = ((Float) args[0]).floatValue();
			float right = ((Float) args[1]).floatValue();
			float bottom = ((Float) args[2]).floatValue();
			float top = ((Float) args[3]).floatValue();
			Matrix m = new Matrix();
			m.setRectToRect(new RectF(left, Math.min(top, bottom), right, Math.max(top, bottom)),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.FILL);
			Matrix all = new Matrix(baseMatrix);
			all.preConcat(m);
			canvas.setMatrix(all);
		} else if (name.equals("hashCode")) {
			return Integer.valueOf(System.identityHashCode(this));
		} else if (name.equals("equals")) {
			return Boolean.valueOf(args[0] == d_3);
		} else if (name.equals("toString")) {
			return "GL10 of " + this;
		}
		Class<?> r = method.getReturnType();
		if (r == int.class) {
			return Integer.valueOf(0);
		} else if (r == boolean.class) {
			return Boolean.FALSE;
		} else if (r == float.class) {
			return Float.valueOf(0f);
		}
		return null;
	}
}
