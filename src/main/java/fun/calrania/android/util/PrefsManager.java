package fun.calrania.android.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import java.util.HashMap;

public final class PrefsManager {

    private static HashMap<String, PrefsManager> __instances = new HashMap<>();
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public static PrefsManager getInstance(Context context, String fileName) {
        return getOrCreate(context, fileName);
    }

    /**
     * One instance per file name, cached for the process; later calls ignore the context argument
     * and reuse the first one's preferences and editor.
     */
    private static synchronized PrefsManager getOrCreate(Context context, String fileName) {
        PrefsManager manager = __instances.get(fileName);
        if (manager == null) {
            manager = new PrefsManager(context, fileName);
            __instances.put(fileName, manager);
        }

        return manager;
    }

    private PrefsManager(Context context, String fileName) {
        // Holding the application context keeps the cached instance from retaining an Activity;
        // falls back to the base context, then the given one.
        Context appContext = context.getApplicationContext();
        if (appContext == null && context instanceof ContextWrapper) {
            appContext = ((ContextWrapper) context).getBaseContext();
        }

        appContext = appContext == null ? context : appContext;
        // Mode 0 is MODE_PRIVATE.
        this.preferences = appContext.getSharedPreferences(fileName, 0);
        this.editor = this.preferences.edit();
    }
}
