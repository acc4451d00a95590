/*
 * Logs through WebLogs with no configured loggers and reads back the default info and error files.
 * It also holds the line-finding and file-reading helpers that the other log tests share.
 */
package com.jx.blackface.tools.blackTrack.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class WebLogsTest {

	/** 取出 cls/method 的日志行中 "===" 之后的内容 */
	static Set<String> params(String text, Class<?> cls, String method) {
		Set<String> params = new HashSet<String>();
		// Matches whole lines made of date-time, three spaces, class name, three spaces, method
		// and ===, and captures the rest without a trailing carriage return. For example, a line
		// ending in ===key:555 yields key:555.
		Matcher m = Pattern.compile("(?m)^\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d   " + Pattern.quote(cls.getName() + "   " + method + "===") + "(.*?)\r?$").matcher(text);
		while (m.find()) {
			params.add(m.group(1));
		}
		return params;
	}

	static String read(String namespace, String file) throws Exception {
		// Log files sit under a fixed root directory, one subdirectory per namespace, and are read
		// as UTF-8.
		return new String(Files.readAllBytes(Paths.get("/mnt/black_track", namespace, file)), "UTF-8");
	}

	@Test
	public void writesEachParamToTheDefaultInfoAndErrorLogs() throws Exception {
		String method = "run" + System.nanoTime();
		WebLogs log = WebLogs.getIntanse(WebLogsTest.class, method).putParam("key", "555").putParam("double", 3333.0);
		log.printInfoLog();
		log.printErrorLog(new IllegalStateException("boom"));
		// Besides the two params, each call is expected to add a namespace line and a closing
		// logPrint:finish line. A double prints as 3333.0.
		Set<String> expected = new HashSet<String>(Arrays.asList("namespace:blackTrack", "key:555", "double:3333.0", "logPrint:finish"));
		assertEquals(expected, params(read("blackTrack", "info.log"), WebLogsTest.class, method));
		String error = read("blackTrack", "error.log");
		assertEquals(expected, params(error, WebLogsTest.class, method));
		// The stack trace must follow the finish line directly, with its first frame in this test
		// class, where the exception was created.
		assertTrue(error.contains(method + "===logPrint:finish\njava.lang.IllegalStateException: boom\n\tat " + WebLogsTest.class.getName()));
	}

}
