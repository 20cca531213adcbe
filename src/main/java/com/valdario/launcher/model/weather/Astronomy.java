/*
 * Plain data holder for sunrise and sunset times, kept as unparsed strings.
 */
package com.valdario.launcher.model.weather;

public class Astronomy {
	public String sunrise;
	public String sunset;
}
