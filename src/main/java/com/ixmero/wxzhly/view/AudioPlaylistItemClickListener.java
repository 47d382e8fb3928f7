/*
 * Handles a tap on a playlist row. It shows the loading dialog if it is not already showing and
 * sets the button to the play image.
 */
package com.ixmero.wxzhly.view;

import android.view.View;
import android.widget.AdapterView;

final class AudioPlaylistItemClickListener implements AdapterView.OnItemClickListener {
	final ScenicSpotDetailAudioActivity activity;
	
	AudioPlaylistItemClickListener(final ScenicSpotDetailAudioActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		if (!activity.loadingDialog.isShowing()) activity.loadingDialog.show();
		activity.playButton.setImageResource(R.drawable.play);
		// Preparation runs on a new thread, so the tap handler returns at once.
		new AudioItemPlayThread(this, position).start();
	}

}
