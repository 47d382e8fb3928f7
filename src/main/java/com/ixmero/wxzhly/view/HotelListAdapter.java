/*
 * Binds HotelEntity rows for the HotelActivity list. Each row shows the hotel name, either a star
 * rating or a type icon, and a thumbnail. The thumbnail comes from activity.imageLoader's cache;
 * if it is not cached, a download is queued and activity.defaultPic is shown meanwhile. setItems
 * swaps the list shown, and the caller must then call notifyDataSetChanged. Rows are recycled
 * through a HotelListViewHolder kept in each view's tag.
 */
package com.ixmero.wxzhly.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixmero.framework.cache.ImageRequest;
import com.app.entity.HotelEntity;

import java.util.ArrayList;
import java.util.List;

final class HotelListAdapter extends BaseAdapter {
	final HotelActivity activity;
	/**
	 * Starts empty so getCount returns 0 before setItems is called. The list passed to setItems is
	 * kept rather than copied, so later changes to it appear after notifyDataSetChanged.
	 */
	private List items;
	private LayoutInflater inflater;

	public HotelListAdapter(HotelActivity activity) {
		items = new ArrayList();
		this.activity = activity;
		inflater = activity.getLayoutInflater();
	}

	public final void setItems(List items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The row index doubles as the item id.
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		HotelListViewHolder holder = null;
		// Only a fresh row is inflated and searched for its four child views; a recycled row
		// reuses the holder from its tag.
		if (view == null) {
			holder = new HotelListViewHolder(this);
			view = inflater.inflate(R.layout.comm_item, null);
			holder.image = (ImageView) view.findViewById(R.id.image);
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.ratingBar = (RatingBar) view.findViewById(R.id.hotel_ratingbar);
			holder.typeImage = (ImageView) view.findViewById(R.id.type_image);
			view.setTag(holder);

		} else {
			holder = (HotelListViewHolder) view.getTag();
		}
		try {
			holder.name.setText(((HotelEntity) items.get(position)).getName()
					);
			String star = HotelActivity.getStarLevel(((HotelEntity) items.get(position))
					.getType());
			// getStarLevel gives "-1" for categories without stars; any other value must parse as a
			// float.
			if (!star.equals("-1")) {
				holder.ratingBar.setVisibility(View.VISIBLE);
				// The star text becomes the rating, so "4" gives 4.0 stars.
				holder.ratingBar.setRating(Float.valueOf(star));
				holder.typeImage.setImageResource(R.drawable.tag_hotel_stars);
			} else {
				holder.ratingBar.setVisibility(View.GONE);
				int typeImage = HotelActivity
						.getHotelTypeIcon(((HotelEntity) items.get(position)).getType());
				holder.typeImage.setVisibility(View.VISIBLE);
				holder.typeImage.setImageResource(typeImage);
			}
			// The image address is a fixed server path followed by the hotel's icon file name.
			String url = "http://mobile.tour.example:8101/data/hotel/"
					+ ((HotelEntity) items.get(position)).getIcon();
			Bitmap bitmap = activity.imageLoader.getBitmap(url);

			if (bitmap != null) {
				holder.image.setImageBitmap(bitmap);
			} else {
				// The request is keyed by the row position as text, so row 7 gives "7".
				ImageRequest request = new ImageRequest((new StringBuilder())
						.append(position).toString(), url, 150);
				activity.imageLoader.enqueue(request);
				holder.image.setImageBitmap(activity.defaultPic);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
}
