/*
 * Robolectric tests of speech in a lesson: opening the colours lesson from the menu starts a
 * speech-data check, and each test answers that check with an engine result through the shadow
 * activity. On a pass, a TextToSpeech is created and initialised by hand, and the read button's
 * spoken text is checked across pages and after another lesson is reloaded. On a fail or missing
 * data, no engine exists and a dialog offers the install. speechCheck must run before
 * receiveResult, since it takes the started check intent.
 */
package pl.calsator.kids;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import pl.calsator.mobile.learning.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeechTest {

    @Test
    public void readButtonSpeaksThePagesWordOnceSpeechDataPasses() {
        Activity lesson = openColours();
        shadowOf(lesson).receiveResult(speechCheck(lesson), TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The init callback is fired by hand with SUCCESS before any speaking is checked.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(new Locale("en", "GB"), shadowOf(tts).getCurrentLanguage());

        Screens.tap(LessonTest.page(lesson).findViewById(R.id.readWord));
        assertEquals("red", shadowOf(tts).getLastSpokenText());

        // The read button is looked up again on the new current page, so the second word comes
        // from the next page.
        Screens.tap(lesson.findViewById(R.id.buttonNext));
        Screens.tap(LessonTest.page(lesson).findViewById(R.id.readWord));
        assertEquals("blue", shadowOf(tts).getLastSpokenText());

        LessonTest.fragment(lesson).reload("lessons_2", "Fruits");
        // Runs the pager's frames for 100 ms after the reload so the new lesson's page is in place
        // before the tap.
        Screens.frames(lesson.findViewById(R.id.pager), Duration.ofMillis(100));
        Screens.tap(LessonTest.page(lesson).findViewById(R.id.readWord));
        assertEquals("apple", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void missingSpeechDataOffersTheInstall() {
        Activity lesson = openColours();
        Intent check = speechCheck(lesson);
        shadowOf(lesson).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, new Intent());
        // A failed check leaves no TextToSpeech created at all.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(lesson.getString(R.string.msg_internet), shadowOf(dialog).getMessage().toString());
        Screens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(lesson).getNextStartedActivity().getAction());

        // The same check intent is answered again, now with missing data, which also brings up a
        // dialog.
        shadowOf(lesson).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA, new Intent());
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Screens.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        // Declining starts no activity, so the started-activity queue stays empty.
        assertNull(shadowOf(lesson).getNextStartedActivity());
    }

    private static Activity openColours() {
        Activity menu = Screens.launch();
        return Screens.tapAndOpen(menu, menu.findViewById(R.id.coloursButton));
    }

    /** The speech-data check that the lesson asks for; the tests give the engine's answer to it. */
    private static Intent speechCheck(Activity lesson) {
        // getNextStartedActivity takes the intent off the queue, so it is fetched once and reused.
        Intent check = shadowOf(lesson).getNextStartedActivity();
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
        return check;
    }
}
