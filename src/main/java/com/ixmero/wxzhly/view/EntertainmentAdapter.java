/*
 * Supplies the rows of EntertainmentActivity's list, each with a name, a category icon, a
 * per-capita spend line and a picture. The caller swaps the shown list in with setItems and then
 * calls notifyDataSetChanged so the ListView redraws. Each row is inflated once and then reused
 * through a view holder kept in the view's tag. Pictures come from the activity's imageLoader;
 * when one is not there yet, a download request is queued and the activity's defaultPic is shown
 * meanwhile.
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
import com.ixmero.wxzhly.R;
import com.app.entity.EntertainmentEntity;

import java.util.ArrayList;
import java.util.List;

final class EntertainmentAdapter extends BaseAdapter {
    final EntertainmentActivity activity;

    /**
     * Starts empty, so getCount returns 0 before the first setItems call. setItems keeps a
     * reference to the caller's list, so later changes to that list appear after the next
     * notifyDataSetChanged.
     */
    private List<EntertainmentEntity> items = new ArrayList<>();
    private LayoutInflater inflater;

    public EntertainmentAdapter(EntertainmentActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    public final void setItems(List<EntertainmentEntity> items) {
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
        // The id is just the row position, so it names a different entity once the list is
        // filtered or replaced.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        EntertainmentViewHolder holder = null;
        if (convertView == null) {
            holder = new EntertainmentViewHolder(this);
            // With a null parent, the layout_* attributes on the layout's root are not applied
            // when it is inflated.
            convertView = inflater.inflate(R.layout.comm_item, null);

            holder.image = ((ImageView) convertView.findViewById(R.id.image));
            holder.name = ((TextView) convertView.findViewById(R.id.name));
            holder.ratingBar = ((RatingBar) convertView.findViewById(R.id.hotel_ratingbar));
            holder.price = ((TextView) convertView
                    .findViewById(R.id.price));
            holder.typeImage = ((ImageView) convertView.findViewById(R.id.type_image));

            // Keeping the holder in the tag lets a recycled convertView skip all five findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (EntertainmentViewHolder) convertView.getTag();
        }

        try {
            holder.name.setText(items.get(position).getName());

            // type Icon
            int typeIconId = EntertainmentActivity.getCategoryTagResource(items.get(position).getType());
            // A result of -1 hides the type icon with GONE, so it takes no space in the row. Any
            // other value is used as a drawable resource id.
            if (typeIconId != -1) {
                holder.typeImage.setVisibility(View.VISIBLE);
                holder.typeImage.setImageResource(typeIconId);
            } else {
                holder.typeImage.setVisibility(View.GONE);
            }
            int perCapita = items.get(position).getAverageSpend();
            // A per-capita spend of 0 shows "暂无" instead of "0元". Example: 35 shows as "人均消费：35元".
            if (perCapita != 0) {
                holder.price.setText("人均消费：" + perCapita + "元");
            } else {
                holder.price.setText("人均消费：暂无");
            }

            String imageName = items.get(position).getIcon();
            // 从缓存中获取图片
            String url = "http://mobile.travel.example:8101/data/entertainment/" + imageName;
            // The full URL is the lookup key, so the same icon file name always maps to the same
            // cached bitmap.
            Bitmap bitmap = activity.imageLoader.getBitmap(url);
            if (bitmap != null) {
                holder.image.setImageBitmap(bitmap);
            } else {
                // The request key is the row position as text, for example "3" for the fourth row,
                // and the default picture fills the slot until then.
                activity.imageLoader.enqueue(new ImageRequest(position + "", url, 150));
                holder.image.setImageBitmap(activity.defaultPic);
            }

        } catch (Exception e) {
            // A failure while binding is printed and the row is still returned, possibly with some
            // views still showing what the reused row held before.
            e.printStackTrace();
        }

        return convertView;
    }

}
