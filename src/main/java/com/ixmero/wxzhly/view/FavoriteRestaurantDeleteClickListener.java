/*
 * Deletes one restaurant favorite when its row's button is clicked: asks favoriteService to remove
 * it, drops its key from the Favorite preferences, then removes the row from the adapter's list
 * and redraws.
 */
package com.ixmero.wxzhly.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.app.entity.DiningRoomEntity;

/**
 * 删除收藏單擊事件
 */
final class FavoriteRestaurantDeleteClickListener implements
        View.OnClickListener {

    final FavoriteRestaurantAdapter adapter;
    private final int position;

    FavoriteRestaurantDeleteClickListener(FavoriteRestaurantAdapter adapter,
                                          int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        SharedPreferences sp = adapter.activity.getSharedPreferences("Favorite",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // 获取序列号
        Object[] val = new Object[2];
        // The id is read before the row leaves the list, since afterwards this position would
        // point at the next entry.
        val[0] = ((DiningRoomEntity) adapter.items
                .get(position)).getId();
        // The second value differs per category: restaurants pass 3, scenic spots 1, shopping 5.
        val[1] = 3;

        adapter.activity.favoriteService.removeFavorite(new FavoriteRestaurantDeleteCallback(adapter.activity, (byte) 0), val);

        editor.remove(val[0].toString());

        editor.commit();
        adapter.items.remove(position);
        adapter.activity.adapter.notifyDataSetChanged();
    }

}
