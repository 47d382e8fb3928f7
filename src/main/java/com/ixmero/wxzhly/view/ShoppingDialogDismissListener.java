/*
 * Dismisses the clicked dialog whichever button is pressed, and leaves ShoppingActivity's lists
 * and adapter as they were.
 */
package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

final class ShoppingDialogDismissListener implements DialogInterface.OnClickListener
{
    final ShoppingActivity activity;

    ShoppingDialogDismissListener(ShoppingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
