package com.ixmero.wxzhly.widget;

import android.widget.Scroller;

/**
 * Slides the header of a PullDownListView up by a distance; the view's pendingTask moves it one
 * frame at a time. Ending a return starts the refresh, ending a collapse resets the list.
 */
final class HeaderScroller
{
	final PullDownListView view;
	final Scroller scroller;
	int lastY;

	HeaderScroller(PullDownListView view)
	{
		this.view = view;
		scroller = new Scroller(view.getContext());
		view.pendingTask.owner = this;
	}

	final void startScroll(int distance, int duration)
	{
		view.removeCallbacks(view.pendingTask);
		lastY = 0;
		scroller.startScroll(0, 0, 0, distance, duration);
		view.postDelayed(view.pendingTask, HeaderTask.FRAME);
	}

	/** Called when the scroll has run its course. */
	final void finish()
	{
		if (view.state == PullDownListView.PULL_DOWN_RETURNING)
		{
			view.startRefreshing();
		}
		else if (view.state == PullDownListView.PULL_DOWN_REFRESH)
		{
			view.state = PullDownListView.NOT_PULL_DOWN;
			view.updateHeaderView();
		}
	}
}
