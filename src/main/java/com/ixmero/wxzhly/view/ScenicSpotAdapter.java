/*
 * Binds a list of VenueDetailEntity items to rows that show a name, a tag icon, an optional rating
 * bar and a picture. The tag icon and the rating text come from static helpers on
 * ScenicSpotActivity. Pictures come from the activity's image loader, with its default bitmap as a
 * placeholder. setItems swaps the backing list by reference, so the caller calls
 * notifyDataSetChanged afterwards.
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
import com.app.entity.VenueDetailEntity;

import java.util.ArrayList;
import java.util.List;

final class ScenicSpotAdapter extends BaseAdapter {
    public ScenicSpotAdapter(ScenicSpotActivity activity) {
        // Starting with an empty list makes getCount return 0 before the first setItems.
        items = new ArrayList();
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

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

    public final View getView(int position, View view, ViewGroup parent) {
        ScenicSpotViewHolder holder;
        int typeId;
        String rating;

        // A row is inflated only when none is recycled. A recycled row carries its holder in its
        // tag.
        if (view == null) {
            holder = new ScenicSpotViewHolder(this);
            view = inflater.inflate(R.layout.comm_item, null);
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.ratingBar = (RatingBar) view
                    .findViewById(R.id.scencispot_ratingbar);
            holder.typeImage = (ImageView) view
                    .findViewById(R.id.type_image);
            view.setTag(holder);
        } else {
            holder = (ScenicSpotViewHolder) view.getTag();
        }

        // Any exception while binding, such as a rating that does not parse as a float, is printed
        // and the row is still returned with whatever was set before the failure, so one bad item
        // does not abort the list.
        try {
            holder.name.setText(((VenueDetailEntity) items.get(position))
                    .getName());
            typeId = ScenicSpotActivity.getTagIcon(((VenueDetailEntity)
                            items.get(position)).getTag());
            holder.typeImage.setVisibility(View.VISIBLE);
            holder.typeImage.setImageResource(typeId);
            rating = ScenicSpotActivity
                    .getLevel(((VenueDetailEntity) items.get(position)).getGrade());

            // "-1" hides the rating bar. Any other value must parse as a float.
            if (!rating.equals("-1")) {
                holder.ratingBar.setVisibility(View.VISIBLE);
                holder.ratingBar.setRating(Float.valueOf(rating));
            } else {
                holder.ratingBar.setVisibility(View.GONE);
            }

            // The picture address is a fixed scenic-spot path followed by the entity's getIcon()
            // value.
            String imageUrl = "http://mobile.travelguide.example:8101/data/scenicSpot/"
                    + ((VenueDetailEntity) items.get(position)).getIcon();
            Bitmap bitmap = activity.imageLoader.getBitmap(imageUrl);

            // On a cache hit the bitmap is shown. On a miss an ImageRequest built from the
            // position as text, the address and 150 is queued, and the activity's default bitmap
            // is shown meanwhile.
            if (bitmap != null) {
                holder.image.setImageBitmap(bitmap);
            } else {
                activity.imageLoader.enqueue(new ImageRequest(String
                        .valueOf(position), imageUrl, 150));
                holder.image.setImageBitmap(activity.defaultBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * The list currently shown, held by reference and replaced by setItems.
     */
    private List items;
    private LayoutInflater inflater;
    final ScenicSpotActivity activity;
}
