/*
 * Wraps a ListView in a FrameLayout with a pull-down refresh header above it. The inflated header
 * is child 0, the ListView child 1 and an optional footer child 2. All three are laid out from
 * headerTop, which starts at -headerHeight so the header is hidden. dispatchTouchEvent feeds
 * events to a GestureDetector, whose onScroll moves the header through moveHeader while the list
 * is at its top. On release, releaseHeader either scrolls back with restPosition 0 or collapses
 * toward -headerHeight. The state field chooses the header texts and whether touches are cancelled
 * during animations, and onRefreshComplete collapses the header.
 */
package com.ixmero.wxzhly.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixmero.framework.util.Logger;
import com.ixmero.wxzhly.view.R;

public class PullDownListView extends FrameLayout implements GestureDetector.OnGestureListener
{
    /**
     * Values stored in scrollDirection by onScroll and onFling.
     */
    private final static int    TAP  = 3;

    private final static int    SCROLL_UP  = 1;
    private final static int    SCROLL_DOWN = 2;

	/**
	 * onScroll uses this threshold to leave clearly horizontal drags alone.
	 */
	private int                 touchSlop;
	    /**
     * 当前列表状态：普通状态/刷新状态/正在回滚中状态
     */
    int                  state;
    /** 刷新完毕回滚中 */
    final static int    PULL_DOWN_REFRESH = 0x02;
    /** 刷新中状态 */
    private final static int    PULL_DOWN_REFRESHING = 0x01;
    /** 释放后回到刷新位置中 */
    final static int    PULL_DOWN_RETURNING = 0x03;
    /** 普通状态 */
    final static int    NOT_PULL_DOWN = 0x04;

    /** 下拉刷新提示信息 */
    private String              dropText;
    /** 释放刷新提示信息 */
    private String              releaseText;
    /** 刷新中提示信息 */
    private String              doingUpdateText;
    /** 更新时间提示信息 */
    private String              updateTimeText;
    /** 更新时间 */
    private String              lastUpdateTime;
    /** 滚动方向 */
    private int                scrollDirection;
    /**
     * 刷新列表proxy，刷新时间，是否提示加载，请实现此接口
     */
    private PullDownListener    refreshListener;

    /** 刷新按钮图片ImageView */
    private RotateImageView     indicator;
    /** 刷新头部布局 */
    private LinearLayout headerLayout;

    /** 当前刷新停留位置 */
    private int                 restPosition;
    private View            footerView;
    /** 刷新提示TextView */
    private TextView            promptText;
    /** 最近更新时间<code>TextView</code> */
    private TextView            lastUpdateView;
    /** Header View Top */
    int                  headerTop;
    /** 刷新动画指示转动ProgressBar */
    private ProgressBar             progressBar;

    /** 手势事件捕捉器，主要用于控制 */
    private GestureDetector     gestureDetector;
    /** 手势落下时的事件 */
    MotionEvent           downEvent;
    /** 下落高度 */
    int                  headerHeight     = 0;
    /** 长按检测器 */
    private LongPressChecker    longPressChecker = new LongPressChecker(this);
    ListView          listView;
    /** 拉动时前一响应事件Y轴上位置 */
    private float               lastY;
    /** 放松动画器，控制列表还原 */
    private HeaderScroller  scroller;
    /**
     * While set, dispatchTouchEvent drops every event except ACTION_DOWN, and the ACTION_DOWN
     * handling clears it again.
     */
    boolean           touchLock;
    HeaderTask        pendingTask      = new HeaderTask(this);
    private boolean             moved            = false;
    

	public PullDownListView(Context context) {
		super(context);
		gestureDetector = new GestureDetector(context, this);
		scroller = new HeaderScroller(this);
		// initConfig needs the GestureDetector to exist already, because it disables long press on
		// it.
		initConfig();
		initHeader();
	}
	
