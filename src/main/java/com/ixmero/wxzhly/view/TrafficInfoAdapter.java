/*
 * Supplies the rows of TrafficInfoActivity's list, each showing a note's content text and an icon
 * that TrafficInfoActivity.getTrafficIcon picks from that same text. The caller replaces the items
 * with setItems and then calls notifyDataSetChanged. Each row is inflated once and reused through
 * a view holder kept in the tag.
 */
package com.ixmero.wxzhly.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmero.wxzhly.R;
import com.app.entity.NoteEntity;

import java.util.ArrayList;
import java.util.List;

final class TrafficInfoAdapter extends BaseAdapter {
    final TrafficInfoActivity activity;

    /**
     * Starts empty, so the list shows no rows before the first successful load.
     */
    private List<NoteEntity> items = new ArrayList<>();
    private LayoutInflater inflater;

    public TrafficInfoAdapter(TrafficInfoActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    public final void setItems(List<NoteEntity> items) {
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
        // The id is the row position, which TrafficInfoItemClickListener also uses to look up the
        // tapped entry.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TrafficInfoViewHolder holder = null;
        if (convertView == null) {
            holder = new TrafficInfoViewHolder(this);
            convertView = inflater.inflate(R.layout.comm_item_traffic, null);

            holder.image = ((ImageView) convertView.findViewById(R.id.image));
            holder.name = ((TextView) convertView.findViewById(R.id.name));

            convertView.setTag(holder);
        } else {
            holder = (TrafficInfoViewHolder) convertView.getTag();
        }

        try {
            holder.name.setText(items.get(position).getContent());
            // The icon comes from the content text rather than from a separate field, so notes
            // with the same content always get the same icon.
            int imageResId = TrafficInfoActivity.getTrafficIcon(items.get(position).getContent());
            holder.image.setImageResource(imageResId);
        } catch (Exception e) {
            // A failure while binding is printed and the row is still returned.
            e.printStackTrace();
        }

        return convertView;
    }
}
