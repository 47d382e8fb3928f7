/*
 * Supplies one ImageView per entry of activity.photoUrls to a Gallery. It uses the bitmap cached
 * in imageLoader when there is one; otherwise it queues a download and shows defaultPic. activity
 * must be set before the gallery asks for views, since getCount and getView read it.
 */
package com.ixmero.wxzhly.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.ixmero.framework.cache.ImageRequest;

// 获取图片Adapter
public final class Type2GalleryAdapter extends BaseAdapter {
	HomeBaseDetailType2Activity activity;

	@Override
	public final int getCount() {
		return activity.photoUrls.length;

	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused; each call makes a new ImageView.
		ImageView img = new ImageView(parent.getContext());
		// The address is a fixed server path, then photoType, then the file name at this position.
		String url = "http://mobile.tour.example:8101/data/" + activity.photoType + "/"
				+ activity.photoUrls[position];
		Bitmap bitmap = activity.imageLoader.getBitmap(url);
		if (bitmap != null) {
			img.setImageBitmap(bitmap);
		} else {
			activity.imageLoader.enqueue(new ImageRequest(position + "", url, 300));
			img.setImageBitmap(activity.defaultPic);
		}
		img.setLayoutParams(new Gallery.LayoutParams(192, 192));
		img.setScaleType(ImageView.ScaleType.FIT_XY);

		// The final size is itemType * 20 pixels on each side, replacing the 192 by 192 params;
		// itemType 5 gives 100 by 100.
		Gallery.LayoutParams params = new Gallery.LayoutParams(
				activity.itemType * 20, activity.itemType * 20);
		img.setLayoutParams(params);
		return img;
	}

}
