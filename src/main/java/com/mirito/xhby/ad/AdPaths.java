/*
 * Directory for cached ad files, each named by its ad id.
 */
package com.mirito.xhby.ad;

import com.ixnelio.framework.StoragePaths;

public class AdPaths {

	public static final String BASE_PATH = StoragePaths.getStoragePath() + "/ad/";
	
}
