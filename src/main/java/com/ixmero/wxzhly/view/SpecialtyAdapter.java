/*
 * Supplies rows for SpecialtyActivity's list from a replaceable List of GalleryEntity, using the
 * same row layout and holder pattern as the shopping list. Each row shows getDescription() as its
 * title and hides the type icon and the rating. It loads a picture named by getName() through the
 * activity's asyncLoader; on a cache miss it queues a request and shows defaultPicture. The
 * activity calls setItems with either the full list or its paged prefix shownItems, then calls
 * notifyDataSetChanged.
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
import com.app.entity.GalleryEntity;

import java.util.ArrayList;
import java.util.List;

final class SpecialtyAdapter extends BaseAdapter
{
    final SpecialtyActivity activity;
    private LayoutInflater inflater;
    private List items;

    public SpecialtyAdapter(SpecialtyActivity specialtyactivity)
    {
        activity = specialtyactivity;
        items = new ArrayList();
        inflater = specialtyactivity.getLayoutInflater();
    }

    /**
     * Stores the given list itself, so pages appended to shownItems later appear after
     * notifyDataSetChanged.
     */
    public final void setItems(List items)
    {
        this.items = items;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // The id is the position, so it follows the list currently set rather than the entity.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        SpecialtyViewHolder holder;
        // A new row is inflated only when no recycled view is passed in. Otherwise the holder
        // stored in the view's tag is reused.
        if(convertView == null)
        {
            holder = new SpecialtyViewHolder(this);
            convertView = inflater.inflate(R.layout.comm_item, null);
            holder.image = (ImageView)convertView.findViewById(R.id.image);
            holder.name = (TextView)convertView.findViewById(R.id.name);
            holder.ratingBar = (RatingBar)convertView.findViewById(R.id.hotel_ratingbar);
            holder.typeImage = (ImageView)convertView.findViewById(R.id.type_image);
            convertView.setTag(holder);
        } else
        {
            holder = (SpecialtyViewHolder)convertView.getTag();
        }
        try
        {
            // The title comes from getDescription(), while getName() forms the picture path. For
            // example, an entity named "a.jpg" is loaded from the specialty data prefix followed
            // by "a.jpg".
            holder.name.setText(((GalleryEntity)items.get(position)).getDescription());
            // Specialty rows hide both the type icon and the rating.
            holder.typeImage.setVisibility(View.GONE);
            holder.ratingBar.setVisibility(View.GONE);
            String path = "http://mobile.travel.example:8101/data/specialty/" + ((GalleryEntity)items.get(position)).getName();
            // null means the picture is not cached. The queued request is keyed by the row
            // position as a string and gets 150 as its third argument.
            Bitmap bitmap = activity.asyncLoader.getBitmap(path);
            if(bitmap != null)
            {
                holder.image.setImageBitmap(bitmap);
            } else
            {
                // not cached yet: request it and show the placeholder meanwhile
                activity.asyncLoader.enqueue(new ImageRequest(position + "", path, 150));
                holder.image.setImageBitmap(activity.defaultPicture);
            }
        }
        catch(Exception e)
        {
            // A bad entity or view lookup is only printed, and the partly filled row is still
            // returned below.
            e.printStackTrace();
        }
        return convertView;
    }
}
