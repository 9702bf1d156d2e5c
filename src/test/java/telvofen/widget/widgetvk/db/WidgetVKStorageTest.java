/*
 * Robolectric tests of the widget database helper and its StorIO mapping for WidgetIdDb. Each test
 * starts from a fresh helper built in setUp. The tests check three things: the created schema and
 * version, that reopening at a different stored version empties the table, and that put, get and
 * delete change only the expected rows. Results are compared as text lines from rows() and as log
 * messages captured under the "WidgetVK" tag.
 */
package telvofen.widget.widgetvk.db;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite;
import com.pushtorefresh.storio.sqlite.queries.Query;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WidgetVKStorageTest {
    private WidgetVKOpenHelper helper;
    private StorIOSQLite storIO;

    @Before
    public void setUp() {
        helper = new WidgetVKOpenHelper(RuntimeEnvironment.getApplication());
        storIO = DefaultStorIOSQLite.builder().sqliteOpenHelper(helper)
                .addTypeMapping(WidgetIdDb.class, new WidgetIdDbSQLiteTypeMapping()).build();
    }

    private static WidgetIdDb widget(long id, String accessId) {
        // The cast applies to id before multiplying, so id 2 gives widgetId 20, and accessId "b"
        // gives userId "ub".
        WidgetIdDb widget = new WidgetIdDb(id, (int) id * 10);
        widget.setAccessId(accessId);
        widget.setUserId("u" + accessId);
        return widget;
    }

    private void put(WidgetIdDb... widgets) {
        storIO.put().objects(List.of(widgets)).prepare().executeAsBlocking();
    }

    private List<String> rows() {
        // Sorting by _id keeps the order stable, and each row becomes "id widgetId accessId
        // userId", e.g. "1 10 a ua".
        return storIO.get().listOfObjects(WidgetIdDb.class)
                .withQuery(Query.builder().table(WidgetVKOpenHelper.TABLE_NAME).orderBy(WidgetVKOpenHelper.COLUMN_ID).build())
                .prepare().executeAsBlocking().stream()
                .map(w -> w.getId() + " " + w.getWidgetId() + " " + w.accessId + " " + w.userId)
                .collect(Collectors.toList());
    }

    private static List<String> logs() {
        return ShadowLog.getLogsForTag("WidgetVK").stream().map(i -> i.msg).collect(Collectors.toList());
    }

    @Test
    public void createsTableAtCurrentVersion() {
        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(WidgetVKOpenHelper.db_version, db.getVersion());
        // Each column name is joined with its primary-key flag, so this checks column order and
        // that only _id is the key.
        assertEquals("_id1,widget_id0,access_id0,user_id0", DatabaseUtils.stringForQuery(db,
                "SELECT group_concat(name || pk) FROM pragma_table_info('WidgetVk_db')", null));
        assertEquals(List.of("SQLiteDatabase onCreate"), logs());
    }

    @Test
    public void versionChangeClearsTable() {
        // The stored version is set one below the current version, then one above it, so reopening
        // runs both the upgrade path and the downgrade path.
        for (int stored : new int[] {WidgetVKOpenHelper.db_version - 1, WidgetVKOpenHelper.db_version + 1}) {
            put(widget(1, "a"));
            helper.getWritableDatabase().setVersion(stored);
            helper.close();
            // A new helper is needed here, because reopening the closed database file is what
            // triggers the version check.
            setUp();
            assertEquals(List.of(), rows());
        }
        // The first put creates the database, and each reopen then adds its own version callbacks
        // in this exact order.
        assertEquals(List.of("SQLiteDatabase onCreate", "SQLiteDatabase onUpgrade",
                "SQLiteDatabase onDowngrade", "SQLiteDatabase onUpgrade"), logs());
    }

    @Test
    public void savesAndReadsWidgets() {
        put(widget(1, "a"), new WidgetIdDb(2L, 20));
        // A widget saved without setAccessId reads back with null access and user ids.
        assertEquals(List.of("1 10 a ua", "2 20 null null"), rows());
    }

    @Test
    public void savingStoredIdUpdatesRow() {
        put(widget(1, "a"), widget(2, "b"));
        // Putting an object whose id already exists replaces that row's fields and does not add a
        // row.
        put(widget(2, "c"));
        assertEquals(List.of("1 10 a ua", "2 20 c uc"), rows());
    }

    @Test
    public void deleteRemovesOnlyThatRow() {
        put(widget(1, "a"), widget(2, "b"), widget(3, "c"));
        // A separate object carrying row 2's values is enough to delete the stored row 2.
        storIO.delete().object(widget(2, "b")).prepare().executeAsBlocking();
        assertEquals(List.of("1 10 a ua", "3 30 c uc"), rows());
    }
}
