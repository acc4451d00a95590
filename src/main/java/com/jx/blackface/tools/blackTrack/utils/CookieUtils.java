/*
 * Looks up request cookies by exact name and adds cookies to a response with path "/", an optional
 * domain and a max age. Static getters wrap an instance lookup and turn a missing cookie, an empty
 * value or any exception into an empty string, so callers never receive null from them; the lvId58
 * helpers fix the cookie name.
 */
package com.jx.blackface.tools.blackTrack.utils;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;

public class CookieUtils {

	private HttpServletRequest request;

	public CookieUtils(HttpServletRequest request) {
		this.request = request;
	}

	/**
	 * Scans cookies in order and returns the first whose name equals the argument; a null request
	 * or no cookies gives null, and a null name throws once any cookie is present.
	 */
	public Cookie getValue(String name) {
		if (request != null) {
			Cookie[] cookies = request.getCookies();
			if (cookies != null) {
				for (Cookie cookie : cookies) {
					if (name.equals(cookie.getName())) {
						return cookie;
					}
				}
			} else {
				return null;
			}
		} else {
			return null;
		}
		return null;
	}

	public String getCookieValue(String cookieName) {
		String value = null;
		Cookie cookie = getValue(cookieName);
		if (cookie != null)
			value = cookie.getValue();
		return value;
	}

	public static void write(HttpServletResponse response, String cookieName,
			String cookieValue, int maxAge, String domain) {
		if (response == null || StringUtils.isEmpty(cookieName)) {
			return;
		}
		try {
			Cookie cookie = new Cookie(cookieName, cookieValue);
			cookie.setPath("/");
			// With no domain the cookie stays scoped to the request host.
			if (!StringUtils.isEmpty(domain)) {
				cookie.setDomain(domain);
			}
			// Per the Servlet API, a negative max age makes a session cookie and zero deletes it.
			cookie.setMaxAge(maxAge);
			response.addCookie(cookie);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void write(HttpServletResponse response, String cookieName,
			String cookieValue, int maxAge) {
		// Callers of this overload always get the fixed default domain.
		write(response, cookieName, cookieValue, maxAge, ".tracksite.example");
	}

	public static String getCookieLvId58(HttpServletRequest request) {
		String val = null;
		try {
			Cookie cookie = new CookieUtils(request).getValue("lvId58");
			if (cookie == null || StringUtils.isEmpty(cookie.getValue())) {
				val = null;
			} else {
				val = cookie.getValue();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return val == null ? "" : val;
	}

	/**
	 * 生成以domain分隔的cookie
	 * 
	 * @param response
	 * @param cookieValue
	 * @param maxAge
	 */
	public static void writeCookieLvId58(HttpServletResponse response,
			String cookieValue, int maxAge) {
		write(response, "lvId58", cookieValue, maxAge);
	}

	public static String getCookieValueByName(HttpServletRequest request,
			String cookieName) {
		String val = null;
		try {
			Cookie cookie = new CookieUtils(request).getValue(cookieName);
			if (cookie == null || StringUtils.isEmpty(cookie.getValue())) {
				val = null;
			} else {
				val = cookie.getValue();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return val == null ? "" : val;
	}

}
