/*
 * Orders files by last-modified time, older first, returning -1, 0 or 1; BitmapCache uses this
 * order to pick the oldest cache files for deletion.
 */
package com.ixmero.framework.cache;

import java.io.File;
import java.util.Comparator;

/**
 * 文件年龄比较器，按最后修改时间从早到晚排序
 */
final class FileAgeComparator implements Comparator {
    final BitmapCache bitmapCache;

    FileAgeComparator(BitmapCache bitmapCache) {
        this.bitmapCache = bitmapCache;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        File file1 = (File) o1;
        File file2 = (File) o2;
        return (file1.lastModified() > file2.lastModified()) ? 1
                : (file1.lastModified() == file2.lastModified()) ? 0 : -1;
    }
}
