/*
 * Checks that ServiceLogs takes its namespace from the gaea.service.name setting and writes each
 * parameter to the info and error log files in that namespace's directory.
 */
package com.jx.blackface.tools.blackTrack.entity;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.Test;

public class ServiceLogsTest {

	@BeforeClass
	public static void startService() {
		// Set before any logging, because both the expected namespace and the directory the files
		// are read from come from this value.
		System.setProperty("gaea.service.name", "serviceLogsTest");
	}

	@Test
	public void writesEachParamUnderTheGaeaServiceName() throws Exception {
		// A new method name on each run keeps lines left in the same files by earlier runs from
		// matching.
		String method = "run" + System.nanoTime();
		// A long parameter is expected to print without any suffix, as 222222.
		ServiceLogs log = ServiceLogs.getIntanse(ServiceLogsTest.class, method).putParam("key", "555").putParam("long", 222222L);
		log.printInfoLog();
		log.printErrorLog();
		HashSet<String> expected = new HashSet<String>(Arrays.asList("namespace:serviceLogsTest", "key:555", "long:222222", "logPrint:finish"));
		assertEquals(expected, WebLogsTest.params(WebLogsTest.read("serviceLogsTest", "info.log"), ServiceLogsTest.class, method));
		assertEquals(expected, WebLogsTest.params(WebLogsTest.read("serviceLogsTest", "error.log"), ServiceLogsTest.class, method));
	}

}
