/*
 * Drives the lesson screens from the launcher menu through Screens. It checks what a learner sees:
 * the title, word, picture and picture credit of the current page, the previous and next buttons
 * hiding at the two ends, and a reload into another lesson. The static helpers find the current
 * page by the tag the pager's fragment adapter gives each page, and QuizTest reuses them.
 */
package pl.calsator.kids;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.calsator.kids.learning.english.LessonWordActivity;
import pl.calsator.kids.learning.english.LessonWordFragment;
import pl.calsator.mobile.learning.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LessonTest {

    @Test
    public void lessonButtonsOpenTheirLessons() {
        Activity menu = Screens.launch();
        // The last three buttons break the running order of the lesson keys.
        int[] buttons = {R.id.animalsButton, R.id.seasideButton, R.id.insectsButton, R.id.villageButton};
        // Each button is paired with its lesson title and first word. The picture name is derived
        // from them: "Animals" and "dog" give animals_dog.
        String[][] shown = {{"Animals", "dog"}, {"Seaside", "beach"}, {"Insects", "bee"}, {"Village", "farm"}};
        for (int i = 0; i < buttons.length; i++) {
            Activity lesson = Screens.tapAndOpen(menu, menu.findViewById(buttons[i]));

            assertEquals(LessonWordActivity.class, lesson.getClass());
            assertEquals(shown[i][0], ((SherlockFragmentActivity) lesson).getSupportActionBar().getTitle());
            assertEquals(shown[i][1], word(lesson));
            String photo = shown[i][0].toLowerCase() + "_" + shown[i][1];
            // The drawable shown on the page must have been created from the resource whose name
            // was derived above.
            assertEquals(lesson.getResources().getIdentifier(photo, "drawable", lesson.getPackageName()),
                    shadowOf(((ImageView) page(lesson).findViewById(R.id.imageWord)).getDrawable()).getCreatedFromResId());
            // The credit line is expected to read the placeholder credit for the first word.
            assertEquals("Placeholder picture: " + shown[i][1], text(lesson, R.id.author));
        }
    }

    @Test
    public void pagingStopsAndHidesAtTheEnds() {
        Activity menu = Screens.launch();
        Activity lesson = Screens.tapAndOpen(menu, menu.findViewById(R.id.coloursButton));
        ViewPager pager = (ViewPager) lesson.findViewById(R.id.pager);
        View previous = lesson.findViewById(R.id.buttonPrev);
        View next = lesson.findViewById(R.id.buttonNext);
        // Frames let the pager settle before the buttons' visibility is read. On the first page
        // the previous button is hidden.
        Screens.frames(pager, Duration.ofMillis(100));
        assertEquals(View.GONE, previous.getVisibility());

        Screens.tap(next);
        assertEquals("blue", word(lesson));
        assertEquals("Placeholder picture: blue", text(lesson, R.id.author));
        assertEquals(View.VISIBLE, previous.getVisibility());

        // Twelve taps are more than the pages ahead. The pager stops at page 10, the last page,
        // which holds the start-test button rather than a word, and the next button is hidden
        // there.
        for (int i = 0; i < 12; i++) {
            Screens.tap(next);
        }
        assertEquals(10, pager.getCurrentItem());
        assertNotNull(page(lesson).findViewById(R.id.startTestButton));
        assertEquals(View.GONE, next.getVisibility());

        // Dragging from x 30 to x 280 moves rightward. That pages back one step, from the test
        // page to the last word, grey, and shows the next button again.
        swipe(pager, 30, 280);
        assertEquals("grey", word(lesson));
        assertEquals(View.VISIBLE, next.getVisibility());

        // Twelve taps back are more than enough to reach page 0, red, where the previous button is
        // hidden.
        for (int i = 0; i < 12; i++) {
            Screens.tap(previous);
        }
        assertEquals("red", word(lesson));
        assertEquals(View.GONE, previous.getVisibility());
    }

    @Test
    public void reloadShowsAnotherLesson() {
        Activity menu = Screens.launch();
        Activity lesson = Screens.tapAndOpen(menu, menu.findViewById(R.id.coloursButton));
        // reload switches the same activity to another lesson key and title, without opening a new
        // screen.
        fragment(lesson).reload("lessons_2", "Fruits");
        Screens.frames(lesson.findViewById(R.id.pager), Duration.ofMillis(100));

        assertEquals("Fruits", ((SherlockFragmentActivity) lesson).getSupportActionBar().getTitle());
        assertEquals("apple", word(lesson));
        assertEquals("Placeholder picture: apple", text(lesson, R.id.author));
    }

    static LessonWordFragment fragment(Activity lesson) {
        // The fragment is looked up by its layout id in the support fragment manager.
        return (LessonWordFragment) ((FragmentActivity) lesson).getSupportFragmentManager()
                .findFragmentById(R.id.lessonWordFragment);
    }

    /** The pager's current page, found as the pager adapter names it. */
    static View page(Activity lesson) {
        ViewPager pager = (ViewPager) lesson.findViewById(R.id.pager);
        return ((FragmentActivity) lesson).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem()).getView();
    }

    static String word(Activity lesson) {
        return ((TextView) page(lesson).findViewById(R.id.word)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sends a down event, ten moves 10 ms apart that each cover a tenth of the distance, and then
     * an up event at 110 ms. For 30 to 280, each move steps 25 px; y stays at 100. The 800 ms of
     * frames afterwards let the page finish scrolling.
     */
    private static void swipe(View view, int fromX, int toX) {
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, 100, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, toX, 100, 0));
        Screens.frames(view, Duration.ofMillis(800));
    }
}
