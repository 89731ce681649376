/*
 * GridView that reports the full height of all its rows, so that an enclosing ScrollView does the
 * scrolling.
 */
package com.AlvaTix.UKeBao.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在 ScrollView 里的网格：按全部行的高度测量，不自己滚动
 */
public class ScrollviewFit extends GridView {

	public ScrollviewFit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps the mode in the top two bits, so the size must fit in 30 bits;
		// Integer.MAX_VALUE >> 2 is the largest such value. AT_MOST then lets the grid measure
		// every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
