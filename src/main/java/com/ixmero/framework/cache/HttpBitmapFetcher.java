package com.ixmero.framework.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixmero.framework.util.Logger;
import com.ixmero.framework.util.NetworkUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * 图片下载类，从web上获取图片
 */
public final class HttpBitmapFetcher {
    /**
     * download bmp from web
     * @param url destination url
     * @param maxSize bmp need to scale max size(pixel)
     * @return the decoded bitmap and the downloaded bytes
     * @throws IOException if network is unable for download then throw an io exception
     */
    public static Object[] downloadBitmap(String url, int maxSize) throws IOException {
        HttpURLConnection connection = null;
        byte imageData[] = null;
        Bitmap bmp = null;
        // Fails before connecting when there is no network, and the caller reports this as a
        // failure.
        if (!NetworkUtil.isNetworkAvailable()) {
            throw new IOException("network not available");
        }
        // Raised to at least 10, which keeps the logarithm below finite.
        if (maxSize < 10) maxSize = 10;
        try {
            Logger.debug("getHttpBitmap url = " + url);
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Timeouts of 5 s. A timeout surfaces as an IOException.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.connect();
            BufferedInputStream inputStream = new BufferedInputStream(connection.getInputStream());
            ByteBuffer byteBuffer = ByteBuffer.allocate(10240);
            byte[] readBuffer = new byte[2048];  //读取缓存区
            int read = 0;        //读取数
            while ((read = inputStream.read(readBuffer)) != -1) {
                // Grows by 10240 bytes when the chunk does not fit. Since a chunk is at most 2048
                // bytes, one step is always enough; a 12 KB body grows the buffer from 10240 to
                // 20480.
                if (byteBuffer.remaining() < read) {
                    ByteBuffer grownBuffer = ByteBuffer.allocate(byteBuffer.capacity() + 10240);
                    grownBuffer.put(byteBuffer.array(), 0, byteBuffer.position());
                    grownBuffer.put(readBuffer, 0, read);
                    byteBuffer = grownBuffer;
                } else {
                    byteBuffer.put(readBuffer, 0, read);
                }
            }
            byteBuffer.flip();

            //为byte数组
            imageData = Arrays.copyOf(byteBuffer.array(), byteBuffer.limit());
            //Decode image size only,Set BitmapFactory.Options inJustDecodeBounds to true to avoid memory allocation.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Only fills outWidth and outHeight, with the length limited to the bytes actually
            // read.
            Bitmap boundsBitmap = BitmapFactory.decodeByteArray(imageData, 0, byteBuffer.limit(), options);
            if (boundsBitmap != null) {
                boundsBitmap.recycle();
            }
            //Calculate sampleSize to scale the bitmap
            int sampleSize = 1;
            if (options.outHeight > maxSize || options.outWidth > maxSize) {
                // Same rounding as the disk path: a 1600 px side with maxSize 100 gives ratio 16,
                // exponent 4, and sampleSize 16.
                sampleSize = (int) Math.pow(2, (int) Math.round(Math.log(maxSize / (double)
                         Math.max(options.outHeight, options.outWidth)) / Math.log(0.5)));
            }
            Logger.debug("getHttpBitmap sampleSize = " + sampleSize + " originalSize = " + byteBuffer.limit() + "byte");
            //Decode and scale the bitmap into calculated sampleSize
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            // Null when the bytes are not a decodable image. The bytes are still returned with it.
            bmp = BitmapFactory.decodeByteArray(imageData, 0, byteBuffer.limit(), options);
            inputStream.close();
        } finally {
            // Runs on every path, including exceptions.
            if (connection != null) {
                connection.disconnect();
            }
        }

        return new Object[]{bmp, imageData};
    }
}
