package com.ixmero.wxzhly.widget;

/**
 * Runs when a touch has stayed down without moving past the long-press time: the rest of that
 * gesture is then left alone by the pull-down handling.
 */
final class LongPressChecker implements Runnable
{
	final PullDownListView view;

	LongPressChecker(PullDownListView view)
	{
		this.view = view;
	}

	@Override
	public final void run()
	{
		view.touchLock = true;
	}
}
