/*
 * Robolectric tests of DBConnection against a real SQLite file: creating the database, writing and
 * reading favorites, calling createDataBase again on an existing file, and error reporting. The
 * activity is only built, not created, so AppActivity.onCreate never runs; each test makes the
 * database itself through opened(), and the activity serves only as the Context.
 */
package com.meltaro.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.meltaro.AppActivity;
import com.meltaro.config.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DBConnectionTest {

	/**
	 * Quoted table name, the form these tests pass to isTableExists.
	 */
	private static final String FAVORITES = "'" + DBConnection.TABLE_FAVORITES + "'";

	/** Attached but not created, so that no database exists yet. */
	private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).get();

	/**
	 * Same order as AppActivity.onCreate: createDataBase first, then open.
	 */
	private static DBConnection opened(DBConnection db) throws Exception {
		db.createDataBase();
		db.open();
		return db;
	}

	@Test
	public void createsFavoritesAndStoresThem() throws Exception {
		DBConnection db = opened(new DBConnection(activity));
		assertTrue(activity.getDatabasePath("Boy Kid Hairstyle").exists());
		assertTrue(db.isTableExists(FAVORITES, false));

		// executeUpdate returns true on success; the two rows give the counts 2 and 1 checked
		// below.
		assertTrue(db.executeUpdate("insert into tblFavorites (ImageResourceID) values ('17')"));
		assertTrue(db.executeUpdate("insert into tblFavorites (ImageResourceID) values ('42')"));
		// Ordering by ID makes the first row the one inserted first, '17'.
		Cursor cursor = db.executeQuery("select ImageResourceID from tblFavorites order by ID");
		assertTrue(cursor.moveToNext());
		assertEquals("17", cursor.getString(0));
		cursor.close();
		assertEquals(2, db.countRecords(DBConnection.TABLE_FAVORITES));
		assertEquals(1, db.countRecords(DBConnection.TABLE_FAVORITES, "ImageResourceID = '42'"));
		// At least one line was logged under the app name tag while the database was used.
		assertFalse(ShadowLog.getLogsForTag(Constants.APP_NAME).isEmpty());
		db.close();
	}

	@Test
	public void createDataBaseKeepsRowsAndRestoresMissingTable() throws Exception {
		DBConnection db = opened(new DBConnection(activity));
		db.executeUpdate("insert into tblFavorites (ImageResourceID) values ('17')");
		db.close();

		// A second createDataBase on the existing file keeps its row.
		db = opened(new DBConnection(activity));
		assertEquals(1, db.countRecords(DBConnection.TABLE_FAVORITES));
		db.executeUpdate("drop table tblFavorites");
		db.close();

		// After the table was dropped, createDataBase brings it back empty, so the count is 0
		// rather than -1.
		db = opened(new DBConnection(activity));
		assertEquals(0, db.countRecords(DBConnection.TABLE_FAVORITES));
		db.close();
	}

	@Test
	public void createsDataBaseThroughPlainContext() throws Exception {
		// The application context works as well as an activity.
		DBConnection db = opened(new DBConnection(activity.getApplicationContext()));
		assertTrue(db.isTableExists(FAVORITES, true));
		db.close();
	}

	@Test
	public void badStatementsReportTheError() throws Exception {
		DBConnection db = opened(new DBConnection(activity));

		assertFalse(db.executeUpdate("insert into tblMissing values (1)"));
		// errorMsg holds the failing statement's message, which names the missing table.
		assertTrue(db.errorMsg.contains("tblMissing"));
		assertNull(db.executeQuery("select * from tblMissing"));
		assertTrue(db.errorMsg.contains("tblMissing"));
		// countRecords reports failure as -1, not 0.
		assertEquals(-1, db.countRecords("tblMissing"));

		assertTrue(db.executeUpdate("delete from tblFavorites"));
		// A successful statement resets errorMsg to an empty string.
		assertEquals("", db.errorMsg);
		db.close();
	}
}
