/*
 * Plain holder for coordinates as strings, an icon URL prefix, and app key, id and secret strings.
 */
package com.valdario.launcher.model.weather;

public class LocationModel {
	public String latitude;
	public String longitude;
	public String iconUrlPrefix;
	public String appKey;
	public String appId;
	public String appSecret;
}
