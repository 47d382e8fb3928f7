/*
 * Keeps decoded bitmaps in an in-memory LRU map, and raw image bytes in a directory on external
 * storage with each file named by the MD5 of its key. saveToDisk writes the bytes, but first
 * deletes the oldest half of the directory once its total size reaches the disk limit.
 * decodeFromDisk reads the bytes back downsampled by a power of two, and touches the file's
 * modification time so that trimming treats it as recent. Every memory method locks the shared
 * map, and clearMemory recycles every bitmap the map holds.
 */
package com.ixmero.framework.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.ixmero.framework.util.Logger;
import com.ixmero.framework.util.Md5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 图片缓存管理
 */
public final class BitmapCache {
    private static final long MAX_DISK_USE = 52428800L;//50×1024×1024 bytes

    /**
     * LruBitmapMap reads this on every put to decide eviction, so the map holds at most this many
     * entries.
     */
    int maxSize;
    private final HashMap memory;

    public BitmapCache(int cacheSize) {
        this.maxSize = cacheSize;
        // The map evicts the least recently used bitmap once it holds more than maxSize entries.
        this.memory = new LruBitmapMap(this, cacheSize);
    }

    /**
     * 计算目录大小
     * @param file File对象
     * @return 目录下所有文件的总字节数
     */
    private long calculateSize(File file) {
        // Sums file lengths recursively, and a path that is not a listable directory yields 0.
        long size = 0L;
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; ++i) {
                if (files[i].isDirectory()) {
                    size += calculateSize(files[i]);
                } else {
                    size += files[i].length();
                }
            }
            return size;
        }
        return size;
    }

    /**
     * 从磁盘上获取图片
     * @param key 图片key
     * @param maxSize 压缩后图片最大尺寸(宽或高)(pixel)
     * @return 解码后的图片，文件不存在或解码失败时返回null
     */
    public static Bitmap decodeFromDisk(String key, int maxSize) {
        String status = Environment.getExternalStorageState();
        // Goes on only when external storage is mounted for both reading and writing; otherwise
        // the method returns null.
        if (status.equals("mounted") && !status.equals("mounted_ro")) {
            try {
                File cacheFile = new File(new StringBuffer()
                        .append(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .append("/examplevendor/exampleapp/pics/").append(Md5Util.md5(key)).toString());
                if (cacheFile.exists()) {
                    InputStream inputStream = new FileInputStream(cacheFile);
                    //Decode image size only,Set BitmapFactory.Options inJustDecodeBounds to true to avoid memory allocation.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    Bitmap boundsBitmap = BitmapFactory.decodeStream(inputStream, null, options);
                    if (boundsBitmap != null) {
                        boundsBitmap.recycle();
                    }
                    inputStream.close();
                    int sampleSize = 1;
                    // The exponent is the rounded log base 2 of the longest side over maxSize,
                    // giving the nearest power of two: for a 1000-pixel side and maxSize 300,
                    // log(0.3)/log(0.5) is about 1.74, which rounds to 2, giving 4 and a 250-pixel
                    // side; 400 against 300 rounds to 0, so the image decodes at full size.
                    if (options.outHeight > maxSize || options.outWidth > maxSize) {
                        sampleSize = (int) Math.pow(2.0D,
                                (int) Math.round(Math.log(maxSize / (double)
                                        Math.max(options.outHeight, options.outWidth)) / Math.log(0.5D)));
                    }
                    Logger.debug("getBitmapFromSD sampleSize = " + sampleSize);
                    //设置文件修改时间，以便超出上限时删除
                    cacheFile.setLastModified(System.currentTimeMillis());
                    //Decode and scale the bitmap into calculated sampleSize
                    inputStream = new FileInputStream(cacheFile);
                    options = new BitmapFactory.Options();
                    options.inSampleSize = sampleSize;
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                    inputStream.close();
                    return bitmap;
                }
            } catch (Exception e) {
                // Any I/O or decode failure is logged and the method returns null, the same as for
                // a missing file.
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 删除最早的缓存文件
     * @param file 目录File对象
     */
    private void trimOldestFiles(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            Arrays.sort(files, new FileAgeComparator(this));
            // Deletes half the entries plus one, oldest first, so 10 files lose 6 and a lone file
            // is removed; FileAgeComparator sorts by ascending modification time.
            int removeNum = (int) (0.5D * files.length) + 1;
            for (int i = 0; i < removeNum; ++i) {
                files[i].delete();
            }
        }
    }

    /**
     * 从内存中获取图片
     * @param key 图片key
     * @return 缓存的图片，不存在或已被回收时返回null
     */
    public final Bitmap getFromMemory(String key) {
        Bitmap bitmap = null;
        // An empty or null key misses without taking the lock.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        synchronized (memory) {
            bitmap = (Bitmap) memory.get(key);
            if (bitmap != null)
                if (!bitmap.isRecycled()) {
                    //先从集合中删除再重新添加，可以在Lru模式下更新位置
                    memory.remove(key);
                    memory.put(key, bitmap);
                    return bitmap;
                } else {
                    // A bitmap recycled elsewhere is dropped from the map, so later lookups miss
                    // it as well.
                    memory.remove(key);
                }
        }
        return null;
    }

    /**
     * 清除缓存
     */
    public final void clearMemory() {
        synchronized (memory) {
            // Removing through the iterator empties the map in place without a
            // ConcurrentModificationException; every live bitmap is recycled, so callers must not
            // draw any bitmap they got from this cache afterwards.
            Iterator iterator = memory.entrySet().iterator();
            while (iterator.hasNext()) {
                Bitmap bitmap = (Bitmap) ((Map.Entry) iterator.next()).getValue();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                iterator.remove();
            }
        }
        System.gc();
    }

    /**
     * 缓存图片至内存
     * @param key 键值
     * @param bitmap 位图
     */
    public final void putToMemory(String key, Bitmap bitmap) {
        // A put beyond maxSize evicts the eldest bitmap without recycling it.
        synchronized (memory) {
            memory.put(key, bitmap);
        }
    }

    /**
     * 缓存图片至disk
     * @param key 图片key
     * @param data 图片二进制数据
     */
    public final void saveToDisk(String key, byte[] data) {
        String state;
        // Null or empty data and an empty key return before any storage access.
        if (data != null) {
            if (data.length != 0) {
                if (!TextUtils.isEmpty(key)) {
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            return;
        }
        state = Environment.getExternalStorageState();
        if (state.equals("mounted") && !state.equals("mounted_ro")) {
            File file = null;
            try {
                File filePath = new File(new StringBuffer()
                        .append(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .append("/examplevendor/exampleapp/pics/").toString());
                if (!filePath.exists()) {
                    filePath.mkdirs();
                }
                //判断图片的缓存空间是否超过上限
                if (calculateSize(filePath) >= MAX_DISK_USE) {
                    trimOldestFiles(filePath);
                }
                file = new File(filePath, Md5Util.md5(key));
                // Deleting and recreating the file replaces any earlier bytes stored under the
                // same key.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                FileOutputStream outputStream = new FileOutputStream(file);
                outputStream.write(data);
                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                // A partly written file is deleted so that decodeFromDisk does not find a
                // truncated image.
                if (file != null && file.exists()) {
                    file.delete();
                }
            }
        }
    }
}
