/*
 * Stand-in for the AMap map SDK (not the real SDK), used to build and run the app under
 * Robolectric: an overlay of OverlayItems. The subclass supplies size() and createItem(i),
 * populate() collects the items, draw draws each item's marker (or the default one) at its point,
 * and a tap inside a marker's bounds around its point calls the subclass's onTap(index).
 */
package com.amap.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.amap.mapapi.core.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay
{
	private final Drawable defaultMarker;
	private final List<Item> items = new ArrayList<Item>();
	private Item focus;

	public ItemizedOverlay(Drawable defaultMarker)
	{
		this.defaultMarker = defaultMarker;
	}

	/**
	 * Puts the anchor at the drawable's bottom centre: a 40x60 drawable gets (-20, -60, 20, 0).
	 */
	protected static Drawable boundCenterBottom(Drawable drawable)
	{
		int width = drawable.getIntrinsicWidth();
		drawable.setBounds(-width / 2, -drawable.getIntrinsicHeight(), width - width / 2, 0);
		return drawable;
	}

	protected final void populate()
	{
		items.clear();
		for (int i = 0; i < size(); i++)
		{
			items.add(createItem(i));
		}
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	private Drawable markerOf(Item item)
	{
		return item.getMarker() != null ? item.getMarker() : defaultMarker;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow)
	{
		for (Item item : items)
		{
			Point at = mapView.toPixels(item.getPoint());
			canvas.save();
			canvas.translate(at.x, at.y);
			markerOf(item).draw(canvas);
			canvas.restore();
		}
	}

	@Override
	boolean onTap(Point tap, MapView mapView)
	{
		// The last item drawn is on top, so it is hit first.
		for (int i = items.size() - 1; i >= 0; i--)
		{
			Point at = mapView.toPixels(items.get(i).getPoint());
			if (markerOf(items.get(i)).getBounds().contains(tap.x - at.x, tap.y - at.y))
			{
				return onTap(i);
			}
		}
		return false;
	}

	protected boolean onTap(int index)
	{
		return false;
	}

	public void setFocus(Item item)
	{
		focus = item;
	}
}
