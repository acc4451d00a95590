/*
 * Builds a WebLogs entry for this class's main method, adds three parameters, then prints it
 * through the info and error loggers.
 */
package com.jx.blackface.tools.blackTrack;

import com.jx.blackface.tools.blackTrack.entity.WebLogs;

public class TestMain {

	public static void main(String[] args){
		
		WebLogs log = WebLogs.getIntanse(TestMain.class,"main");
		log.putParam("key", "555555555").putParam("double", 3333.0).putParam("long", 222222.0);
		log.printInfoLog();
		log.printErrorLog();
	}

}
