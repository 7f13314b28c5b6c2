/*
 * Points both preference stores at their files; call this before either store is used.
 */
package xyz.welnolix.inputthis.prefs;

import android.content.Context;

public final class StoreInitializer {

    public static void initialize(Context context) {
        SettingsStore.getInstance().initPrefs(context);
        RecordStore.getInstance().initPrefs(context);
    }
}
