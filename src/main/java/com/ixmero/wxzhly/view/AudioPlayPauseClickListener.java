/*
 * Toggles playback when the play/pause control is tapped. A playing media player is paused and any
 * other state is resumed, both through the activity's static helpers.
 */
package com.ixmero.wxzhly.view;

import android.view.View;

final class AudioPlayPauseClickListener implements View.OnClickListener {
	final ScenicSpotDetailAudioActivity activity;
	
	AudioPlayPauseClickListener(final ScenicSpotDetailAudioActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View v) {
		if (activity.mediaPlayer.isPlaying()) {
			ScenicSpotDetailAudioActivity.pausePlayback(activity);
		} else {
			ScenicSpotDetailAudioActivity.resumePlayback(activity);
		}
	}

}
