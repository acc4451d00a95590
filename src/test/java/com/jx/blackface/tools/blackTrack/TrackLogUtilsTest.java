/*
 * Drives the visit tracker with Spring mock requests and responses, then checks the logged JSON
 * line, the returned entity or the cookies set on the response. A visit from getTrackLog is read
 * back only after removeLog names the logger, and the tests expect removeLog to clear the
 * thread-local. Every test that calls getTrackLog therefore ends with removeLog, so no state leaks
 * to the next test on the same thread.
 */
package com.jx.blackface.tools.blackTrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;

import javax.servlet.http.Cookie;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.blackface.tools.blackTrack.entity.TrackInfoEntity;

public class TrackLogUtilsTest {

	/**
	 * Uses the pattern %m%n so each message lands as one bare line in the returned writer. The
	 * appender stays attached to that logger for the rest of the JVM.
	 */
	static StringWriter logger(String name) {
		StringWriter out = new StringWriter();
		Logger.getLogger(name).addAppender(new WriterAppender(new PatternLayout("%m%n"), out));
		return out;
	}

	@Test
	public void writesOneVisitToTheTrackLogAndStartsAfresh() {
		StringWriter out = logger("trackLog");
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/list");
		request.setQueryString("page=2");
		request.addHeader("Referer", "http://localhost/home");
		request.addHeader("User-Agent", "Mozilla/5.0");
		MockHttpServletResponse response = new MockHttpServletResponse();
		JSONObject data = new JSONObject();
		data.put("k", "v");
		TrackLogUtils.getTrackLog(request, response, "list", "42", "home", data);
		TrackLogUtils.removeLog("trackLog");

		JSONObject line = JSON.parseObject(out.toString().trim());
		// The mock's default server name is localhost, so the expected URL is host, URI, ? and
		// query string, with no scheme.
		assertEquals("localhost/list?page=2", line.getString("pageUrl"));
		assertEquals("127.0.0.1", line.getString("ip"));
		assertEquals("list", line.getString("moudle"));
		assertEquals("42", line.getString("userId"));
		assertEquals("home", line.getString("from"));
		assertEquals("http://localhost/home", line.getString("referrer"));
		assertEquals("Mozilla/5.0", line.getString("userAgent"));
		assertEquals("GET", line.getString("method"));
		assertEquals("{\"k\":\"v\"}", line.getString("data"));
		assertEquals(false, line.getBooleanValue("spider"));
		// The request carries no cookies, so the visit counts as new and its cookie id is the
		// lvId58 value just set on the response.
		assertEquals(1, line.getIntValue("newUser"));
		assertEquals(response.getCookie("lvId58").getValue(), line.getString("cookieId"));
		assertTrue(line.getLongValue("currentTime") > 0);
		assertNull(TrackLogUtils.trackLogThreadLocal.get());
	}

	@Test
	public void writesTheRedirectToTheMyCenterLog() {
		StringWriter out = logger("mycenterlog");
		// Writes straight to the mycenterlog logger with a fixed module name and needs no
		// removeLog step. The int user id 7 comes back inside data as the string 7.
		TrackLogUtils.addMyCenterRedirectTrackInfo(new MockHttpServletRequest(), new MockHttpServletResponse(), "e1", "p1", 7);
		JSONObject line = JSON.parseObject(out.toString().trim());
		assertEquals("Main Redirect", line.getString("moudle"));
		JSONObject data = JSON.parseObject(line.getString("data"));
		assertEquals("e1", data.getString("enterpriseId"));
		assertEquals("p1", data.getString("procInstId"));
		assertEquals("redirect", data.getString("action"));
		assertEquals("7", data.getString("userId"));
	}

