/*
 * Plain data holder naming a weather location: city, country, region, timezone and woeid.
 */
package com.valdario.launcher.model.weather;

public class City {

	public String  city;
	public String  country;
	public String  region;
	public String  timezone_id;
	public long woeid;

}
