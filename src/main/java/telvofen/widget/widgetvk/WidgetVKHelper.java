/*
 * Writes debug messages to the Android log under one shared tag.
 */
package telvofen.widget.widgetvk;

import android.util.Log;

public class WidgetVKHelper {
    private static final String TAG = "WidgetVK";

    public static void showLog(String message) {
        Log.d(TAG, message);
    }
}
