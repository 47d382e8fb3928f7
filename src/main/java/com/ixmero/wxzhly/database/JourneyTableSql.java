/*
 * Builds the CREATE statement for the journey table from the six names in columns. Index 0 is the
 * integer primary key and every other column is NOT NULL. The statement is logged and returned.
 */
package com.ixmero.wxzhly.database;

import com.ixmero.framework.util.Logger;

/* 旅程主表 */
public final class JourneyTableSql {
	public static final String[] columns = { "id", "qishiriqi", "youwantianshu",
			"xuanzejiudian_id", "xuanzejiudian_name", "zhusutianshu" };

	public final String createSql() {
		String createSQL = "CREATE TABLE IF NOT EXISTS "
				+ DatabaseManager.tableNames[0] + "(" + columns[0]
				+ " INTEGER PRIMARY KEY, " + columns[1]
				+ " INTEGER NOT NULL ," + columns[2] + " INTEGER NOT NULL ,"
				+ columns[3] + " INTEGER NOT NULL ," + columns[4] +" TEXT NOT NULL ,"
				+ columns[5] + " TEXT NOT NULL )";

		Logger.error(getClass().getSimpleName() + ", createSQL = " + createSQL);
		return createSQL;
	}
}
