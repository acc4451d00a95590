/*
 * Small static string helpers for hex output, URL encoding and empty checks.
 */
package com.jx.blackface.tools.blackTrack.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringHelper {

	/**
	 * 字节数组转为小写十六进制串
	 */
	public static String toHexString(byte[] bytes) {
		StringBuilder builder = new StringBuilder();
		for (byte b : bytes) {
			// Masking widens the signed byte to the range 0 to 255, so byte -1 prints as ff.
			builder.append(String.format("%02x", b & 0xff));
		}
		return builder.toString();
	}

	public static String urlEncode(String source, String charset) throws UnsupportedEncodingException {
		return URLEncoder.encode(source, charset);
	}

	public static boolean isNullOrEmpty(String source) {
		// Both null and "" count as empty, but a string of spaces does not.
		return source == null || source.length() == 0;
	}

}
