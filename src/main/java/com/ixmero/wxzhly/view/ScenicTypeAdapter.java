/*
 * Shows each scenic type with a count and minus and plus buttons on the route creation screen. Row
 * labels come from items, while counts come from activity.scenicSpotTypes at the same position,
 * which CreateScenicListCallback sets to the same list. The button listeners edit the row text and
 * that list, using count as shared scratch.
 */
package com.ixmero.wxzhly.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.app.entity.VenueDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 景点类型Item适配器
 */
final class ScenicTypeAdapter extends BaseAdapter {

	final RouteCreateActivity activity;
	
	private List items = new ArrayList();
	private LayoutInflater inflater;
	/**
	 * Scratch value written by DecreaseClickListener and IncreaseClickListener on each click; not
	 * tied to any one row.
	 */
	int count;

	public ScenicTypeAdapter(RouteCreateActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity.getParent());
	}

	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ScenicTypeViewHolder holder;
		if (convertView == null) {
			holder = new ScenicTypeViewHolder(this);
			convertView = inflater.inflate(R.layout.route_scenicspot_type_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
			holder.numView = (TextView) convertView.findViewById(R.id.num);
			holder.minusButton = (ImageButton) convertView.findViewById(R.id.btn_left);
			holder.plusButton = (ImageButton) convertView.findViewById(R.id.btn_right);
			// Minus starts disabled only on a newly inflated row; recycled rows keep whatever
			// state their last clicks left.
			holder.minusButton.setEnabled(false);
			convertView.setTag(holder);
		} else {
			holder = (ScenicTypeViewHolder) convertView.getTag();
		}
		// Listeners are rebuilt on every bind so a recycled row acts on its current position.
		holder.minusButton.setOnClickListener(new DecreaseClickListener(this, holder, position));
		holder.plusButton.setOnClickListener(new IncreaseClickListener(this, holder, position));
		VenueDetailEntity type = (VenueDetailEntity) items.get(position);
		holder.nameView.setText(type.getTypeName());
		holder.numView.setText(((VenueDetailEntity) activity.scenicSpotTypes.get(position)).getCount());
		return convertView;
	}

}
