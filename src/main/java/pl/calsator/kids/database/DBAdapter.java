/*
 * Wraps a SQLite database of lessons and the words that belong to them. open() must run before any
 * query, and close() releases it. When the database is first created, the helper makes both tables
 * and fills them from the lessons string array and an XML word resource. A higher DB_VERSION makes
 * onUpgrade empty both tables and fill them again. Query methods either return cursors for the
 * caller to close or build a WordModel from one random row.
 */
package pl.calsator.kids.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import pl.calsator.kids.models.ListModel;
import pl.calsator.kids.models.WordModel;
import pl.calsator.kids.tools.XMLParser;
import pl.calsator.mobile.learning.R;

public class DBAdapter {
	// database properties
	private static final String DB_NAME = "database.db";
	private static final String DB_LESSONS_TABLE = "Lessons";
	private static final String DB_WORDS_TABLE = "Words";
	/**
	 * Raising this number triggers onUpgrade on the next open, which wipes and reloads all lessons
	 * and words.
	 */
	private static final int DB_VERSION = 9;
	
	//dla Lessons
	public static final String KEY_ID = "_id";
	public static final String KEY_TAG = "Tag";
	public static final String KEY_LESSON_NAME = "Name";

	/** Fields of words */
	public static final String KEY_VALUE = "Value";
	public static final String KEY_MEANING = "Meaning";
	public static final String KEY_PHOTO ="Photo";
	public static final String KEY_PHOTO_AUTHOR ="PhotoAuthor";
	
	//fk
	public static final String KEY_LESSON_ID ="LessonId";


	/**
	 * Static so the static helper methods that build the data can reach resources; each new
	 * DBAdapter overwrites it.
	 */
	private static Context context;
	

	/**
	 * The same resource is handed to buildWordsBase for every lesson, along with that lesson's id.
	 */
	private static final Integer LESSONS = R.xml.lessons;
	
	private SQLiteDatabase db;
	private DatabaseHelper dbHelper;
	
	public DBAdapter(Context context) {
		DBAdapter.context = context;
	}
	
	public DBAdapter open() {
		// The file is placed under the app's files directory by absolute path.
		dbHelper = new DatabaseHelper(context, context.getFilesDir().getAbsolutePath() + "/" + DB_NAME, null, DB_VERSION);
		try {
		    db = dbHelper.getWritableDatabase();
		} catch (SQLException e) {
		    // If opening for writing fails it falls back to a read-only handle, after which
		    // inserts and deletes will not succeed.
		    db = dbHelper.getReadableDatabase();
		}
		return this;
	}
	
	public void close() {
		dbHelper.close();
	}

	//dodawnie nowej lekcji do bazy danych
	public long insertLesson(ListModel lesson)
	{
		ContentValues newLessonValues = new ContentValues();
		newLessonValues.put(KEY_TAG, lesson.getTag());
		newLessonValues.put(KEY_LESSON_NAME, lesson.getName());
		
		// SQLiteDatabase.insert returns the new row id, or -1 on error.
		return db.insert(DB_LESSONS_TABLE, null, newLessonValues);
	}
	//dodawnie nowego slowa do bazy danych
	public long insertWord(WordModel word, int lessonId) {
        // Create a new map of values, where column names are the keys
        ContentValues newWordValues = new ContentValues();

        newWordValues.put(KEY_LESSON_ID, lessonId);
        newWordValues.put(KEY_VALUE, word.getWord());
        newWordValues.put(KEY_MEANING, word.getTranslation());
        newWordValues.put(KEY_PHOTO, word.getPhoto());
        newWordValues.put(KEY_PHOTO_AUTHOR, word.getPhotoAuthor());

        return db.insert(DB_WORDS_TABLE, null, newWordValues);
    }
	 
	//zwraca id lekcji o podanym tagu
	public int getLessonId(String tag)
	{
		String where = KEY_TAG + "=? ";
		
		Cursor cursor = db.query(DB_LESSONS_TABLE, null, where, new String[]{tag}, null, null, null);
		// Stays 0 when no lesson has the tag; lesson ids are assigned from 1, so 0 matches no
		// Words rows.
		int result = 0;
		
		 if (cursor!=null) {
	        	if(cursor.moveToFirst())
	        		result = cursor.getInt(cursor.getColumnIndex(KEY_ID));

	        		
	            cursor.close();
	     }
		 return result;
	}
	public Cursor getLessonWords(Integer lessonId)
	{
		// The caller owns the returned cursor and must close it.
		return db.query(DB_WORDS_TABLE, null, KEY_LESSON_ID + "=?", new String[]{String.valueOf(lessonId)}, null, null, null, null);
	}
	
