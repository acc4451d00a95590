/*
 * Writes info-level lines to a log4j logger looked up by name, caching each logger it finds in a
 * concurrent map so later calls skip the lookup. When no logger of that name exists, it prints a
 * notice to standard output and drops the line.
 */
package com.jx.blackface.tools.blackTrack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class TrackLogLocalRecord {
	private static Object lock = new Object();
	private static Map<String,Logger> loggerMap = new ConcurrentHashMap<>();
	private static Logger getInstance(String logName){
		Logger logger = loggerMap.get(logName);
		if(logger==null){
			synchronized (lock) {
				if(logger==null){
					logger = LogManager.exists(logName);
				}
			}
			// Only loggers that were found are cached, so a name with no configured logger is
			// looked up again on every call.
			if(logger!=null){
				loggerMap.put(logName, logger);
			}
		}
		return logger;
	}
	/**
	 * 记录日志
	 * @param logName	log4j中配置的日志名
	 * @param logStr		日志内容
	 */
	public static void log(String logName,String logStr){
		Logger logger = getInstance(logName);
		if(logger==null){
			System.out.println("************************************傻了,没配日志文件呐！~");
			return;
		}
		logger.info(logStr);
	}
}
