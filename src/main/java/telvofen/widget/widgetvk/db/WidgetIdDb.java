/*
 * Row model that StorIO SQLite maps to the WidgetVk_db table through its annotations: each
 * annotated field is one column, with _id as the key.
 */
package telvofen.widget.widgetvk.db;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pushtorefresh.storio.sqlite.annotations.StorIOSQLiteColumn;
import com.pushtorefresh.storio.sqlite.annotations.StorIOSQLiteType;

@SuppressWarnings("WeakerAccess")
@StorIOSQLiteType(table = "WidgetVk_db")
public class WidgetIdDb {

    @StorIOSQLiteColumn(key = true, name = "_id")
    @NonNull
    Long id;

    @StorIOSQLiteColumn(name = "widget_id")
    @NonNull
    Integer widgetId;

    @StorIOSQLiteColumn(name = "access_id")
    @Nullable
    String accessId;

    @StorIOSQLiteColumn(name = "user_id")
    @Nullable
    String userId;

    /**
     * The package-private no-argument constructor lets StorIO's generated mapping code create an
     * instance and fill the package-private fields directly from a cursor.
     */
    WidgetIdDb() {
    }

    /**
     * The access and user ids start null; set them with the setters before storing the row.
     */
    public WidgetIdDb(@NonNull Long id, @NonNull Integer widgetId) {
        this.id = id;
        this.widgetId = widgetId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @NonNull
    public Long getId() {
        return id;
    }

    @NonNull
    public Integer getWidgetId() {
        return widgetId;
    }

    @NonNull
    public String getAccessId() {
        return accessId;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }
}
