/*
 * Launches the app and checks that the launcher opens MainActivity with 23 lesson buttons.
 */
package pl.calsator.kids;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.calsator.kids.learning.english.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheLessonMenu() {
        Activity activity = Screens.launch();

        assertTrue(activity instanceof MainActivity);
        // Counting from the decor view finds buttons anywhere in the window.
        assertEquals(23, lessonButtons(activity.getWindow().getDecorView()));
    }

    /**
     * Walks the view tree recursively: an ImageButton counts 1 only if it has a click listener,
     * and other leaves count 0.
     */
    private static int lessonButtons(View view) {
        if (view instanceof ImageButton) {
            return view.hasOnClickListeners() ? 1 : 0;
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += lessonButtons(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }
}
