package com.ixmero.wxzhly.widget;

/**
 * One frame of the header scroll: moves the header by the scroller's step and posts itself again
 * until the scroll is over.
 */
final class HeaderTask implements Runnable
{
	static final int FRAME = 16;

	final PullDownListView view;
	HeaderScroller owner;

	HeaderTask(PullDownListView view)
	{
		this.view = view;
	}

	@Override
	public final void run()
	{
		boolean running = owner.scroller.computeScrollOffset();
		int y = owner.scroller.getCurrY();
		view.moveHeader(y - owner.lastY, true);
		owner.lastY = y;
		if (running && !owner.scroller.isFinished())
		{
			view.postDelayed(this, FRAME);
		}
		else
		{
			owner.scroller.forceFinished(true);
			owner.finish();
		}
	}
}
