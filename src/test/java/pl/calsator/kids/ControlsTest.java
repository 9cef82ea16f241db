/*
 * Checks how ResizableImageView sizes a picture under its scaling_type attribute. Each case builds
 * the view with or without the attribute and gives it a picture of fixed intrinsic size. The view
 * is measured against a 300 x 400 AT_MOST bound, and its measured size is compared with the
 * expected one.
 */
package pl.calsator.kids;

import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.calsator.kids.controls.ResizableImageView;
import pl.calsator.mobile.learning.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    @Test
    public void scalingTypesKeepThePicturesShape() {
        // In a 300 x 400 space: a 200 x 100 picture, then a 100 x 200 one.
        assertSize("0", 200, 100, 300, 150);
        // Type "1" gives 800 x 400 for a 2:1 picture. The height fills the 400 bound and the width
        // follows at 2:1, even though that exceeds the 300 bound.
        assertSize("1", 200, 100, 800, 400);
        // Without the attribute, the wide picture matches type "0": the width fills 300 and the
        // height is 150. The tall picture fills the 400 height instead and gets a width of 200.
        assertSize(null, 200, 100, 300, 150);
        assertSize(null, 100, 200, 200, 400);
    }

    private static void assertSize(String scalingType, int pictureWidth, int pictureHeight, int width, int height) {
        Robolectric.AttributeSetBuilder attributes = Robolectric.buildAttributeSet();
        if (scalingType != null) {
            // The attribute is added only when one is given, so a null case measures the view's
            // default.
            attributes.addAttribute(R.attr.scaling_type, scalingType);
        }
        ResizableImageView view = new ResizableImageView(RuntimeEnvironment.getApplication(), attributes.build());
        ShapeDrawable picture = new ShapeDrawable();
        picture.setIntrinsicWidth(pictureWidth);
        picture.setIntrinsicHeight(pictureHeight);
        view.setImageDrawable(picture);

        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));

        assertEquals(width, view.getMeasuredWidth());
        assertEquals(height, view.getMeasuredHeight());
    }
}
