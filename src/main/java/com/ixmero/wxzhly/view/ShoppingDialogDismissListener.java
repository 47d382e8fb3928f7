package com.ixmero.wxzhly.view;

import android.content.DialogInterface;

final class ShoppingDialogDismissListener implements DialogInterface.OnClickListener
{
    final ShoppingActivity activity;

    ShoppingDialogDismissListener(ShoppingActivity shoppingactivity)
    {
        activity = shoppingactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Closes the dialog whatever button was pressed.
        dialoginterface.dismiss();
    }
}
