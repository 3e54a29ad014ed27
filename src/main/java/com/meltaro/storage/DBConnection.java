package com.meltaro.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltaro.AppActivity;
import com.meltaro.utility.L;

import java.io.IOException;

/**
 * Manages one database file holding the favorites table. The schema is created by createTables
 * rather than onCreate.
 */
public class DBConnection extends SQLiteOpenHelper {
	private AppActivity myContext = null;
	private static final String TAG = "DBConnection";
	public static final String TABLE_FAVORITES = "tblFavorites";
	
	private Context context =  null;
    public String errorMsg;
	
	/* Table start */
	
	private static final String CREATE_TABLE_FAVORITES = "create table IF NOT EXISTS "
			+ TABLE_FAVORITES + " (ID integer primary key autoincrement, "
			+ "ImageResourceID text);";
	/* Table end */

	private static String DB_PATH = "";
	private static final String DB_NAME = "Boy Kid Hairstyle";
	private SQLiteDatabase myDataBase;
	public DBConnection(AppActivity context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		// DB_PATH is static, so the most recently constructed instance sets the path for all of
		// them.
		DB_PATH = myContext.getApplicationInfo().dataDir + "/databases/";
	}
	
	public DBConnection(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
		DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
	}
	
	
	/**
	 * Creates the database and its tables if it doesn't exist yet.
	 * */
	public void createDataBase() throws IOException {
		// If the database already exists, its handle is closed on return and open() must be called
		// before queries. On the create path the handle stays open.
		boolean dbExist = false;
		dbExist = checkDataBase();
		
		if (dbExist) {
			// do nothing - database already exist
		} else {

			// By calling this method an empty database will be created into
			// the default system path of your application.
			this.getReadableDatabase();
			// getReadableDatabase above creates the empty file. This call reopens it read-write
			// and adds the tables.
			try {
				
				createNewDataBase();
				
			} catch (Exception e) {
				
				e.printStackTrace();
				throw new Error("Error creating database");

			}
		}
		
		
	}

	/**
	 * Check if the database already exist and creates missing tables.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		try {
			// On a fresh instance, a missing file throws SQLiteException and leaves myDataBase
			// null, which is how absence is reported. An existing file that lacks the table gets
			// it here, on this read-write handle.
			myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
					SQLiteDatabase.OPEN_READWRITE);
			
			// check all tables exist or not
			if(isAllTableAvailable() == false)
				createTables();
			
		} catch (SQLiteException e) {
			// database dose't exist yet.
		} catch (Exception e) {
			// Ignore these exceptions
			Log.i("Log","Exception while checkDatabase()...");
		}

		if (myDataBase != null) {
			myDataBase.close();
		}

		// The handle is closed before returning, so true means only that the file opened.
		return myDataBase != null ? true : false;
	}

	/**
	 * method checks if all tables are already available or not
	 * @return boolean
	 */
	private boolean isAllTableAvailable() {
		
		
		// The argument is a quoted SQL literal list for the IN clause, e.g. 'tblFavorites'.
		String sTableName = "'" + TABLE_FAVORITES + "'";
		
		boolean boolIsTableAvailable = isTableExists(sTableName, false);
		
		L.debug("sTableName --> " + sTableName + "; All tables exists ? " + boolIsTableAvailable);
		
		if(boolIsTableAvailable == false)
			return false;
		else
			return true;
		
	}
	
