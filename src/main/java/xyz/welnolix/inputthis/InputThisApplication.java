/*
 * Prepares the process at start: the stores are set up first, then logging under the "inputThis"
 * tag, then the default ignored packages.
 */
package xyz.welnolix.inputthis;

import android.app.Application;

import xyz.welnolix.inputthis.prefs.StoreInitializer;
import xyz.welnolix.inputthis.util.Logger;

public class InputThisApplication extends Application {

    @Override public void onCreate() {
        super.onCreate();

        StoreInitializer.initialize(this);
        Logger.configure(true, "inputThis");
        IgnoredPackages.getInstance().addDefaults();
    }
}
