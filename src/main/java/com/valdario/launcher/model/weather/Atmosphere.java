/*
 * Plain data holder for humidity, visibility, pressure and rising readings.
 */
package com.valdario.launcher.model.weather;

public class Atmosphere {
	public int humidity;
	public float  visibility;
	public float pressure;
	public int rising;
}
