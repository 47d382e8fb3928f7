/*
 * Upgrades the schema inside one transaction. For old versions up to 201000 it drops three tables
 * and re-runs every CREATE statement from DatabaseManager. Any newer old version commits an empty
 * transaction.
 */
package com.ixmero.wxzhly.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ixmero.framework.b.DbOpenHelper;

import java.util.List;

public final class DatabaseHelper extends DbOpenHelper {

	public DatabaseHelper(String name, int version, List statements) {
		super(name, version, statements);
	}

	@Override
	protected final void upgradeSchema(SQLiteDatabase db, int oldVersion) {
		if (db == null) {
			throw new IllegalArgumentException(getClass().getSimpleName() + "\tonUpgrade()");
		}
		try {
			db.beginTransaction();

			// drop the old tables and recreate the current schema
			if (oldVersion <= 201000) {
				String[] tablesToDrop = new String[] {
						"DROP TABLE IF EXISTS xingcheng",
						"DROP TABLE IF EXISTS xingcheng_jingqu",
						"DROP TABLE IF EXISTS favorite" };
				for (String dropSql : tablesToDrop) {
					db.execSQL(dropSql);
				}
				if (DatabaseManager.createStatements != null) {
					for (String statement : (List<String>) DatabaseManager.createStatements) {
						db.execSQL(statement);
					}
				}
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

}
