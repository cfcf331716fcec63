/*
 * Keeps one shared OrmLite helper over a SQLite database named ormlite.db at schema version 18. It
 * hands out cached DAOs for Product and RankPriceItem. Both tables are created when the database
 * is first opened. On any version change both are dropped and rebuilt, so their stored rows are
 * lost.
 */
package com.melnelio.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.melnelio.model.Product;
import com.melnelio.model.RankPriceItem;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private Dao<Product, Integer> productDao = null;
	private Dao<RankPriceItem, Integer> rankPriceItemDao = null;

	private static DatabaseHelper instance;

	public DatabaseHelper(Context context) {
		// Changing the version number from 18 makes onUpgrade run on the next open, which wipes
		// both tables.
		super(context, "ormlite.db", null, 18);
	}

	public static synchronized DatabaseHelper getInstance(Context context) {
		// Only the application context is kept, so the singleton never holds on to the calling
		// activity.
		context=context.getApplicationContext();
		if (instance == null) {
			synchronized (DatabaseHelper.class) {
				if (instance == null)
					instance = new DatabaseHelper(context);
			}
		}

		return instance;
	}

	public Dao<Product, Integer> getProductDao() throws SQLException {
		// Each DAO is fetched from OrmLite on first request and kept in its field for every later
		// call.
		if (productDao == null) {
			productDao = getDao(Product.class);
		}
		return productDao;
	}

	public Dao<RankPriceItem, Integer> getRankPriceItemDao() throws SQLException {
		if (rankPriceItemDao == null) {
			rankPriceItemDao = getDao(RankPriceItem.class);
		}
		return rankPriceItemDao;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, Product.class);
			TableUtils.createTable(connectionSource, RankPriceItem.class);
		} catch (SQLException e) {

		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			// The true argument makes dropTable ignore errors, so a table that does not exist does
			// not stop the rebuild.
			TableUtils.dropTable(connectionSource, Product.class, true);
			TableUtils.dropTable(connectionSource, RankPriceItem.class, true);
			onCreate(database, connectionSource);
		} catch (SQLException e) {
		}
	}
}