	/**
	 * checks table exists or not
	 * @param openDataBase - Boolean var. Set parameter to true if database has to be (re)opened readable before the check
	 */
	public boolean isTableExists(String sTableName, boolean openDataBase) {
		
		// When asked, reopen so the handle comes from getReadableDatabase. Otherwise myDataBase
		// must already be open.
		if(openDataBase == true) {
			if(myDataBase == null || !myDataBase.isOpen())
				myDataBase = this.getReadableDatabase();
			
			if(!myDataBase.isReadOnly()) {
				myDataBase.close();
				myDataBase = this.getReadableDatabase();
			}
		}
		
		
		
		String sQry = "select count(tbl_name) from sqlite_master where tbl_name IN (" + sTableName + ")";
		
		L.debug("sQry --> " + sQry);
		
		boolean boolIsTableExists = false;
		
		Cursor cursor = myDataBase.rawQuery(sQry, null);
		
		if(cursor != null && cursor.moveToNext()) {
			
			int count = cursor.getInt(0); 
			
			L.debug("count --> " + count);
			
			// Only exactly one match counts, so passing several names yields false even when all
			// of them exist.
			if(count == 1)
				boolIsTableExists  = true;
		}
			
		if(cursor != null)
			cursor.close();
		
		
		return boolIsTableExists;
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	public void onCreate(SQLiteDatabase db) {
	}
	
	public void createTables() {
		
		L.debug("Creating neccessary tables....");

		executeUpdate(CREATE_TABLE_FAVORITES);
	}
	
	
	void createNewDataBase()
	{
		try
		{
			SQLiteDatabase newDataBase = null;
			// Each constructor leaves one of myContext or context null, and whichever one is set
			// opens the file.
			if(myContext != null)
				newDataBase = myContext.openOrCreateDatabase(DB_NAME,Context.MODE_PRIVATE,null);
			else
				newDataBase = context.openOrCreateDatabase(DB_NAME,Context.MODE_PRIVATE,null);
			
			newDataBase.close();
			
			// Reopen by path read-write so that createTables writes through myDataBase. Exceptions
			// here are printed and rethrown to createDataBase.
			open();
			
			createTables();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		
	}
	/**
	 * Open database connection
	 */
	public void open() throws SQLException {
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * executes select query and returns cursor
	 * 
	 * @param sQry
	 *            (String)
	 * @return Cursor
	 * @throws SQLException
	 */
	public Cursor executeQuery(String sQry) throws SQLException {

		L.debug("sql --> " + sQry);

		Cursor mCur = null;

		try {
			// errorMsg is reset on every call and holds the exception text only after a failure.
			errorMsg = "";
			mCur = myDataBase.rawQuery(sQry, null);
		}

		catch (Exception e) {
			errorMsg += "" + e.toString();
			e.printStackTrace();
		}

		// Returns null when the query threw; the caller must close a non-null cursor.
		return mCur;

	}
	
	/***
	 * This method is used to execute Insert/Update query statements
	 * 
	 * @param sql
	 * @return true if successfully executed and false otherwise
	 */
	public boolean executeUpdate(String sql) throws SQLException {
		
		L.debug("DBConnection::executeUpdate()::sql --> " + sql);
		
		boolean success = false;
		
		try {
			errorMsg = "";
			// This is also used for DDL. It returns false and sets errorMsg when execSQL throws.
			myDataBase.execSQL(sql);
			success = true;
		}

		catch (Exception e) {
			errorMsg += "" + e.toString();
			e.printStackTrace();
			success = false;
		}

		return success;
		
	}

	/**
	 * This method is used to count number of records for given table
	 * 
	 * @param tableName
	 * @return number of records
	 */
	public int countRecords(String tableName) {
		return countRecords(tableName, "");

	}

	/**
	 * This method is used to count number of records for given table having
	 * given condition
	 * 
	 * @param tableName
	 * @param whereClause
	 * @return number of records
	 */
	public int countRecords(String tableName, String whereClause) {
	
		// Stays -1 when the query failed, so -1 means an error, not an empty table.
		int itemsCount = -1;
		// whereClause is appended verbatim after WHERE, e.g. "ID > 3". A null or blank clause
		// counts every row.
		String query = "SELECT COUNT(*) FROM " + tableName;
			
		// if WHERE is specified then add WHERE to query
		if (whereClause != null && whereClause.trim().length() > 0)
			query += " WHERE " + whereClause;
		
		Cursor cursor = executeQuery(query);
		
		if (cursor != null) {
			// COUNT(*) always yields one row, so moveToNext succeeds.
			cursor.moveToNext();
			itemsCount = cursor.getInt(0);
			cursor.close();
		}
		
		return itemsCount;
	
	}

	@Override
	public synchronized void close() {
		// Closes the handle opened by path as well as the one the helper owns.
		if (myDataBase != null)
			myDataBase.close();

		super.close();
	}

}
