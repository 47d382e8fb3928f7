/*
 * Binds a list of PlaceEntity items to overview rows that show an address and a picture. Rows are
 * recycled through an OverviewViewHolder stored as the view tag. Pictures come from the owning
 * activity's imageLoader cache; on a miss they are queued while the activity's defaultBitmap fills
 * in.
 */
package com.ixmero.wxzhly.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.entity.PlaceEntity;
import com.ixmero.framework.cache.ImageRequest;

import java.util.ArrayList;
import java.util.List;

final class OverviewAdapter extends BaseAdapter {
	final OverviewActivity activity;
	private LayoutInflater inflater;
	private List items = new ArrayList();

	public OverviewAdapter(OverviewActivity activity) {
		super();
		this.activity = activity;
		inflater = activity.getLayoutInflater();
	}

	/**
	 * Only swaps the list reference, so the caller must call notifyDataSetChanged for rows to
	 * redraw.
	 */
	public final void setItems(List items) {
		this.items = items;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		OverviewViewHolder holder = null;
		// A null convertView means a fresh row: it is inflated and its child views are kept in the
		// holder, so recycled rows skip findViewById.
		if (convertView == null) {
			holder = new OverviewViewHolder(this);
			convertView = inflater.inflate(R.layout.comm_item_overview, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.image);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (OverviewViewHolder) convertView.getTag();
		}

		try {
			holder.name.setText(((PlaceEntity) items.get(position)).getAddress());
			// The picture file name is the entity's getName, appended to the overview folder path.
			String url = "http://mobile.example:8101/data/overview/"
					+ ((PlaceEntity) items.get(position)).getName();
			// A cache hit shows the bitmap at once; on a miss the request is keyed by the row
			// position as text, and the default bitmap shows until the loader delivers.
			Bitmap bitmap = activity.imageLoader.getBitmap(url);
			if (bitmap != null) {
				holder.icon.setImageBitmap(bitmap);
			} else {
				// 加入图片请求队列
				activity.imageLoader.enqueue(new ImageRequest(position + "", url, 150));
				holder.icon.setImageBitmap(activity.defaultBitmap);
			}
		} catch (Exception e) {
			// Any failure, such as a cast or index error, is only printed, so the row keeps
			// whatever it showed before.
			e.printStackTrace();
		}
		return convertView;
	}
}