	//pobierz wszystkie lekcje
	public Cursor getAllLessons()
	{
		return db.query(DB_LESSONS_TABLE, null, null, null, null, null, null);
	}
	
	
	//zbior slów wybranych losowo
	public HashMap<String,WordModel> getTestWords(String lessonid, int count)
	{
		HashMap<String, WordModel> wordsList = new HashMap<String, WordModel>();
		
		// Words are keyed by their text, so duplicate draws do not count; a lesson gives at most
		// as many words as it holds distinct ones, and none when it has no words.
		Cursor cursor = db.rawQuery("SELECT COUNT(DISTINCT " + KEY_VALUE + ") FROM " + DB_WORDS_TABLE + " WHERE " + KEY_LESSON_ID + "=?", new String[]{String.valueOf(getLessonId(lessonid))});
		// Example: asking for 10 words from a lesson with 6 distinct values caps count at 6.
		if (cursor.moveToFirst())
			count = Math.min(count, cursor.getInt(0));
		cursor.close();
		
		// The loop ends only because count was capped to the distinct total; draws are random, so
		// the number of passes varies.
		while(wordsList.size() < count)
		{
			WordModel wm = getRandomWord(lessonid);
			wordsList.put(wm.getWord(), wm);
		}
		
		
		
		return wordsList;
	}

	
	//slowa losowe
	public WordModel getRandomWord()
	{
		WordModel word = null;
		// Picks from all lessons; returns null when the Words table is empty.
		Cursor cursor = db.rawQuery("SELECT * FROM Words ORDER BY RANDOM() LIMIT 1", null);

        if (cursor!=null) {
        	if(cursor.moveToFirst()) {
        		word = new WordModel(
	        		cursor.getString(cursor.getColumnIndex(KEY_VALUE)),
	        		cursor.getString(cursor.getColumnIndex(KEY_PHOTO)),
	        		cursor.getString(cursor.getColumnIndex(KEY_PHOTO_AUTHOR)),
	        		cursor.getString(cursor.getColumnIndex(KEY_MEANING))
        		);
        		// Lesson id is set separately because the constructor takes only the four text
        		// fields.
        		word.setLessonId(cursor.getInt(cursor.getColumnIndex(KEY_LESSON_ID)));
        	}
        		
            cursor.close();
        }

		
		return word;
	}
	//slowa losowe z lekcji
	public WordModel getRandomWord(String lessonTag)
	{
		WordModel word = null;
		int lessonId = getLessonId(lessonTag);
		// Limits the draw to one lesson; an unknown tag resolves to id 0 and yields null.
		Cursor cursor = db.rawQuery("SELECT * FROM Words WHERE LessonId=" + lessonId + " ORDER BY RANDOM() LIMIT 1", null);

        if (cursor!=null) {
        	if(cursor.moveToFirst()) {
        		word = new WordModel(
	        		cursor.getString(cursor.getColumnIndex(KEY_VALUE)),
	        		cursor.getString(cursor.getColumnIndex(KEY_PHOTO)),
	        		cursor.getString(cursor.getColumnIndex(KEY_PHOTO_AUTHOR)),
	        		cursor.getString(cursor.getColumnIndex(KEY_MEANING))
        		);
        		word.setLessonId(cursor.getInt(cursor.getColumnIndex(KEY_LESSON_ID)));
        	}
        		
            cursor.close();
        }
		
		
		return word;
	}
	
