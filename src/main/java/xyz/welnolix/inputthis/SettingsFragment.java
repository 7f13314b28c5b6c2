/*
 * Settings screen built from pref_setting, stored in the "its_setting" shared preferences. Once
 * the activity exists, it wires the service switch to open the system accessibility settings and
 * the about entry to show the usage guide. It shows the guide automatically when the stored last
 * version is not 102. onResume() resyncs the switch from RecordStore, which relies on
 * onActivityCreated having assigned it first.
 */
package xyz.welnolix.inputthis;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.support.v7.widget.RecyclerView;

import xyz.welnolix.inputthis.prefs.RecordStore;
import xyz.welnolix.inputthis.prefs.SettingsStore;

public class SettingsFragment extends android.support.v7.preference.PreferenceFragmentCompat
        implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    SwitchPreferenceCompat serviceSwitch;
    Preference aboutPreference;
    private UsageGuideFragment guideFragment;


    /**
     * One guide fragment is created lazily and reused for every later show.
     */
    private void showUsageGuide() {
        if (guideFragment == null) {
            guideFragment = new UsageGuideFragment();
        }
        guideFragment.show(getActivity().getSupportFragmentManager(), "usage");
    }

    @Override public void onCreatePreferences(Bundle bundle, String s) {
        getPreferenceManager().setSharedPreferencesName("its_setting");
        addPreferencesFromResource(R.xml.pref_setting);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        PreferenceCategory category = (PreferenceCategory) findPreference("service");
        // Assumes the switch is the first child of the "service" category; the cast fails
        // otherwise.
        serviceSwitch = (SwitchPreferenceCompat) category.getPreference(0);
        serviceSwitch.setOnPreferenceClickListener(this);

        aboutPreference = findPreference("about");
        // The string resource formats the given version text into the summary.
        aboutPreference.setSummary(getString(R.string.sp_version_sum, "1.0.2"));
        aboutPreference.setOnPreferenceClickListener(this);

        // set padding for card-layout
        RecyclerView view = getListView();
        Resources r = getResources();
        view.setPadding(view.getPaddingLeft(),
                r.getDimensionPixelOffset(R.dimen.cpref__list_padding_top),
                view.getPaddingRight(),
                r.getDimensionPixelOffset(R.dimen.cpref__list_padding_bottom));

        // Records 102 before showing the guide, so later launches skip it until the stored value
        // differs again.
        if (SettingsStore.getInstance().getLastVersion() != 102) {
            SettingsStore.getInstance().setLastVersion(102);
            showUsageGuide();
        }
    }

    @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }

    @Override public boolean onPreferenceClick(Preference preference) {

        if (preference == serviceSwitch) {
            // The switch opens the system accessibility settings, where the user must enable the
            // service. Its checked state is restored in onResume().
            startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            return true;
        } else if (preference == aboutPreference) {
            showUsageGuide();
        }
        // Returning false for the about entry and any other preference leaves the click unhandled.
        return false;
    }

    @Override public void onResume() {
        super.onResume();

        // keep the switch status
        serviceSwitch.setChecked(RecordStore.getInstance().isServerOpen());
    }
}
