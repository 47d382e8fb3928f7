package com.ixmero.framework.cache;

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
     * removed, one entry per put. It is not recycled: it may still be queued for delivery or shown.
     */
    @Override
    protected final boolean removeEldestEntry(Map.Entry eldest) {
        return size() > bitmapCache.maxSize;
    }
}
