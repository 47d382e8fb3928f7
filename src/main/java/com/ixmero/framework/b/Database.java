/*
 * Thin wrapper over a writable SQLiteDatabase obtained from a DbOpenHelper; queries and writes
 * pass straight through, and open() fetches the database again, turning SQLException into
 * DatabaseException.
 */
package com.ixmero.framework.b;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ixmero.framework.c.DatabaseException;

public final class Database {
	private SQLiteDatabase db;
	private DbOpenHelper helper;

	/**
	 * Opens the database at construction, so any creation or upgrade by the helper runs here and
	 * its exceptions are not wrapped.
	 */
	public Database(DbOpenHelper dbHelper) {
		this.helper = dbHelper;
		this.db = dbHelper.getWritableDatabase();
	}

	public final int delete(String table, String whereClause,
			String[] whereArgs) {
		return this.db.delete(table, whereClause, whereArgs);
	}

	public final long insert(String table, ContentValues values) {
		// Returns the new row id, or -1 on error.
		return this.db.insert(table, null, values);
	}

	/**
	 * No bind arguments, so any values must already be in the SQL text.
	 */
	public final Cursor rawQuery(String sql) {
		return this.db.rawQuery(sql, null);
	}

	public final Cursor query(String table, String[] columns,
			String selection, String[] selectionArgs) {
		return this.db.query(table, columns, selection,
				selectionArgs, null, null, null, null);
	}

	public final SQLiteDatabase open() throws DatabaseException {
		try {
			this.db = this.helper.getWritableDatabase();
			return this.db;
		} catch (SQLException e) {
			throw new DatabaseException(e);
		}
	}

	public final boolean isOpen() {
		if (this.db == null)
			return false;
		return this.db.isOpen();
	}
}
