/*
 * Keeps at most one saved journey: a row in the first table with start date, day counts and hotel,
 * plus one row per scenic spot per day in the second table. saveJourney clears both tables and
 * writes new rows. getJourney reads them back into a RecordEntity whose extras map each day's Date
 * to a list of StatusEntity spots.
 */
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

    /**
     * Callers need no prior open, because clearAll resolves the table names and opens the database
     * before the inserts below use them.
     */
    public final void saveJourney(Date startDate, int days, int hotelId, 
            String hotelName, int stayDays, HashMap scenicSpotsByDate) throws DatabaseException {
        // only one journey is kept, so the previous one is removed first
        clearAll();
        ContentValues contentValues = new ContentValues();
        if (startDate != null) {
            contentValues.put(JourneyTableSql.columns[1], Long.valueOf(startDate.getTime()));
        }
        contentValues.put(JourneyTableSql.columns[2], Integer.valueOf(days));
        contentValues.put(JourneyTableSql.columns[3], Integer.valueOf(hotelId));
        contentValues.put(JourneyTableSql.columns[4], hotelName);
        contentValues.put(JourneyTableSql.columns[5], Integer.valueOf(stayDays));
        this.database.insert(this.journeyTable, contentValues);
        // a null map holds no spots: the journey is kept with empty days
        if (scenicSpotsByDate == null) {
            return;
        }
        // Each spot becomes its own row keyed by the day's millisecond time, so {D1: [a, b], D2:
        // [c]} writes three rows. The spot's code goes to the id column and its message to tag;
        // the name column is not set.
        for (Date day : (Set<Date>) scenicSpotsByDate.keySet()) {
            ArrayList daySpots = (ArrayList) scenicSpotsByDate.get(day);
            for (int j = 0; j < daySpots.size(); j++) {
                contentValues = new ContentValues();
                contentValues.put(JourneyScenicTableSql.columns[1], Integer.valueOf(((StatusEntity) daySpots.get(j)).getCode()));
                contentValues.put(JourneyScenicTableSql.columns[3], ((StatusEntity) daySpots.get(j)).getMessage());
                contentValues.put(JourneyScenicTableSql.columns[4], Long.valueOf(day.getTime()));
                this.database.insert(this.scenicTable, contentValues);
            }
        }

    }

	/**
	 * Scans every spot row and returns true on the first whose id equals scenicId. The cursor is
	 * closed on both exits.
	 */
	public final boolean containsScenicSpot(int scenicId) throws DatabaseException {
		initTables();
		String sql = "select * from " + scenicTable;
		Cursor query = database.rawQuery(sql);
		while (query.moveToNext()) {
			int storedId = query.getInt(query
					.getColumnIndex(JourneyScenicTableSql.columns[1]));
			if (storedId == scenicId) {
				query.close();
				return true;
			}
		}
		query.close();
		return false;
	}

	/**
	 * Deletes every row of both tables. This is also the call that opens the database for
	 * saveJourney.
	 */
	public final void clearAll() throws DatabaseException {
		initTables();
		database.delete(journeyTable, null, null);
		database.delete(scenicTable, null, null);
	}

    /**
     * Returns null when no journey row exists; otherwise only the first row is read. Days go to
     * pageIndex, stayDays to pageSize, hotelId to retryCount and the hotel name to title.
     */
    public final RecordEntity getJourney() throws DatabaseException {
        initTables();
        RecordEntity recordEntity = new RecordEntity();
        String sql = "select * from " + this.journeyTable;
        Cursor query = this.database.rawQuery(sql);
        if (query.moveToNext()) {
            query.getInt(query.getColumnIndex(JourneyTableSql.columns[0]));
            Long timestamp = Long.valueOf(query.getLong(query.getColumnIndex(JourneyTableSql.columns[1])));
            int days = query.getInt(query.getColumnIndex(JourneyTableSql.columns[2]));
            int hotelId = query.getInt(query.getColumnIndex(JourneyTableSql.columns[3]));
            String hotelName = query.getString(query.getColumnIndex(JourneyTableSql.columns[4]));
            int stayDays = query.getInt(query.getColumnIndex(JourneyTableSql.columns[5]));
            recordEntity.setTimestamp(new Date(timestamp.longValue()));
            recordEntity.setPageIndex(days);
            recordEntity.setPageSize(stayDays);
            recordEntity.setRetryCount(hotelId);
            recordEntity.setTitle(hotelName);
            query.close();
            recordEntity.getExtras().clear();
            // All spot rows are grouped by their day, and each day's list is created the first
            // time that day is seen. Spots within a day keep the order the cursor returns them.
            sql = "select * from " + this.scenicTable;
            query = this.database.rawQuery(sql);
            while (query.moveToNext()) {
                query.getInt(query.getColumnIndex(JourneyScenicTableSql.columns[0]));
                int scenicId = query.getInt(query.getColumnIndex(JourneyScenicTableSql.columns[1]));
                query.getString(query.getColumnIndex(JourneyScenicTableSql.columns[2]));
                final String tag = query.getString(query.getColumnIndex(JourneyScenicTableSql.columns[3]));
                final Long dayTime = Long.valueOf(query.getLong(query.getColumnIndex(JourneyScenicTableSql.columns[4])));
                final Date key = new Date(dayTime.longValue());

                ArrayList daySpots = (ArrayList) recordEntity.getExtras().get(key);
                if (daySpots == null) {
                    daySpots = new ArrayList();
                    recordEntity.getExtras().put(key, daySpots);
                }
                final StatusEntity statusEntity = new StatusEntity();
                statusEntity.setCode(scenicId);
                statusEntity.setMessage(tag);
                daySpots.add(statusEntity);
            }

            // add an empty list for every planned day that has no spots
            for (int num = 0; num < days; num++) {
                // Days are spaced 86400000 ms apart from the start, so days = 3 gives start, start
                // + 86400000 and start + 172800000. A key is filled only if no stored spot day has
                // that exact millisecond value.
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
