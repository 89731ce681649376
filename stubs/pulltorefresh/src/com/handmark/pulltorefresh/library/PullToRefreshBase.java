// A stand-in of the pull-to-refresh library (com.handmark.pulltorefresh), which is not served; written from the app's calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds the refreshable view. A touch drag down while that view is at its start (or up while it
 * is at its end), past PULL_THRESHOLD_DP on release, shows the header (or footer) and calls the
 * OnRefreshListener, as the Mode permits; onRefreshComplete() hides them again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * The library's Mode also has DISABLED and MANUAL_REFRESH_ONLY; this one lacks both.
	 */
	public enum Mode {
		PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Finger travel, in dp, a pull needs before release starts a refresh. */
	public static final int PULL_THRESHOLD_DP = 50;

	private final T mRefreshableView;
	private final int mTouchSlop;
	private final int mPullThreshold;
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> mOnRefreshListener;
	private boolean mHeaderShown;
	private boolean mFooterShown;
	private float mDownY;
	private boolean mCanPullStart;
	private boolean mCanPullEnd;
	private int mPulling;// 1: pulling down from the start, -1: pulling up from the end, 0: none

	/**
	 * The attributes go only to the refreshable view; the library's constructor also reads its own
	 * pull-to-refresh attributes, such as the mode, from them.
	 */
	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mPullThreshold = (int) (PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density);
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	/** direction as mPulling; release: far enough that letting go refreshes. */
	protected void onPullChanged(int direction, boolean release) {
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setMode(Mode mode) {
		mMode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	public final boolean isHeaderShown() {
		return mHeaderShown;
	}

	public final boolean isFooterShown() {
		return mFooterShown;
	}

	/**
	 * Hides the rows at once; the library scrolls the header or footer back out of view.
	 */
	public final void onRefreshComplete() {
		mHeaderShown = false;
		mFooterShown = false;
		onPullChanged(0, false);
	}

	/**
	 * Nothing here moves with the finger; in the library the whole view slides as the pull goes
	 * on, before a refresh starts.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
			mPulling = 0;
			mCanPullStart = mMode.permitsPullFromStart() && isReadyForPullStart();
			mCanPullEnd = mMode.permitsPullFromEnd() && isReadyForPullEnd();
		} else if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
			float dy = ev.getY() - mDownY;
			if (mPulling == 0) {
				if (dy > mTouchSlop && mCanPullStart) {
					mPulling = 1;
				} else if (-dy > mTouchSlop && mCanPullEnd) {
					mPulling = -1;
				}
				if (mPulling != 0) {
					// The gesture is a pull from here on: the list cancels it (no scroll, no item click).
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
				}
			}
			if (mPulling != 0) {
				int direction = mPulling;
				boolean release = dy * direction >= mPullThreshold;
				if (action == MotionEvent.ACTION_UP) {
					mPulling = 0;
					if (release) {
						mHeaderShown = direction > 0;
						mFooterShown = direction < 0;
						onPullChanged(0, false);
						if (mOnRefreshListener != null) {
							mOnRefreshListener.onRefresh(this);
						}
					} else {
						onPullChanged(0, false);
					}
				} else {
					onPullChanged(direction, release);
				}
				return true;
			}
		} else if (action == MotionEvent.ACTION_CANCEL && mPulling != 0) {
			mPulling = 0;
			onPullChanged(0, false);
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
}
