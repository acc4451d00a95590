/*
 * Log entry for service code: each instance starts with a namespace pair and records the caller's
 * class and method, and putParam adds further pairs and returns the same instance for chaining.
 * The static initializer, run once when the class loads, reads the namespace from the service
 * configuration key gaea.service.name and binds the loggers named infoLog and errorLog, falling
 * back to default loggers built for that namespace when those are not configured.
 */
package com.jx.blackface.tools.blackTrack.entity;

import com.alibaba.fastjson.JSONObject;
import com.jx.blackface.tools.blackTrack.utils.LoggerProperties;
import com.jx.spat.gaea.server.contract.context.Global;

import org.apache.log4j.LogManager;

public class ServiceLogs extends AbstractLogs {

	private ServiceLogs() {
		super();
	}
	private ServiceLogs(Class cls,String method) {
		super();
		log = new JSONObject();
		// Copies the shared static namespace, which holds the value set by whichever logs class
		// initialized last.
		log.put("namespace", namespace);
		this.clazz = cls.getName();
		this.method = method;
	}
	
	public static ServiceLogs getIntanse(Class cls,String method){
		return new ServiceLogs(cls,method);
	}
	
	public ServiceLogs putParam(String key,Object val){
		log.put(key, val);
		return this;
	}
	
	static{
		namespace = Global.getSingleton().getServiceConfig().getString("gaea.service.name");
		infolog = LogManager.exists("infoLog");
		if(infolog==null){
			//初始化一个默认infolog
			try {
				LoggerProperties.initDefaultInfoLogger(namespace);
				infolog = LogManager.exists("defaultInfoLog");
			} catch (Exception e) {
				// If building the default logger fails, the error is printed and infolog stays
				// null, so printInfoLog writes nothing.
				e.printStackTrace();
			}
		}
		
		errorlog = LogManager.exists("errorLog");
		if(errorlog==null){
			//初始化一个默认errorlog
			try {
				LoggerProperties.initDefaultErrorLogger(namespace);
				errorlog = LogManager.exists("defaultErrorLog");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
