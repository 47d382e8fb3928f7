/*
 * Holds the shared Database, the schema version taken from the app version code, the table names
 * and the CREATE statements, which are built once when the class loads.
 */
package com.ixmero.wxzhly.database;

import com.ixmero.framework.b.Database;
import com.ixmero.framework.util.AppVersionUtil;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseManager {

	static List createStatements = new ArrayList();
	public static Database database;

	public static final String[] tableNames = { "journeycreate",
			"journeycreate_jingqu", "favorite" };

	static final int version = AppVersionUtil.getVersionCode();
	static {
		JourneyTableSql journeyTableSql = new JourneyTableSql();
		createStatements.add(journeyTableSql.createSql());

		JourneyScenicTableSql journeyScenicTableSql = new JourneyScenicTableSql();
		createStatements.add(journeyScenicTableSql.createSql());

		FavoriteTableSql favoriteTableSql = new FavoriteTableSql();
		createStatements.add(favoriteTableSql.createSql());
	}

}
