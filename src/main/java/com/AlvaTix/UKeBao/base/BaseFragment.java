/*
 * Gives fragments a fixed build order inside onCreateView and caches the host activity in
 * mContext. inflateView must return the root view. findViews takes no argument, so a subclass has
 * to keep that root in a field before it looks up children.
 */
package com.AlvaTix.UKeBao.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类：onCreateView 依次调用 inflateView、findViews、initData、setListeners、initViews
 */
public abstract class BaseFragment extends Fragment {

	/** 宿主 Activity */
	protected Activity mContext;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Filled only when still null, so a subclass that sets mContext earlier keeps its own
		// value.
		if (mContext == null) {
			mContext = getActivity();
		}
		View view = inflateView(inflater, container, savedInstanceState);
		findViews();
		initData();
		setListeners();
		initViews();
		return view;
	}

	/** 加载布局 */
	public abstract View inflateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState);

	public abstract void findViews();

	public abstract void initData();

	public abstract void setListeners();

	public abstract void initViews();
}
