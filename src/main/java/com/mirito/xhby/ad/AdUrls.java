/*
 * Builds ad ids and the info request for them, and downloads that info. getAdId composes an id
 * from a paper name and a slot. buildInfoUrl turns an id into a query sized to the screen.
 * downloadAdInfo encodes that query with the secure URL builder and fetches it as text, which
 * PreloadTask caches.
 */
package com.mirito.xhby.ad;

import com.mirito.xhby.data.BitmapDownloader;
import com.mirito.xhby.image.PrefUtils;
import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.MyApplication;
import com.mirito.xhby.image.SecureUrlBuilder;

public class AdUrls {

	public static String buildInfoUrl(String adid) {
		// The request reports the slot size in pixels. On a 1080-pixel-wide screen the default
		// height is 100 * 1080 / 640 = 168, because integer division drops the .75.
		int w = MyApplication.getDisplayMetrics().widthPixels;
		int h = 100 * w / 640;	// 高度固定，按照640*100的比率缩放
		String launcherCode = String.valueOf(AdPosition.HOME.getCode());
		// Ids ending in the HOME code 107 are launcher ads and ask for the full screen height
		// instead.
		if (adid.endsWith(launcherCode)) {
			//当启动广告时
			h = MyApplication.getDisplayMetrics().heightPixels;
		}
		// The city comes from the saved loc_city preference and falls back to the application's
		// current city name when that is empty.
		String city = PrefUtils.getString(MyApplication.getInstance(), "loc_city");
		if (StringUtils.isEmpty(city)) {
			city = MyApplication.cityName;
		}
		// The query starts with the bare name getAdInfo, and callers pass it through
		// SecureUrlBuilder before fetching.
		return String.format("%s?id=%s&device=102&advertisementX=%d&advertisementY=%d&city=%s",
				"getAdInfo", adid, w, h, city);
	}

	/**
	 * 由"100"+地区代码+广告位代码组合而成,创建10位广告代码.
	 */
	public static String getAdId(String name, AdPosition pos) {
		// Defaults apply when the name is null or unknown. For example, getAdId(null, null)
		// returns "1000999104".
		String cityid = "0999";
		int adCode = 104;
		// 根据报纸名，映射到地区
		if (name != null) {
			// Each known paper name maps to a four-digit code. For example, getAdId("xhrb",
			// AdPosition.BODY) gives "100" + "1000" + "105" = "1001000105".
			if ("xhrb".equals(name)) {
				cityid = "1000";
			} else if ("yzwb".equals(name)) {
				cityid = "1001";
			} else if ("njcb".equals(name)) {
				cityid = "1002";
			} else if ("jsjjb".equals(name)) {
				cityid = "1003";
			} else if ("jsfzb".equals(name)) {
				cityid = "1004";
			} else if ("jnsb".equals(name)) {
				cityid = "1005";
			} else if ("dxscgb".equals(name)) {
				cityid = "1006";
			} else if ("ksrb".equals(name)) {
				cityid = "1007";
			} else if ("jjrb".equals(name)) {
				cityid = "1008";
			} else if ("hmrb".equals(name)) {
				cityid = "1009";
			} else if ("dtrb".equals(name)) {
				cityid = "1010";
			} else if ("ssxw".equals(name)) {
				cityid = "1015";
			} else if ("tqym".equals(name)) {
				cityid = "1016";
			} else if ("wdsc".equals(name)) {
				cityid = "1017";
			} else if ("djph".equals(name)) {
				cityid = "1018";
			} else if ("jsxw".equals(name)) {
				cityid = "1019";
			} else if ("qdym".equals(name)) {
				cityid = "1021";
			} else if ("njrb".equals(name)) {
				cityid = "1022";
			} else if ("czrb".equals(name)) {
				cityid = "1023";
			} else if ("yzrb".equals(name)) {
				cityid = "1024";
			} else if ("tzrb".equals(name)) {
				cityid = "1025";
			} else if ("xzrb".equals(name)) {
				cityid = "1026";
			} else if ("sqrb".equals(name)) {
				cityid = "1027";
			} else if ("zjrb".equals(name)) {
				cityid = "1028";
			} else if ("harb".equals(name)) {
				cityid = "1029";
			} else if ("lygrb".equals(name)) {
				cityid = "1030";
			} else if ("yfdzb".equals(name)) {
				cityid = "1031";
			} else if ("jyrb".equals(name)) {
				cityid = "1032";
			} else if ("yxrb".equals(name)) {
				cityid = "1033";
			} else if ("jlwb".equals(name)) {
				cityid = "1034";
			} else if ("czwb".equals(name)) {
				cityid = "1035";
			} else if ("jjwb".equals(name)) {
				cityid = "1036";
			} else if ("yzwb2".equals(name)) {
				cityid = "1037";
			} else if ("pcwb".equals(name)) {
				cityid = "1038";
			} else if ("dscb".equals(name)) {
				cityid = "1039";
			} else if ("pczm".equals(name)) {
				cityid = "1040";
			} else if ("tzwb".equals(name)) {
				cityid = "1041";
			} else if ("sqwb".equals(name)) {
				cityid = "1042";
			} else if ("hhwb".equals(name)) {
				cityid = "1043";
			} else if ("cwwb".equals(name)) {
				cityid = "1044";
			} else if ("ycwb".equals(name)) {
			    			cityid = "1045";
			    		}else if ("kanjiangsu".equals(name)) {
			    			cityid = "1046";
			   		}else if ("szrb".equals(name)) {
			    			cityid = "1047";
			    		}else if ("wxrb".equals(name)) {
			    			cityid = "1048";
			    		}else if ("gswb".equals(name)) {
			    			cityid = "1049";
			    		}else if ("jnwb".equals(name)) {
			    			cityid = "1050";
			    		}else if ("zkxhwy".equals(name)) {
			    			// All the zkxh names map to the same code 1011, so they share one id
			    			// per slot.
			    			cityid = "1011";
			    		}else if ("zkxhjt".equals(name)) {
			    			cityid = "1011";
			    		}else if ("zkxhjk".equals(name)) {
			    			cityid = "1011";
			    		}else if ("zkxhrw".equals(name)) {
			    			cityid = "1011";
			    		}else if ("zkxhyx".equals(name)) {
			    			cityid = "1011";
			    		}else if ("zkxhxc".equals(name)) {
			    			cityid = "1011";
			    		}else if ("zkxhsx".equals(name)) {
			    			cityid = "1011";
			    		}else if ("zkxhyt".equals(name)) {
			    			cityid = "1011";
			    		}else if ("zkyzsp|zksszk|zklszk|zksmzk|zkqcsd|zkzfsd|zkczzk|zkdszk".contains(name)) {
			    			cityid = "1012";
			    		}else if ("zkcbxjz|zkcbmn|zktbfw".contains(name)) {
			    			cityid = "1013";
			    		}else if ("zkdjnzq|zkdjnsc".contains(name)) {
			    			cityid = "1014";
			    	    }
		}
		// 根据广告类型映射到广告位
		if (pos != null) {
			adCode = pos.getCode();
		}

		return "100" + cityid + adCode;
	}

	/**
	 * 通过加密地址获取广告数据
	 */
	public static String downloadAdInfo(String adid) {
		// Returns whatever BitmapDownloader.downloadString returns. PreloadTask treats an empty
		// result as no ad and deletes the cache file.
		String url = buildInfoUrl(adid);
		String secureUrl = SecureUrlBuilder.encodeUrlPort18999(url);
		return BitmapDownloader.downloadString(secureUrl);
	}

}
