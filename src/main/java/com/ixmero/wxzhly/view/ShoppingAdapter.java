/*
 * Supplies rows for ShoppingActivity's list from a replaceable List of ShoppingEntity. Each
 * inflated row is reused through a ShoppingViewHolder kept as the view's tag. A row shows the
 * entity's name, a category icon looked up through ShoppingActivity.getCategoryIconRes, and a
 * picture. The picture comes from the activity's imageLoader cache; when it is absent, a load is
 * queued and a default bitmap is shown. The activity swaps in filtered or paged lists with
 * setItems and then calls notifyDataSetChanged.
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
import com.app.entity.ShoppingEntity;

import java.util.ArrayList;
import java.util.List;

final class ShoppingAdapter extends BaseAdapter
{
    final ShoppingActivity activity;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list, so getCount returns 0 before the first setItems call.
     */
    private List items;

    public ShoppingAdapter(ShoppingActivity activity)
    {
        this.activity = activity;
        items = new ArrayList();
        inflater = activity.getLayoutInflater();
    }

    /**
     * Keeps a reference to the caller's list, so later changes to it, such as an appended page,
     * appear after notifyDataSetChanged.
     */
    public final void setItems(List list)
    {
        items = list;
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
        // The id is just the position, so a given entity's id changes when the list is filtered.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ShoppingViewHolder holder;
        // convertView is null when a row is built for the first time. Later calls pass a recycled
        // row whose tag already holds its holder.
        if(convertView == null)
        {
            holder = new ShoppingViewHolder(this);
            convertView = inflater.inflate(R.layout.comm_item, null);
            holder.image = (ImageView)convertView.findViewById(R.id.image);
            holder.name = (TextView)convertView.findViewById(R.id.name);
            holder.ratingBar = (RatingBar)convertView.findViewById(R.id.hotel_ratingbar);
            holder.typeImage = (ImageView)convertView.findViewById(R.id.type_image);
            convertView.setTag(holder);
        } else
        {
            holder = (ShoppingViewHolder)convertView.getTag();
        }
        // Any exception while filling the row, such as a ClassCastException from a wrong entity
        // type, is printed, and the row is returned partly filled.
        try
        {
            holder.name.setText(((ShoppingEntity)items.get(position)).getName());
            int icon = ShoppingActivity.getCategoryIconRes(((ShoppingEntity)items.get(position)).getType());
            holder.typeImage.setImageResource(icon);
            // Shopping rows show the category icon (hidden for an unknown category) and hide the
            // rating.
            holder.typeImage.setVisibility(icon != -1 ? View.VISIBLE : View.GONE);
            holder.ratingBar.setVisibility(View.GONE);
            // The path is the shopping data prefix plus getIcon(), and the same string goes to
            // getBitmap and to the request.
            String path = "http://mobile.travel.example:8101/data/shopping/" + ((ShoppingEntity)items.get(position)).getIcon();
            // getBitmap returns null when the image is not cached. The queued request is keyed by
            // the row position as a string, for example "4", and gets 150 as its third argument.
            Bitmap bitmap = activity.imageLoader.getBitmap(path);
            if(bitmap != null)
            {
                holder.image.setImageBitmap(bitmap);
            } else
            {
                // not cached yet: request it and show the placeholder meanwhile
                activity.imageLoader.enqueue(new ImageRequest(position + "", path, 150));
                holder.image.setImageBitmap(activity.defaultBitmap);
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // Returned even after an exception, so the list always gets a view for the position.
        return convertView;
    }
}
