/*
 * Stores favourite items as rows of item id, item type and tag in the third table of
 * DatabaseManager, through one shared instance. Each public method first resolves the table name
 * and opens the shared database. It then queries, deletes or inserts by item id and type.
 */
package com.ixmero.wxzhly.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixmero.framework.c.DatabaseException;
import com.app.entity.TokenEntity;

import java.util.ArrayList;

/* 收藏夹 */
public final class FavoriteDao extends BaseDao {

	String tableName;
	private static FavoriteDao instance = new FavoriteDao();

	public static FavoriteDao getInstance() {
		return instance;
	}

	private FavoriteDao() {
	}

	private void initTable() throws DatabaseException {
		tableName = DatabaseManager.tableNames[2];
		openDatabase();
	}

    /**
     * Returns a TokenEntity for each row of one type, mapping item_id to timestamp, item_type to
     * count and tag to token. A type with no rows gives an empty list.
     */
    public final ArrayList listByType(int type) throws DatabaseException {
        initTable();
        ArrayList favorites = new ArrayList();
        Cursor query = this.database.query(this.tableName,
                new String[] { FavoriteTableSql.columns[1], FavoriteTableSql.columns[2], FavoriteTableSql.columns[3] },
                FavoriteTableSql.columns[2] + " = ? ",
                new String[] { String.valueOf(type) });
        while (query.moveToNext()) {
            long itemId = query.getLong(query.getColumnIndex(FavoriteTableSql.columns[1]));
            int itemType = query.getInt(query.getColumnIndex(FavoriteTableSql.columns[2]));
            String itemName = query.getString(query.getColumnIndex(FavoriteTableSql.columns[3]));
            TokenEntity tokenEntity = new TokenEntity();
            tokenEntity.setTimestamp(Long.valueOf(itemId));
            tokenEntity.setCount(Integer.valueOf(itemType));
            tokenEntity.setToken(itemName);
            favorites.add(tokenEntity);
        }
        query.close();
        return favorites;
    }

    /**
     * Deletes only rows where both id and type match, so the same id saved under another type
     * stays.
     */
    public final void remove(Long itemId, int itemType) throws DatabaseException {
        initTable();
        this.database.delete(this.tableName,
                FavoriteTableSql.columns[1] + "=? and " + FavoriteTableSql.columns[2] + "=?",
                new String[] { String.valueOf(itemId), String.valueOf(itemType) });
    }

    /**
     * Inserts only when no row with the same id and type exists. Adding (5, 1, "a") and then (5,
     * 1, "b") keeps one row, and the second tag is ignored.
     */
    public final void add(Long itemId, int itemType, String itemName) throws DatabaseException {
        initTable();
        Cursor query = this.database.query(this.tableName,
                new String[] { FavoriteTableSql.columns[1], FavoriteTableSql.columns[2] },
                FavoriteTableSql.columns[1] + " = ? and " + FavoriteTableSql.columns[2] + " = ?",
                new String[] { String.valueOf(itemId), String.valueOf(itemType) });
        // Only the row count is needed, so the cursor is closed before any insert.
        int count = query.getCount();
        query.close();
        if (count <= 0) {
            final ContentValues contentValues = new ContentValues();
            contentValues.put(FavoriteTableSql.columns[1], itemId);
            contentValues.put(FavoriteTableSql.columns[2], itemType);
            contentValues.put(FavoriteTableSql.columns[3], itemName);
            this.database.insert(this.tableName, contentValues);
        }

    }
}
