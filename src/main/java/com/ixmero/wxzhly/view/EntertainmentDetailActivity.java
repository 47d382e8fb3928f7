/*
 * Shows one entertainment venue: it reads the name and id from the launching intent, fills the
 * base class fields and requests the venue's details. Its click handler opens map navigation or
 * the full introduction once those details are present.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixmero.wxzhly.R;
import com.ixmero.wxzhly.data.DownloadAction;
import com.app.entity.EntertainmentEntity;

public class EntertainmentDetailActivity extends HomeBaseDetailType2Activity {
	protected DownloadAction entityLoader;
	protected EntertainmentEntity entity;
	protected TextView categoryView;

	@Override
	protected final void loadData() {
		// photoType and itemCode are base-class fields set before the request; 4 is the same type
		// number the list screen passes to its map.
		photoType = "entertainment";
		itemCode = 4;
		entityLoader = new DownloadAction();
		Bundle bundle = this.getIntent().getExtras();
		itemTitle = bundle.getString("name");
		// The intent must carry extras; a missing id reads as 0 and is still sent, as a string, in
		// the request parameters.
		itemId = bundle.getInt("id");
		titleView.setText(itemTitle);
		refreshFavorite();
		Object[] params = {String.valueOf(itemId)};
		entityLoader.loadEntertainment(new EntertainmentDetailCallback(this, (byte) 0), params);
	}
	
	@Override
	protected final void onDataLoaded() {
		categoryView = (TextView) findViewById(R.id.detail_category);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The introduction and the map need the details, which a failed load never brings.
		if (entity == null)
			return;
		switch (v.getId()) {

		case R.id.comm_btn_right2:

			Intent intent = new Intent(this, MapNavigationActivity.class);
			Bundle bundle = new Bundle();
			// The entity travels as a Parcelable together with type 4.
			bundle.putParcelable("entertainment", entity);
			bundle.putInt("type", 4);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.detail_description:
			Intent i = new Intent();
			Bundle b = new Bundle();
			b.putString("introduction", entity.getIntroduction());
			i.putExtras(b);
			i.setClass(this, CommIntroductionActivity.class);
			startActivity(i);
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the detail request when the screen closes.
		entityLoader.cancelAll();
	}
}
