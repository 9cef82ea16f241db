package pl.calsator.kids.learning.english;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import pl.calsator.kids.tools.FixLayout;
import pl.calsator.mobile.learning.R;

/**
 * Quiz screen hosting TestFragment; the lesson key arrives in the "lesson" extra.
 */
public class TestActivity extends SherlockFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.test_activity);

        // Called after setContentView, so the layout's views exist when their backgrounds are
        // fixed.
        FixLayout.fixBackgrounds(this);
    }
}
