package com.ixmero.wxzhly.view;

import android.os.Handler;
import android.os.Message;

/**
 * 自动轮换页面
 */
final class ActivitiesRotateHandler extends Handler {
    final ActivitiesActivity activity;

    ActivitiesRotateHandler(ActivitiesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Moves one page per message and wraps after the last page, so the pager cycles through
        // all the exhibitions.
        activity.currentPage++;
        if (activity.currentPage == ActivitiesActivity.imageUrls.size())
            activity.currentPage = 0;
        ActivitiesActivity.viewPager
                .setCurrentItem(activity.currentPage);
    }
}
