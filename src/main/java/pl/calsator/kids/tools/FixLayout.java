package pl.calsator.kids.tools;

import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import pl.calsator.mobile.learning.R;

@SuppressWarnings("deprecation")
public class FixLayout {

    /**
     * @param activity {@link SherlockFragmentActivity} - Object of activity for
     *                 which background is fixing. User only in activity with
     *                 ActionBar.
     * @return void
     * @description <p/> Sets background of ActionBar to every SDK.
     */
    public static void fixActionBar(SherlockFragmentActivity activity) {

        // On Ice Cream Sandwich and later nothing is changed and the XML drawable is used as
        // declared.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // The cast requires bg_ab_noisy to be a layer list whose first layer is a gradient and
            // whose second is a bitmap; any other layout throws ClassCastException.
            LayerDrawable ld = (LayerDrawable) activity.getResources().getDrawable(R.drawable.bg_ab_noisy);

            GradientDrawable bg = (GradientDrawable) ld.getDrawable(0);
            BitmapDrawable bgSplit = (BitmapDrawable) ld.getDrawable(1);
            // The tile mode is set in code because the tiling declared in the resource is not
            // relied on here; the bitmap layer repeats in both directions.
            bgSplit.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            Drawable[] d = {bg, bgSplit};
            // A new LayerDrawable is built from the tiled layers so the action bar gets the
            // adjusted bitmap rather than the inflated list.
            LayerDrawable layerdrawable = new LayerDrawable(d);
            activity.getSupportActionBar().setBackgroundDrawable(layerdrawable);
        }
    }


    /**
     * @param activity {@link SherlockFragmentActivity} - Object of activity for
     *                 which background is fixing.
     * @return void
     * @description <p/> Sets background of footer's container to every SDK.
     */
    public static void fixFooter(SherlockFragmentActivity activity) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            LayerDrawable ld = (LayerDrawable) activity.getResources().getDrawable(R.drawable.bg_footer_noisy);

            GradientDrawable bg = (GradientDrawable) ld.getDrawable(0);
            BitmapDrawable bgSplit = (BitmapDrawable) ld.getDrawable(1);

            bgSplit.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

            Drawable[] d = {bg, bgSplit};

            LayerDrawable layerdrawable = new LayerDrawable(d);

            // The activity's layout must contain R.id.footer, otherwise view is null and the next
            // call throws.
            View view = activity.findViewById(R.id.footer);
            view.setBackgroundDrawable(layerdrawable);
        }
    }


    /**
     * @param activity {@link SherlockFragmentActivity} - Object of activity for
     *                 which background is fixing.
     * @return void
     * @description <p/> Sets background of body's container to every SDK.
     */
    public static void fixBackground(SherlockFragmentActivity activity) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Only the first layer of bg_cork is used, and it must be a bitmap.
            LayerDrawable ld = (LayerDrawable) activity.getResources().getDrawable(R.drawable.bg_cork);

            BitmapDrawable bg = (BitmapDrawable) ld.getDrawable(0);
            bg.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

            // The layout must contain R.id.bgScreen.
            View view = activity.findViewById(R.id.bgScreen);
            view.setBackgroundDrawable(bg);
        }
    }


    /**
     * @param activity {@link SherlockFragmentActivity} - Object of activity for
     *                 which background is fixing.
     * @return void
     * @description <p/> Sets background of all elements in application to every
     * SDK.
     */
    public static void fixBackgrounds(SherlockFragmentActivity activity) {
        // All three calls run, so the activity needs an action bar, a footer and a bgScreen view.
        fixActionBar(activity);
        fixFooter(activity);
        fixBackground(activity);
    }
}
