/*
 * Holds the promoted app's name, package, store link and icon address as plain strings with no
 * checks; a field that File.getAppInfo finds no part for stays null, as FilesServerTest shows for
 * the store link.
 */
package com.renrania.hideas.drawanimemanga.Initialize;

/**
 * The app promoted by the house-ad dialog, as File.getAppInfo reads it from ads.txt.
 */
public class AdsItem {
	private String appName;
	private String appPackage;
	private String appLinkStore;
	private String appIcon;
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getAppPackage() {
		return appPackage;
	}
	public void setAppPackage(String appPackage) {
		this.appPackage = appPackage;
	}
	public String getAppLinkStore() {
		return appLinkStore;
	}
	public void setAppLinkStore(String appLinkStore) {
		this.appLinkStore = appLinkStore;
	}
	public String getAppIcon() {
		return appIcon;
	}
	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}
}
