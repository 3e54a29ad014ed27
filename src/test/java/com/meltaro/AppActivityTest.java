/*
 * Robolectric test that resolves the package's launch intent and checks it targets AppActivity. It
 * then runs the activity through setup so onCreate builds and opens the database, verifies the
 * favorites table through a second connection, and checks that Back shows the exit confirmation.
 */
package com.meltaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.meltaro.storage.DBConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void launcherStartsAppWithDatabaseAndBackAsksToClose() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.meltaro");
		// Loading the launcher's component class ties the check to the manifest entry, not only to
		// the activity class.
		Class<? extends Activity> started = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		assertEquals(AppActivity.class, started);

		ActivityController<? extends Activity> controller = Robolectric.buildActivity(started, launch).setup();
		Activity activity = controller.get();

		assertTrue(activity.getDatabasePath("Boy Kid Hairstyle").exists());
		// A separate connection is opened and closed here; the activity's own connection stays
		// open until destroy.
		DBConnection db = new DBConnection(activity);
		db.open();
		assertTrue(db.isTableExists("'" + DBConnection.TABLE_FAVORITES + "'", false));
		db.close();

		// Back must show a dialog rather than finish, so the latest AlertDialog is the exit
		// prompt.
		activity.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		assertEquals("Confirm to close application?",
				shadowOf(exit).getMessage().toString());

		// Destroying runs onDestroy, which closes the activity's own connection.
		controller.destroy();
	}
}
