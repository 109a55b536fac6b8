/*
 * Builds its screen in code, with no layout file: a vertical column padded 20 on each side holding
 * a larger title line, a message line and an OK button. The two texts come from the launching
 * intent's extras, and the button closes the activity.
 */
package com.ellero.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the title and message that AppMassage puts in the intent, with a button that closes it.
 */
public class MsgActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both texts are read from this bundle under the keys title and msg, so the caller has to
		// put them there.
		Bundle extras = getIntent().getExtras();

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(20, 20, 20, 20);

		TextView title = new TextView(this);
		title.setTextSize(22);
		title.setText(extras.getString("title"));
		layout.addView(title);

		TextView msg = new TextView(this);
		msg.setTextSize(18);
		msg.setText(extras.getString("msg"));
		layout.addView(msg);

		Button ok = new Button(this);
		// android.R.string.ok is the platform's own OK string, so the label follows the device
		// language.
		ok.setText(android.R.string.ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		layout.addView(ok);

		// The column becomes the content only after all three views are added.
		setContentView(layout);
	}
}
