package pl.calsator.kids;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a user and the system do: start, tap, open what a tap starts, draw frames. */
public final class Screens {

    private Screens() {
    }

    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Starts from the manifest's launcher intent, as the home screen does.
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Builds and shows the activity that the intent names. */
    public static Activity open(Intent intent) {
        try {
            // Throws on an intent with no component, so only explicit intents can be opened.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs any posted main-thread work, so the screen is ready when it is returned.
            shadowOf(getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view, lets LoadIntent run, and opens the activity that the tap started. */
    public static Activity tapAndOpen(Activity from, View view) {
        tap(view);
        // If the tap started nothing, the next started activity is null and open fails.
        return open(shadowOf(from).getNextStartedActivity());
    }

    public static void tap(View view) {
        // Runs AsyncTasks such as LoadIntent inline, so their onPostExecute is already posted when
        // the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        view.performClick();
        shadowOf(getMainLooper()).idle();
        // 600 ms of frames lets page scrolls finish before the caller reads the screen.
        frames(view, Duration.ofMillis(600));
    }

    /** Picks an item of the activity's action bar, as tap does a view. */
    public static void pick(Activity activity, int itemId) {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        shadowOf(activity).clickMenuItem(itemId);
        shadowOf(getMainLooper()).idle();
    }

    /** Lets time pass while the screen is drawn, as the display does, so scrolls run to their end. */
    public static void frames(View view, Duration time) {
        View root = view.getRootView();
        // The bitmap is at least 1 x 1, because createBitmap rejects a zero size before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // 16 ms steps match a 60 Hz display; 600 ms gives 38 frames, for t = 0 to 592.
        for (long t = 0; t < time.toMillis(); t += 16) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new Canvas(bitmap));
        }
    }
}
