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

/**
 * Binds ShoppingEntity rows into comm_item views and reuses recycled rows through the holder
 * stored in the view tag.
 */
final class ShoppingAdapter extends BaseAdapter
{
    final ShoppingActivity activity;
    private LayoutInflater inflater;
    private List items;

    public ShoppingAdapter(ShoppingActivity shoppingactivity)
    {
        activity = shoppingactivity;
        items = new ArrayList();
        inflater = shoppingactivity.getLayoutInflater();
    }

    public final void setItems(List list)
    {
        // Keeps the caller's list by reference and does not notify. Callers must call
        // notifyDataSetChanged, and later changes to that list show through.
        items = list;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        // Ids are positions, so they are not stable across setItems.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ShoppingViewHolder shoppingviewholder;
        if(view == null)
        {
            shoppingviewholder = new ShoppingViewHolder(this);
            view = inflater.inflate(R.layout.comm_item, null);
            shoppingviewholder.image = (ImageView)view.findViewById(R.id.image);
            shoppingviewholder.name = (TextView)view.findViewById(R.id.name);
            shoppingviewholder.ratingBar = (RatingBar)view.findViewById(R.id.hotel_ratingbar);
            shoppingviewholder.typeImage = (ImageView)view.findViewById(R.id.type_image);
            view.setTag(shoppingviewholder);
        } else
        {
            shoppingviewholder = (ShoppingViewHolder)view.getTag();
        }
        // Any failure while binding is printed, and the row is returned partly filled.
        try
        {
            shoppingviewholder.name.setText(((ShoppingEntity)items.get(i)).getAddress());
            int icon = ShoppingActivity.getCategoryIconRes(((ShoppingEntity)items.get(i)).getPhone());
            shoppingviewholder.typeImage.setImageResource(icon);
            // Shopping rows show the category icon (hidden for an unknown category) and hide the
            // rating.
            shoppingviewholder.typeImage.setVisibility(icon != -1 ? View.VISIBLE : View.GONE);
            shoppingviewholder.ratingBar.setVisibility(View.GONE);
            // The path is the shopping data prefix plus getName(), and the same string goes to
            // getBitmap and to the request.
            String path = "http://mobile.travel.example:8101/data/shopping/" + ((ShoppingEntity)items.get(i)).getName();
            Bitmap bitmap = activity.imageLoader.getBitmap(path);
            if(bitmap != null)
            {
                shoppingviewholder.image.setImageBitmap(bitmap);
            } else
            {
                // not cached yet: request it and show the placeholder meanwhile
                activity.imageLoader.enqueue(new ImageRequest((new StringBuilder(String.valueOf(i))).toString(), path, 150));
                shoppingviewholder.image.setImageBitmap(activity.defaultBitmap);
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return view;
    }
}
