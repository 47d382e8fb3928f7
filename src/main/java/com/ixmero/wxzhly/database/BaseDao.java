/*
 * Lazily builds one shared Database over the helper on first use and stores it in DatabaseManager
 * so every DAO reuses it. It reopens the database whenever it is found closed.
 */
package com.ixmero.wxzhly.database;

import android.database.sqlite.SQLiteException;

import com.ixmero.framework.b.Database;
import com.ixmero.framework.c.DatabaseException;

public class BaseDao {
	Database database;

	final Database openDatabase() throws DatabaseException {
		if (DatabaseManager.database == null) {
			DatabaseHelper dbHelper = new DatabaseHelper("charmwuxi.db",
					DatabaseManager.version, DatabaseManager.createStatements);
			DatabaseManager.database = new Database(dbHelper);
		}
		database = DatabaseManager.database;

		// The open check runs on every call, so a DAO can call this before each operation.
		// SQLiteException is wrapped so callers only see DatabaseException.
		if (!database.isOpen()) {
			try {
				database.open();
			} catch (SQLiteException e) {
				throw new DatabaseException("Database init error!", e);
			}
		}
		return database;
	}
}
