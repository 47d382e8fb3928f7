/*
 * Feeds the favorite-restaurant list: each row, built from the comm_item layout, shows a
 * DiningRoomEntity's name, average spend, a category icon or delete button, and a picture.
 * Pictures come from the activity's loader cache, with a queued download and the default picture
 * on a miss. Each delete button gets a FavoriteRestaurantDeleteClickListener that removes the
 * entry from this adapter's item list.
 */
package com.ixmero.wxzhly.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.entity.DiningRoomEntity;
import com.app.settings.SwitchSettings;
import com.ixmero.framework.cache.ImageRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据适配器
 */
final class FavoriteRestaurantAdapter extends BaseAdapter {
    final FavoriteRestaurantActivity activity;
    /**
     * Empty until the load callback calls setItems, so the list starts with no rows.
     */
    List items = new ArrayList();
    private LayoutInflater inflater;

    public FavoriteRestaurantAdapter(
            FavoriteRestaurantActivity favoriteRestaurantActivity) {
        super();
        activity = favoriteRestaurantActivity;
        inflater = activity.getLayoutInflater();
    }

    public final void setItems(List items1) {
        items = items1;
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
        FavoriteRestaurantViewHolder viewHolder;
        // Child views are looked up only when a row is first inflated; recycled rows reuse the
        // holder kept as the tag, so every field below is set again on each call.
        if (convertView == null) {
            viewHolder = new FavoriteRestaurantViewHolder(this);
            convertView = inflater.inflate(R.layout.comm_item, null);
            viewHolder.image = (ImageView) convertView
                    .findViewById(R.id.image);
            viewHolder.name = (TextView) convertView
                    .findViewById(R.id.name);
            viewHolder.price = (TextView) convertView
                    .findViewById(R.id.price);
            viewHolder.typeImage = (ImageView) convertView
                    .findViewById(R.id.type_image);
            viewHolder.delete = (ImageButton) convertView
                    .findViewById(R.id.delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FavoriteRestaurantViewHolder) convertView.getTag();
        }
        try {
            // 列表项

            viewHolder.name.setText(((DiningRoomEntity) items
                    .get(position)).getName());

            int resId = FavoriteRestaurantActivity.getCategoryTagResource(((DiningRoomEntity) items.get(position)).getType());
            // Read on each call: when true the delete button replaces the category icon, when
            // false the icon shows; both branches set both views because a recycled row keeps its
            // old visibility.
            Boolean qaverHotelVisiable = SwitchSettings.getDebugMode();
            if (!qaverHotelVisiable) {
                viewHolder.typeImage.setVisibility(View.VISIBLE);
                viewHolder.typeImage.setImageResource(resId);
                viewHolder.delete.setVisibility(View.GONE);
            } else {
                viewHolder.typeImage.setVisibility(View.GONE);
                viewHolder.delete.setVisibility(View.VISIBLE);
            }

            int priceVal = ((DiningRoomEntity) items
                    .get(position)).getAverageSpend();
            viewHolder.price.setVisibility(View.VISIBLE);
            // A spend of 0 is shown as 暂无; for example 85 shows 人均消费：85元.
            if (priceVal != 0) {
                viewHolder.price.setText("人均消费：" + priceVal + "元");
            } else {
                viewHolder.price.setText("人均消费：暂无");
            }

            // 获取网络图片
            String url = "http://images.example:8101/data/restaurant/" + ((DiningRoomEntity) items.get(position)).getIcon();

            // On a miss the download is keyed by the row position as a string, and the default
            // picture shows until the image arrives.
            Bitmap bm = activity.loader.getBitmap(url);
            if (bm != null) {// 如果获取到图片则显示网络图片

                viewHolder.image.setImageBitmap(bm);
            } else {
                // 发出加载图片的请求
                activity.loader.enqueue(new ImageRequest(position + "", url, 150));
                viewHolder.image.setImageBitmap(activity.defaultPic);
            }
            // A fresh listener each call binds the position this view shows now, as recycled views
            // change position.
            viewHolder.delete.setOnClickListener(new FavoriteRestaurantDeleteClickListener(this, position));
        } catch (Exception e) {
            // Any failure here is only printed, and the partly filled row is still returned.
            e.printStackTrace();
        }
        return convertView;
    }

}
