/*
 * Opens PhotoAlbumActivity on click, passing the activity's photos array under "pics", its title
 * under "title" and the fixed type "overview". The values are read at click time, so the album
 * gets whatever photos and title hold when the view is tapped.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class SpecialtyPhotoClickListener implements View.OnClickListener
{
    final SpecialtyDetailActivity activity;

    SpecialtyPhotoClickListener(SpecialtyDetailActivity specialtydetailactivity)
    {
        activity = specialtydetailactivity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, PhotoAlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArray("pics", activity.photos);
        bundle.putString("title", activity.title);
        bundle.putString("type", "overview");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
