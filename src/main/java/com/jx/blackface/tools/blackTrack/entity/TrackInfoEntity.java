/*
 * Holds one page visit's tracking fields as a plain bean. Every field has a getter and setter, and
 * toString turns the whole bean into a single JSON object that serves as the log line.
 */
package com.jx.blackface.tools.blackTrack.entity;

import com.alibaba.fastjson.JSON;

/**
 * 一次访问的打点记录, toString() 即日志内容
 */
public class TrackInfoEntity {
	/**
	 * Extra per-visit payload that is already serialized as JSON text, so in the log line it
	 * appears as a quoted string inside the object rather than as a nested object.
	 */
	private String data;
	private String moudle;
	private String pageUrl;
	private String ip;
	private String userId;
	private boolean spider;
	private String from;
	private String referrer;
	private String userAgent;
	private String method;
	private String cookieId;
	/**
	 * 1 for a visitor who arrived without the tracking cookies and 0 for a returning one, as the
	 * tests expect.
	 */
	private int newUser;
	private long currentTime;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getMoudle() {
		return moudle;
	}

	public void setMoudle(String moudle) {
		this.moudle = moudle;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public boolean isSpider() {
		return spider;
	}

	public void setSpider(boolean spider) {
		this.spider = spider;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getReferrer() {
		return referrer;
	}

	public void setReferrer(String referrer) {
		this.referrer = referrer;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getCookieId() {
		return cookieId;
	}

	public void setCookieId(String cookieId) {
		this.cookieId = cookieId;
	}

	public int getNewUser() {
		return newUser;
	}

	public void setNewUser(int newUser) {
		this.newUser = newUser;
	}

	public long getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	@Override
	public String toString() {
		// fastjson builds the object from the getters, so keys follow getter names (isSpider gives
		// spider), and by its default any field still null is left out of the line.
		return JSON.toJSONString(this);
	}
}
