/*
 * Switches the body of FavoriteActivity between five favorite lists when a tab in the radio group
 * is checked. Each tab records its id in selectedTabId and empties bodyView. It then starts its
 * child activity through the LocalActivityManager under a fixed string id and places that
 * activity's decor view into bodyView at full size. The five cases differ only in that id and the
 * target class. Afterwards the shown list's rows are invalidated so they redraw.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.ixmero.wxzhly.R;

final class FavoriteTabChangeListener implements RadioGroup.OnCheckedChangeListener {
    final FavoriteActivity activity;

    FavoriteTabChangeListener(FavoriteActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // One params object serves whichever decor view gets added; FILL_PARENT is the older name
        // for MATCH_PARENT.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);

        // An id that matches no case leaves selectedTabId, bodyView and currentView as they were,
        // and the invalidate below then acts on the view shown before, if any.
        switch (checkedId) {
            case R.id.favorite_scenicspot:
                activity.selectedTabId = R.id.favorite_scenicspot;

                // Removing first keeps a single tab's view in bodyView. The manager can hand back
                // the same decor view for a known id, and adding a view that still has a parent
                // throws IllegalStateException.
                activity.bodyView.removeAllViews();
                // The string id names the child inside the LocalActivityManager. Using the same id
                // on a later switch lets the manager return the running child instead of a fresh
                // one.
                activity.currentView = activity.getLocalActivityManager().startActivity(
                        "favorite_scenicspot",
                        new Intent(activity, FavoriteScenicspotActivity.class)).getDecorView();
                activity.currentView.setLayoutParams(params);
                activity.bodyView.addView(activity.currentView);
                break;

            case R.id.favorite_hotel:
                activity.selectedTabId = R.id.favorite_hotel;

                activity.bodyView.removeAllViews();
                activity.currentView = activity.getLocalActivityManager()
                        .startActivity("favorite_hotel", new Intent(activity, FavoriteHotelActivity.class))
                        .getDecorView();
                activity.currentView.setLayoutParams(params);
                activity.bodyView.addView(activity.currentView);
                break;
            case R.id.favorite_restaurant:
                activity.selectedTabId = R.id.favorite_restaurant;

                activity.bodyView.removeAllViews();
                activity.currentView = activity.getLocalActivityManager().startActivity(
                        "favorite_restaurant",
                        new Intent(activity, FavoriteRestaurantActivity.class)).getDecorView();
                activity.currentView.setLayoutParams(params);
                activity.bodyView.addView(activity.currentView);
                break;
            case R.id.favorite_entertainment:
                activity.selectedTabId = R.id.favorite_entertainment;

                activity.bodyView.removeAllViews();
                activity.currentView = activity.getLocalActivityManager().startActivity(
                        "favorite_entertainment",
                        new Intent(activity, FavoriteEntertainmentActivity.class)).getDecorView();
                activity.currentView.setLayoutParams(params);
                activity.bodyView.addView(activity.currentView);
                break;
            case R.id.favorite_shopping:
                activity.selectedTabId = R.id.favorite_shopping;

                activity.bodyView.removeAllViews();
                activity.currentView = activity.getLocalActivityManager()
                        .startActivity("favorite_shopping", new Intent(activity, FavoriteShoppingActivity.class))
                        .getDecorView();
                activity.currentView.setLayoutParams(params);
                activity.bodyView.addView(activity.currentView);
                break;
        }
        // A hidden tab's list drops the "edit" redraw (a detached ListView ignores data-set
        // changes), so the shown tab rebinds its rows to the current edit mode.
        if (activity.currentView != null) {
            ((ListView) activity.currentView.findViewById(R.id.favorite_listview)).invalidateViews();
        }
    }
}
