/*
 * Routes launch-screen messages. Message 0 starts either the main frame or the guide screen,
 * depending on the activity's isFirst flag, and then finishes the launch activity. Message 1 shows
 * a no-network toast, and other codes are ignored. The upgrade dialog listeners send message 0.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixmero.framework.util.ToastUtil;

/**
 * 启动Handler
 * 
 */
final class LaunchHandler extends Handler {

    private final LaunchActivity activity;

    LaunchHandler(LaunchActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0: {
            Intent intent;
            // 若为第一次启动，到导航界面
            if (!activity.isFirst) {
                intent = new Intent(activity, MainFrameActivity.class);
            } else {
                intent = new Intent(activity, GuideActivity.class);
            }
            activity.startActivity(intent);
            // Finishing removes the launch screen, so going back from the next screen does not
            // return to it.
            activity.finish();
            break;
        }
        case 1:
            ToastUtil.showShortToast("没有网络连接，请检查网络");
            break;
        default:
            break;
        }
    }
}
