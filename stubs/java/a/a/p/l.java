/* Plain stand-in for the game engine the client is built on: a row of tabs. */
package a.a.p;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class l extends LinearLayout {
	private final TextView[] tabs;
	private n listener;

	public l(Context context, String[] titles, int normalResID, int selectedResID, int width) {
		super(context);
		setOrientation(HORIZONTAL);
		tabs = new TextView[titles.length];
		int tabWidth = titles.length == 0 ? 0 : width / titles.length;
		for (int index = 0; index < titles.length; index++) {
			final int clicked = index;
			TextView tab = new TextView(context);
			tab.setText(titles[index]);
			tab.setGravity(Gravity.CENTER);
			tab.setBackgroundDrawable(g.b(context, normalResID, selectedResID));
			tab.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						listener.onTabClick(l.this, clicked);
					}
				}
			});
			tabs[index] = tab;
			addView(tab, new LinearLayout.LayoutParams(tabWidth, LayoutParams.MATCH_PARENT));
		}
	}

	public void a(n listener) {
		this.listener = listener;
	}

	/** Number of tabs. */
	public int a() {
		return tabs.length;
	}

	/** Makes tab index the current one and tells the listener. */
	public void a(int index) {
		b(index);
		if (listener != null) {
			listener.onTabClick(this, index);
		}
	}

	/** Shows tab index as selected. */
	public void b(int index) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == index);
		}
	}
}
