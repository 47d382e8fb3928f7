/*
 * Builds the CREATE statement for the per-day spot table: a required integer spot id and day time,
 * plus two optional text columns. The statement is logged before it is returned.
 */
package com.ixmero.wxzhly.database;

import com.ixmero.framework.util.Logger;

/* 旅程的每天景点表 */
public final class JourneyScenicTableSql {
	public static final String[] columns = { "id", "jingqu_id", "jingqu_name",
			"tag", "riqi" };

	public final String createSql() {
		String createSQL = "CREATE TABLE IF NOT EXISTS "
				+ DatabaseManager.tableNames[1] + "(" + columns[0]
				+ " INTEGER PRIMARY KEY, " + columns[1]
				+ " INTEGER NOT NULL ," + columns[2] + " TEXT," + columns[3]
				+ " TEXT," + columns[4] + " INTEGER NOT NULL )";

		Logger.error(getClass().getSimpleName() +  ",  createSQL = " + createSQL);
		return createSQL;
	}
}
