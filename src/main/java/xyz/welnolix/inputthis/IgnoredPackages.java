/*
 * Keeps one process-wide set of package names, created eagerly. addDefaults() adds the system UI
 * package only on its first call, guarded by a flag under the instance lock. getPackages() returns
 * the live set field itself.
 */
package xyz.welnolix.inputthis;

import java.util.HashSet;

public final class IgnoredPackages {

    private static IgnoredPackages instance = new IgnoredPackages();

    private boolean defaultsAdded = false;

    private final HashSet<String> packages = new HashSet<>(16);

    private IgnoredPackages() {

    }

    public static IgnoredPackages getInstance() {

        return instance;
    }

    public synchronized void addDefaults() {

        if (!defaultsAdded) {
            defaultsAdded = true;

            packages.add("com.android.systemui");
        }
    }

    public HashSet<String> getPackages() {
        return packages;
    }

}
