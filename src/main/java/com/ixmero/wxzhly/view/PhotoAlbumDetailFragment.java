/*
 * Shows one full-size picture per pager page, at the index stored in its arguments. Each view
 * builds its own ImageLoader, enqueues a single request for the picture and shows the default
 * bitmap until onLoaded swaps in the result. Picture names, type and default bitmap are read from
 * static fields of PhotoAlbumDetailActivity, and the loader is stopped when the view is destroyed.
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

public final class PhotoAlbumDetailFragment extends Fragment implements LoadListener {
	/**
	 * Stores the picture index under "num", which onCreate reads back, so the index survives a
	 * fragment the system recreates from its arguments.
	 */
	static PhotoAlbumDetailFragment newInstance(int index) {
		PhotoAlbumDetailFragment fragment = new PhotoAlbumDetailFragment();

		Bundle args = new Bundle();
		args.putInt("num", index);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onLoaded(ImageRequest request) {
		imageView.setImageBitmap(request.getBitmap());
	}

	@Override
	public void onFailed() {
		// 不处理
	}

	int position;
	ImageView imageView;
	ImageLoader loader;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the index falls back to 1.
		position = getArguments() != null ? getArguments().getInt("num") : 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.photoalbum_detail_item, container, false);
		imageView = (ImageView) view.findViewById(R.id.image);
		String url = "http://mobile.example:8101/data/" + PhotoAlbumDetailActivity.type + "/"
				+ PhotoAlbumDetailActivity.pics[position];

		// Each view gets its own loader, passing this fragment, which implements LoadListener, for
		// the callbacks.
		loader = new ImageLoader(this, 1, 1);
		loader.enqueue(new ImageRequest(position + "", url, 300));

		// The default bitmap stays until onLoaded replaces it; onFailed leaves it in place.
		imageView.setImageBitmap(PhotoAlbumDetailActivity.defaultBitmap);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The loader is stopped with the view because each onCreateView starts a new one.
		loader.stop();
	}
}
