/*
 * Shows the text passed in the launching intent's introduction extra under a fixed title.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CommIntroductionActivity extends Activity
{
	private String introduction;
    private TextView titleView;
    private TextView introductionView;
	
    @Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.comm_detail_introduction);
		
		titleView = (TextView) this.findViewById(R.id.comm_txt_title);
		introductionView = (TextView) this.findViewById(R.id.txt_introduction);
		// The launching intent must carry extras, or getExtras returns null and this line throws;
		// a missing introduction key gives null, which leaves the text view empty.
		introduction = this.getIntent().getExtras().getString("introduction");
		titleView.setText("详细介绍");
		introductionView.setText(introduction);
	}
}
