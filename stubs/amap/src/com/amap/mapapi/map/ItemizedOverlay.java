/*
 * Stand-in for the AMap map SDK (not the real SDK), used to build and run the app under
 * Robolectric: an overlay of OverlayItems. The subclass supplies size() and createItem(i),
 * populate() collects the items, and onTap(index) is the subclass's tap hook.
 */
package com.amap.mapapi.map;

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

	protected boolean onTap(int index)
	{
		return false;
	}

	public void setFocus(Item item)
	{
		focus = item;
	}
}
