/*
 * Process-wide list of Activities, kept in a lazily created singleton.
 */
package com.AlvaTix.UKeBao.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的界面
 */
public class ActivityManagerTools {

	private static ActivityManagerTools instance;

	private List<Activity> activities = new ArrayList<Activity>();

	/**
	 * synchronized so that two threads calling first cannot each create an instance.
	 */
	public static synchronized ActivityManagerTools getInstance() {
		if (instance == null) {
			instance = new ActivityManagerTools();
		}
		return instance;
	}

	/**
	 * Keeps a strong reference to each Activity, in the order they were added.
	 */
	public void addActivity(Activity activity) {
		activities.add(activity);
	}
}
