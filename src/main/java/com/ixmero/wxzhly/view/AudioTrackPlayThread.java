package com.ixmero.wxzhly.view;

import com.app.entity.GeoEntity;

/**
 * Like AudioItemPlayThread, but takes the activity directly. The position must be inside
 * audioItems.
 */
final class AudioTrackPlayThread extends Thread {
	final ScenicSpotDetailAudioActivity activity;
	private final int position;
	
	AudioTrackPlayThread(final ScenicSpotDetailAudioActivity activity, final int position) {
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public final void run() {
		super.run();
		// currentSongName is updated only after prepareAudio returns.
		ScenicSpotDetailAudioActivity.prepareAudio(activity, ((GeoEntity)activity.audioItems.get(position)).getUrl());
		activity.currentSongName = ((GeoEntity)activity.audioItems.get(position)).getDescription();
	}

}
