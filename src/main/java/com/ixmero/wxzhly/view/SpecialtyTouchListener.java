package com.ixmero.wxzhly.view;

import android.view.MotionEvent;
import android.view.View;

final class SpecialtyTouchListener implements View.OnTouchListener
{
    final SpecialtyActivity activity;

    SpecialtyTouchListener(SpecialtyActivity specialtyactivity)
    {
        activity = specialtyactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        // Returning false leaves the event unconsumed, so the list still scrolls and clicks.
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            activity.loading = false;
        }
        return false;
    }
}
