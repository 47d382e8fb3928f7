/*
 * Holds a side menu (child 0) under a content view (child 1) and slides the content right by
 * menuWidth, 82% of the screen width, to reveal the menu. toggleMenu and closeMenu set an
 * animating state and start MenuScroller, which shifts the content through moveContent.
 * contentLeft records the offset so later layouts keep it. Touches are swallowed during animation,
 * and when the menu is open a touch-down to the right of the menu closes it.
 */
package com.ixmero.wxzhly.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SimpleScrollMenuView extends FrameLayout {
	/** 菜单关闭 */
	final static int MENU_CLOSE     = 0x01;
	
	/** 菜单开启 */
	final static int MENU_OPEN     = 0x02;
	
	/** 菜单关闭中 */
	final static int MENU_ANIM_CLOSE = 0x03;
	
	/** 菜单开启中 */
	final static int MENU_ANIM_OPEN = 0x04;
	
	int state; 
	private View menuView;
	private MenuScroller scroller;
	final int menuWidth;
	int contentLeft;
	View contentView;

	public SimpleScrollMenuView(Context context) {
		super(context);
		scroller = new MenuScroller(this);
		// Example: a 720 px wide screen gives (int) 590.4 = 590.
		menuWidth = (int) (getResources().getDisplayMetrics().widthPixels*0.82d);
		resetState();
	}
	public SimpleScrollMenuView(Context context,AttributeSet attrs) {
		super(context, attrs);
		scroller = new MenuScroller(this);
		menuWidth = (int) (getResources().getDisplayMetrics().widthPixels*0.82d);
		resetState();
	}
	
	/**
	 * 动画过程中移动内容视图，不超出菜单范围
	 */
	final void moveContent(int distance){
		if(state == MENU_ANIM_CLOSE){
			// Closing never moves past 0. Example: left 100 and distance 150 give offset 100,
			// ending at 0.
			int offset = contentView.getLeft() - distance < 0 ? contentView.getLeft() : distance;
			contentView.offsetLeftAndRight(-offset);
			contentLeft = contentView.getLeft();
			invalidate();
		}else if(state == MENU_ANIM_OPEN){
			// Opening never moves past menuWidth. Example: menuWidth 590, left 500 and distance
			// 150 give offset 90.
			int offset = contentView.getLeft() + distance > menuWidth ? menuWidth - contentView.getLeft() : distance;
			contentView.offsetLeftAndRight(offset);
			contentLeft = contentView.getLeft();
			invalidate();
		}
	}
	
	private void resetState(){
		contentLeft = 0;
		state = MENU_CLOSE;
	}
	
	private void closeMenu(){
		if(state == MENU_OPEN){
			state = MENU_ANIM_CLOSE;
			scroller.startScroll(menuWidth);
		}
	}
	public final void toggleMenu(){
		if(state == MENU_CLOSE){
			if(state == MENU_CLOSE){
				state = MENU_ANIM_OPEN;
				scroller.startScroll(menuWidth);
			}
		}else if(state == MENU_OPEN){
			
			closeMenu();
		}
	}
	public final boolean isOpen(){
		return state == MENU_OPEN;
	}
	
	public final boolean isClosed(){
		return state == MENU_CLOSE;
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A touch-down on the visible content strip closes the open menu and is consumed.
		if(state == MENU_OPEN && ev.getAction() == MotionEvent.ACTION_DOWN && ev.getX()>=menuWidth){
			closeMenu();
			return true;
		}else{
			if(!(state == MENU_ANIM_CLOSE||state == MENU_ANIM_OPEN )){
				if(state == MENU_CLOSE){
					// While closed, events go straight to the content view and bypass the menu
					// beneath it.
					return contentView.dispatchTouchEvent(ev);
				}
				return super.dispatchTouchEvent(ev);
			}else{
				return true;
			}
		}
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		menuView = getChildAt(0);
		contentView = getChildAt(1);
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = this.getMeasuredWidth();
		int height = this.getMeasuredHeight();
		menuView.layout(0, 0, menuWidth, height);
		// The content keeps its full width and is shifted right by contentLeft, so part of it
		// extends past the right edge when the menu is open.
		contentView.layout(contentLeft, 0, width+contentLeft, height);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		View menu = getChildAt(0);
		// The menu is measured at exactly menuWidth wide, with the parent's height spec.
		menu.measure(MeasureSpec.makeMeasureSpec(menuWidth,MeasureSpec.EXACTLY), heightMeasureSpec);
	}
	

}
