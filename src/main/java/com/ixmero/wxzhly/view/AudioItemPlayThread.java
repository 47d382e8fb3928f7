/*
 * Runs on its own thread to prepare the playlist entry at the given position. It passes that
 * entry's URL to the activity's prepareAudio, then stores the entry's description as
 * currentSongName.
 */
package com.ixmero.wxzhly.view;

import com.app.entity.GeoEntity;

final class AudioItemPlayThread extends Thread {
	final AudioPlaylistItemClickListener listener;
	private final int position;
	
	AudioItemPlayThread(final AudioPlaylistItemClickListener listener, final int position) {
		this.listener = listener;
		this.position = position;
	}
	
	@Override
	public final void run() {
		super.run();
		ScenicSpotDetailAudioActivity.prepareAudio(listener.activity, ((GeoEntity)listener.activity.audioItems.get(position)).getUrl());
		// currentSongName is set only after prepareAudio returns.
		listener.activity.currentSongName = ((GeoEntity)listener.activity.audioItems.get(position)).getDescription();
	}
	
}
