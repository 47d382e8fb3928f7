/*
 * Supplies the rows of TravelnoteActivity's list. The row count follows the size of the list given
 * through setItems. Every row shows the same tag image, three fixed captions and three bundled
 * drawables, whatever its position or item. Each row is inflated once and reused through a view
 * holder kept in the view's tag.
 */
package com.ixmero.wxzhly.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmero.wxzhly.R;

import java.util.ArrayList;
import java.util.List;

final class TravelnoteAdapter extends BaseAdapter {
    final TravelnoteActivity activity;

    /**
     * The wildcard type means any list fits; getCount uses only its size, and getItem returns its
     * element unchanged.
     */
    private List<?> items = new ArrayList<>();
    private LayoutInflater inflater;

    public TravelnoteAdapter(TravelnoteActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    public final void setItems(List<?> items) {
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
        // The id is just the row position.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TravelnoteViewHolder holder = null;
        if (convertView == null) {
            holder = new TravelnoteViewHolder(this);
            // The row layout holds a tag image plus three image and caption pairs, all looked up
            // once here.
            convertView = inflater.inflate(R.layout.list_item_travelnote, null);

            holder.tagImage = (ImageView) convertView.findViewById(R.id.travelnote_tag);

            holder.image1 = (ImageView) convertView.findViewById(R.id.travelnote_1_image);
            holder.image2 = (ImageView) convertView.findViewById(R.id.travelnote_2_image);
            holder.image3 = (ImageView) convertView.findViewById(R.id.travelnote_3_image);

            holder.text1 = (TextView) convertView.findViewById(R.id.travelnote_1_text);
            holder.text2 = (TextView) convertView.findViewById(R.id.travelnote_2_text);
            holder.text3 = (TextView) convertView.findViewById(R.id.travelnote_3_text);

            convertView.setTag(holder);
        } else {
            holder = (TravelnoteViewHolder) convertView.getTag();
        }

        // Every row gets the travelnote_tag_hot tag, the same three captions and drawables a1, a2
        // and a3, so rows look alike.
        try {
            // tag
            holder.tagImage.setImageResource(R.drawable.travelnote_tag_hot);

            // text
            holder.text1.setText("寄畅园.烟雨");
            holder.text2.setText("品味太湖");
            holder.text3.setText("夕阳红");

            // image
            holder.image1.setImageResource(R.drawable.a1);
            holder.image2.setImageResource(R.drawable.a2);
            holder.image3.setImageResource(R.drawable.a3);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }
}
