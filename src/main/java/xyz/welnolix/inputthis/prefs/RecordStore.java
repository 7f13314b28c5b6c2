/*
 * Persists the last input string and a server-open flag in a private preferences file, shared
 * through the one instance from getInstance. initPrefs must run first, since every accessor uses
 * prefs and would throw NullPointerException while it is still null.
 */
package xyz.welnolix.inputthis.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class RecordStore {

    private SharedPreferences prefs;

    private RecordStore() {
    }

    public static RecordStore getInstance() {
        return RecordStoreHolder.instance;
    }

    void initPrefs(Context context) {
        this.prefs = context.getSharedPreferences("its_rec", Context.MODE_PRIVATE);
    }

    public void setLastInput(String lastInput) {
        prefs.edit().putString("last_input", lastInput).apply();
    }

    public void setServerOpen(boolean isOpen) {
        prefs.edit().putBoolean("server_open", isOpen).apply();
    }

    public boolean isServerOpen() {
        return prefs.getBoolean("server_open", false);
    }

    public String getLastInput() {
        // Returns null until setLastInput has stored a value.
        return prefs.getString("last_input", null);
    }

    private static class RecordStoreHolder {
        static final RecordStore instance = new RecordStore();
    }
}
