/*
 * Holds one remote version record as strings, filled by CheckVersionTask, with a link back to its
 * VersionChecker.
 */
package com.mirito.xhby.update;

import java.io.Serializable;

class VersionInfo implements Serializable {
	
	public String versionCode;
	public String description;
	public String downloadUrl;
	
	final VersionChecker owner;
	
	VersionInfo(VersionChecker owner) {
		this.owner = owner;
	}
	
}
