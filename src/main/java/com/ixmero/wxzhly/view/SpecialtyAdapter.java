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

/**
 * Binds GalleryEntity rows into comm_item views and reuses recycled rows through the holder stored
 * in the view tag.
 */
final class SpecialtyAdapter extends BaseAdapter
{
    final SpecialtyActivity activity;
    private LayoutInflater inflater;
    private List items;

    public SpecialtyAdapter(SpecialtyActivity activity)
    {
        this.activity = activity;
        items = new ArrayList();
        inflater = activity.getLayoutInflater();
    }

    public final void setItems(List list)
    {
        // Keeps the caller's list by reference and does not notify, so callers must call
        // notifyDataSetChanged.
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
        SpecialtyViewHolder specialtyviewholder;
        if(view == null)
        {
            specialtyviewholder = new SpecialtyViewHolder(this);
            view = inflater.inflate(R.layout.comm_item, null);
            specialtyviewholder.image = (ImageView)view.findViewById(R.id.image);
            specialtyviewholder.name = (TextView)view.findViewById(R.id.name);
            specialtyviewholder.ratingBar = (RatingBar)view.findViewById(R.id.hotel_ratingbar);
            specialtyviewholder.typeImage = (ImageView)view.findViewById(R.id.type_image);
            view.setTag(specialtyviewholder);
        } else
        {
            specialtyviewholder = (SpecialtyViewHolder)view.getTag();
        }
        // Any failure while binding is printed, and the row is returned partly filled.
        try
        {
            specialtyviewholder.name.setText(((GalleryEntity)items.get(i)).getDescription());
            // 8 is View.GONE, so specialty rows hide both the type icon and the rating.
            specialtyviewholder.typeImage.setVisibility(8);
            specialtyviewholder.ratingBar.setVisibility(8);
            // The path is the specialty data prefix plus getName(), and the same string goes to
            // getBitmap and to the request.
            String path = "http://mobile.travel.example:8101/data/specialty/" + ((GalleryEntity)items.get(i)).getName();
            Bitmap bitmap = activity.asyncLoader.getBitmap(path);
            if(bitmap != null)
            {
                specialtyviewholder.image.setImageBitmap(bitmap);
            } else
            {
                // not cached yet: request it and show the placeholder meanwhile
                activity.asyncLoader.enqueue(new ImageRequest((new StringBuilder(String.valueOf(i))).toString(), path, 150));
                specialtyviewholder.image.setImageBitmap(activity.defaultPicture);
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return view;
    }
}
