/*
 * Lets the user scrub through audio by dragging the seek bar, whose maximum is the clip duration
 * in milliseconds.
 */
package com.ixmero.wxzhly.view;

import android.widget.SeekBar;

final class AudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final ScenicSpotDetailAudioActivity activity;
	
	AudioSeekBarListener(final ScenicSpotDetailAudioActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		// Only user drags seek the player; progress set by the once-a-second tick arrives with
		// fromUser false and does not feed back into the player.
		if (fromUser) activity.mediaPlayer.seekTo(progress);
	}
	
	@Override
	public final void onStartTrackingTouch(final SeekBar seekBar) {

	}
	
	@Override
	public final void onStopTrackingTouch(final SeekBar seekBar) {

	}

}
