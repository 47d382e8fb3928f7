/*
 * Handles the result of the category lookup for EntertainmentActivity. On success it copies the
 * category strings into the activity's categoryNames array and then opens the category dialog. On
 * failure it shows a toast. The progress dialog is dismissed on both paths.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.ToastUtil;

import java.util.ArrayList;

final class EntertainmentCategoriesCallback extends BaseTaskCallback {
    final EntertainmentActivity activity;

    private EntertainmentCategoriesCallback(EntertainmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    EntertainmentCategoriesCallback(EntertainmentActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onError(final FrameworkException exception) {
        exception.printStackTrace();
        activity.progressDialog.dismiss();
        ToastUtil.showLongToast("加载数据失败，请检查网络");
    }

    @Override
    public final void onSuccess(final Object result) {
        // The result must be an Object array whose element at index 1 is the list of category
        // strings; no other element is read.
        final Object items[] = (Object[]) result;
        activity.categories = ((ArrayList<String>) items[1]);
        final int categoryCount = activity.categories.size();
        // The array is rebuilt at the list's size before showCategoryDialog runs, so 5 categories
        // give 5 slots in the same order.
        activity.categoryNames = new String[categoryCount];
        for (int i = 0; i < categoryCount; i++) {
            activity.categoryNames[i] = ((String) activity.categories.get(i));
        }
        activity.progressDialog.dismiss();
        activity.showCategoryDialog();
    }
}
