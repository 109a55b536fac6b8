/* Plain stand-in for the game engine the client is built on: a text view whose links are coloured and report their clicks. */
package a.a.p;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

public class i extends TextView {
	public i(Context context) {
		super(context);
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	/** Colour of a link. */
	public int getLinkColor(URLSpan urlSpan) {
		return 0xFF0000FF;
	}

	/** Called with the URL of a clicked link. */
	public void processClickLinkText(String url) {
	}

	/** Shows text, turning each URL span into a coloured link that reports its click. */
	public void setLinkText(Spanned text) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		URLSpan[] spans = builder.getSpans(0, builder.length(), URLSpan.class);
		for (final URLSpan span : spans) {
			final int color = getLinkColor(span);
			int start = builder.getSpanStart(span);
			int end = builder.getSpanEnd(span);
			builder.removeSpan(span);
			builder.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					processClickLinkText(span.getURL());
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					ds.setColor(color);
					ds.setUnderlineText(true);
				}
			}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		setText(builder);
	}
}
