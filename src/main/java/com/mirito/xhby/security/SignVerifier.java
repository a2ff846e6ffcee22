/*
 * Pulls the result field out of a ;-separated response and splits it into the signed text, its
 * sign and its sign_type. It then checks the signature against a built-in RSA public key.
 */
package com.mirito.xhby.security;

import org.json.JSONObject;

public class SignVerifier {
	String content;
	
	public SignVerifier(String content){
		this.content = content;
	}
	
	// 0: malformed content, 1: signature rejected or not RSA, 2: otherwise
	public int verify(){
		int res = 1;
		try {
			JSONObject object = CommonUtils.parseQuery(content, ";");
			String result = object.getString("result");
			// Strips one character from each end of the result value before splitting it on "&".
			String signstr = result.substring(1,result.length()-1);
			JSONObject sign_object = CommonUtils.parseQuery(signstr, "&");
			String signtype = sign_object.getString("sign_type").replace("\"", "");
			String sign = sign_object.getString("sign").replace("\"","");
			// The signed text is everything before &sign= once the sign_type pair is removed. For
			// example, a=1&sign_type="RSA"&sign="x" leaves a=1. If &sign= is missing, substring
			// throws and the result is 0.
			signstr = signstr.replace("&sign_type=\""+signtype+"\"", "");
			signstr = signstr.substring(0,signstr.indexOf("&sign="));
			if(signtype.equalsIgnoreCase("RSA")){
				String content = signstr;
				boolean bright = RsaSignUtils.verify(content, sign, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB");
				if(!bright)
					return res;
			} else {
				return res;
			}
			res = 2;
			
		} catch (Exception e) {
			res = 0;//format error
			e.printStackTrace();
		}
		return res;
	}
	
}
