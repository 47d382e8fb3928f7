/*
 * Builds the CREATE statement for the favourites table: an integer primary key, two required
 * integer columns and an optional text tag. The statement is logged, then returned.
 */
package com.ixmero.wxzhly.database;

import com.ixmero.framework.util.Logger;

public final class FavoriteTableSql {
	public static final String[] columns = { "id", "item_id", "item_type", "tag" };

	public final String createSql() {
		String createSQL = "CREATE TABLE IF NOT EXISTS "
				+ DatabaseManager.tableNames[2] + "(" + columns[0]
				+ " INTEGER PRIMARY KEY, " + columns[1] + " INTEGER NOT NULL,"
				+ columns[2] + " INTEGER NOT NULL," + columns[3] + " TEXT)";
		Logger.error(getClass().getSimpleName() + ",  createSQL = " + createSQL);
		return createSQL;
	}
}
