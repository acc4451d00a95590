/*
 * Stand-in for the Gaea server's context (com.jx.spat.gaea.server.contract.context), not the real framework:
 * only what ServiceLogs calls. The service config reads Java system properties, so a service sets its
 * name with -Dgaea.service.name=<name>.
 */
package com.jx.spat.gaea.server.contract.context;

public class Global {
	private static Global singleton = new Global();
	private ServiceConfig serviceConfig = new ServiceConfig();

	public static Global getSingleton() {
		return singleton;
	}

	public ServiceConfig getServiceConfig() {
		return serviceConfig;
	}

	public static class ServiceConfig {
		public String getString(String key) {
			return System.getProperty(key);
		}
	}
}
