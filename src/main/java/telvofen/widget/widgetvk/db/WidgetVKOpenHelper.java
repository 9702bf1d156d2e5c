/*
 * Creates and versions the SQLite database holding the widget table, with the database file named
 * after the table. The column constants match the names in WidgetIdDb's annotations. Both upgrade
 * and downgrade drop and rebuild the table, so any version change discards every stored row.
 */
package telvofen.widget.widgetvk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;

import telvofen.widget.widgetvk.WidgetVKHelper;

public class WidgetVKOpenHelper extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "WidgetVk_db";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_WIDGET_ID = "widget_id";
    public static final String COLUMN_ACCESS_ID = "access_id";
    public static final String COLUMN_USER_ID = "user_id";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which wipes the
     * table.
     */
    public static final int db_version = 2;

    public WidgetVKOpenHelper(@NonNull Context context) {
        super(context, TABLE_NAME, null, db_version);
    }

    @Override
    public void onCreate(@NonNull SQLiteDatabase sqLiteDatabase) {
        WidgetVKHelper.showLog("SQLiteDatabase onCreate");
        sqLiteDatabase.execSQL(getCreateWidgetIdTable());
    }

    @NonNull
    private String getCreateWidgetIdTable() {
        // Because _id is an INTEGER PRIMARY KEY, SQLite uses it as the rowid; the other columns
        // accept null.
        return "CREATE TABLE " + TABLE_NAME + " (" +
                COLUMN_ID + " INTEGER NOT NULL PRIMARY KEY, " +
                COLUMN_WIDGET_ID + " INTEGER, " +
                COLUMN_ACCESS_ID + " TEXT, " +
                COLUMN_USER_ID + " TEXT);";
    }

    @Override
    public void onUpgrade(@NonNull SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        WidgetVKHelper.showLog("SQLiteDatabase onUpgrade");
        sqLiteDatabase.execSQL("drop table " + TABLE_NAME + ";");
        sqLiteDatabase.execSQL(getCreateWidgetIdTable());
    }

    @Override
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        WidgetVKHelper.showLog("SQLiteDatabase onDowngrade");
        // Sends downgrades through the drop-and-recreate path, since SQLiteOpenHelper's default
        // onDowngrade throws.
        onUpgrade(sqLiteDatabase, oldVersion, newVersion);
    }
}
