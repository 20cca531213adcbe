/*
 * Holds the current temperature, its text description and a numeric condition code.
 */
package com.valdario.launcher.model.weather;

public class Condition {
	public int  temperature;
	public String text;
	public int  code;
}
