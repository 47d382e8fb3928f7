/*
 * Carries one image load: the URL to fetch, a longest-side limit and cache flags, and once the
 * load succeeds, the resulting bitmap for the listener.
 */
package com.ixmero.framework.cache;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 线程处理请求
 */
public final class ImageRequest implements Serializable {
    private Bitmap bitmap;

    /**
     * 图片对应的key
     */
    private String key;
    /**
     * 图片下载的url
     */
    private String url;
    /**
     * 图片最大边的长度限制
     */
    private int maxSize;

    private boolean cacheReadable;
    private boolean cacheWritable;

    /**
     * @param key 图片key
     * @param url 图片下载url
     * @param maxSize 压缩后的最大边长
     */
    public ImageRequest(String key, String url, int maxSize) {
        // A null URL becomes empty, so equals and hashCode never see null and ImageLoader.enqueue
        // reports it as a failure.
        if (url == null) {
            this.url = "";
        } else {
            this.url = url;
        }
        this.key = key;
        // Both flags start true, and nothing in this class changes them.
        this.cacheReadable = true;
        this.cacheWritable = true;
        this.maxSize = maxSize;
    }


    public final String getKey() {
        return key;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean isCacheWritable() {
        return this.cacheWritable;
    }

    public final boolean isCacheReadable() {
        return this.cacheReadable;
    }

    public final int getMaxSize() {
        return maxSize;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public final boolean equals(Object o) {
        boolean equals;
        if (o instanceof ImageRequest) {
            ImageRequest request = (ImageRequest) o;
            // Equality uses only the URL, so requests for one URL with different keys or maxSize
            // count as duplicates in the loader's queue.
            equals = this.url.equals(request.url);
        } else {
            equals = super.equals(o);
        }
        return equals;
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }
}
