/*
 * Caches one SharedPreferences wrapper per file name for the whole process. The SharedPreferences
 * object and a single shared Editor are exposed directly. Callers therefore share pending edits
 * and must apply or commit them themselves.
 */
package fun.calrania.android.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import java.util.HashMap;

public final class PrefsManager {

    private static HashMap<String, PrefsManager> instances = new HashMap<>();
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public static PrefsManager getInstance(Context context, String fileName) {
        return getOrCreate(context, fileName);
    }

    private static synchronized PrefsManager getOrCreate(Context context, String fileName) {
        // Lookup and insertion are synchronized together, so concurrent callers for one file name
        // get the same instance. The first caller's context is the one used for the file.
        PrefsManager manager = instances.get(fileName);
        if (manager == null) {
            manager = new PrefsManager(context, fileName);
            instances.put(fileName, manager);
        }

        return manager;
    }

    private PrefsManager(Context context, String fileName) {
        Context appContext = context.getApplicationContext();
        // The application context is preferred, with the wrapper's base context and then the given
        // context as fallbacks.
        if (appContext == null && context instanceof ContextWrapper) {
            appContext = ((ContextWrapper) context).getBaseContext();
        }

        appContext = appContext == null ? context : appContext;
        this.preferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }
}
