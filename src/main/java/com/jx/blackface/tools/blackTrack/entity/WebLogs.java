/*
 * Log entry for web code, built the same way as the service variant: a namespace pair plus the
 * caller's class and method, with chained putParam calls. Its static initializer takes the
 * namespace from ConfigUtils and binds the infoLog and errorLog loggers, creating default ones for
 * that namespace when they are missing.
 */
package com.jx.blackface.tools.blackTrack.entity;

import com.alibaba.fastjson.JSONObject;
import com.jx.blackface.tools.blackTrack.utils.ConfigUtils;
import com.jx.blackface.tools.blackTrack.utils.LoggerProperties;

import org.apache.log4j.LogManager;

public class WebLogs extends AbstractLogs{
	private WebLogs() {
		super();
	}
	private WebLogs(Class cls,String method) {
		super();
		log = new JSONObject();
		log.put("namespace", namespace);
		this.clazz = cls.getName();
		this.method = method;
	}
	
	public static WebLogs getIntanse(Class cls,String method){
		return new WebLogs(cls,method);
	}
	
	public WebLogs putParam(String key,Object val){
		log.put(key, val);
		return this;
	}
	
	static{
		
		namespace = ConfigUtils.getNamespace();
		
		// The two loggers are resolved separately, so one may come from configuration while the
		// other comes from the default setup.
		infolog = LogManager.exists("infoLog");
		if(infolog==null){
			//初始化一个默认infolog
			try {
				LoggerProperties.initDefaultInfoLogger(namespace);
				infolog = LogManager.exists("defaultInfoLog");
			} catch (Exception e) {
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
