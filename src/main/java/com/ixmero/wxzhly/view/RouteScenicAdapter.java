/*
 * Lists one day's scenic spots on the route edit screen, numbering rows from 1 and showing each
 * spot's distance from the one before it and its adult price. Rows are recycled through a
 * RouteScenicViewHolder kept in the view tag. viewMode decides the icon column: in edit mode (2)
 * the icon becomes a delete button wired to ScenicDeleteClickListener for that row, otherwise it
 * is a guide icon and the row gets a first or last background.
 */
package com.ixmero.wxzhly.view;

import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import com.app.entity.VenueDetailEntity;

final class RouteScenicAdapter extends BaseAdapter {
	
	final RouteEditActivity activity;
	/**
	 * Null until setItems runs, and getCount reads it directly, so setItems must come before the
	 * list is shown.
	 */
	ArrayList scenicSpots;
	private LayoutInflater inflater;
	/**
	 * The day this list belongs to; ScenicDeleteClickListener uses it to find the day's list in
	 * scenicSpotsByDate.
	 */
	Date date;

	public RouteScenicAdapter(RouteEditActivity activity, Date date) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity.getApplicationContext());
		this.date = date;
	}

	public void setItems(ArrayList items) {
		scenicSpots = items;
	}

	@Override
	public int getCount() {
		return scenicSpots.size();
	}

	@Override
	public Object getItem(int position) {
		return scenicSpots.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RouteScenicViewHolder holder;
		if (convertView == null) {
			holder = new RouteScenicViewHolder(this);
			convertView = inflater.inflate(R.layout.route_edit_scenicspot_item_item, null);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.route_edit_scenicspot_layout);
			holder.numView = (TextView) convertView.findViewById(R.id.route_edit_scenicspot_num);
			holder.typeView = (TextView) convertView.findViewById(R.id.route_edit_scenicspot_type);
			holder.nameView = (TextView) convertView.findViewById(R.id.route_edit_scenicspot_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.route_edit_scenicspot_price);
			holder.distanceView = (TextView) convertView.findViewById(R.id.route_edit_scenicspot_distance);
			holder.guideIcon = (ImageView) convertView.findViewById(R.id.guide);
			convertView.setTag(holder);
		} else {
			holder = (RouteScenicViewHolder) convertView.getTag();
		}

		holder.nameView.setText(((VenueDetailEntity) scenicSpots.get(position)).getName());
		holder.typeView.setText(((VenueDetailEntity) scenicSpots.get(position)).getGrade());
		holder.numView.setText(String.valueOf(position + 1));

		// The first row has no predecessor, so its distance line is hidden.
		if (position == 0) {
			holder.distanceView.setVisibility(View.GONE);
		} else {
			holder.distanceView.setVisibility(View.VISIBLE);
			float[] results = new float[1];
			Location.distanceBetween(
					((VenueDetailEntity) scenicSpots.get(position - 1)).getLongitude(),
					((VenueDetailEntity) scenicSpots.get(position - 1)).getLatitude(),
					((VenueDetailEntity) scenicSpots.get(position)).getLongitude(),
					((VenueDetailEntity) scenicSpots.get(position)).getLatitude(), results);
			// results[0] is in metres; dividing by 1000 gives km, so 2500 becomes 2.5 before
			// decimalFormat formats it.
			holder.distanceView
					.setText("距离上一景点约"
							+ activity.decimalFormat.format(results[0] / 1000.0) + "km");
		}

		// A zero adult price shows the free label instead of a number.
		if (((VenueDetailEntity) scenicSpots.get(position)).getAdultPrice() == 0) {
			holder.priceView.setText("免费");
		} else {
			holder.priceView.setText(((VenueDetailEntity) scenicSpots.get(position)).getAdultPrice() + "元");
		}
		if (activity.viewMode == 2) {// 编辑模式
			holder.guideIcon.setImageResource(R.drawable.route_edit_scenicspot_del);
			ImageView imageView = (ImageView) holder.guideIcon.findViewById(R.id.guide);
			// A new listener on each bind carries the current position, since recycled rows change
			// positions.
			imageView.setOnClickListener(new ScenicDeleteClickListener(this, position));
		} else {// 浏览模式
			holder.guideIcon.setImageResource(R.drawable.guide_icon);
			// Browse backgrounds: a lone row or the last row gets list2, others list1; with 3
			// spots rows 0 and 1 get list1 and row 2 gets list2.
			if (position == 0) {
				if (scenicSpots.size() == 1) {
					holder.layout.setBackgroundResource(R.drawable.route_selector_list2);
					return convertView;
				} else {
					holder.layout.setBackgroundResource(R.drawable.route_selector_list1);
					return convertView;
				}
			} else if (scenicSpots.size() - 1 == position) {
				holder.layout.setBackgroundResource(R.drawable.route_selector_list2);
				return convertView;
			}
		}
		// Edit mode always reaches here, so every edit row uses list1.
		holder.layout.setBackgroundResource(R.drawable.route_selector_list1);
		return convertView;
	}

}
