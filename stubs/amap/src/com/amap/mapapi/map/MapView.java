/*
 * Stand-in for the AMap map SDK (not the real SDK), used to build and run the app under
 * Robolectric. It draws no tiles, only a plain background, calls each overlay's draw, and places
 * child views added with MapView.LayoutParams at their GeoPoint relative to the controller's
 * centre, with a plain linear projection: 256 * 2^zoom pixels per 360 degrees on both axes. A tap
 * goes to the overlays, the last added first, until one's onTap takes it.
 */
package com.amap.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.amap.mapapi.core.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup
{
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);

	public MapView(Context context)
	{
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		if (getBackground() == null)
		{
			setBackgroundColor(0xFFE8E4D8);
		}
	}

	public MapController getController()
	{
		return controller;
	}

	public List<Overlay> getOverlays()
	{
		return overlays;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	/**
	 * The view position of a point; the controller's centre is the view's centre. Pixels per
	 * micro-degree: about 0.0058 at zoom 13.
	 */
	public Point toPixels(GeoPoint point)
	{
		double scale = 256.0 * Math.pow(2, controller.zoom) / 360.0 / 1e6;
		return new Point(getWidth() / 2 + (int) Math.round((point.getLongitudeE6() - controller.center.getLongitudeE6()) * scale),
				getHeight() / 2 - (int) Math.round((point.getLatitudeE6() - controller.center.getLatitudeE6()) * scale));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		Rect frame = new Rect();
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
			{
				continue;
			}
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			ViewGroup.LayoutParams params = child.getLayoutParams();
			if (params instanceof LayoutParams && ((LayoutParams) params).point != null)
			{
				LayoutParams mapParams = (LayoutParams) params;
				Point at = toPixels(mapParams.point);
				at.offset(mapParams.x, mapParams.y);
				// The alignment is a Gravity value placing the child around the point: 17 centres it.
				Gravity.apply(mapParams.alignment, width, height, new Rect(at.x, at.y, at.x, at.y), frame);
			}
			else
			{
				frame.set(0, 0, width, height);
			}
			child.layout(frame.left, frame.top, frame.right, frame.bottom);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			Point tap = new Point((int) event.getX(), (int) event.getY());
			for (int i = overlays.size() - 1; i >= 0; i--)
			{
				if (overlays.get(i).onTap(tap, this))
				{
					return true;
				}
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		for (int i = 0; i < overlays.size(); i++)
		{
			overlays.get(i).draw(canvas, this, false);
		}
		super.dispatchDraw(canvas);
	}

	/**
	 * Places a child view at a GeoPoint, moved by (x, y) pixels and aligned by a Gravity value.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams
	{
		final GeoPoint point;
		final int x;
		final int y;
		final int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment)
		{
			super(width, height);
			this.point = point;
			this.x = x;
			this.y = y;
			this.alignment = alignment;
		}
	}
}
