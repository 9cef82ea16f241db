/*
 * Checks the language setting and the help and about dialogs through the app's own screens. choose
 * opens the settings from the action bar, taps the first preference and picks a language by its
 * label in the dialog that opens; stored reads the saved value back. Titles are checked after the
 * menu is launched again. The first-run tests check whether the device locale gets stored: nothing
 * under the default configuration, "pl" under pl-rPL.
 */
package pl.calsator.kids;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import pl.calsator.kids.learning.english.PreferencesActivity;
import pl.calsator.kids.learning.english.TestStarsActivity;
import pl.calsator.mobile.learning.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void chosenLanguageShowsAfterTheNextStart() {
        Activity menu = Screens.launch();
        Activity lesson = Screens.tapAndOpen(menu, menu.findViewById(R.id.animalsButton));
        // Under the default configuration the lesson title is in English.
        assertEquals("Animals", ((SherlockFragmentActivity) lesson).getSupportActionBar().getTitle());

        choose(lesson, "Polski");
        // Choosing Polski stores the code "pl" under LANG_KEY.
        assertEquals("pl", stored());
        menu = Screens.launch();
        lesson = Screens.tapAndOpen(menu, menu.findViewById(R.id.animalsButton));
        assertEquals("Zwierzęta", ((SherlockFragmentActivity) lesson).getSupportActionBar().getTitle());
        // After the relaunch both the lesson title and the app's strings come out in Polish.
        assertEquals("Rozpocznij test", lesson.getString(R.string.start_test));

        // Choosing English again brings back the English title after the next launch.
        choose(lesson, "English");
        menu = Screens.launch();
        lesson = Screens.tapAndOpen(menu, menu.findViewById(R.id.animalsButton));
        assertEquals("Animals", ((SherlockFragmentActivity) lesson).getSupportActionBar().getTitle());
    }

    @Test
    public void firstRunStoresNoUnsupportedCountry() {
        Screens.launch();
        // The default test locale leaves no language entry behind.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .contains(PreferencesActivity.LANG_KEY));
    }

    @Test
    @Config(qualifiers = "pl-rPL")
    public void firstRunStoresTheDevicesSupportedCountry() {
        Screens.launch();
        assertEquals("pl", stored());
    }

    @Test
    public void helpAndAboutOpenFromTheLessonAndResults() {
        Activity menu = Screens.launch();
        Activity lesson = Screens.tapAndOpen(menu, menu.findViewById(R.id.bodyButton));
        // The star screen is built with an empty intent, because only its action bar is used here.
        Activity stars = Robolectric.buildActivity(TestStarsActivity.class, new Intent()).setup().get();
        for (Activity screen : new Activity[]{lesson, stars}) {
            Screens.pick(screen, R.id.action_help);
            Dialog help = ShadowDialog.getLatestDialog();
            assertEquals("Help", shadowOf(help).getTitle());
            // The dialog fragment's text view must show the help string of the screen's current
            // locale.
            assertEquals(screen.getString(R.string.help_text), ((TextView) shown(screen, "fragment_help_dialog")).getText().toString());
            help.dismiss();

            Screens.pick(screen, R.id.action_about);
            Dialog about = ShadowDialog.getLatestDialog();
            assertEquals("About", shadowOf(about).getTitle());
            // The about dialog's first child shows the app's name.
            TextView name = (TextView) ((ViewGroup) shown(screen, "fragment_about_dialog")).getChildAt(0);
            assertEquals("English Words", name.getText().toString());
            about.dismiss();
        }
    }

    private static View shown(Activity screen, String dialogTag) {
        // The support library wraps a fragment's own view.
        return ((ViewGroup) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(dialogTag).getView()).getChildAt(0);
    }

    /** Opens the settings from the action bar and picks a language from the list. */
    private static void choose(Activity from, String language) {
        Screens.pick(from, R.id.action_settings);
        PreferencesActivity settings = (PreferencesActivity) Screens.open(shadowOf(from).getNextStartedActivity());
        ListView list = settings.getListView();
        // The first row of the settings list is clicked; that row opens the language list.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        shadowOf(getMainLooper()).idle();
        // The newest alert dialog is the language list opened by that click.
        ListView languages = ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        for (int i = 0; i < languages.getCount(); i++) {
            // The language is matched by its shown label, so the test does not depend on the order
            // of the list.
            if (language.equals(languages.getItemAtPosition(i).toString())) {
                languages.performItemClick(languages.getChildAt(i), i, i);
            }
        }
        shadowOf(getMainLooper()).idle();
        // The settings screen is finished so the next launch starts fresh from the menu.
        settings.finish();
    }

    private static String stored() {
        // An empty string comes back when no language has been stored.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString(PreferencesActivity.LANG_KEY, "");
    }
}
