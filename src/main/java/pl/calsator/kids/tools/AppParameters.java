/*
 * Picks the interface language from default shared preferences on each call: a stored code is
 * applied to the JVM default locale and to the application resources. An empty entry only tries to
 * seed the preference from the device, so a seeded value takes effect on the next call.
 */
package pl.calsator.kids.tools;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

import pl.calsator.kids.learning.english.PreferencesActivity;
import pl.calsator.mobile.learning.R;

public class AppParameters {

    /*
     * Set locale language from preferences; if none is stored yet, store the
     * device country code when it is one of the supported languages.
     */
    public static void setLocale(Activity activity) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        String lang = settings.getString(PreferencesActivity.LANG_KEY, "");
        // This is the country code, not the language, lowercased; a device set to en_PL yields
        // "pl", which is then matched against the language codes array.
        String defaultLang = Locale.getDefault().getCountry().toLowerCase();

        if (lang.length() == 0) {
            String[] langsArray = activity.getResources().getStringArray(R.array.langs_codes);
            for (String langCode : langsArray) {
                if (langCode.equals(defaultLang)) {
                    SharedPreferences.Editor preferencesEditor = settings.edit();
                    preferencesEditor.putString(PreferencesActivity.LANG_KEY, defaultLang);
                    preferencesEditor.commit();
                    break;
                }
            }
        } else {
            Locale locale = new Locale(lang);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            activity.getApplicationContext().getResources().updateConfiguration(config, null);
        }
    }
}
