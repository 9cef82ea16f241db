/*
 * Plays quizzes and the star screen that follows them, and checks the sounds, vibration, score and
 * timed animations. hearSounds gives every media source a 60-second duration and records each
 * player created, and played() keeps only the started ones. The quiz's right word is read back
 * from the name of the picture resource. Tests reach the quiz from a lesson's last page or its
 * action bar, or build TestActivity and TestStarsActivity directly with their extras, then advance
 * the main looper's clock.
 */
package pl.calsator.kids;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import pl.calsator.kids.learning.english.TestActivity;
import pl.calsator.kids.learning.english.TestStarsActivity;
import pl.calsator.mobile.learning.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Holds one shadow per media player created, in creation order. JUnit makes a new instance for
     * each test method, so the list starts empty each time.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void hearSounds() {
        // Every data source reports a duration of 60000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @Test
    public void quizFromTheLastPageCountsRightAnswers() {
        Activity menu = Screens.launch();
        Activity lesson = Screens.tapAndOpen(menu, menu.findViewById(R.id.coloursButton));
        for (int i = 0; i < 10; i++) {
            // Ten taps from the first page reach page 10, the page with the start-test button.
            Screens.tap(lesson.findViewById(R.id.buttonNext));
        }
        Activity quiz = Screens.tapAndOpen(lesson, LessonTest.page(lesson).findViewById(R.id.startTestButton));
        assertEquals(TestActivity.class, quiz.getClass());

        List<String> asked = new ArrayList<>();
        for (int question = 0; question < 9; question++) {
            String right = rightWord(quiz);
            asked.add(right);
            TextView word1 = (TextView) quiz.findViewById(R.id.word1);
            TextView word2 = (TextView) quiz.findViewById(R.id.word2);
            // Each question shows two different words, and one of them is the right one.
            assertNotEquals(word1.getText(), word2.getText());
            assertTrue(right.equals(word1.getText().toString()) || right.equals(word2.getText().toString()));
            assertEquals("Placeholder picture: " + right, LessonTest.text(quiz, R.id.author));

            // The first six are answered right, the last three wrong.
            boolean answerRight = question < 6;
            // A right answer taps the word that matches. A wrong answer taps the other one. For
            // example, if the right word is in word2 and the answer should be wrong, the
            // comparison gives false == false, so word1 is tapped.
            Screens.tap(right.equals(word1.getText().toString()) == answerRight ? word1 : word2);
            List<Integer> played = played();
            // Only the most recently started sound is checked: the end tone after a right answer,
            // the negative tone after a wrong one.
            assertEquals(answerRight ? R.raw.multimedia_tone_signifies_end : R.raw.multimedia_negative_tone,
                    (int) played.get(played.size() - 1));
            Vibrator vibrator = (Vibrator) quiz.getSystemService(Context.VIBRATOR_SERVICE);
            // The vibrator reports its last vibration length. It stays 0 while every answer is
            // right and reads 300 after each wrong answer.
            assertEquals(answerRight ? 0 : 300, shadowOf(vibrator).getMilliseconds());
        }
        // The nine questions ask nine different words.
        assertEquals(9, asked.stream().distinct().count());
        assertTrue(quiz.isFinishing());
        Intent stars = shadowOf(quiz).getNextStartedActivity();
        assertEquals(TestStarsActivity.class.getName(), stars.getComponent().getClassName());
        // After the ninth answer the quiz finishes and starts the star screen with six right
        // answers in the correctness extra.
        assertEquals(6, stars.getIntExtra("correctness", -1));
    }

    @Test
    public void rotatingDuringTheQuizKeepsTheScore() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class,
                new Intent().putExtra("lesson", "lessons_1")).setup();
        for (int question = 0; question < 9; question++) {
            if (question == 3) {
                // Recreating after three right answers stands in for a rotation; the final score
                // must still count those three.
                controller.recreate();
            }
            Activity quiz = controller.get();
            TextView word1 = (TextView) quiz.findViewById(R.id.word1);
            // The first three are answered right, the rest wrong.
            Screens.tap(rightWord(quiz).equals(word1.getText().toString()) == question < 3
                    ? word1 : quiz.findViewById(R.id.word2));
        }
        assertEquals(3, shadowOf(controller.get()).getNextStartedActivity().getIntExtra("correctness", -1));
    }

    @Test
    public void actionBarTestItemOpensTheLessonsQuiz() {
        Activity menu = Screens.launch();
        Activity lesson = Screens.tapAndOpen(menu, menu.findViewById(R.id.shapesButton));
        // Item 101 is the action bar entry that starts the quiz for this lesson.
        Screens.pick(lesson, 101);
        Activity quiz = Screens.open(shadowOf(lesson).getNextStartedActivity());

        assertEquals(TestActivity.class, quiz.getClass());
        // The quiz picture's name starts with the lesson prefix "shapes" before the underscore.
        assertEquals("shapes", pictureName(quiz).split("_")[0]);
    }

    @Test
    public void starsLightOneASecondThenTheScore() {
        ActivityController<TestStarsActivity> controller = Robolectric.buildActivity(TestStarsActivity.class,
                new Intent().putExtra("correctness", 6)).setup();
        Activity stars = controller.get();
        // After 1.1 s exactly one star is lit and the score text is still empty.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(1, litStars(stars));
        assertEquals("", LessonTest.text(stars, R.id.textSum));

        // Six more seconds are enough for all six stars, one a second. The score appears as "6/9",
        // six hit sounds have played, and there is no clapping, which is kept for a full score.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(6, litStars(stars));
        assertEquals("6/9", LessonTest.text(stars, R.id.textSum));
        assertEquals(6, played().stream().filter(id -> id == R.raw.triangle_hit_medium).count());
        assertFalse(played().contains(R.raw.people_clapping));
    }

    @Test
    public void rotatingDuringTheStarsShowsThemAtOnceAndEndsTheAnimation() {
        ActivityController<TestStarsActivity> controller = Robolectric.buildActivity(TestStarsActivity.class,
                new Intent().putExtra("correctness", 6)).setup();
        // After 2.1 s two stars are lit. The recreated screen must show all six at once and the
        // score.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        Activity stars = controller.recreate().get();
        assertEquals(6, litStars(stars));
        assertEquals("6/9", LessonTest.text(stars, R.id.textSum));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Over ten more seconds no further hit sounds are created, so the count of hit players
        // stays at the two made before the rotation.
        assertEquals(2, players.stream().filter(p -> p.getSourceResId() == R.raw.triangle_hit_medium).count());
    }

    @Test
    public void applauseOnlyForNineOfNine() {
        Activity stars = Robolectric.buildActivity(TestStarsActivity.class, new Intent().putExtra("correctness", 9)).setup().get();
        // Eleven seconds cover nine stars at one a second, after which the clapping sound must
        // have started.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(9, litStars(stars));
        assertEquals("9/9", LessonTest.text(stars, R.id.textSum));
        assertTrue(played().contains(R.raw.people_clapping));
    }

    /** Every sound the app has started, as the resource it was made from. */
    private List<Integer> played() {
        List<Integer> played = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            // A player counts only while it is in the STARTED state.
            if (player.getState() == ShadowMediaPlayer.State.STARTED) {
                played.add(player.getSourceResId());
            }
        }
        return played;
    }

    /** In the colours lesson each picture is named after its word. */
    private static String rightWord(Activity quiz) {
        // Keeps the text after the first underscore; for example, colours_blue gives blue.
        return pictureName(quiz).substring(pictureName(quiz).indexOf('_') + 1);
    }

    private static String pictureName(Activity quiz) {
        ImageView picture = (ImageView) quiz.findViewById(R.id.imageWord);
        // Resolves the drawable's source resource id back to its entry name.
        return quiz.getResources().getResourceEntryName(shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    /** Lit stars show the full star; the others still the empty one. */
    private int litStars(Activity stars) {
        // The table holds rows of cells. Each cell's first child is either an ImageSwitcher, of
        // which the current view is read, or an image view.
        ViewGroup table = (ViewGroup) stars.findViewById(R.id.startsTable);
        int lit = 0;
        for (int row = 0; row < table.getChildCount(); row++) {
            ViewGroup cells = (ViewGroup) table.getChildAt(row);
            for (int i = 0; i < cells.getChildCount(); i++) {
                View shown = ((ViewGroup) cells.getChildAt(i)).getChildAt(0);
                if (shown instanceof ImageSwitcher) {
                    shown = ((ImageSwitcher) shown).getCurrentView();
                }
                int picture = shadowOf(((ImageView) shown).getDrawable()).getCreatedFromResId();
                lit += picture == R.drawable.star ? 1 : 0;
                // Each cell must show either the full or the empty star, so no other picture can
                // slip into the count.
                assertTrue(picture == R.drawable.star || picture == R.drawable.star_no);
            }
        }
        return lit;
    }
}