	//slowo losowe z lekcji nie wybrane
	public WordModel getRandomWordFromLesson(int lessonId, String[] notIn)
	{
		WordModel word = null;
		String excluded = "";
		
		
		// one placeholder per excluded word
		for(String w : notIn)
			excluded += "?,";
		
		// For notIn {"cat","dog"} the loop builds "?,?,", the substring drops the final comma, and
		// the two words are bound to the placeholders.
		Cursor cursor = db.rawQuery("SELECT * FROM Words WHERE LessonId=" + lessonId + " AND Value NOT IN (" + excluded.substring(0, excluded.length()-1) + ") ORDER BY RANDOM() LIMIT 1", notIn);
		
        if (cursor!=null) {
        	if(cursor.moveToFirst()) {
        		word = new WordModel(
	        		cursor.getString(cursor.getColumnIndex(KEY_VALUE)),
	        		cursor.getString(cursor.getColumnIndex(KEY_PHOTO)),
	        		cursor.getString(cursor.getColumnIndex(KEY_PHOTO_AUTHOR)),
	        		cursor.getString(cursor.getColumnIndex(KEY_MEANING))
        		);
        		word.setLessonId(cursor.getInt(cursor.getColumnIndex(KEY_LESSON_ID)));
        	}
        		
            cursor.close();
        }
		
		
		
		return word;
	}
	
	//czysci tabele
	public void deleteAllData()
	{
		// Only rows are removed; both tables remain.
		db.delete(DB_LESSONS_TABLE, null, null);
		db.delete(DB_WORDS_TABLE, null, null);
	}
	
	private static class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context, String name,
							  SQLiteDatabase.CursorFactory factory, int version) {
			// The factory and version parameters go unused; null and DB_VERSION are always passed.
			super(context, name, null, DB_VERSION);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			String tables = "";
			//lekcje
			tables = "CREATE TABLE " + DB_LESSONS_TABLE + "( " +
					KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
					KEY_TAG + " TEXT NOT NULL, " +
					KEY_LESSON_NAME + " TEXT NOT NULL)";
			
			db.execSQL(tables); 
			
			
			
			tables = "CREATE TABLE " + DB_WORDS_TABLE + "( " +
					KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
					KEY_LESSON_ID + " INTEGER NULL, " +
	                KEY_VALUE + " TEXT NOT NULL, " +
	                KEY_MEANING + " TEXT NOT NULL," +
	                KEY_PHOTO + " TEXT NOT NULL," +
	     			KEY_PHOTO_AUTHOR + " TEXT NOT NULL" +
	     			")";
			
			db.execSQL(tables);

			// Data is filled right after the schema is made, so a fresh database is never empty.
			buildLessonsBase(db);
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			//reset table data
			db.execSQL("DELETE FROM " + DB_WORDS_TABLE);
			db.execSQL("DELETE FROM " + DB_LESSONS_TABLE);
			
			buildLessonsBase(db);
		
		}
		
		private static void buildLessonsBase(SQLiteDatabase db)
		{
	        String[] lessons = context.getResources().getStringArray(R.array.lessons);
	        
	        // Ids and tags follow array order from 1, so the third name gets _id 3 and tag
	        // "lessons_3".
	        int i = 1;
	        for(String lessonName : lessons)
	        {
	        	ContentValues values = new ContentValues();
	        	// The id is set explicitly so the LessonId written for its words matches this row.
	        	values.put(KEY_ID, i);
	        	// Column name is "Name".
	        	values.put(KEY_LESSON_NAME, lessonName);
	        	// Column name is "Tag".
	        	values.put(KEY_TAG, "lessons_" + i);
	        	// Insert the row.
	        	db.insert(DB_LESSONS_TABLE, null, values);
	        	
	        	// Words for each lesson are inserted right after that lesson's row, using the same
	        	// index.
	        	buildWordsBase(db, LESSONS, i);
	        	i++;
	        }
		}
		
		private static void buildWordsBase(SQLiteDatabase db, int resId, int lessonId)
		{
			XMLParser xmlp = new XMLParser(context);
			
			try {
				List<WordModel> words = xmlp.getWordsFromResources(resId, lessonId);
				
				for(WordModel w : words)
				{
					// Create a new map of values, where column names are the keys
					ContentValues values = new ContentValues();
					values.put(KEY_LESSON_ID, lessonId);
					values.put(KEY_VALUE, w.getWord());
					values.put(KEY_MEANING, w.getTranslation());
					values.put(KEY_PHOTO, w.getPhoto());
					values.put(KEY_PHOTO_AUTHOR, w.getPhotoAuthor());

					db.insert(DB_WORDS_TABLE, null, values);
				}
			}  
			catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
