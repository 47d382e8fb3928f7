package com.ixmero.wxzhly.widget;

/**
 * Told when the user has pulled the list down far enough to refresh it.
 */
public interface PullDownListener
{
	void onRefresh();
}
