package pl.calsator.kids.models;

/**
 * One word of a lesson: the English word, its picture's drawable name, the picture's credit and
 * the Polish meaning.
 */
public class WordModel {
	private String word;
	private String photo;
	private String photoAuthor;
	private String translation;
	/**
	 * The constructor does not set this, so it stays 0 until setLessonId is called.
	 */
	private int lessonId;

	/**
	 * Takes no lesson id, so callers that need one must call setLessonId afterwards.
	 */
	public WordModel(String word, String photo, String photoAuthor, String translation) {
		this.word = word;
		this.photo = photo;
		this.photoAuthor = photoAuthor;
		this.translation = translation;
	}

	public String getWord() {
		return this.word;
	}

	public String getPhoto() {
		return this.photo;
	}

	public String getPhotoAuthor() {
		return this.photoAuthor;
	}

	public String getTranslation() {
		return this.translation;
	}

	public int getLessonId() {
		return this.lessonId;
	}

	public void setLessonId(int lessonId) {
		this.lessonId = lessonId;
	}
}
