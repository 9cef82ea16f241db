/*
 * Reads the word entries of one lesson from a compiled XML resource by stepping through every
 * pull-parser event and keeping each element whose lesson attribute equals the requested id. The
 * constructor's context supplies the resources, and results are returned in document order.
 */
package pl.calsator.kids.tools;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import pl.calsator.kids.models.WordModel;

public class XMLParser {
    public static final String XML_TAG_ROOT_BLOCK = "Data";
    public static final String XML_TAG_LESSONS = "lessons";
    public static final String XML_TAG_WORDS = "word";

    public static final String XML_TAG_ATTRIBUTE_ID = "id";
    public static final String XML_TAG_ATTRIBUTE_LESSON = "lesson";
    public static final String XML_TAG_MEANING = "meaning";
    public static final String XML_TAG_ATTRIBUTE_PHOTO = "photo";
    public static final String XML_TAG_ATTRIBUTE_PHOTO_AUTHOR = "author";
    public static final String XML_TAG_ATTRIBUTE_VALUE = "value";
    public static final String XML_TAG_ATTRIBUTE_MPL = "mpl";

    private Context context;

    public XMLParser(Context context) {
        this.context = context;
    }

    public List<WordModel> getWordsFromResources(int resId, int lessonId) throws XmlPullParserException, IOException {
        List<WordModel> words = new ArrayList<WordModel>();
        XmlResourceParser lessonBatch = context.getResources().getXml(resId);

        // -1 matches no parser event, so the first pass through the loop only advances to the
        // first real event.
        int eventType = -1;
        while (eventType != XmlResourceParser.END_DOCUMENT) {
            if (eventType == XmlResourceParser.START_TAG) {
                // Only elements named by XML_TAG_LESSONS carry word data; other tags are passed
                // over.
                if (lessonBatch.getName().equals(XML_TAG_LESSONS)) {
                    try {
                        String wordLessonId = lessonBatch
                                .getAttributeValue(null, XML_TAG_ATTRIBUTE_LESSON);
                        String wordValue = lessonBatch
                                .getAttributeValue(null, XML_TAG_ATTRIBUTE_VALUE);
                        String wordPhoto = lessonBatch
                                .getAttributeValue(null, XML_TAG_ATTRIBUTE_PHOTO);
                        String wordPhotoAuthor = lessonBatch
                                .getAttributeValue(null, XML_TAG_ATTRIBUTE_PHOTO_AUTHOR);
                        String wordMpl = lessonBatch
                                .getAttributeValue(null, XML_TAG_ATTRIBUTE_MPL);

                        // A missing or non-numeric lesson attribute makes parseInt throw; for
                        // lessonId 3, lesson="3" is kept and lesson="x" is skipped through the
                        // catch below.
                        if (lessonId == Integer.parseInt(wordLessonId)) {
                            words.add(new WordModel(wordValue, wordPhoto, wordPhotoAuthor, wordMpl));
                        }
                    } catch (Exception e) {
                        // The failure is logged and only this element is dropped; parsing
                        // continues with the next event.
                        Log.d("Exception", e.toString());
                    }


                }
            }
            // Parse errors from next() are not caught here and reach the caller through the
            // declared exceptions.
            eventType = lessonBatch.next();
        }

        // Returns an empty list when no element matches lessonId.
        lessonBatch.close();
        return words;
    }
}
