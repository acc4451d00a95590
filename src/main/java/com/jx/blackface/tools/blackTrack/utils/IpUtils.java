/*
 * Picks the client IP of a request that may have passed through proxies.
 */
package com.jx.blackface.tools.blackTrack.utils;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

public class IpUtils {

	/**
	 * 获取经过代理后的客户端IP
	 */
	public static String getIpAddr(HttpServletRequest request) {
		// Headers are tried in this order. The first non-empty value other than unknown wins, and
		// a comma chain keeps only its first entry, trimmed.
		for (String header : new String[] { "X-Forwarded-For", "Proxy-Client-IP", "WL-Proxy-Client-IP" }) {
			String ip = request.getHeader(header);
			if (StringUtils.isNotEmpty(ip) && !"unknown".equalsIgnoreCase(ip)) {
				return ip.split(",")[0].trim();
			}
		}
		return request.getRemoteAddr();
	}

}
