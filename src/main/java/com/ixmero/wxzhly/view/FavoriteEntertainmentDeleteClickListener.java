package com.ixmero.wxzhly.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.app.entity.EntertainmentEntity;

/**
 * "删除" 事件处理
 */
final class FavoriteEntertainmentDeleteClickListener implements View.OnClickListener
{

    /**
     * This is the row index at bind time. notifyDataSetChanged rebinds the rows and gives each a
     * fresh listener with its new index.
     */
    private final int position;

    final FavoriteEntertainmentAdapter adapter;

    FavoriteEntertainmentDeleteClickListener(FavoriteEntertainmentAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }


    // 删除当前选中收藏记录
    @Override
    public final void onClick(View v)
    {
        SharedPreferences sp = adapter.activity.getSharedPreferences("Favorite", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // obj[0] is swapped for the entity's getId() value, which is used both as the
        // service argument and as the preference key.
        Object[] obj = new Object[] { adapter.items.get(position), 4 };
        // id号
        obj[0] = ((EntertainmentEntity) obj[0]).getId();
        // 从中删除
        adapter.activity.favoriteService.removeFavorite(new FavoriteEntertainmentDeleteCallback(adapter.activity), obj);
        // 从Favorite中删除
        editor.remove(obj[0].toString());
        editor.commit();
        // 从items中删除对应记录
        adapter.items.remove(position);
        // 通知adapter数据改变，刷新列表
        adapter.activity.adapter.notifyDataSetChanged();
    }

}
