/*
 * Shows the owning activity's pics array as picture cells, one per file name. Each cell's URL
 * joins the activity's type and the file name. The bitmap comes from the activity's imageLoader
 * cache or is queued, with defaultBitmap shown meanwhile.
 */
package com.ixmero.wxzhly.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixmero.framework.cache.ImageRequest;

final class PhotoAlbumAdapter extends BaseAdapter {
	final PhotoAlbumActivity activity;
	private LayoutInflater inflater;

	public PhotoAlbumAdapter(PhotoAlbumActivity activity) {
		this.activity = activity;
		inflater = activity.getLayoutInflater();
	}

	public final int getCount() {
		return activity.pics.length;
	}

	public final Object getItem(int position) {
		// Returns the position itself; callers read the file name from activity.pics.
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		PhotoAlbumViewHolder holder = null;
		if (convertView == null) {
			holder = new PhotoAlbumViewHolder(this);
			convertView = inflater.inflate(R.layout.photoalbum_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (PhotoAlbumViewHolder) convertView.getTag();
		}

		try {
			// Example: type "overview" and pics[2] "a.jpg" give the path data/overview/a.jpg under
			// the server root.
			String url = "http://mobile.example:8101/data/" + activity.type + "/" + activity.pics[position];
			Bitmap bitmap = activity.imageLoader.getBitmap(url);
			// A cache hit shows the bitmap directly; a miss queues a request keyed by the position
			// as text.
			if (bitmap != null) {
				holder.image.setImageBitmap(bitmap);
			} else {
				// 加入图片请求队列
				activity.imageLoader.enqueue(new ImageRequest(position + "", url, 150));
				holder.image.setImageBitmap(activity.defaultBitmap);
			}
		} catch (Exception e) {
			// Failures are only printed, leaving the cell as it was.
			e.printStackTrace();
		}
		return convertView;
	}
}
