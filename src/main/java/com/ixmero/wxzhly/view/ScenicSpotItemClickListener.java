/*
 * Handles taps on scenic spot rows in one of two modes. In select mode it returns the tapped
 * spot's name, id and tag to the caller with result code 10000 and finishes the activity.
 * Otherwise it opens ScenicSpotDetailActivity with the spot's id, name, audio flag and tag. The
 * spot is read from displaySpots by position, so displaySpots must hold the list the adapter is
 * showing.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.entity.VenueDetailEntity;

final class ScenicSpotItemClickListener implements AdapterView.OnItemClickListener {
    ScenicSpotItemClickListener(ScenicSpotActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        // selectMode decides whether the tap hands a spot back to the caller or opens its detail
        // page.
        if (activity.selectMode) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("scenicspot_name",
                    ((VenueDetailEntity) activity.displaySpots
                            .get(position)).getName());
            bundle.putInt("scenicspot_id",
                    ((VenueDetailEntity) activity.displaySpots
                            .get(position)).getId());
            bundle.putString("scenicspot_tag",
                    ((VenueDetailEntity) activity.displaySpots
                            .get(position)).getTag());
            intent.putExtras(bundle);
            // The caller receives these extras together with result code 10000. finish() then
            // closes the list.
            activity.setResult(10000, intent);
            activity.finish();
        } else {
            Intent intent = new Intent(activity,
                    ScenicSpotDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", ((VenueDetailEntity) activity.displaySpots
                    .get(position)).getId());
            // The detail page gets the same getName(), getId() and getTag() values as
            // select mode, plus getHasAudio() as "hasAudio".
            bundle.putString("name",
                    ((VenueDetailEntity) activity.displaySpots
                            .get(position)).getName());
            bundle.putInt("hasAudio",
                    ((VenueDetailEntity) activity.displaySpots
                            .get(position)).getHasAudio());
            bundle.putString("tag",
                    ((VenueDetailEntity) activity.displaySpots
                            .get(position)).getTag());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    final ScenicSpotActivity activity;
}
