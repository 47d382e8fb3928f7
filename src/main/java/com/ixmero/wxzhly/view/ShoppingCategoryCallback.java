/*
 * Handles the category load for ShoppingActivity. On success it copies the category names from the
 * result into a String array, closes the progress dialog and opens the category dialog. On failure
 * it closes the dialog and shows a long toast.
 */
package com.ixmero.wxzhly.view;

import com.ixmero.framework.c.FrameworkException;
import com.ixmero.framework.a.BaseTaskCallback;
import com.ixmero.framework.util.ToastUtil;

import java.util.ArrayList;

final class ShoppingCategoryCallback extends BaseTaskCallback
{
    final ShoppingActivity activity;

    private ShoppingCategoryCallback(ShoppingActivity activity)
    {
        this.activity = activity;
    }

    ShoppingCategoryCallback(ShoppingActivity activity, byte unused)
    {
        this(activity);
    }

    @Override
    public final void onError(FrameworkException exception)
    {
        exception.printStackTrace();
        activity.progressDialog.dismiss();
        ToastUtil.showLongToast("\u52A0\u8F7D\u6570\u636E\u5931\u8D25\uff0C\u8BF7\u68C0\u67E5\u7F51\u7EDC");
    }

    @Override
    public final void onSuccess(Object data)
    {
        // data must be an Object[] whose index 1 holds an ArrayList of String. Anything else throws
        // ClassCastException or ArrayIndexOutOfBoundsException.
        Object[] result = (Object[])data;
        // the category names come second in the result
        activity.categoryList = (ArrayList)result[1];
        int size = activity.categoryList.size();
        // The array is rebuilt at the list's size, so an empty list gives a zero-length array.
        activity.categories = new String[size];
        for(int i = 0; i < size; i++)
        {
            // Each element is cast to String, so a non-String element throws ClassCastException
            // before the progress dialog is dismissed.
            activity.categories[i] = (String)activity.categoryList.get(i);
        }
        // ShoppingCategoryDialogListener later indexes categories by the chosen position, so the
        // array is filled before the dialog is shown.
        activity.progressDialog.dismiss();
        activity.showCategoryDialog();
    }
}
