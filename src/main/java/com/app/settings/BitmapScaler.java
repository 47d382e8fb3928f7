/*
 * Resizes a bitmap to exact dimensions, ignoring its aspect ratio.
 */
package com.app.settings;

import android.graphics.Bitmap;

public final class BitmapScaler {

    public static Bitmap scale(Bitmap sourceBitmap, int desiredWidth, int desiredHeight) {
        // A null source returns null instead of reaching createScaledBitmap.
        if (sourceBitmap == null) return null;
        return Bitmap.createScaledBitmap(sourceBitmap, desiredWidth, desiredHeight, false);
    }
    
}
