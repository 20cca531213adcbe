/*
 * Groups the condition, astronomy, atmosphere and wind readings with a pubDate stored as a long.
 */
package com.valdario.launcher.model.weather;

public class CurrentObservation {

	public Condition condition;
	public Astronomy astronomy;
	public Atmosphere atmosphere;
	public Wind wind;
	public long pubDate;
}
