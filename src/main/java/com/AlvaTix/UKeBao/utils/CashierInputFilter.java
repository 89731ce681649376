/*
 * Input filter for money fields that checks the text as it would look after the edit.
 */
package com.AlvaTix.UKeBao.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入过滤：只接受数字，小数点前至少一位，小数点后最多两位；不合规的输入被拒绝
 */
public class CashierInputFilter implements InputFilter {

	/**
	 * The whole group is optional, so an empty field is accepted. "12." passes, while ".5" and
	 * "12.345" fail.
	 */
	private static final Pattern MONEY = Pattern.compile("(\\d+(\\.\\d{0,2})?)?");

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		// Builds the would-be text. With dest "12.3" and "4" typed at the end, the result is
		// "12.34", which is accepted.
		String result = dest.subSequence(0, dstart).toString()
				+ source.subSequence(start, end)
				+ dest.subSequence(dend, dest.length());
		if (MONEY.matcher(result).matches()) {
			// null keeps the typed characters unchanged; "" drops them, so "12.345" stays "12.34".
			return null;
		}
		return "";
	}
}
