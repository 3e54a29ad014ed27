/*
 * Main activity: on create it makes sure the database exists and opens it for the activity's
 * lifetime, closes it on destroy, and answers Back with an exit confirmation instead of finishing.
 */
package com.meltaro;

import android.app.Activity;
import android.os.Bundle;

import com.meltaro.dialogs.ExitAlert;
import com.meltaro.storage.DBConnection;

import java.io.IOException;

/**
 * The app's start: opens the favorites database and asks before closing on Back.
 */
public class AppActivity extends Activity {

	private DBConnection dbConnection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dbConnection = new DBConnection(this);
		try {
			dbConnection.createDataBase();
		} catch (IOException e) {
			// A failed createDataBase is rethrown as an Error, so launch stops rather than running
			// without storage.
			throw new Error("Error creating database", e);
		}
		// createDataBase leaves an existing database closed
		dbConnection.open();
	}

	@Override
	protected void onDestroy() {
		dbConnection.close();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		new ExitAlert(this);
	}
}
