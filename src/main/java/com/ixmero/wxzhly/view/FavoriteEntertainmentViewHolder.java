/*
 * Caches one comm_item row's child views so a recycled row can be refilled without repeated
 * findViewById calls. The adapter reference is fixed at construction.
 */
package com.ixmero.wxzhly.view;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class FavoriteEntertainmentViewHolder
{
    ImageView image;
    TextView name;
    TextView price;
    ImageView typeImage;
    ImageButton deleteButton;
    
    final FavoriteEntertainmentAdapter adapter;
    
    FavoriteEntertainmentViewHolder(FavoriteEntertainmentAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }
    
}
