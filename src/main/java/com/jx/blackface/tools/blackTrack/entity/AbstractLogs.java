/*
 * Base for log entries that gather key/value pairs in a JSON object and render them as text for a
 * shared info or error logger. The loggers and namespace are static, so every subclass shares
 * them, and whichever subclass's static initializer runs last decides their values. The print
 * methods do nothing while their logger is null.
 */
package com.jx.blackface.tools.blackTrack.entity;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;

public class AbstractLogs {
	protected JSONObject log;
	protected String clazz;
	protected String method;
	
	protected static Logger infolog;
	protected static Logger errorlog;
	protected static String namespace;
	
	public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	public AbstractLogs() {
		super();
	}

	public String buildLogs(){
		String date;
		// SimpleDateFormat is not thread-safe, so the shared instance is locked while formatting;
		// all lines of one entry carry this single timestamp.
		synchronized (sdf) {
			date = sdf.format(new Date());
		}
		StringBuilder builder = new StringBuilder();
		// Writes one line per entry followed by a closing finish line, each prefixed with time,
		// class and method.
		for(Map.Entry<String,Object> ent:log.entrySet()){
			builder.append(date).append("   ").append(clazz).append("   ").append(method).append("===").append(ent.getKey()).append(":").append(ent.getValue()).append("\r\n");
		}
		builder.append(date).append("   ").append(clazz).append("   ").append(method).append("===").append("logPrint:finish");
		return builder.toString();
	}
	
	public void printErrorLog(){
		printErrorLog(null);
	}
	
	public void printErrorLog(Exception e){
		if(errorlog==null)return;
		if(e==null){
			errorlog.error(buildLogs());
		}else{
			errorlog.error(buildLogs(),e);
		}
	}
	
	public void printInfoLog(){
		printInfoLog(null);
	}
	
	public void printInfoLog(Exception e){
		if(infolog==null)return;
		if(e==null){
			infolog.info(buildLogs());
		}else{
			infolog.info(buildLogs(),e);
		}
	}

}
