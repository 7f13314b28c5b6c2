/*
 * Reads user settings and a stored version code from a private preferences file, shared through
 * the one instance from getInstance. initPrefs must run before any accessor, as prefs starts out
 * null.
 */
package xyz.welnolix.inputthis.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {

    private SharedPreferences prefs;

    private SettingsStore() {
    }

    public static SettingsStore getInstance() {
        return SettingsStoreHolder.instance;
    }

    public void setLastVersion(int lastVersionCode) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        prefs.edit().putInt("last_version", lastVersionCode).apply();
    }

    void initPrefs(Context context) {
        this.prefs = context.getSharedPreferences("its_setting", Context.MODE_PRIVATE);
    }

    public boolean isWatchClip() {
        return prefs.getBoolean("watch_clip", true);
    }

    public boolean isClearClipOnDone() {
        return prefs.getBoolean("clear_clip_on_done", true);
    }

    public boolean isInputContentFirst() {
        return prefs.getBoolean("input_content_first", true);
    }

    public int getLastVersion() {
        // Zero means no version has been stored yet.
        return prefs.getInt("last_version", 0);
    }

    private static class SettingsStoreHolder {
        static final SettingsStore instance = new SettingsStore();
    }
}
