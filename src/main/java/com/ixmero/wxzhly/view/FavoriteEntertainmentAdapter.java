/*
 * Supplies the rows of the favorite entertainment list. Each row is inflated from comm_item once,
 * and its child views are cached in a FavoriteEntertainmentViewHolder stored as the view tag;
 * every getView call then refills that holder. The activity supplies the image loader, the default
 * picture and the category icon lookup. Each row's delete button gets a new
 * FavoriteEntertainmentDeleteClickListener bound to that row's position. The listener removes the
 * entry from items and asks the activity's adapter to redraw.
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

import com.ixmero.framework.cache.ImageRequest;
import com.app.entity.EntertainmentEntity;
import com.app.settings.SwitchSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds favorite entertainment entities to comm_item rows. The list can be replaced by setItems
 * and is also shrunk in place by FavoriteEntertainmentDeleteClickListener.
 */
final class FavoriteEntertainmentAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    /**
     * Holds EntertainmentEntity objects, which getView casts them to. It is package-private so the
     * delete listener can remove from it. setItems stores the caller's list reference, so those
     * removals act on that same list.
     */
    List items = new ArrayList();

    final FavoriteEntertainmentActivity activity;
    
    public FavoriteEntertainmentAdapter(FavoriteEntertainmentActivity activity)
    {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    /**
     * Only swaps the reference and does not notify the view, so the caller must trigger a refresh
     * for the change to show.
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
        // The row id is the position itself, so ids of later rows shift down by one after a
        // deletion.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent)
    {
        FavoriteEntertainmentViewHolder holder;
        EntertainmentEntity entity;
        String url;
        int price;
        // A recycled row already carries its holder in the tag, so the findViewById lookups run
        // only for newly inflated rows.
        if (convertView == null)
        {
            holder = new FavoriteEntertainmentViewHolder(FavoriteEntertainmentAdapter.this);
            convertView = inflater.inflate(R.layout.comm_item, null);
            holder.image = ((ImageView) convertView.findViewById(R.id.image));
            holder.name = ((TextView) convertView.findViewById(R.id.name));
            holder.price = ((TextView) convertView.findViewById(R.id.price));
            holder.typeImage = ((ImageView) convertView.findViewById(R.id.type_image));
            holder.deleteButton = ((ImageButton) convertView.findViewById(R.id.delete));
            convertView.setTag(holder);
        }
        else
        {
            holder = (FavoriteEntertainmentViewHolder) convertView.getTag();
        }
        // Any exception, such as a non-entity element or a stale position, is printed and the row
        // is returned as far as it was filled. It may still show content from the row it was
        // recycled from.
        try
        {
            entity = (EntertainmentEntity) items.get(position);
            holder.name.setText(entity.getName());
            // -1 means the category has no tag icon, and the icon view is then hidden.
            int typeIconId = FavoriteEntertainmentActivity.getCategoryTagResource(entity.getType());
            if (typeIconId != -1)
            {
                holder.typeImage.setVisibility(View.VISIBLE);
                holder.typeImage.setImageResource(typeIconId);
            }
            else
            {
                holder.typeImage.setVisibility(View.GONE);
            }
            // Debug mode decides the final visibility and overrides the icon choice above: off
            // shows the type icon and hides delete, on hides the icon and shows delete.
            if(!SwitchSettings.getDebugMode()){
                holder.typeImage.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.GONE);
            }else{
                holder.typeImage.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
            price = entity.getAverageSpend();
            // A per-capita spend of 0 is shown as no data rather than as 0 yuan.
            if (price != 0)
                holder.price.setText("人均消费：" + price + "元");
            else
                holder.price.setText("人均消费：暂无");
            // The icon URL is a fixed base path plus the entity's icon name.
            url = "http://mobile.example:8101/data/entertainment/"
                    + ((EntertainmentEntity) items.get(position)).getIcon();
            // A cached bitmap is drawn at once.
            Bitmap bmp = activity.loader.getBitmap(url);
            if (bmp != null)
            {
                holder.image.setImageBitmap(bmp);
            }
            else
            {
                // On a cache miss, a load is queued with the position as its key and the default
                // picture is shown until then.
                activity.loader.enqueue(new ImageRequest(position + "", url, 150));
                holder.image.setImageBitmap(activity.defaultPic);
            }

            // 增加删除按钮事件
            holder.deleteButton.setOnClickListener(new FavoriteEntertainmentDeleteClickListener(FavoriteEntertainmentAdapter.this, position));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The same recycled or newly inflated view is returned even when filling failed.
        return convertView;
    }
}
