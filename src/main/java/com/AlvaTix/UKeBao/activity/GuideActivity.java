/*
 * Shows an onboarding pager of four full-screen images, one page per drawable in pic, in array
 * order. initData registers the activity with ActivityManagerTools, builds an ImageView for each
 * drawable and hands the list to ViewPagerAdapter. No listeners are set.
 */
package com.AlvaTix.UKeBao.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.adapter.ViewPagerAdapter;
import com.AlvaTix.UKeBao.base.BaseActivity;
import com.AlvaTix.UKeBao.utils.ActivityManagerTools;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {
	private ViewPager mview_pager;
	private ViewPagerAdapter adapter;
	private ArrayList<View> list = new ArrayList<View>();
	private int[] pic = { R.drawable.guide1, R.drawable.guide2,
			R.drawable.guide3, R.drawable.guide4 };
	private ImageView image;
	private boolean isFirst = true;

	@Override
	public void dealLogicBeforeFindView() {
		setContentView(R.layout.activity_guide);
	}

	@Override
	public void findViews() {
		mview_pager = (ViewPager) findViewById(R.id.mview_pager);

	}

	@Override
	public void initData() {
		ActivityManagerTools.getInstance().addActivity(this);
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		for (int i = 0; i < pic.length; i++) {
			// A new view is made on each pass, so the image field ends up pointing at the last
			// page's view.
			image = new ImageView(this);
			image.setLayoutParams(mParams);
			// FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setImageResource(pic[i]);
			list.add(image);
		}
		adapter = new ViewPagerAdapter(this, list);
		mview_pager.setAdapter(adapter);
	}

	@Override
	public void setListeners() {
	}

}
