/*
 * Prepares the first playlist entry on a background thread by passing its URL to prepareAudio.
 * audioItems must hold at least one entry, or get(0) throws.
 */
package com.ixmero.wxzhly.view;

import com.app.entity.GeoEntity;

final class AudioPlaylistLoadThread extends Thread {
	final ScenicSpotDetailAudioActivity activity;
	
	AudioPlaylistLoadThread(final ScenicSpotDetailAudioActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		super.run();
		ScenicSpotDetailAudioActivity.prepareAudio(activity, ((GeoEntity)activity.audioItems.get(0)).getUrl());
	}

}
