/*
 * Collects per-request tracking data into a TrackInfoEntity kept in a thread-local, so each
 * request thread fills its own record. The request-based getTrackLog makes sure the visitor
 * cookies exist, then copies the URL, IP, headers, method and caller values into that record.
 * removeLog stamps the time, writes the record's text to a named log4j logger through
 * TrackLogLocalRecord, and unbinds it. Callers must call removeLog once the record is filled;
 * otherwise the entity stays bound to the thread and a later use on that thread reuses it,
 * including any data left from before.
 */
package com.jx.blackface.tools.blackTrack;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.blackface.tools.blackTrack.entity.TrackInfoEntity;
import com.jx.blackface.tools.blackTrack.security.EncryptHelper;
import com.jx.blackface.tools.blackTrack.utils.CookieUtils;
import com.jx.blackface.tools.blackTrack.utils.IpUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;

public class TrackLogUtils {

	/**
	 * Holds the current thread's record from its first getTrackLog call until removeLog, which is
	 * the only place it is cleared.
	 */
	static ThreadLocal<TrackInfoEntity> trackLogThreadLocal = new ThreadLocal<TrackInfoEntity>();
	public static String COOKIE_LV_RECORD = "lv_u_r";
	public static int MAX_EXPIRES = Integer.MAX_VALUE;
	
	/**
	 * Returns the thread's record, creating and binding an empty one on first use; the request
	 * overloads and both cookie setters all go through here, so they share one entity per thread.
	 */
	public static TrackInfoEntity getTrackLog(){
		TrackInfoEntity trackLog = trackLogThreadLocal.get();
		if(trackLog==null){
			trackLog = new TrackInfoEntity();
			trackLogThreadLocal.set(trackLog);
		}
		return trackLog;
	}
	
	/**
	 * 详情链接转发存储记录
	 * @param enterpriseId	企业ID
	 * @param procInstId		实例ID
	 * @param uid		当前登陆者ID
	 */
	public static void addMyCenterRedirectTrackInfo(HttpServletRequest request,HttpServletResponse response,String enterpriseId, String procInstId, long uid){
		TrackInfoEntity trackLog = getTrackLog(request, response);
		// Builds the data payload as a JSON object of four string fields; uid is turned to text,
		// e.g. 42 becomes "42", and the result replaces any data already on the record.
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("enterpriseId", enterpriseId);
		dataMap.put("procInstId", procInstId);
		dataMap.put("action", "redirect");
		dataMap.put("userId", uid+"");
		trackLog.setData(JSON.toJSONString(dataMap));
		trackLog.setMoudle("Main Redirect");
		// Flushes the record straight away to the logger named mycenterlog and unbinds it, so this
		// one call both fills and writes the entry.
		removeLog("mycenterlog");
	}
	
