/*
 * Loads the namespace key from META-INF/namespace.properties via the context class loader and
 * caches it statically; a blank value does not count as cached, so it is read again.
 */
package com.jx.blackface.tools.blackTrack.utils;

import java.io.InputStream;
import java.util.PropertyResourceBundle;

public class ConfigUtils {
	private static String namespace = "";

	public static String getNamespace() {
		if (namespace != null && namespace.trim().length() > 0) {
			return namespace;
		}

		String res = "";
		
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		InputStream inputStream = classLoader.getResourceAsStream("META-INF/namespace.properties");
		
		
		PropertyResourceBundle bundle = null;
		try {
			bundle = new PropertyResourceBundle(inputStream);
			if (bundle.containsKey("namespace")) {
				res = bundle.getString("namespace");
			}
		} catch (Exception e) {
			// Failures return null without caching.
			e.printStackTrace();
			return null;
		}
		namespace = res;
		return res;
	}

}
