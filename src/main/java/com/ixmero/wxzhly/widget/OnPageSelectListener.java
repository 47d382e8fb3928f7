package com.ixmero.wxzhly.widget;

/**
 * Told which page a PageNavigatorBarPoint has selected.
 */
public interface OnPageSelectListener
{
	void onPageSelected(int page);
}
