/*
 * Singleton SQLite helper built on ORMLite. getInstance creates it once from the application
 * context. The framework calls onCreate to create every table in TABLES on first open, and
 * onUpgrade when DATABASE_VERSION rises. Dao classes get typed DAOs through getDao_.
 */
package com.draradex.solarmanpro.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.draradex.solarmanpro.bean.BuildinAppBean;
import com.draradex.solarmanpro.bean.DeviceSearchHistoryItemBean;
import com.draradex.solarmanpro.bean.PlantSearchHistoryItemBean;
import com.draradex.solarmanpro.bean.TogetherSearchHistoryItemBean;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.bean.WarningSearchHistoryItemBean;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's local database: the logged-in user, the home apps and the search histories. One
 * instance for the whole app.
 */
public class OrmLiteHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "app_data.db";
    /**
     * Raising this runs onUpgrade, which drops every table and its rows.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Every table the Dao classes of this package work on.
     */
    private static final Class<?>[] TABLES = {
            UserBean.class,
            BuildinAppBean.class,
            DeviceSearchHistoryItemBean.class,
            PlantSearchHistoryItemBean.class,
            WarningSearchHistoryItemBean.class,
            TogetherSearchHistoryItemBean.class
    };

    private static OrmLiteHelper instance;

    private OrmLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * synchronized so concurrent first calls cannot create two helpers. The application context is
     * kept so no Activity is held by the static instance.
     */
    public static synchronized OrmLiteHelper getInstance(Context context) {
        if (instance == null) {
            instance = new OrmLiteHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                // IfNotExists lets this run again from onUpgrade without failing on a table that
                // survived the drop.
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // An exception leaves the loop, so tables after the failing one are not created.
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * Drops the tables and creates them again; stored rows are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                // The third argument makes ORMLite ignore drop errors, so a table that is missing
                // does not stop the others being dropped.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
        // Runs even if a drop failed, so the tables are always recreated.
        onCreate(database, connectionSource);
    }

    /**
     * Thin wrapper over ORMLite's getDao. The id type T is inferred from the caller's assignment
     * and is not checked against the class.
     */
    public <S, T> Dao<S, T> getDao_(Class<S> clazz) throws SQLException {
        return getDao(clazz);
    }
}