	public PullDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		gestureDetector = new GestureDetector(this);
		scroller = new HeaderScroller(this);
		initConfig();
		initHeader();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The header was added in the constructor before the inflated children, so the list is
		// child 1 and the footer child 2.
		listView = (ListView) getChildAt(1);
		footerView = getChildAt(2);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The list's bottom is pushed down by headerTop + headerHeight. Example: headerHeight 60
		// with headerTop -60 fills exactly the view, and with headerTop 0 the list moves down 60
		// px and its bottom ends 60 px below the view.
		int top = headerTop;
		int width = this.getMeasuredWidth();
		// 依次设置header listView footerView
		headerLayout.layout(0, top, width, top + headerHeight);
		b = this.getMeasuredHeight() + headerTop + headerHeight;
		listView.layout(0, top + headerHeight, width, b);
		if (footerView != null) {
			footerView.layout(0, top + headerHeight, width, b);
		}
	}
	
	/**
	 * Moves header, list and footer together by -distance, where a positive value means the finger
	 * moves up, and records headerTop so the next layout keeps the offset. With followTouch the
	 * move is clamped at restPosition. Returns true when the move was applied and the header was
	 * not snapped back to hidden.
	 */
	final boolean moveHeader(float distance, boolean followTouch) {
		boolean isSuccess = false;
		// A header that is already fully hidden cannot be pushed higher, so only headerTop is
		// pinned and nothing moves.
		if (distance > 0 && headerLayout.getTop() == -headerHeight) {
			headerTop = -headerHeight;
		} else {
			if (!followTouch) {
				// This reduces to: refreshing, and either pulling down or the list has no items
				// besides header views. Then only a downward pull moves the header, and only until
				// its top reaches 0. Otherwise the header follows the finger freely.
				if (state == PULL_DOWN_REFRESHING&& (state != PULL_DOWN_REFRESHING||!(distance > 0)|| (listView.getAdapter().getCount()- listView.getHeaderViewsCount()) <= 0)) {
					if (state == PULL_DOWN_REFRESHING && (distance < 0)) {
						if (headerLayout.getTop() <= 0) {
							// Example: top -10 and distance -25 would give 15, so distance becomes
							// -10 and the header stops exactly at 0.
							if (headerLayout.getTop() - distance > 0) {
								distance = headerLayout.getTop();
							}
							headerLayout.offsetTopAndBottom((int) -distance);
							listView.offsetTopAndBottom((int) -distance);
							if (footerView != null) {
								footerView.offsetTopAndBottom((int) -distance);
							}
							headerTop = headerLayout.getTop();
						}
					}
				} else {
					headerLayout.offsetTopAndBottom((int) -distance);
					listView.offsetTopAndBottom((int) -distance);
					if (footerView != null) {
						footerView.offsetTopAndBottom((int) -distance);
					}
					headerTop = headerLayout.getTop();
				}
				// Overshooting above the hidden position snaps back. Example: headerHeight 60 and
				// top -70 give distance 10, which puts the top back at -60.
				if (distance > 0 && headerLayout.getTop() <= -headerHeight) {
					headerTop = -headerHeight;
					//还原放松后的位置
					distance = -headerHeight - headerLayout.getTop();
					headerLayout.offsetTopAndBottom((int) distance);
					listView.offsetTopAndBottom((int) distance);
					if (footerView != null) {
						footerView.offsetTopAndBottom((int) distance);
					}
					updateHeaderView();
					invalidate();
					// 回复原有顶端位置
				} else {
					updateHeaderView();
					invalidate();
					isSuccess = true;
				}
			} else {
				// Never moves above restPosition. Example: restPosition 0, top 30 and distance 50
				// would give -20, so distance becomes 30 and the header lands at 0.
				if (headerLayout.getTop() - distance < restPosition) {
					distance = headerLayout.getTop() - restPosition;
				}
				// 整体移动refresh summary按照top值移动列表listView
				headerLayout.offsetTopAndBottom((int) -distance);
				listView.offsetTopAndBottom((int) -distance);
				if (footerView != null) {
					footerView.offsetTopAndBottom((int) -distance);
				}
				headerTop = headerLayout.getTop();
				invalidate();
				// 更新headerView
				updateHeaderView();
				isSuccess = true;
			}
		}
		return isSuccess;
	}
	/**
	 * 初始化刷新列表headerView
	 */
	private void initHeader() {
		// 填充headerView
		LayoutInflater inflater = LayoutInflater.from(this.getContext());
		headerLayout = (LinearLayout) inflater.inflate(R.layout.refresh_bar, null);
		this.addView(headerLayout);
		// 获取组件
		indicator = (RotateImageView) headerLayout.findViewById(R.id.indicator);
		progressBar = (ProgressBar) headerLayout.findViewById(R.id.progress);
		promptText = (TextView) headerLayout.findViewById(R.id.refresh_prompt1);
		lastUpdateView = (TextView) headerLayout.findViewById(R.id.refresh_prompt2);
		// Stays hidden until updateHeaderView has update-time text to show.
		lastUpdateView.setVisibility(View.GONE);
	}

	/**
	 * 初始化刷新列表Config
	 */
	private void initConfig() {
		// 获得滚动的偏移值
		touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
		// headerHeight also sets the hidden position -headerHeight that layout and all move checks
		// compare against.
		headerHeight = getResources().getDimensionPixelSize(R.dimen.updatebar_height);
		this.setDrawingCacheEnabled(true);
		this.setClipChildren(true);
		// 设置长按不可用
		gestureDetector.setIsLongpressEnabled(false);
		// 设置headerTop初始值（-高度）
		headerTop = -headerHeight;
		// 获取刷新文本提示
		dropText = this.getContext().getText(R.string.drop_dowm).toString();
		releaseText = this.getContext().getText(R.string.release_update).toString();
		doingUpdateText = this.getContext().getText(R.string.doing_update).toString();
		updateTimeText = this.getContext().getText(R.string.update_time).toString();
		updateTimeText = "";
		state = NOT_PULL_DOWN;
	}

	// -------------------------------------------------------启动刷新，完成刷新功能
	/**
	 * 启动刷新
	 */
	final void startRefreshing() {
		// The state is set and the header redrawn before the listener runs, so the progress bar
		// shows while refresh work starts.
		state = PULL_DOWN_REFRESHING;
		updateHeaderView();
		invalidate();
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * A top above 0 means the header was pulled past its full height. The header returns to 0 and
	 * stays visible, otherwise it collapses. Always returns false.
	 */
	private boolean releaseHeader() {
		if (headerLayout.getTop() > 0) {
			state = PULL_DOWN_RETURNING;
			restPosition = 0;
			// restPosition 0 makes moveHeader's followTouch clamp stop the header at top 0, fully
			// shown.
			scroller.startScroll(headerLayout.getTop(), 300);
		} else {
			collapseHeader();
		}
		invalidate();
		return false;
	}

	private void collapseHeader() {
		state = PULL_DOWN_REFRESH;
		// restPosition -headerHeight lets the collapse run until the header is fully hidden.
		restPosition = -headerHeight;
		scroller.startScroll(headerHeight, 200);
	}

	// ----------------------------------------------------------------更新header
	/**
	 * 更新header
	 */
	final void updateHeaderView() {
		// 推荐使用字符串拼接
		String lastUpdateText = lastUpdateTime != null ? updateTimeText + lastUpdateTime
				: "";
		// The last-update line is shown only when there is text for it, and visibility is changed
		// only when it differs.
		if (!TextUtils.isEmpty(lastUpdateText)) {
			if (lastUpdateView.getVisibility() != VISIBLE) {
				lastUpdateView.setVisibility(VISIBLE);
			}
			lastUpdateView.setText("最近一次更新："+lastUpdateText);
		} else if (lastUpdateView.getVisibility() != GONE) {
			lastUpdateView.setVisibility(GONE);
		}
		// 判断执行刷新动作
		if (state == PULL_DOWN_REFRESHING || state == PULL_DOWN_RETURNING) {
			indicator.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			promptText.setText(doingUpdateText);
		} else {
			// The arrow turns in the upper half of the pull. With headerHeight 60: a top of -30 or
			// lower gives 0°, -15 gives (15 × 180) / 30 = 90°, and 0 or more gives 180°.
			int offset = headerLayout.getTop();
			int offsetMax = headerHeight / 2;
			int angle = 0;
			if (offset >= 0) {
				angle = 180;
			} else if (offset > -offsetMax) {
				offset += offsetMax;
				// 半径的一般为最大的角度 （图片产生的经验理论结果）
				angle = (180 * offset / offsetMax);
			}
			// 如果刷新就箭头向上
			if (state == PULL_DOWN_REFRESH) {
				// While collapsing, the arrow resets to 0°, and texts change only if the arrow is
				// visible, which it is not right after a refresh.
				indicator.setRotationAngle(0);
				// 如果箭头显示
				if (indicator.getVisibility() == View.VISIBLE) {
					progressBar.setVisibility(View.INVISIBLE);
					if (headerLayout.getTop() > 0) {
						promptText.setText(releaseText);
					} else {
						promptText.setText(dropText);
					}
				}
			} else {
				indicator.setRotationAngle(angle);
				indicator.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
				if (headerLayout.getTop() > 0) {
					promptText.setText(releaseText);
				} else {
					promptText.setText(dropText);
				}
			}
		}
	}

	// --------------------------------------------------------开放的方法
	/**
	 * 直接执行刷新动作。<br>
	 * 刷新完毕后会有回复动画，该动画当前还无法取消。
	 */
	public final void startRefreshDirectly() {
		// headerTop 0 followed by requestLayout makes onLayout place the header fully open before
		// refreshing starts.
		headerTop = 0;
		requestLayout();
		Logger.error("SimplePullDownView  startRefreshDirectly执行 --->");
		startRefreshing();
	}

	/**
	 * 设置刷新listener
	 */
	public final void setOnRefreshListener(PullDownListener listener) {
		this.refreshListener = listener;
	}

	/**
	 * 自定义刷新时间
	 */
	public final void onRefreshComplete(String updateTime) {
		// A null time keeps the previous update time.
		this.lastUpdateTime = updateTime != null ? updateTime : lastUpdateTime;
		this.collapseHeader();
		Logger.error("SimplePullDownView  onRefreshComplete 刷新执行结束");
	}

	// ====================================Touch, Fling and Other Event
	// -------------------------------------------------------Touch||Long
	// Press||Tap事件捕获
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		// During return or collapse, or while the scroller still runs, each event is rewritten to
		// ACTION_CANCEL. The children only see cancellation and the event is consumed.
		if (state == PULL_DOWN_RETURNING || state == PULL_DOWN_REFRESH||!scroller.scroller.isFinished()) {
			event.setAction(MotionEvent.ACTION_CANCEL);
			super.dispatchTouchEvent(event);
			return true;
		}
		float moveY = event.getY();
		int action = event.getAction();

		if (touchLock && action != MotionEvent.ACTION_DOWN) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchLock = true;
		}
		// 事件传递至滑动处理
		boolean eaten = gestureDetector.onTouchEvent(event);
		// eaten is true when onScroll moved the header for this event.
		switch (action) {
		    case MotionEvent.ACTION_DOWN :
			        this.downEvent = event;
			        lastY = moveY;
			        // 触摸落下取消滑动锁
			        // 触摸落下后启动长按观测器
			        touchLock = false;
			        // The long-press check fires 100 ms after the platform long-press timeout
			        // unless the first ACTION_MOVE removes it.
			        postDelayed(longPressChecker, ViewConfiguration.getLongPressTimeout() + 100);
			        moved = false;
			        super.dispatchTouchEvent(event);
			        break;
		    case MotionEvent.ACTION_UP :
			        // If the header was moved or is still showing, and no refresh is running, the
			        // release goes to releaseHeader. In that case the list never gets the
			        // ACTION_UP, so no item click fires.
			        if(       (eaten || headerLayout.getTop() != -headerHeight)
				            && state != PULL_DOWN_REFRESHING) {
				        releaseHeader();
			        } else {
				        super.dispatchTouchEvent(event);
			        }
			        break;
		    case MotionEvent.ACTION_MOVE :
			        float distance = lastY - moveY;
			        lastY = moveY;
			        // 一旦触摸时移动将长按事件观测器删除
			        if (!moved) {
				        removeCallbacks(longPressChecker);
				        moved = true;
			        }
			        // With the header hidden and the gesture not taken, the list scrolls normally.
			        // An exception from the list's dispatch is printed and the event is treated as
			        // consumed.
			        if (!eaten && headerLayout.getTop() == -headerHeight) {
				        //不强制滑动  如果继续滑动事件取消并做散发
				        try {
					        return super.dispatchTouchEvent(event);
				        } catch (Exception e) {
					        e.printStackTrace();
					        return true;
				        }
			        }
			        //  如果不强制滑动 面板收拢并且distance小于0 发送事件取消
			        if (eaten && listView.getTop() > 0 && distance < 0) {
				        // While the header is open and the user pulls down, the list receives a
				        // cancel so its own touch state resets.
				        event.setAction(MotionEvent.ACTION_CANCEL);
				        super.dispatchTouchEvent(event);
			        }
			        break;
		    case MotionEvent.ACTION_CANCEL :
			        // A cancel outside refreshing collapses or returns the header just as a
			        // release would.
			        if (state != PULL_DOWN_REFRESHING) {
				        releaseHeader();
			        }
			        super.dispatchTouchEvent(event);
			        break;
		}
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// 是下拉刷新
		if (velocityY > 0) {
			scrollDirection = SCROLL_DOWN;
		} else if (velocityY < 0) {
			scrollDirection = SCROLL_UP;
		} else {
			scrollDirection = TAP;
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		boolean returnVal = false;
		// 如果滑动多过纵向时，直接执行横向滑动
		if (Math.abs(distanceX) > Math.abs(distanceY)) {
			if (Math.abs(distanceX) > touchSlop) {
				return returnVal;
			}
		}
		if (distanceY > 0) {
			scrollDirection = SCROLL_UP;
		} else if (distanceY < 0) {
			scrollDirection = SCROLL_DOWN;
		} else {
			scrollDirection = TAP;
		}

		// Small downward steps between -5 and 0 are damped twice. For example, -4 becomes -1.8 and
		// then -0.81, while -10 becomes only -4.5.
		if (distanceY < 0 && distanceY > -5) {
			distanceY *= 0.45;
		}
		// 加上阻力
		distanceY *= 0.45;

		// An empty list counts as being at its top. Otherwise the first item must be visible with
		// its top edge at 0.
		boolean isListTop = true;
		if (listView.getCount() != 0) {
			View firstChild = listView.getChildAt(0);
			if (listView.getFirstVisiblePosition() != 0 || firstChild == null
					|| firstChild.getTop() != 0) {
				isListTop = false;
			}
		}
		// Pulling down at the list top opens the header, and any move while the header is partly
		// open moves the header first.
		if ((distanceY < 0 && isListTop) || headerLayout.getTop() > -headerHeight) {
			returnVal = moveHeader(distanceY, false);
		}
		return returnVal;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
