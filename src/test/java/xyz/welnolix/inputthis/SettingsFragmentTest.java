/*
 * Checks the settings screen: the usage guide on first start, the service switch, a preference
 * switch writing what the store reads, and the about entry.
 */
package xyz.welnolix.inputthis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import xyz.welnolix.inputthis.prefs.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private static SettingsFragment settings(MainActivity activity) {
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Idles the main looper so the pending dialog transaction runs. It then returns the guide only
     * while its dialog is actually showing.
     */
    private static DialogFragment guide(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment guide = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("usage");
        return guide != null && guide.getDialog() != null && guide.getDialog().isShowing() ? guide : null;
    }

    @Test public void usageGuideShowsOnFirstStartOnly() {
        // Only the first activity shows the guide, because the first start is recorded by then.
        assertNotNull(guide(Robolectric.buildActivity(MainActivity.class).setup().get()));
        assertNull(guide(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test public void serviceSwitchOpensAccessibilitySettingsAndShowsServiceState() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        SettingsFragment settings = settings(screen.get());

        // The switch does not toggle the service itself. It opens the system accessibility
        // settings, and on resume it shows whether the service is open.
        settings.serviceSwitch.performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS,
                shadowOf(screen.get()).getNextStartedActivity().getAction());
        screen.pause().resume();
        assertFalse(settings.serviceSwitch.isChecked());

        ServiceController<AutoInputService> service = Robolectric.buildService(AutoInputService.class).create();
        service.get().onServiceConnected();
        screen.pause().resume();
        // Connecting sets the open flag in the record store, so the next resume shows the switch
        // on.
        assertTrue(settings.serviceSwitch.isChecked());

        // Unbinding runs stop(), which clears the flag again.
        service.unbind();
        screen.pause().resume();
        assertFalse(settings.serviceSwitch.isChecked());
    }

    @Test public void settingSwitchSetsWhatTheStoreReads() {
        SettingsFragment settings = settings(Robolectric.buildActivity(MainActivity.class).setup().get());

        // The switch starts on, so one click turns watching off in the store.
        settings.findPreference("watch_clip").performClick();
        assertFalse(SettingsStore.getInstance().isWatchClip());
    }

    @Test public void aboutShowsVersionAndUsageGuide() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        guide(activity).dismiss();
        assertNull(guide(activity));

        SettingsFragment settings = settings(activity);
        // The about summary carries the app version.
        assertTrue(settings.aboutPreference.getSummary().toString().contains("1.0.2"));
        settings.aboutPreference.performClick();
        assertNotNull(guide(activity));
    }
}
