/*
 * Delivers load results on the thread whose looper it was created with: message 2 calls onLoaded
 * with the request, and message 3 calls onFailed.
 */
package com.ixmero.framework.cache;

import android.os.Handler;
import android.os.Message;

/**
 * 负责处理请求结果
 */
final class ResultHandler extends Handler {
    final ImageLoader imageLoader;

    ResultHandler(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // ImageLoader.stop sets the listener to null, so results that arrive later are
                // dropped.
                if (imageLoader.listener != null) {
                    imageLoader.listener.onLoaded((ImageRequest) msg.obj);
                }
                break;
            case 3:
                if (imageLoader.listener != null) {
                    imageLoader.listener.onFailed();
                }
                break;
        }
    }
}
