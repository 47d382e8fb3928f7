/*
 * Feeds the consult question-and-answer list. Each row shows a TitleEntity's subtitle as the
 * question and its title as the answer. Recycled rows keep both TextViews in a ConsultViewHolder
 * stored as the view's tag. ConsultLoadHandler passes the growing list of shown items in through
 * setList.
 */
package com.ixmero.wxzhly.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.entity.TitleEntity;

import java.util.ArrayList;
import java.util.List;

final class ConsultListAdapter extends BaseAdapter {
	/**
	 * Starts empty, so the list shows no rows until setList is called.
	 */
	private List items = new ArrayList();
	private LayoutInflater inflater;
	final SettingConsultActivity activity;
	
	public ConsultListAdapter(final SettingConsultActivity activity) {
		this.activity = activity;
		inflater = activity.getLayoutInflater();
	}
	
	public final void setList(final List items) {
		// Stores the reference as given; getCount and getView read that same list.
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
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ConsultViewHolder holder;
		// A row is inflated only when no recycled view is passed in; otherwise the tag supplies
		// the holder.
		if (convertView == null) {
			holder = new ConsultViewHolder(this);
			convertView = inflater.inflate(R.layout.setting_consult_item, null);
			holder.question = (TextView)convertView.findViewById(R.id.setting_consult_question);
			holder.answer = (TextView)convertView.findViewById(R.id.setting_consult_answer);
			convertView.setTag(holder);
		} else {
			holder = (ConsultViewHolder)convertView.getTag();
		}
		// Any exception while filling a row, for example a cast on an item that is not a
		// TitleEntity, is printed, and the row is still returned with whatever text it held
		// before.
		try {
			holder.question.setText(((TitleEntity)items.get(position)).getSubtitle());
			holder.answer.setText(((TitleEntity)items.get(position)).getTitle());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
