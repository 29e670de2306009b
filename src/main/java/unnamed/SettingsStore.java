/*
 * Wraps the app's default SharedPreferences as a singleton. init, called from App.onCreate, must
 * run before getInstance, which returns null until then.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingsStore {

    private static SettingsStore instance;
    private final SharedPreferences preferences;

    private SettingsStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void init(Context context) {
        // Calling init again replaces the instance, and both instances wrap the same default
        // preferences file.
        instance = new SettingsStore(context);
    }

    public static SettingsStore getInstance() {
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk later, so a read right
        // after sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }
}
