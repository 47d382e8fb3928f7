package com.ixmero.framework.b;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixmero.framework.util.MyApplication;

import java.util.Iterator;
import java.util.List;

public abstract class DbOpenHelper extends SQLiteOpenHelper {
	private List schemaStatements;

	protected DbOpenHelper(String name, int version,
			List schemaStatements) {
		super(MyApplication.getContext(), name, null, version);
		this.schemaStatements = schemaStatements;
	}

	protected abstract void upgradeSchema(SQLiteDatabase db,
			int oldVersion);

	@Override
	public void onCreate(SQLiteDatabase db) {
		// All statements run in one transaction. If any throws SQLException, nothing is committed
		// and the exception is passed on, so the version is not stamped on an empty database.
		if ((this.schemaStatements == null) || (db == null))
			throw new IllegalArgumentException(getClass().getSimpleName()
					+ "\tonCreate()");
		db.beginTransaction();
		try {
			Iterator it = this.schemaStatements.iterator();
			while (true) {
				if (!it.hasNext()) {
					db.setTransactionSuccessful();
					return;
				}
				String statement = (String) it.next();
				db.execSQL(statement);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		upgradeSchema(db, oldVersion);
	}
}
