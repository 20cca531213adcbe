/*
 * Top-level weather result combining a City, the current observation and a list of forecasts.
 */
package com.valdario.launcher.model.weather;

import java.util.List;

public class Weather {

	public City location;
	public CurrentObservation current_observation;
	public List<Forecast> forecasts;
	}
