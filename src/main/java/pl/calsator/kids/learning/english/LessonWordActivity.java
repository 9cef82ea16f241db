/*
 * Hosts a lesson's word screen, fixing its backgrounds on creation, and runs its action bar menu.
 * An added test item opens TestActivity for the same lesson, while settings, help and about open
 * the preferences screen or one of the two dialog fragments. The lesson key passes unchanged from
 * the launching intent's "lesson" extra to the test intent.
 */
package pl.calsator.kids.learning.english;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import pl.calsator.kids.asynctask.LoadIntent;
import pl.calsator.kids.dialogs.AboutDialogFragment;
import pl.calsator.kids.dialogs.HelpDialogFragment;
import pl.calsator.kids.tools.FixLayout;
import pl.calsator.mobile.learning.R;

public class LessonWordActivity extends SherlockFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lesson_word_activity);

        //zmiana ladowanego tla na odpowiednie dla rozdzielczosci i orientacji ekranu
        FixLayout.fixBackgrounds(this);

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getSupportMenuInflater().inflate(R.menu.main, menu);

        // Adds the test entry in code with id 101 and always shows it in the action bar;
        // onOptionsItemSelected matches on that same number.
        menu.add(0, 101, 0, R.string.test2)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case (101): {
                // Forwards the current lesson key, which is null if the launcher set none, and
                // starts the test through LoadIntent instead of calling startActivity here.
                String lesson = getIntent().getStringExtra("lesson");
                Intent testIntent = new Intent(this, TestActivity.class);
                testIntent.putExtra("lesson", lesson);

                new LoadIntent(this, testIntent).execute();
                result = true;
            }
            break;
            // Any id not matched by a case falls to the superclass; the default sits in the middle
            // of the switch, but Java still checks every case first.
            default: {
                result = super.onOptionsItemSelected(item);
            }
            break;
            case R.id.action_settings:
                startActivity(new Intent(this, PreferencesActivity.class));
                result = true;
                break;
            case R.id.action_help: {
                FragmentManager fm = getSupportFragmentManager();
                HelpDialogFragment hdf = new HelpDialogFragment();
                hdf.show(fm, "fragment_help_dialog");
                result = true;
            }
            break;
            case R.id.action_about: {
                FragmentManager fm = getSupportFragmentManager();
                AboutDialogFragment adf = new AboutDialogFragment();
                adf.show(fm, "fragment_about_dialog");
                result = true;
            }
            break;
        }
        return result;
    }
}
