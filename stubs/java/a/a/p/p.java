/* Plain stand-in for the game engine the client is built on: a toggle button with an on image and an off image. */
package a.a.p;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class p extends ImageView {
	private final int onResID;
	private final int offResID;
	private boolean checked;
	private r listener;

	public p(Context context, int onResID, int offResID) {
		super(context);
		this.onResID = onResID;
		this.offResID = offResID;
		setScaleType(ScaleType.FIT_CENTER);
		a(false);
		setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				a(!checked);
				if (listener != null) {
					listener.buttonClicked(p.this, checked);
				}
			}
		});
	}

	public void a(r listener) {
		this.listener = listener;
	}

	/** Sets the state without telling the listener. */
	public void a(boolean checked) {
		this.checked = checked;
		setImageDrawable(g.a(getContext(), checked ? onResID : offResID, checked ? 0xA0408040 : 0x80808080));
	}
}
