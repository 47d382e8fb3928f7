/*
 * Runs on a loader thread and handles one request per message. It blocks for the next queued
 * request, then looks for its bitmap in memory, then on disk, then over the network. On success it
 * posts message 2 with the request to the loader's ResultHandler, and on failure it posts 3. Each
 * handled message schedules the next one 100 ms later for as long as the loader is running.
 */
package com.ixmero.framework.cache;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixmero.framework.util.Logger;

import java.io.IOException;

/**
 * 负责处理下载请求
 */
final class LoadHandler extends Handler {
    final ImageLoader imageLoader;

    public LoadHandler(ImageLoader imageLoader, Looper looper) {
        super(looper);
        this.imageLoader = imageLoader;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // This call blocks in take until a request arrives or the thread is interrupted.
                loadNext();

                //请求下一个任务
                if (imageLoader.running) {
                    sendMessageDelayed(obtainMessage(1), 100);
                } else {
                    // After stop, pending run messages are removed so the loop ends.
                    removeMessages(1);
                }
                break;
        }
    }

    /**
     * 从队列中取出一个请求，依次从内存、磁盘和网络获取图片，并把结果交给结果处理器
     */
    private void loadNext() {
        try {
            ImageRequest request = (ImageRequest) imageLoader.requestQueue.take();
            boolean cacheReadable = request.isCacheReadable();
            boolean cacheWritable = request.isCacheWritable();
            // Memory and disk are both looked up by the request URL, not by its key.
            Bitmap bitmap = imageLoader.bitmapCache.getFromMemory(request.getUrl());
            if (bitmap == null) {
                try {
                    if (cacheReadable) {
                        bitmap = BitmapCache.decodeFromDisk(request.getUrl(), request.getMaxSize());
                    }
                    if (bitmap == null) {
                        Object[] downloadData = HttpBitmapFetcher.downloadBitmap(
                                request.getUrl(), request.getMaxSize());
                        bitmap = (Bitmap) downloadData[0];
                        // The downloaded bytes go to disk only when the request is cache-readable
                        // and decoding produced a bitmap.
                        if (cacheReadable) {
                            if (bitmap != null) {
                                imageLoader.bitmapCache.saveToDisk(request.getUrl(), (byte[]) downloadData[1]);
                            }
                        }
                    }
                    // If stop ran during the load, the bitmap is recycled and no result is posted.
                    if (!imageLoader.running) {
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        return;
                    }
                    if (bitmap != null) {
                        if (cacheWritable) {
                            imageLoader.bitmapCache.putToMemory(request.getUrl(), bitmap);
                        }
                        request.setBitmap(bitmap);
                        synchronized (imageLoader) {
                            imageLoader.resultHandler.sendMessageDelayed(
                                    imageLoader.resultHandler.obtainMessage(2, request), 10);
                        }
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    Logger.debug("OutOfMemoryError url = " + request.getUrl() + " key = " + request.getKey());
                    e.printStackTrace();
                }
                // Reached after any caught error, or when the download decoded to null.
                synchronized (imageLoader) {
                    imageLoader.resultHandler.sendMessage(
                            imageLoader.resultHandler.obtainMessage(3, request));
                }
            } else {
                //return bitmap from memory
                request.setBitmap(bitmap);
                synchronized (imageLoader) {
                    imageLoader.resultHandler.sendMessageDelayed(
                            imageLoader.resultHandler.obtainMessage(2, request), 10);
                }
            }
        } catch (InterruptedException e) {
            // 线程在等待请求时被中断
        }
    }
}
