/*
 * Shows the words of one lesson in a swipeable pager with previous and next buttons, reads those
 * words from the database, and lets the pager adapter speak them through a text-to-speech engine.
 * onCreateView builds the views around an empty adapter. onActivityCreated then finds the author
 * label, asks the system whether speech data is installed, and loads the lesson named by the
 * intent's "lesson" extra. onActivityResult runs after that first load; it creates the engine and
 * hands it to whichever adapter is current.
 */
package pl.calsator.kids.learning.english;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pl.calsator.kids.adapters.WordPagerWithTestAdapter;
import pl.calsator.kids.database.DBAdapter;
import pl.calsator.kids.models.WordModel;
import pl.calsator.kids.tools.FixLayout;
import pl.calsator.mobile.learning.R;

public class LessonWordFragment extends SherlockFragment implements
        TextToSpeech.OnInitListener {

    /**
     * Request code that pairs the speech-data check started in onActivityCreated with its answer
     * in onActivityResult.
     */
    public static int MY_DATA_CHECK_CODE = 0;
    private TextToSpeech mTts;
    private ViewPager mPager;
    private WordPagerWithTestAdapter wpa;
    private TextView author;


    public LessonWordFragment() {

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.word_fragment, container, false);

        AdView adView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        mPager = (ViewPager) view.findViewById(R.id.pager);

        // Placeholder adapter with no words, so the listeners below never see a null adapter
        // before loadWords replaces it.
        wpa = new WordPagerWithTestAdapter(null, null, getFragmentManager());
        final ImageButton buttonPrev = (ImageButton) view.findViewById(R.id.buttonPrev);
        final ImageButton buttonNext = (ImageButton) view.findViewById(R.id.buttonNext);

        // The pager starts on page 0, so there is nothing to go back to yet.
        buttonPrev.setVisibility(View.GONE);

        buttonPrev.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Steps back one page but never below 0: page 3 goes to 2, and page 0 stays at 0.
                int item = 0;
                if (mPager.getCurrentItem() == 0) {
                    item = 0;
                } else {
                    item = mPager.getCurrentItem() - 1;
                }
                mPager.setCurrentItem(item);
            }
        });

        buttonNext.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Steps forward but never past the last page: with 5 words, page 2 goes to 3 and
                // page 4 stays at 4.
                int item = 0;
                if (mPager.getCurrentItem() == wpa.getCount() - 1) {
                    item = wpa.getCount() - 1;
                } else {
                    item = mPager.getCurrentItem() + 1;
                }
                mPager.setCurrentItem(item);
            }
        });

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // position is the leftmost page showing during a drag, so next hides on the last
                // page and previous hides on the first.
                if (position == wpa.getCount() - 1) {
                    buttonNext.setVisibility(View.GONE);
                } else {
                    buttonNext.setVisibility(View.VISIBLE);
                }
                if (position == 0) {
                    buttonPrev.setVisibility(View.GONE);
                } else {
                    buttonPrev.setVisibility(View.VISIBLE);
                }
            }

            public void onPageSelected(int position) {
                if (position > 0) {
                    buttonPrev.setVisibility(View.VISIBLE);
                }
                try {
                    // If looking up the word or its author throws, the label is blanked instead of
                    // keeping the previous word's author.
                    author.setText(wpa.getWord(position).getPhotoAuthor());
                } catch (Exception ex) {
                    author.setText("");
                }
            }

            public void onPageScrollStateChanged(int state) {
            }

        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The author label is looked up in the activity's layout, not this fragment's, and it must
        // be found before loadWords or a page change writes to it.
        author = (TextView) getActivity().findViewById(R.id.author);

        //zmiana ladowanego tla na odpowiednie dla rozdzielczosci i orientacji ekranu
        FixLayout.fixBackground(getSherlockActivity());

        Intent intent = this.getActivity().getIntent();
        String lessonKey = intent.getStringExtra("lesson");
        String lessonTitle = intent.getStringExtra("title");
        //sprawdzamy dostepnosc danych dla syntezatora mowy
        Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        // The answer arrives later in onActivityResult, so loadWords below runs first and gives
        // the adapter an engine that is still null.
        startActivityForResult(checkIntent, MY_DATA_CHECK_CODE);

        loadWords(lessonKey, lessonTitle);

    }

    /**
     * Shows another lesson in the same fragment, reusing the existing pager and engine.
     */
    public void reload(String item, String strTitle) {
        loadWords(item, strTitle);
    }

    private void loadWords(String item, String strTitle) {
        //skompletowanie danych dla ViewPagera ze slowami w lekcji

        List<WordModel> wordsList = new ArrayList<WordModel>();

        DBAdapter dbAdapter = new DBAdapter(this.getActivity());
        dbAdapter.open();

        //pobranie ID lekcji i powolanie wszystkich obrazow i slow w niej zawartych
        int lessonId = dbAdapter.getLessonId(item);
        // The lesson key is first turned into a numeric id, and then the word rows of that lesson
        // are fetched; their row order becomes the page order.
        Cursor cursor = dbAdapter.getLessonWords(lessonId);

        // Iterate over all words, word-by-word
        if (cursor != null && cursor.moveToFirst()) {
            do {
                //kolejne slowo i link do obrazka wyekstraktowane sa do ArrayListu

                String value = cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_VALUE));
                String photo = cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_PHOTO));
                String photoAuthor = cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_PHOTO_AUTHOR));
                String meaning = cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_MEANING));

                wordsList.add(new WordModel(value, photo, photoAuthor, meaning));
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Cursor and database are closed before the adapter is built, so the adapter gets the
        // extracted list, not the cursor.
        dbAdapter.close();

        // A new adapter replaces the old one, so the TTS engine, once created, is handed on to it.
        wpa = new WordPagerWithTestAdapter(wordsList, item, getFragmentManager());
        wpa.setTTS(mTts);
        mPager.setAdapter(wpa);
        this.getSherlockActivity().getSupportActionBar().setTitle(strTitle);
        // Shows the first word's author directly, because the pager opens on page 0.
        author.setText(wpa.getWord(0).getPhotoAuthor());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MY_DATA_CHECK_CODE) {
            //jesli wywolana aktywnosc ma mozliwosc uzycia TTS
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // This fragment is the init listener, so onInit later sets the language; the
                // engine is also passed to the current adapter right away.
                mTts = new TextToSpeech(getActivity(), this);
                wpa.setTTS(mTts);
            } else {
                // Without speech data, a dialog that cannot be cancelled offers to open the
                // install screen on yes; no only closes it, and no engine is created.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getResources().getString(R.string.msg_internet))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                installTTS();
                            }
                        })
                        .setNegativeButton(getResources().getString(android.R.string.no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();

                alert.show();
            }
        }
    }

    /**
     * Install TTS
     */
    public void installTTS() {
        // Starts the system screen for installing speech data; no result is awaited, so an engine
        // is only created after a later check passes.
        Intent installIntent = new Intent();
        installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
        startActivity(installIntent);
    }

    /**
     * Initialize TTS and set the translation locale
     */
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Words are spoken in British English; on failure the code only logs, and the engine
            // stays assigned.
            mTts.setLanguage(new Locale("en", "GB"));
        } else {
            Log.e("LessonWord", "Could not initialize TextToSpeech.");
        }
    }

    /**
     * Release resources when the fragment is destroyed
     */
    public void onDestroy() {
        super.onDestroy();

        // shutdown TTS
        if (mTts != null) {
            mTts.shutdown();
        }
    }
}
