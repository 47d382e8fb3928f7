/*
 * An ImageView that draws its image rotated by rotationAngle degrees around the view's centre.
 * setRotationAngle redraws only when the angle actually changes.
 */
package com.ixmero.wxzhly.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RotateImageView extends ImageView {
    
    /** 控制imageView旋转的角度 */
    private int rotationAngle = 0;

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    
    // ---------------------公开方法
    /**
     * 角度
     * @param angle
     */
    public final void setRotationAngle(int angle){
        if(rotationAngle != angle){
            rotationAngle = angle;
            this.invalidate();
        }
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        // The rotation is applied between save and restoreToCount so it affects only this image.
        // Example: a 40×40 view turns around (20, 20).
        int save = canvas.save();
        int height = this.getBottom() - this.getTop();
        float px = (this.getRight() - this.getLeft()) / 2.0f;
        float py = (height) / 2.0f;
        canvas.rotate(rotationAngle, px, py);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

   
}
