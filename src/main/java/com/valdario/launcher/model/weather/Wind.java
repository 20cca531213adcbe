/*
 * Plain data holder for wind chill, direction and speed readings.
 */
package com.valdario.launcher.model.weather;

public class Wind {
	
	public int  chill;
	public int  direction;
	public float  speed;
	
}
