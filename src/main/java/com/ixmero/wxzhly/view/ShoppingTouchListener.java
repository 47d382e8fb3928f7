package com.ixmero.wxzhly.view;

import android.view.MotionEvent;
import android.view.View;

final class ShoppingTouchListener implements View.OnTouchListener
{
    final ShoppingActivity activity;

    ShoppingTouchListener(ShoppingActivity shoppingactivity)
    {
        activity = shoppingactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // Returning false leaves the event unconsumed, so the list still scrolls and clicks.
        if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
        {
            activity.loading = false;
        }
        return false;
    }
}
