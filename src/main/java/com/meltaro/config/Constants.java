/*
 * Holds compile-time constants for the app: a debug flag, app name and crash-report address.
 */
package com.meltaro.config;

public class Constants {

	public static final boolean DEBUG = true;
	public static final String APP_NAME = "Boy Kid Hairstyle";
	public static final String CRASH_REPORT_EMAIL_ID = "crash-reports@mail.example";
}