	@Test
	public void sendsCookiesToANewVisitorOnly() {
		MockHttpServletResponse response = new MockHttpServletResponse();
		TrackInfoEntity visit = TrackLogUtils.getTrackLog(new MockHttpServletRequest(), response);
		TrackLogUtils.removeLog("trackLog");
		Cookie lvId58 = response.getCookie("lvId58");
		Cookie record = response.getCookie(TrackLogUtils.COOKIE_LV_RECORD);
		assertEquals(1, visit.getNewUser());
		// The value is 32 lowercase hex digits, the shape toHexString gives for 16 bytes.
		assertTrue(lvId58.getValue().matches("[0-9a-f]{32}"));
		// The expected lifetime runs to 23:59:59 today, and the 2-second slack covers the time
		// that passes between the two clock reads.
		long untilMidnight = Duration.between(LocalDateTime.now(), LocalDateTime.now().with(LocalTime.of(23, 59, 59))).getSeconds();
		assertTrue(Math.abs(lvId58.getMaxAge() - untilMidnight) <= 2);
		assertEquals(Integer.MAX_VALUE, record.getMaxAge());
		for (Cookie cookie : response.getCookies()) {
			assertEquals("/", cookie.getPath());
			assertEquals(".tracksite.example", cookie.getDomain());
		}

		MockHttpServletRequest returning = new MockHttpServletRequest();
		// A returning visitor sends both cookies back. The response then gets no cookies, newUser
		// is 0 and the old id is reused.
		returning.setCookies(lvId58, record);
		response = new MockHttpServletResponse();
		visit = TrackLogUtils.getTrackLog(returning, response);
		TrackLogUtils.removeLog("trackLog");
		assertEquals(0, response.getCookies().length);
		assertEquals(0, visit.getNewUser());
		assertEquals(lvId58.getValue(), visit.getCookieId());
	}

	@Test
	public void takesTheClientIpBehindAProxy() {
		// Each row holds the header, the value sent and the expected IP. A chain yields its first
		// entry, and unknown falls through to the mock's remote address.
		String[][] cases = { { "X-Forwarded-For", "203.0.113.1, 203.0.113.2", "203.0.113.1" },
				{ "X-Forwarded-For", "unknown", "127.0.0.1" }, { "Proxy-Client-IP", "203.0.113.3", "203.0.113.3" },
				{ "WL-Proxy-Client-IP", "203.0.113.4", "203.0.113.4" } };
		for (String[] c : cases) {
			MockHttpServletRequest request = new MockHttpServletRequest();
			request.addHeader(c[0], c[1]);
			assertEquals(c[2], TrackLogUtils.getTrackLog(request, new MockHttpServletResponse()).getIp());
			TrackLogUtils.removeLog("trackLog");
		}
	}

	@Test
	public void marksSpiders() {
		// The first three agents, including the mixed-case bot name, must be marked as spiders,
		// and the plain browser string must not.
		String[] agents = { "Baiduspider/2.0", "Mozilla/5.0 (compatible; BingBot/2.0)", "Googlebot/2.1", "Mozilla/5.0" };
		for (int i = 0; i < agents.length; i++) {
			MockHttpServletRequest request = new MockHttpServletRequest();
			request.addHeader("User-Agent", agents[i]);
			assertEquals(i < 3, TrackLogUtils.getTrackLog(request, new MockHttpServletResponse()).isSpider());
			TrackLogUtils.removeLog("trackLog");
		}
	}

	@Test
	public void warnsOnStandardOutputWhereNoLoggerIsConfigured() {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			TrackLogUtils.getTrackLog(new MockHttpServletRequest(), new MockHttpServletResponse());
			// This logger name has no configuration, so a warning is expected on standard output,
			// and the thread-local must still be cleared.
			TrackLogUtils.removeLog("noSuchLog");
		} finally {
			// Restoring stdout in finally means a failing call cannot leave it redirected for
			// later tests.
			System.setOut(stdout);
		}
		assertTrue(out.toString().contains("没配日志文件"));
		assertNull(TrackLogUtils.trackLogThreadLocal.get());
	}

}
