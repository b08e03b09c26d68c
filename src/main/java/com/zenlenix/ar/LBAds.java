/*
 * Shows a full-screen ad screen with a skip button and a clickable ad area, both routed to
 * onClick.
 */
package com.zenlenix.ar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyrator.commando.battle.R;

public class LBAds extends Activity implements View.OnClickListener {

	private Button mSkipButton = null;
	private LinearLayout ll_ad = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leadboltad);
		mSkipButton = (Button) findViewById(R.id.skipbutton1);
		mSkipButton.setOnClickListener(this);
		ll_ad = (LinearLayout) findViewById(R.id.ll_add);
		ll_ad.setOnClickListener(this);
		mSkipButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.btn_medium));
	}

	@Override
	public void onClick(View v) {
		// Skip only closes the screen; tapping the ad area opens a web page through an ACTION_VIEW
		// intent and then closes, so going back returns to the screen beneath.
		switch (v.getId()) {
		case R.id.skipbutton1:
			finish();
			break;
		case R.id.ll_add:
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://ad.leadboltads.net/show_app_wall?section_id=YOUR_SECTION_ID"));
			startActivity(intent);
			this.finish();
			break;
		default:
			break;
		}
	}

}
