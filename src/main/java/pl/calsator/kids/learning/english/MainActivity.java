package pl.calsator.kids.learning.english;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import pl.calsator.kids.tools.AppParameters;
import pl.calsator.mobile.learning.R;

/**
 * Start screen: applies the stored language and shows the lesson menu.
 */
public class MainActivity extends SherlockFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the inflated menu takes its strings from the stored
        // language.
        AppParameters.setLocale(this);
        setContentView(R.layout.main_activity);
    }
}
