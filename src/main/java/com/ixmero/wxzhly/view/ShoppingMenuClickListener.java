/*
 * Sends a broadcast with the action "show_menu" when its view is clicked, leaving
 * ShoppingActivity's own state unchanged.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.view.View;

final class ShoppingMenuClickListener implements View.OnClickListener
{
    final ShoppingActivity activity;

    ShoppingMenuClickListener(ShoppingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.sendBroadcast(new Intent("show_menu"));
    }
}
