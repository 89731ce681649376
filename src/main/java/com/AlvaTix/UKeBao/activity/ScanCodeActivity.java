/*
 * An activity whose four BaseActivity hooks are all empty, so it sets no layout, finds no views
 * and registers no listeners.
 */
package com.AlvaTix.UKeBao.activity;

import com.AlvaTix.UKeBao.base.BaseActivity;

/**
 * 扫描用户二维码
 */
public class ScanCodeActivity extends BaseActivity{
    @Override
    public void dealLogicBeforeFindView() {

    }

    @Override
    public void findViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void setListeners() {

    }
}
