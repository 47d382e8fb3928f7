/*
 * Runs ShoppingActivity.filterByKeyword when the keyboard's search action fires and reports the
 * event as handled. Any other action returns false, so the default editor handling still applies.
 */
package com.ixmero.wxzhly.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ShoppingEditorActionListener
    implements TextView.OnEditorActionListener
{
    final ShoppingActivity activity;

    ShoppingEditorActionListener(ShoppingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean handled;
        // Only actionId is checked, because event can be null for soft-keyboard actions.
        if(actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            activity.filterByKeyword();
            handled = true;
        } else
        {
            handled = false;
        }
        return handled;
    }
}
