/*
 * A dialog that lists day labels in a ListView. setDayCount rebuilds the labels, and a click
 * reports the row position to the listener and then dismisses the dialog.
 */
package com.ixmero.wxzhly.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Offers the days of an itinerary ("第1天" … "第N天"); a pick goes to the DayPickListener and
 * closes the dialog.
 */
public class DayPickerDialog extends Dialog implements AdapterView.OnItemClickListener
{
	/**
	 * Backing list the adapter reads directly, so editing it and calling notifyDataSetChanged
	 * updates the rows.
	 */
	private final ArrayList<String> days = new ArrayList<String>();
	private final ArrayAdapter<String> adapter;
	private DayPickListener listener;

	public DayPickerDialog(Context context)
	{
		super(context);
		setTitle("加入行程：选择第几天");
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, days);
		ListView list = new ListView(context);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	public final void setDayCount(int count)
	{
		days.clear();
		// count 3 gives 第1天, 第2天, 第3天; zero or a negative count leaves the list empty.
		for (int i = 1; i <= count; i++)
		{
			days.add("第" + i + "天");
		}
		adapter.notifyDataSetChanged();
	}

	public final void setDayPickListener(DayPickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Without a listener, a pick still closes the dialog.
		if (listener != null)
		{
			// position 0 is 第1天, so the day number is position + 1.
			listener.onDayPicked(position);
		}
		dismiss();
	}
}
