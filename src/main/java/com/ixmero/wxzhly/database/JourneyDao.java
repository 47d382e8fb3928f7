package com.ixmero.wxzhly.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixmero.framework.c.DatabaseException;
import com.app.entity.RecordEntity;
import com.app.entity.StatusEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

/* 数据库 访问 类 */
public final class JourneyDao extends BaseDao {

	String journeyTable;
	String scenicTable;
	private static JourneyDao instance = new JourneyDao();

	public static JourneyDao getInstance() {
		return instance;
	}

	private JourneyDao() {
	}

	private void initTables() throws DatabaseException {
		journeyTable = DatabaseManager.tableNames[0];
		scenicTable = DatabaseManager.tableNames[1];
		openDatabase();
	}

    public final void saveJourney(Date date, int pageIndex, int retryCount, 
            String title, int pageSize, HashMap hashMap) throws DatabaseException {
        // only one journey is kept, so the previous one is removed first
        clearAll();
        ContentValues contentValues = new ContentValues();
        if (date != null) {
            contentValues.put(JourneyTableSql.columns[1], Long.valueOf(date.getTime()));
        }
        contentValues.put(JourneyTableSql.columns[2], Integer.valueOf(pageIndex));
        contentValues.put(JourneyTableSql.columns[3], Integer.valueOf(retryCount));
        contentValues.put(JourneyTableSql.columns[4], title);
        contentValues.put(JourneyTableSql.columns[5], Integer.valueOf(pageSize));
        this.database.insert(this.journeyTable, contentValues);
        // a null map holds no spots: the journey is kept with empty days
        if (hashMap == null) {
            return;
        }
        for (Date date2 : (Set<Date>) hashMap.keySet()) {
            ArrayList arrayList = (ArrayList) hashMap.get(date2);
            for (int j = 0; j < arrayList.size(); j++) {
                contentValues = new ContentValues();
                contentValues.put(JourneyScenicTableSql.columns[1], Integer.valueOf(((StatusEntity) arrayList.get(j)).getCode()));
                contentValues.put(JourneyScenicTableSql.columns[3], ((StatusEntity) arrayList.get(j)).getMessage());
                contentValues.put(JourneyScenicTableSql.columns[4], Long.valueOf(date2.getTime()));
                this.database.insert(this.scenicTable, contentValues);
            }
        }

    }

	public final boolean hasJingqu(int scenicId) throws DatabaseException {
		initTables();
		String sql = "select * from " + scenicTable;
		Cursor query = database.rawQuery(sql);
		while (query.moveToNext()) {
			int scenicId_t = query.getInt(query
					.getColumnIndex(JourneyScenicTableSql.columns[1]));
			if (scenicId_t == scenicId) {
				query.close();
				return true;
			}
		}
		query.close();
		return false;
	}

	public final void clearAll() throws DatabaseException {
		initTables();
		database.delete(journeyTable, null, null);
		database.delete(scenicTable, null, null);
	}

    public final RecordEntity getJourney() throws DatabaseException {
        initTables();
        RecordEntity recordEntity = new RecordEntity();
        String sql = "select * from " + this.journeyTable;
        Cursor query = this.database.rawQuery(sql);
        if (query.moveToNext()) {
            query.getInt(query.getColumnIndex(JourneyTableSql.columns[0]));
            Long timestamp = Long.valueOf(query.getLong(query.getColumnIndex(JourneyTableSql.columns[1])));
            int j2 = query.getInt(query.getColumnIndex(JourneyTableSql.columns[2]));
            int j3 = query.getInt(query.getColumnIndex(JourneyTableSql.columns[3]));
            String title = query.getString(query.getColumnIndex(JourneyTableSql.columns[4]));
            int j4 = query.getInt(query.getColumnIndex(JourneyTableSql.columns[5]));
            recordEntity.setTimestamp(new Date(timestamp.longValue()));
            recordEntity.setPageIndex(j2);
            recordEntity.setPageSize(j4);
            recordEntity.setRetryCount(j3);
            recordEntity.setTitle(title);
            query.close();
            recordEntity.getExtras().clear();
            sql = "select * from " + this.scenicTable;
            query = this.database.rawQuery(sql);
            while (query.moveToNext()) {
                query.getInt(query.getColumnIndex(JourneyScenicTableSql.columns[0]));
                int j5 = query.getInt(query.getColumnIndex(JourneyScenicTableSql.columns[1]));
                query.getString(query.getColumnIndex(JourneyScenicTableSql.columns[2]));
                final String s2 = query.getString(query.getColumnIndex(JourneyScenicTableSql.columns[3]));
                final Long timestamp2 = Long.valueOf(query.getLong(query.getColumnIndex(JourneyScenicTableSql.columns[4])));
                final Date key = new Date(timestamp2.longValue());

                ArrayList arrayList = (ArrayList) recordEntity.getExtras().get(key);
                if (arrayList == null) {
                    arrayList = new ArrayList();
                    recordEntity.getExtras().put(key, arrayList);
                }
                final StatusEntity statusEntity = new StatusEntity();
                statusEntity.setCode(j5);
                statusEntity.setMessage(s2);
                arrayList.add(statusEntity);
            }

            // add an empty list for every planned day that has no spots
            for (int num = 0; num < j2; num++) {
                final Date key = new Date(recordEntity.getTimestamp().getTime() + num * 24L * 3600 * 1000);
                if (!recordEntity.getExtras().containsKey(key)) {
                    recordEntity.getExtras().put(key, new ArrayList());
                }
            }
            query.close();
            return recordEntity;
        }
        query.close();
        return null;
    }
}
