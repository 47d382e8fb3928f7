/*
 * Shows the feedback form with a content field and a phone field; the submit button is handled by
 * FeedbackSubmitListener, which is given this activity.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public class SettingFeedbackActivity extends Activity {

	private TextView titleView;
	private ImageButton submitButton;
	/**
	 * Package-private, within reach of same-package classes such as FeedbackSubmitListener.
	 */
	EditText contentEdit;

	EditText phoneEdit;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_feedback);

		titleView = (TextView) this.findViewById(R.id.comm_txt_title);
		titleView.setText("意见反馈");

		contentEdit = (EditText) this.findViewById(R.id.feedback_content);
		phoneEdit = (EditText) this.findViewById(R.id.feedback_phone);
		submitButton = (ImageButton) this.findViewById(R.id.feedback_submit);
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));

	}
}
