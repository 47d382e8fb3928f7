/*
 * Sends a broadcast with the action "show_menu" when clicked, the same action
 * ShoppingMenuClickListener sends, and leaves TrafficInfoActivity's state unchanged.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.view.View;

final class TrafficMenuClickListener implements View.OnClickListener
{
    final TrafficInfoActivity activity;

    TrafficMenuClickListener(TrafficInfoActivity trafficinfoactivity)
    {
        activity = trafficinfoactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.sendBroadcast(new Intent("show_menu"));
    }
}
