/*
 * Configures two log4j 1 loggers, defaultInfoLog at INFO and defaultErrorLog at ERROR, each
 * writing bare messages to a daily rolling file under /mnt/black_track/<namespace>/; additivity is
 * off, so their events do not reach parent appenders.
 */
package com.jx.blackface.tools.blackTrack.utils;

import java.util.Properties;

import org.apache.log4j.PropertyConfigurator;

public class LoggerProperties {

	public static void initDefaultInfoLogger(String namespace) {
		Properties pro = new Properties();

		pro.put("log4j.additivity.defaultInfoLog", "false");
		pro.put("log4j.logger.defaultInfoLog", "INFO,defaultInfoLog");
		pro.put("log4j.appender.defaultInfoLog",
				"org.apache.log4j.DailyRollingFileAppender");
		// For namespace "shop" the file is /mnt/black_track/shop/info.log; a null namespace
		// becomes the literal directory name "null".
		pro.put("log4j.appender.defaultInfoLog.File", new StringBuilder("/mnt/black_track/")
				.append(namespace).append("/").append("info.log").toString());
		pro.put("log4j.appender.defaultInfoLog.Append", "true");
		// The appender threshold admits debug, so the logger's INFO level is the effective filter.
		pro.put("log4j.appender.defaultInfoLog.Threshold", "debug");
		pro.put("log4j.appender.defaultInfoLog.layout",
				"org.apache.log4j.PatternLayout");
		pro.put("log4j.appender.defaultInfoLog.layout.ConversionPattern",
				"%m%n");

		PropertyConfigurator.configure(pro);

	}
	
	public static void initDefaultErrorLogger(String namespace) {
		Properties pro = new Properties();

		pro.put("log4j.additivity.defaultErrorLog", "false");
		// Same layout as the info logger, but only ERROR and above are written, to error.log.
		pro.put("log4j.logger.defaultErrorLog", "ERROR,defaultErrorLog");
		pro.put("log4j.appender.defaultErrorLog",
				"org.apache.log4j.DailyRollingFileAppender");
		pro.put("log4j.appender.defaultErrorLog.File", new StringBuilder("/mnt/black_track/")
				.append(namespace).append("/").append("error.log").toString());
		pro.put("log4j.appender.defaultErrorLog.Append", "true");
		pro.put("log4j.appender.defaultErrorLog.Threshold", "debug");
		pro.put("log4j.appender.defaultErrorLog.layout",
				"org.apache.log4j.PatternLayout");
		pro.put("log4j.appender.defaultErrorLog.layout.ConversionPattern",
				"%m%n");

		PropertyConfigurator.configure(pro);

	}

}
