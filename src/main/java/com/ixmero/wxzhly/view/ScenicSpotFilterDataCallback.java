/*
 * Receives the scenic spot category data and opens the category dialog, or on failure closes the
 * progress dialog and shows a long toast. The result must be an Object[] whose element 0 is an
 * Integer and whose element 1 is an ArrayList of strings.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.ToastUtil;

import java.util.ArrayList;

final class ScenicSpotFilterDataCallback extends BaseTaskCallback {
    ScenicSpotFilterDataCallback(ScenicSpotActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(FrameworkException ex) {
        ex.printStackTrace();
        activity.progressDialog.dismiss();
        ToastUtil.showLongToast("加载数据失败，请检查网络");
    }

    @Override
    public final void onSuccess(Object result) {
        Object categoryData[] = (Object[]) result;
        // ScenicSpotFilterListener uses categoryIndex to decide which entries match on grade and
        // which match on tag.
        activity.categoryIndex = ((Integer) categoryData[0]).intValue();
        activity.categoryItems = (ArrayList) categoryData[1];
        int count = activity.categoryItems.size();
        // The list is copied into a String array sized to its count, and the dialog reads that
        // array.
        activity.categories = new String[count];

        for (int i = 0; i < count; i++) {
            activity.categories[i] = (String) activity.categoryItems.get(i);
        }

        // The progress dialog is dismissed before the category dialog opens, so the two do not
        // overlap.
        activity.progressDialog.dismiss();
        activity.showCategoryDialog();
    }

    final ScenicSpotActivity activity;
}
