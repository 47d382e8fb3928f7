/*
 * Holds the four child views of one inflated row, so SpecialtyAdapter.getView can reuse a recycled
 * row without looking the views up again.
 */
package com.ixmero.wxzhly.view;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class SpecialtyViewHolder
{
    ImageView image;
    TextView name;
    RatingBar ratingBar;
    ImageView typeImage;
    final SpecialtyAdapter adapter;

    SpecialtyViewHolder(SpecialtyAdapter specialtyadapter)
    {
        adapter = specialtyadapter;
    }
}
