/*
 * Result of the login request: a success flag, the server's message, and the store data in rows.
 */
package com.AlvaTix.UKeBao.bean;

/**
 * 登录接口返回的数据
 */
public class LoginInfo {

	public boolean success;

	public String msg;

	public RowsInfo rows;
}
