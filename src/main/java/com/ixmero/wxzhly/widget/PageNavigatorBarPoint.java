/*
 * Draws a right-aligned row of page dots, using the selected bitmap for the current page and the
 * unselected one for the rest. A tap on a dot makes that page current. The two-argument
 * constructor renders both bitmaps once from drawables, with pointSize taken from the selected
 * drawable's height. setPageCount resets to the first page, while setCurrentPage and taps redraw.
 * onDraw recomputes offsetX, which onTouchEvent then reuses for hit-testing.
 */
package com.ixmero.wxzhly.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixmero.wxzhly.view.R;

public class PageNavigatorBarPoint extends View
{
    private int maxVisible = 6;
    private int pageCount = 1;
    private int currentPage = 0;
    private int lastPosition;
    private OnPageSelectListener listener;

    /**
     * Horizontal gap in pixels between neighbouring dots.
     */
    private final int pointGap = 5;
    private int width, pointSize = 13, offsetX;
    private Bitmap selectedBitmap, unselectedBitmap;

    private final Paint paint = new Paint();

    public PageNavigatorBarPoint(Context context)
    {
        super(context);
    }

    /**
     * Renders each drawable into a square bitmap sized by the selected drawable's intrinsic
     * height, so both dot kinds are drawn at the same size.
     */
    public PageNavigatorBarPoint(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        Resources res = getContext().getResources();
        Drawable drawable = res.getDrawable(R.drawable.point_selected);
        pointSize = drawable.getIntrinsicHeight();
        selectedBitmap = Bitmap.createBitmap(pointSize, pointSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(selectedBitmap);
        drawable.setBounds(0, 0, pointSize, pointSize);
        drawable.draw(canvas);

        drawable = res.getDrawable(R.drawable.point_unselected);
        unselectedBitmap = Bitmap.createBitmap(pointSize, pointSize, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(unselectedBitmap);
        drawable.setBounds(0, 0, pointSize, pointSize);
        drawable.draw(canvas);
    }

    public PageNavigatorBarPoint(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        this.width = getWidth();
        // Right-aligns the dots with a 5 px margin. Example: width 200, 3 pages, pointSize 13
        // gives 200 - (39 + 10 + 5) = 146, so dots start at 146, 164 and 182 and the last one ends
        // at 195.
        this.offsetX = this.width - (pageCount * pointSize + (pageCount - 1) * pointGap + 5);
        for (int i = 0; i < pageCount; i++)
        {
            if (i != currentPage)
            {
                drawPoint(canvas, i, false);
            }
            else
            {
                drawPoint(canvas, i, true);
            }
        }
    }

    private void drawPoint(Canvas canvas, int position, boolean isSelected)
    {
        if (isSelected)
        {
            // Each dot's x is offsetX plus its index times one dot-plus-gap step, and every dot
            // sits 2 px below the top.
            canvas.drawBitmap(selectedBitmap, offsetX + (pointSize + pointGap) * position, 2, paint);
        }
        else
        {
            canvas.drawBitmap(unselectedBitmap, offsetX + (pointSize + pointGap) * position, 2, paint);
        }
    }

    public final void setPageCount(int pageCount)
    {
        this.pageCount = pageCount;
        // Does not invalidate, so the new count shows on the next redraw.
        this.lastPosition = this.currentPage = 0;
    }

    public final void setCurrentPage(int currentPage)
    {
        this.currentPage = currentPage;
        this.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (MotionEvent.ACTION_UP == event.getAction())
        {
            int x = (int) event.getX();
            // Only taps inside the dot strip count. Example with offsetX 146, pointSize 13 and gap
            // 5: x = 170 gives (24) / 18 = 1, the second dot. A tap in a gap maps to the dot on
            // its left.
            if (x - offsetX < pageCount * pointSize + (pageCount - 1) * pointGap && x > offsetX)
            {
                int position = (x - offsetX) / (pointSize + pointGap);
                if (position != this.currentPage)
                {
                    this.currentPage = position;
                    this.invalidate();
                    if (null != this.listener)
                    {
                        // the listener is not notified here
                    }
                }
            }
        }
        // Consumes every event, including ACTION_DOWN, so the later ACTION_UP is delivered here.
        return true;
    }
}