	public static TrackInfoEntity getTrackLog(HttpServletRequest request,HttpServletResponse response){
		// Passes empty strings for module, user id and source and null data, so the record's data
		// field is left as it was.
		return getTrackLog(request, response, "", "", "", null);
	}
	/**
	 * 获取基础点击数据类
	 */
	public static TrackInfoEntity getTrackLog(HttpServletRequest request,HttpServletResponse response,String moudle,String userId,String from,JSONObject data){
		TrackInfoEntity trackLog = getTrackLog();
		// Any failure while reading the request or writing cookies is printed and swallowed; the
		// record is still returned with whatever fields were set before the failure.
		try {
			// Cookies are handled first; each setter stores its result, the cookie id or the
			// new-user flag, on the same thread record.
			setCookieLvId58(request, response);
			setCookieLvRecord(request, response);
			
			trackLog.setPageUrl(getUrl(request));
			trackLog.setIp(IpUtils.getIpAddr(request));
			trackLog.setUserId(userId);
			trackLog.setMoudle(moudle);
			trackLog.setSpider(isSpider(request));
			trackLog.setFrom(from);
			trackLog.setReferrer(request.getHeader("Referer"));
			trackLog.setUserAgent(request.getHeader("User-Agent"));
			trackLog.setMethod(request.getMethod());
			if(data!=null){
				trackLog.setData(JSON.toJSONString(data));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return trackLog;
	}
	
	/**
	 * 获取当前访问的URL
	 */
	private static String getUrl(HttpServletRequest request){
		String requestURL = String.valueOf(request.getRequestURL());
		String queryString = request.getQueryString();
		if(StringUtils.isNotBlank(queryString))
			requestURL = requestURL + "?" + queryString;
		
		requestURL = StringUtils.replace(requestURL, "http://", "");
		requestURL = StringUtils.replace(requestURL, "https://", "");
		
		return requestURL;
	}
	
	/**
	 * Only when a record is bound does it stamp the current time in milliseconds and log the
	 * record's toString text. Logging errors are printed and swallowed, and the finally block
	 * still unbinds the record so the thread starts clean.
	 */
	public static void removeLog(String logName){
		TrackInfoEntity trackLogInfo = null;
		try {
			trackLogInfo = trackLogThreadLocal.get();
			if(trackLogInfo!=null){
				trackLogInfo.setCurrentTime(System.currentTimeMillis());
				TrackLogLocalRecord.log(logName, trackLogInfo.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(trackLogInfo!=null)
				trackLogThreadLocal.remove();
		}
		
	}
	
	private static boolean isSpider(HttpServletRequest request){
		String userAgent = request.getHeader("User-Agent");
		// Case-insensitive substring match on the User-Agent; a missing header is null, which
		// containsIgnoreCase treats as no match.
		if(StringUtils.containsIgnoreCase(userAgent, "spider") || StringUtils.containsIgnoreCase(userAgent, "bingbot") || StringUtils.containsIgnoreCase(userAgent, "googlebot")){
			return true;
		}
		return false;
	}
	
	private static void setCookieLvId58(HttpServletRequest request,HttpServletResponse response){
		String lvId58Val = CookieUtils.getCookieLvId58(request);
		//校验Cookie是否存在
		if(StringUtils.isBlank(lvId58Val)){
			// A newly issued id cookie lives only until 23:59:59 local time of the current day.
			int expire = getExpiresTime();
			lvId58Val = getMD5UUID();
			CookieUtils.writeCookieLvId58(response, lvId58Val, expire);
		}
		getTrackLog().setCookieId(lvId58Val);
	}
	
	private static void setCookieLvRecord(HttpServletRequest request,HttpServletResponse response){
		String lvRecord = CookieUtils.getCookieValueByName(request, COOKIE_LV_RECORD);
		// newUser is 1 only when the lv_u_r cookie was absent or blank, in which case a new random
		// id is written with the largest int lifetime; otherwise it stays 0.
		int newUser = 0;
		if(StringUtils.isBlank(lvRecord)){
			lvRecord = getMD5UUID();
			CookieUtils.write(response, COOKIE_LV_RECORD, lvRecord, MAX_EXPIRES);
			newUser = 1;
		}
		getTrackLog().setNewUser(newUser);
	}
	
	/**
	 * 获取MD5加密UUID
	 */
	private static String getMD5UUID(){
		// Hashes a random UUID's text with MD5 and returns EncryptHelper's hex form, which is null
		// if hashing fails.
		UUID uuid = UUID.randomUUID();
		String uuidmd5 = EncryptHelper.md5Encrypt(uuid.toString());
		return uuidmd5;
	}
	
	/**
	 * 获取过期时间距离当天 23:59:59 秒数 
	 */
	private static int getExpiresTime(){
		// Counts whole seconds from now, with milliseconds cut to zero, to 23:59:59 of the same
		// day; e.g. at 23:00:00.500 it gives 3599, and at 23:59:59 it gives 0.
		Calendar starCalendar=Calendar.getInstance();
		starCalendar.set(Calendar.MILLISECOND,0);
		Date startDate=starCalendar.getTime();//当前日期
		
		Calendar endCalendar = Calendar.getInstance();//生成当天23:59:59的时间
		endCalendar.setTime(startDate);
		endCalendar.set(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DATE), 23, 59,59);
		Date endDate = endCalendar.getTime();
		
		int expire = (int)((endDate.getTime()-startDate.getTime())/1000);
		return expire;
	}
	
}
