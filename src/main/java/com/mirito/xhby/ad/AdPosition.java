/*
 * Ad slots, each with the numeric code getAdId appends to an ad id.
 */
package com.mirito.xhby.ad;

public enum AdPosition {
	HOME(107),  		//启动
	LIST(104),  		//列表
	BODY(105),  			//主体
	WEATHER(106);  		//天气


	int code;
	
	AdPosition(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
	
}
