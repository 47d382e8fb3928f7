/*
 * Fragment showing one image from ActivitiesActivity.imageUrls, chosen by the "num" argument that
 * newInstance sets. onCreateView shows ActivitiesActivity.defaultBitmap at once and queues a load,
 * and onLoaded replaces the default with the loaded bitmap. onDestroyView stops the loader, and
 * onFailed keeps the default image.
 */
package com.ixmero.wxzhly.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixmero.framework.cache.ImageLoader;
import com.ixmero.framework.cache.ImageRequest;
import com.ixmero.framework.cache.LoadListener;

public final class PictureFragment extends Fragment implements LoadListener {
	int pageNumber;
	ImageView image;
	ImageLoader loader;

	static PictureFragment newInstance(int index) {
		PictureFragment fragment = new PictureFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("num", index);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Without arguments the page defaults to index 1, not 0.
		pageNumber = getArguments() != null ? getArguments().getInt("num") : 1;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activities_show_picture_item,
				container, false);
		image = (ImageView) v.findViewById(R.id.image);
		String imageUrl = (String) ActivitiesActivity.imageUrls.get(pageNumber);

		// A new loader is made for each created view; onDestroyView stops it.
		loader = new ImageLoader(this, 1, 1);
		// The request key is the page number as text, e.g. "3" for page 3, and 320 is passed with
		// the URL.
		loader.enqueue(new ImageRequest(pageNumber + "", imageUrl, 320));
		image.setImageBitmap(ActivitiesActivity.defaultBitmap);
		return v;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		loader.stop();
	}

	@Override
	public final void onFailed() {
	}

	@Override
	public final void onLoaded(ImageRequest request) {
		image.setImageBitmap(request.getBitmap());
	}
}
