/*
 * Runs a 250 ms Scroller animation for SimpleScrollMenuView, posting itself every 16 ms and
 * passing each step's change in x to moveContent. When the scroll ends, it turns the animating
 * open or close state into the settled one and requests a layout.
 */
package com.ixmero.wxzhly.widget;

import android.widget.Scroller;

/**
 * Slides the content of a SimpleScrollMenuView open or shut, one frame at a time, and settles its
 * state when done.
 */
final class MenuScroller implements Runnable
{
	static final int FRAME = 16;

	final SimpleScrollMenuView view;
	final Scroller scroller;
	int lastX;

	MenuScroller(SimpleScrollMenuView view)
	{
		this.view = view;
		scroller = new Scroller(view.getContext());
	}

	final void startScroll(int distance)
	{
		// Cancels any pending frame, so a new scroll does not run alongside an old one.
		view.removeCallbacks(this);
		lastX = 0;
		scroller.startScroll(0, 0, distance, 0, 250);
		view.postDelayed(this, FRAME);
	}

	@Override
	public final void run()
	{
		boolean running = scroller.computeScrollOffset();
		int x = scroller.getCurrX();
		// Only the change since the last frame is passed; for example, currX 40 then 70 moves the
		// content by 30.
		view.moveContent(x - lastX);
		lastX = x;
		if (running && !scroller.isFinished())
		{
			view.postDelayed(this, FRAME);
			return;
		}
		scroller.forceFinished(true);
		if (view.state == SimpleScrollMenuView.MENU_ANIM_OPEN)
		{
			view.state = SimpleScrollMenuView.MENU_OPEN;
		}
		else if (view.state == SimpleScrollMenuView.MENU_ANIM_CLOSE)
		{
			view.state = SimpleScrollMenuView.MENU_CLOSE;
		}
		view.requestLayout();
	}
}
