/*
 * Checks whether a string, after trimming, is a mainland mobile number or a landline with an area
 * code.
 */
package com.AlvaTix.UKeBao.utils;

import java.util.regex.Pattern;

/**
 * 电话号码格式校验
 */
public class PhoneUtils {

	// 手机：18912345678
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	// 固话：0769-1234567、(0769)1234567
	private static final Pattern TELEPHONE = Pattern.compile("^(0\\d{2,3}-|\\(0\\d{2,3}\\))\\d{7,8}$");

	public static boolean isPhoneNumberValid(String phoneNumber) {
		if (phoneNumber == null) {
			return false;
		}
		// Spaces around the number are removed before matching, so a pasted number with padding
		// still passes.
		String number = phoneNumber.trim();
		// Mobile means 11 digits starting with 1 and then 3 to 9. Landline means a 0-led 3- or
		// 4-digit area code, written with a hyphen or in brackets, followed by 7 or 8 digits.
		return MOBILE.matcher(number).matches() || TELEPHONE.matcher(number).matches();
	}
}
