/*
 * Checks that WebLogs writes to log4j loggers named infoLog and errorLog when they already exist,
 * instead of creating its default fallback loggers.
 */
package com.jx.blackface.tools.blackTrack.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class WebLogsConfiguredLoggersTest {

	@Test
	public void writesToTheInfoLogAndErrorLogLoggersWhereLog4jDefinesThem() {
		StringWriter info = new StringWriter();
		StringWriter error = new StringWriter();
		// The appenders are attached before WebLogs is used, so both loggers already exist when it
		// runs.
		Logger.getLogger("infoLog").addAppender(new WriterAppender(new PatternLayout("%m%n"), info));
		Logger.getLogger("errorLog").addAppender(new WriterAppender(new PatternLayout("%m%n"), error));
		WebLogs log = WebLogs.getIntanse(WebLogsConfiguredLoggersTest.class, "run").putParam("key", "555");
		log.printInfoLog();
		log.printErrorLog();
		HashSet<String> expected = new HashSet<String>(Arrays.asList("namespace:blackTrack", "key:555", "logPrint:finish"));
		assertEquals(expected, WebLogsTest.params(info.toString(), WebLogsConfiguredLoggersTest.class, "run"));
		assertEquals(expected, WebLogsTest.params(error.toString(), WebLogsConfiguredLoggersTest.class, "run"));
		// LogManager.exists returns null for a logger that was never created, so these checks show
		// that no default logger was made.
		assertNull(LogManager.exists("defaultInfoLog"));
		assertNull(LogManager.exists("defaultErrorLog"));
	}

}
