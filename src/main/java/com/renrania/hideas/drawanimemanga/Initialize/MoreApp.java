/*
 * Holds one more-apps record as plain strings with no checks; in the served text a record reads
 * name##icon URL##version##store id and ends with ###, and the version is shown as "Version 2.0"
 * for 2.0.
 */
package com.renrania.hideas.drawanimemanga.Initialize;

/**
 * One record of moreapp.txt, as File.splitInfo reads it.
 */
public class MoreApp {
	private String appName;
	private String imgPath;
	private String appversion;
	private String appID;
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getImgPath() {
		return imgPath;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	public String getAppversion() {
		return appversion;
	}
	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}
	public String getAppID() {
		return appID;
	}
	public void setAppID(String appID) {
		this.appID = appID;
	}
}
