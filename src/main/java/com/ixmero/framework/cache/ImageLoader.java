/*
 * Runs a fixed pool of HandlerThreads, each driven by a LoadHandler. Every LoadHandler takes
 * requests from a shared bounded queue, resolves them through BitmapCache or a download, and posts
 * the outcome to a ResultHandler that calls the LoadListener. Those handlers read the running flag
 * and the listener field, so stop turns work off by clearing both before it shuts the threads
 * down.
 */
package com.ixmero.framework.cache;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 图片加载器，管理图片的下载和缓存
 */
public final class ImageLoader {
    private ArrayList threads;
    BlockingQueue requestQueue;
    ResultHandler resultHandler;
    LoadListener listener;
    BitmapCache bitmapCache;
    boolean running;
    private int threadCount;

    /**
     * @param listener 加载监听器
     * @param threadCount 加载线程数（1-5）
     * @param cacheCapacity 内存缓存容量（1-50）
     */
    public ImageLoader(LoadListener listener, int threadCount, int cacheCapacity) {
        this.listener = listener;
        if (cacheCapacity <= 0) {
            cacheCapacity = 1;
        } else if (cacheCapacity > 50) {
            cacheCapacity = 50;
        }
        this.bitmapCache = new BitmapCache(cacheCapacity);
        // The ResultHandler is created without a Looper, so it binds to the constructing thread's
        // looper; the loader must be built on a thread that has one, and listener callbacks run
        // there.
        resultHandler = new ResultHandler(this);
        //任务队列容量1000
        requestQueue = new ArrayBlockingQueue(1000);
        threads = new ArrayList();
        if (threadCount <= 0) {
            threadCount = 1;
        } else if (threadCount > 5) {
            threadCount = 5;
        }
        this.threadCount = threadCount;
        HandlerThread thread;
        Handler handler;
        for (int i = 0; i < this.threadCount; i++) {
            thread = new HandlerThread("handlerThread" + i);
            threads.add(thread);
            thread.start();
            handler = new LoadHandler(this, thread.getLooper());
            // Message 1 starts each handler's take-and-reschedule loop.
            handler.sendMessage(handler.obtainMessage(1));
        }
        running = true;
    }

    /**
     * 获取图片缓存
     * @param key 键值
     */
    public final Bitmap getBitmap(String key) {
        return this.bitmapCache.getFromMemory(key);
    }

    /**
     * 关闭请求线程，并清空任务队列和内存缓存
     */
    public final void stop() {
        running = false;
        listener = null;
        HandlerThread thread;
        for (int i = 0; i < threads.size(); i++) {
            thread = (HandlerThread) threads.get(i);
            // Interrupting wakes a thread blocked in the queue's take, and quit ends its looper.
            thread.interrupt();
            thread.quit();
        }
        threads.clear();
        requestQueue.clear();
        this.bitmapCache.clearMemory();
        System.gc();
    }

    /**
     * 提交下载请求
     * @param request 请求对象
     */
    public final void enqueue(ImageRequest request) {
        if (running) {
            if (TextUtils.isEmpty(request.getUrl())) {
                if (listener != null) {
                    listener.onFailed();
                }
                return;
            }
            // A request whose URL is already queued is skipped; when the queue holds 1000
            // requests, the offer waits 5 ms and then drops the request without notice.
            if (!requestQueue.contains(request)) {
                try {
                    requestQueue.offer(request, 5, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
