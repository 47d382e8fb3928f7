/*
 * Supplies the audio playlist rows to a list view, each row showing one GeoEntity's description.
 * Recycled rows keep their name TextView in an AudioViewHolder set as the view's tag. setList only
 * replaces the list reference, so the list view sees new data once the adapter is notified.
 */
package com.ixmero.wxzhly.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.entity.GeoEntity;

import java.util.ArrayList;

final class AudioListAdapter extends BaseAdapter {
	final ScenicSpotDetailAudioActivity activity;
	@SuppressWarnings("rawtypes")
	private ArrayList audioList = new ArrayList();
	private LayoutInflater inflater;
	
	public AudioListAdapter(final ScenicSpotDetailAudioActivity activity) {
		this.activity = activity;
		inflater = activity.getLayoutInflater();
	}
	
	@SuppressWarnings("rawtypes")
	public final void setList(final ArrayList audioList) {
		// Keeps the caller's list object, not a copy, so later changes to that list appear on the
		// next redraw.
		this.audioList = audioList;
	}
	
	@Override
	public final int getCount() {
		return audioList.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return audioList.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list changes.
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AudioViewHolder holder;
		// A row is inflated only when no recycled view is passed in; otherwise the holder from the
		// tag avoids another findViewById.
		if (convertView == null) {
			holder = new AudioViewHolder(this, (byte) 0);
			convertView = inflater.inflate(R.layout.scenicspot_audio_item, null);
			holder.nameView = (TextView)convertView.findViewById(R.id.audio_name);
			convertView.setTag(holder);
		} else {
			holder = (AudioViewHolder)convertView.getTag();
		}
		holder.nameView.setText(((GeoEntity)audioList.get(position)).getDescription());
		return convertView;
	}

}
