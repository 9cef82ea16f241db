/*
 * Checks DBAdapter against a database that is opened from the application context before each test
 * and closed after it. It covers the lessons and words built from the resources, random draws and
 * test-word sets limited to one lesson, exclusion lists, and inserting and wiping rows. Lesson 9,
 * the shapes lesson, is the fixed example, with its ten words in SHAPES.
 */
package pl.calsator.kids;

import android.database.Cursor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.calsator.kids.database.DBAdapter;
import pl.calsator.kids.models.ListModel;
import pl.calsator.kids.models.WordModel;
import pl.calsator.kids.tools.XMLParser;
import pl.calsator.mobile.learning.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LessonStoreTest {
    /**
     * The ten words of lesson 9, in the order the parser returns them; index 9 is the last one,
     * hexagon.
     */
    private static final List<String> SHAPES = Arrays.asList("circle", "square", "triangle", "rectangle",
            "oval", "star", "heart", "diamond", "pentagon", "hexagon");

    private DBAdapter db;

    @Before
    public void open() {
        db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void databaseIsBuiltFromTheResources() throws Exception {
        Cursor lessons = db.getAllLessons();
        // 23 lessons are expected. The cursor is zero-based, so position 8 is the ninth lesson,
        // with the tag lessons_9.
        assertEquals(23, lessons.getCount());
        lessons.moveToPosition(8);
        assertEquals("lessons_9", lessons.getString(lessons.getColumnIndex(DBAdapter.KEY_TAG)));
        assertEquals("Shapes", lessons.getString(lessons.getColumnIndex(DBAdapter.KEY_LESSON_NAME)));
        lessons.close();

        assertEquals(9, db.getLessonId("lessons_9"));
        // An unknown tag gives 0, not an error.
        assertEquals(0, db.getLessonId("lessons_24"));
        Cursor words = db.getLessonWords(9);
        assertEquals(SHAPES.size(), words.getCount());
        words.moveToFirst();
        // The first row of lesson 9 is circle, matching the first entry of SHAPES.
        assertEquals("koło", words.getString(words.getColumnIndex(DBAdapter.KEY_MEANING)));
        assertEquals("shapes_circle", words.getString(words.getColumnIndex(DBAdapter.KEY_PHOTO)));
        words.close();

        // Parses lesson 9 straight from R.xml.lessons, so the resource and the database can be
        // compared word for word.
        List<WordModel> parsed = new XMLParser(RuntimeEnvironment.getApplication()).getWordsFromResources(R.xml.lessons, 9);
        assertEquals(SHAPES.size(), parsed.size());
        assertEquals("hexagon", parsed.get(9).getWord());
        assertEquals("sześciokąt", parsed.get(9).getTranslation());
    }

    @Test
    public void randomWordsComeFromTheAskedLesson() {
        WordModel any = db.getRandomWord();
        // A draw from any lesson carries a lesson id between 1 and 23.
        assertTrue(any.getLessonId() >= 1 && any.getLessonId() <= 23);

        WordModel shape = db.getRandomWord("lessons_9");
        assertEquals(9, shape.getLessonId());
        assertTrue(SHAPES.contains(shape.getWord()));
        // A tag with no lesson gives null rather than a word.
        assertNull(db.getRandomWord("lessons_24"));

        HashMap<String, WordModel> test = db.getTestWords("lessons_9", 9);
        assertEquals(9, test.size());
        for (WordModel word : test.values()) {
            assertTrue(SHAPES.contains(word.getWord()));
        }
        // A lesson gives no more test words than it holds.
        assertTrue(db.getTestWords("lessons_24", 9).isEmpty());
        // Asking for 20 words from a ten-word lesson returns all ten. The map never holds more
        // entries than the lesson has words.
        assertEquals(SHAPES.size(), db.getTestWords("lessons_9", 20).size());
    }

    @Test
    public void excludedWordsAreNeverDrawn() {
        // Excluding every word except heart leaves one choice, so each of the five draws must
        // return heart.
        String[] allButHeart = SHAPES.stream().filter(w -> !w.equals("heart")).toArray(String[]::new);
        for (int i = 0; i < 5; i++) {
            assertEquals("heart", db.getRandomWordFromLesson(9, allButHeart).getWord());
            assertNotEquals("star", db.getRandomWordFromLesson(9, new String[]{"star"}).getWord());
        }
        // With every word of the lesson excluded, the draw returns null.
        assertNull(db.getRandomWordFromLesson(9, SHAPES.toArray(new String[0])));
    }

    @Test
    public void insertsAndDeletes() {
        long id = db.insertLesson(new ListModel("Toys", "lessons_toys"));
        // The row id returned by insertLesson is the id that getLessonId later finds for the new
        // tag.
        assertEquals(id, db.getLessonId("lessons_toys"));
        // The cast is needed because insertWord takes the lesson id as an int.
        db.insertWord(new WordModel("doll", "toys_doll", "Placeholder picture: doll", "lalka"), (int) id);

        WordModel doll = db.getRandomWord("lessons_toys");
        assertEquals("doll", doll.getWord());
        assertEquals("lalka", doll.getTranslation());
        assertEquals("toys_doll", doll.getPhoto());

        // After deleteAllData there are no lessons and no words, so both the lesson cursor and an
        // unrestricted draw come back empty.
        db.deleteAllData();
        Cursor lessons = db.getAllLessons();
        assertEquals(0, lessons.getCount());
        lessons.close();
        assertNull(db.getRandomWord());
    }
}
