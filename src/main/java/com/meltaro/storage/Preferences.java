package com.meltaro.storage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceActivity;

/**
 * 
 * @desc PREFERENCES CLASS
 */
public class Preferences {
	
	private Context context;
	private Activity activity;
	
	/**
	 * All reads and writes go to one private file, so changing PREFS_PRIVATE orphans stored
	 * values.
	 */
	private SharedPreferences prefsPrivate;
	
	/** Shared preferences private */
	public static final String PREFS_PRIVATE = "Boy Kid Hairstyle_PREFS_PRIVATE";
	
	/**
	 * class constructor
	 * 
	 * @param context (Context)
	 */
	public Preferences(Context context) {
		
		// Only one of context or activity is ever set.
		activity = null;
		
		this.context = context;
		
		prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
	}
	
	/**
	 * class constructor
	 * 
	 * @param activity (Activity)
	 */
	public Preferences(Activity activity) {
		
		context = null;
		
		this.activity = activity;
		
		prefsPrivate = activity.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
	}
	
	/**
	 * class constructor
	 * 
	 * @param activity (PreferenceActivity)
	 */
	public Preferences(PreferenceActivity activity) {
		
		context = null;
		
		this.activity = activity;
		
		prefsPrivate = activity.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
	}
	
	/**
	 * returns value for given key
	 * 
	 * @param key (String)
	 * @param value (String) default value
	 * 
	 * @return String
	 */
	public String getValue(String key, String value) {
		// Returns value when the key is missing.
		return prefsPrivate.getString(key, value);
	}
	
	/**
	 * put new value for given key
	 * 
	 * @param key (String)
	 * @param value (String)
	 */
	public void putValue(String key, String value) {
		SharedPreferences.Editor editor = prefsPrivate.edit();
		
		editor.putString(key, value);
		
		// commit writes synchronously on the calling thread.
		editor.commit();
	}
	
}// end of class
