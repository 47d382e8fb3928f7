/*
 * Deletes one shopping favorite when its row's button is clicked: asks the activity's dataManager
 * to remove it, drops its key from the Favorite preferences, then removes the row from the
 * adapter's list and redraws.
 */
package com.ixmero.wxzhly.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.app.entity.ShoppingEntity;

/**
 * 删除收藏單擊事件
 */
final class FavoriteShoppingDeleteClickListener implements
        View.OnClickListener {

    final   FavoriteShoppingAdapter adapter;
    private final int               position;

    FavoriteShoppingDeleteClickListener(FavoriteShoppingAdapter adapter,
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
        val[0] = ((ShoppingEntity) adapter.items
                .get(position)).getId();
        // The second value differs per category: shopping passes 5, scenic spots 1, restaurants 3.
        val[1] = 5;

        adapter.activity.dataManager.removeFavorite(new FavoriteShoppingDeleteCallback
                (adapter.activity, (byte) 0), val);

        editor.remove(val[0].toString());

        editor.commit();
        adapter.items.remove(position);
        adapter.activity.adapter.notifyDataSetChanged();
    }

}
