package com.ixmero.framework.cache;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 自定义实现的内存Lru缓存
 */
final class LruBitmapMap extends LinkedHashMap {
    final BitmapCache bitmapCache;

    LruBitmapMap(BitmapCache bitmapCache, int initialCapacity) {
        //参数accessOrder=true代表访问更新顺序
        super(initialCapacity, 0.75F, true);
        this.bitmapCache = bitmapCache;
    }

    /**
     * Called after each put. When size exceeds maxSize, the least recently accessed bitmap is
     * recycled and then removed, one entry per put.
     */
    @Override
    protected final boolean removeEldestEntry(Map.Entry eldest) {
        if (size() > bitmapCache.maxSize) {
            //引用未被回收，手动回收
            Bitmap bitmap = (Bitmap) eldest.getValue();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return size() > bitmapCache.maxSize;
    }
}
