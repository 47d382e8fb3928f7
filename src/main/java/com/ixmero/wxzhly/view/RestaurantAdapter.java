/*
 * Binds DiningRoomEntity items to restaurant rows showing name, type icon, per-capita spend and
 * picture. Rows reuse a RestaurantViewHolder kept in the view tag. The picture comes from the
 * activity's imageLoader cache or is queued, with defaultBitmap shown meanwhile. Listeners in this
 * package swap the shown list between the full, filtered and paged lists through setItems.
 */
package com.ixmero.wxzhly.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.entity.DiningRoomEntity;
import com.ixmero.framework.cache.ImageRequest;

import java.util.ArrayList;
import java.util.List;

final class RestaurantAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items = new ArrayList();
	final RestaurantActivity activity;

	public RestaurantAdapter(RestaurantActivity activity) {
		super();
		this.activity = activity;
		inflater = activity.getLayoutInflater();
	}

	/**
	 * Only replaces the reference without redrawing; callers follow it with notifyDataSetChanged.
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
		RestaurantViewHolder holder = null;
		// A fresh row is inflated once and its four child views are stored in the holder, so
		// recycled rows skip findViewById.
		if (convertView == null) {
			holder = new RestaurantViewHolder(this);
			convertView = inflater.inflate(R.layout.comm_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.typeImage = (ImageView) convertView.findViewById(R.id.type_image);
			convertView.setTag(holder);
		} else {
			holder = (RestaurantViewHolder) convertView.getTag();
		}

		try {
			holder.name.setText(((DiningRoomEntity) items.get(position)).getName());
			// getType selects the type icon here, as in the category filter.
			int typeIconId = RestaurantActivity.getDiningTypeTag(((DiningRoomEntity) items.get(position)).getType());
			// Visibility is set on every bind because a recycled row keeps the previous row's
			// state; -1 from getDiningTypeTag hides the icon.
			holder.typeImage.setVisibility(typeIconId != -1 ? View.VISIBLE : View.GONE);
			holder.typeImage.setImageResource(typeIconId);

			// getAverageSpend holds the per-capita spend. A value of 0 shows "暂无" instead of "0元".
			int perCapita = ((DiningRoomEntity) items.get(position)).getAverageSpend();
			// Reset on each bind as well. Example: spend 35 shows "人均消费：35元".
			holder.price.setVisibility(View.VISIBLE);
			if (perCapita != 0) {
				holder.price.setText("人均消费：" + perCapita + "元");
			} else {
				holder.price.setText("人均消费：暂无");
			}

			// The picture file name is getIcon under the restaurant folder.
			String url = "http://mobile.example:8101/data/restaurant/"
					+ ((DiningRoomEntity) items.get(position)).getIcon();

			// A cache hit shows the bitmap at once; a miss queues a request keyed by the position
			// as text.
			Bitmap bitmap = activity.imageLoader.getBitmap(url);
			if (bitmap != null) {
				holder.image.setImageBitmap(bitmap);
			} else {
				// 加入图片请求队列
				activity.imageLoader.enqueue(new ImageRequest(position + "", url, 150));
				holder.image.setImageBitmap(activity.defaultBitmap);
			}
		} catch (Exception e) {
			// Failures are only printed, leaving the row as it was.
			e.printStackTrace();
		}
		return convertView;
	}
}
