/*
 * Shows a fixed refund screen whose text comes from GetVerificationCodeRequest.decodeString.
 * Tapping the payback2 image calls finish(), which closes the activity and returns to the previous
 * screen.
 */
package com.solrolor.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrolor.lib.bean.GetVerificationCodeRequest;

import unnamed.ResourceIds;

public class RefundActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layout.activity_refund);
		TextView refund =(TextView)findViewById(ResourceIds.id.refundtext);
		refund.setText(GetVerificationCodeRequest.decodeString(""));
		 ImageView payback = (ImageView) findViewById(ResourceIds.id.payback2); payback.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { finish(); } });
	}

}
