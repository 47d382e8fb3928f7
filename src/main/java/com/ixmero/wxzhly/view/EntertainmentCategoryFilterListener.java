/*
 * Filters the entertainment list by the category picked in the category dialog. The literal 查看全部
 * entry restores the full list. Any other name keeps only the entities whose type equals it
 * exactly, gathered in matchedEntities. The adapter, shownEntities and totalCount are then pointed
 * at the chosen list and the view is redrawn.
 */
package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

import com.app.entity.EntertainmentEntity;

final class EntertainmentCategoryFilterListener implements android.content.DialogInterface.OnClickListener {
    final EntertainmentActivity activity;

    EntertainmentCategoryFilterListener(EntertainmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes categoryNames directly, so the dialog's items must be listed in that
        // array's order.
        String selectedCatrgory = activity.categoryNames[which];
        if (!selectedCatrgory.equals("查看全部")) {
            // matchedEntities is reused, so clearing it drops any earlier page or filter. Example:
            // with types A, B, A and A picked, it ends up holding the first and third entities.
            activity.matchedEntities.clear();
            for (int i = 0; i < activity.allEntities.size(); i++) {
                if (selectedCatrgory.equals(((EntertainmentEntity) activity.allEntities.get(i))
                        .getType())) {
                    activity.matchedEntities.add((EntertainmentEntity) activity.allEntities.get(i));
                }
            }
            activity.adapter.setItems(activity.matchedEntities);
            activity.totalCount = activity.matchedEntities.size();
        } else {
            activity.adapter.setItems(activity.allEntities);
            activity.totalCount = activity.allEntities.size();
        }
        activity.shownEntities = selectedCatrgory.equals("查看全部") ? activity.allEntities
                : activity.matchedEntities;
        activity.adapter.notifyDataSetChanged();
    }
}
