/*
 * Feeds the favorite scenic-spot list: each row, built from the comm_item layout, shows a
 * VenueDetailEntity's name, a rating from its grade, a tag icon or delete button, and a picture.
 * Pictures come from the activity's dataLoader cache, with a queued download and the default
 * picture on a miss. Each delete button gets a FavoriteScenicspotDeleteClickListener that removes
 * the entry from this adapter's item list.
 */
package com.ixmero.wxzhly.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.entity.VenueDetailEntity;
import com.app.settings.SwitchSettings;
import com.ixmero.framework.cache.ImageRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据适配器
 */
final class FavoriteScenicspotAdapter extends BaseAdapter {
    final   FavoriteScenicspotActivity activity;
    /**
     * Empty until the load callback calls setItems, so no rows show before the load ends.
     */
    List    items = new ArrayList();
    private LayoutInflater inflater;

    public FavoriteScenicspotAdapter(FavoriteScenicspotActivity
                                               favoriteScenicspotActivity) {
        super();
        activity = favoriteScenicspotActivity;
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
        FavoriteScenicspotViewHolder viewHolder;
        // Child views are looked up only on first inflation; recycled rows reuse the holder kept
        // as the tag, so every field below is set again on each call.
        if (convertView == null) {
            viewHolder = new FavoriteScenicspotViewHolder(this);
            convertView = inflater.inflate(R.layout.comm_item, null);
            viewHolder.image = (ImageView) convertView
                    .findViewById(R.id.image);
            viewHolder.name = (TextView) convertView
                    .findViewById(R.id.name);
            viewHolder.ratingBar = (RatingBar) convertView
                    .findViewById(R.id.scencispot_ratingbar);
            viewHolder.typeImage = (ImageView) convertView
                    .findViewById(R.id.type_image);
            viewHolder.delete = (ImageButton) convertView
                    .findViewById(R.id.delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FavoriteScenicspotViewHolder) convertView.getTag();
        }
        try {
            // 列表项

            viewHolder.name.setText(((VenueDetailEntity) items
                    .get(position)).getName());

            int resId = FavoriteScenicspotActivity.getScenicspotIcon(((VenueDetailEntity) items.get(position)).getTag());
            // Read on each call: when true the delete button replaces the tag icon, when false the
            // icon shows; both branches set both views because recycled rows keep old visibility.
            Boolean qaverHotelVisiable = SwitchSettings.getDebugMode();
            if (!qaverHotelVisiable) {
                viewHolder.typeImage.setVisibility(View.VISIBLE);
                viewHolder.typeImage.setImageResource(resId);
                viewHolder.delete.setVisibility(View.GONE);
            } else {
                viewHolder.typeImage.setVisibility(View.GONE);
                viewHolder.delete.setVisibility(View.VISIBLE);
            }

            String rn = FavoriteScenicspotActivity.getScenicspotLevel(((VenueDetailEntity) items
                    .get(position)).getGrade());
            // A level of "-1" hides the bar; any other string is parsed as a float, e.g. "4" sets
            // rating 4.0, and a non-numeric one throws into the catch below, leaving the picture
            // and listener unset.
            if (!rn.equals("-1")) {
                viewHolder.ratingBar.setVisibility(View.VISIBLE);
                viewHolder.ratingBar.setRating(Float.valueOf(rn));
            } else {
                viewHolder.ratingBar.setVisibility(View.GONE);
            }

            // 获取网络图片
            String url = "http://images.example:8101/data/scenicSpot/" + ((VenueDetailEntity) items.get(position)).getIcon();

            Bitmap bm = activity.dataLoader.getBitmap(url);
            if (bm != null) {// 如果获取到图片则显示网络图片

                viewHolder.image.setImageBitmap(bm);
            } else {
                // 发出加载图片的请求
                activity.dataLoader.enqueue(new ImageRequest(position + "", url, 150));
                viewHolder.image.setImageBitmap(activity.defaultPic);
            }
            // A fresh listener each call binds the position this view shows now, as recycled views
            // change position.
            viewHolder.delete.setOnClickListener(new FavoriteScenicspotDeleteClickListener(this, position));
        } catch (Exception e) {
            // Any failure here is only printed, and the partly filled row is still returned.
            e.printStackTrace();
        }
        return convertView;
    }

}
