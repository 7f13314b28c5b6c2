/*
 * Prints the app's first screen to standard output rather than asserting anything.
 */
package xyz.welnolix.inputthis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.support.v4.app.DialogFragment;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceGroup;
import android.support.v7.preference.TwoStatePreference;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: Robolectric is its host here. Run it with {@code mvn -q test -Dtest=AppStart}.
 * As Android does, it creates the Application, connects the service (once the user has enabled it)
 * and launches the launcher activity; then it prints what the screen and the notice hold.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * The service connects before the activity launches, so the settings switch and the notice
     * both reflect a running service.
     */
    @Test public void start() {
        Device.connect();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        System.out.println("== " + activity.getTitle());
        print(settings.getPreferenceScreen(), "");

        // The usage guide is a dialog fragment under the tag "usage", and it is printed only while
        // it shows, as it does on a first start.
        DialogFragment guide = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("usage");
        Dialog dialog = guide == null ? null : guide.getDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + shadowOf(dialog).getTitle() + "\n"
                    + ((TextView) guide.getView()).getText());
        }

        System.out.println("== notices: " + Device.notices().size());
        for (Notification n : Device.notices()) {
            System.out.println("== notice: " + n.extras.get(Notification.EXTRA_TITLE)
                    + " / " + n.extras.get(Notification.EXTRA_TEXT));
        }
    }

    /**
     * Walks preference groups recursively and indents two spaces per level. A group titled A
     * holding an enabled switch B prints "A", then "  B [on]"; when a summary is set it is
     * appended after " - ".
     */
    private static void print(PreferenceGroup group, String indent) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            String line = indent + preference.getTitle();
            if (preference.getSummary() != null) {
                line += " - " + preference.getSummary();
            }
            if (preference instanceof TwoStatePreference) {
                line += ((TwoStatePreference) preference).isChecked() ? " [on]" : " [off]";
            }
            System.out.println(line);
            if (preference instanceof PreferenceGroup) {
                print((PreferenceGroup) preference, indent + "  ");
            }
        }
    }
}
