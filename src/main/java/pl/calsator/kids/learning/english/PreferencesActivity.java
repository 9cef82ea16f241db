/*
 * Inflates the settings screen from the preferences XML resource. The chosen language is saved in
 * the default shared preferences under LANG_KEY.
 */
package pl.calsator.kids.learning.english;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

import pl.calsator.mobile.learning.R;

/**
 * Settings screen: the app's language, stored under LANG_KEY.
 */
public class PreferencesActivity extends SherlockPreferenceActivity {
    /**
     * SettingsTest reads this key back, for example as "pl" after Polski is picked.
     */
    public static final String LANG_KEY = "lang";

    /**
     * Needed because addPreferencesFromResource on a PreferenceActivity is deprecated by the
     * platform.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
