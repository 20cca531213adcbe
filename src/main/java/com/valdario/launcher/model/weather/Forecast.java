/*
 * Holds one day's forecast and builds its icon URL from the condition code.
 */
package com.valdario.launcher.model.weather;

import android.text.TextUtils;

import app.iconlist.request.ApiUrls;

public class Forecast {

	public long date;
	public String day;
	public int  high;
	public int  low;
	public String  text;
	public int code;

	public String iconPrefix;

	public String getIconUrl(){
		// An empty or null prefix uses the shared base, so prefix "p/" with code 32 gives
		// "p/32.gif".
		if (TextUtils.isEmpty(iconPrefix)){
			return ApiUrls.yahooIconBase + code + ".gif";
		}
		return iconPrefix + code + ".gif";
	}
}
