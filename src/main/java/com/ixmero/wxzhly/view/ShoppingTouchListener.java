package com.ixmero.wxzhly.view;

import android.view.MotionEvent;
import android.view.View;

final class ShoppingTouchListener implements View.OnTouchListener
{
    final ShoppingActivity activity;

    ShoppingTouchListener(ShoppingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        // Returning false leaves the event unconsumed, so the list still scrolls and clicks.
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            activity.loadFailed = false;
        }
        return false;
    }
}
