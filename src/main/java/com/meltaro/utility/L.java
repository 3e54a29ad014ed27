/*
 * Static logging helper; the flag is checked on every call, so nothing reaches Log when it is off.
 */
package com.meltaro.utility;

import android.util.Log;

import com.meltaro.config.Constants;

/**
 * Debug log of the app, tagged with the app name; silent unless Constants.DEBUG is set.
 */
public class L {

	public static void debug(String message) {
		if (Constants.DEBUG)
			Log.d(Constants.APP_NAME, message);
	}
}
