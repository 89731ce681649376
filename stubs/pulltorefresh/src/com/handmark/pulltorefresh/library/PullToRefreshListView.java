// A stand-in of the pull-to-refresh library (com.handmark.pulltorefresh), which is not served; written from the app's calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView (id android.R.id.list, built with this view's XML attributes) carrying one header
 * row and one footer row, neither clickable, as the library's does; so adapter positions in
 * item clicks are one more than the row's index. The rows' texts show only while pulling or
 * refreshing.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	private TextView mHeaderLabel;
	private TextView mFooterLabel;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// A plain ListView; the library builds its own ListView subclass, also given the id
		// android.R.id.list.
		ListView listView = new ListView(context, attrs);
		listView.setId(android.R.id.list);
		listView.setVisibility(View.VISIBLE);
		return listView;
	}

	private void init(Context context) {
		mHeaderLabel = newLabel(context);
		mFooterLabel = newLabel(context);
		getRefreshableView().addHeaderView(wrap(context, mHeaderLabel), null, false);
		getRefreshableView().addFooterView(wrap(context, mFooterLabel), null, false);
	}

	private TextView newLabel(Context context) {
		TextView label = new TextView(context);
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		label.setPadding(padding, padding, padding, padding);
		label.setGravity(Gravity.CENTER);
		label.setVisibility(View.GONE);
		return label;
	}

	private FrameLayout wrap(Context context, TextView label) {
		FrameLayout frame = new FrameLayout(context);
		frame.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		frame.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		return frame;
	}

	@Override
	protected void onPullChanged(int direction, boolean release) {
		if (mHeaderLabel == null) {
			return;
		}
		showLabel(mHeaderLabel, isHeaderShown() ? "正在刷新..."
				: direction > 0 ? (release ? "松开刷新" : "下拉刷新") : null);
		showLabel(mFooterLabel, isFooterShown() ? "正在加载..."
				: direction < 0 ? (release ? "松开加载" : "上拉加载更多") : null);
	}

	private void showLabel(TextView label, String text) {
		if (text == null) {
			label.setVisibility(View.GONE);
		} else {
			label.setText(text);
			label.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView listView = getRefreshableView();
		if (listView.getChildCount() == 0) {
			return true;
		}
		return listView.getFirstVisiblePosition() == 0
				&& listView.getChildAt(0).getTop() >= listView.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView listView = getRefreshableView();
		if (listView.getChildCount() == 0) {
			return true;
		}
		// the last row above the footer row, which is empty and may lie just past the bottom
		int last = listView.getCount() - 1 - listView.getFooterViewsCount();
		if (listView.getLastVisiblePosition() < last) {
			return false;
		}
		return listView.getChildAt(last - listView.getFirstVisiblePosition()).getBottom()
				<= listView.getHeight() - listView.getPaddingBottom();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}
}
