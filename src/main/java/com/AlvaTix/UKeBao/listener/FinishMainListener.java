package com.AlvaTix.UKeBao.listener;

/**
 * 由主界面实现，LeftMenuFragment 构造时持有（new LeftMenuFragment(this)）。
 */
public interface FinishMainListener {
}
