/*
 * Shows an empty star until changeStar swaps it for an ImageSwitcher that fades in a full star.
 * The constructor builds both star images from this view's own attributes, so they pick up its
 * scaling_type, and sets both fades to one second. At first only the empty star is attached. The
 * switcher, holding the full star as its single child, is added only when changeStar runs.
 */
package pl.calsator.kids.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageSwitcher;
import android.widget.RelativeLayout;

import pl.calsator.mobile.learning.R;

public class StarObject extends RelativeLayout {
	
    
    private final int ANIMATION_DURATION_MSEC = 1000;
    private final Integer starDisabled = R.drawable.star_no;
    private final Integer star = R.drawable.star;
	private ImageSwitcher imageSwitcher;
	private ResizableImageView emptyStarView;
	private ResizableImageView fullStarView;
	private Animation fadeIn;
	private Animation fadeOut;
	private LayoutParams wrapContentLayout;
    
	public StarObject(Context context, AttributeSet attrs) {
		super(context, attrs);
		fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
		fadeIn.setDuration(ANIMATION_DURATION_MSEC);
		fadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
		fadeOut.setDuration(ANIMATION_DURATION_MSEC);
		
		imageSwitcher = new ImageSwitcher(context);
		imageSwitcher.setInAnimation(fadeIn);
		imageSwitcher.setOutAnimation(fadeOut);
		
		// Passing attrs lets each ResizableImageView read scaling_type from this view's XML.
		emptyStarView = new ResizableImageView(context, attrs);
		emptyStarView.setImageResource(starDisabled);
		fullStarView = new ResizableImageView(context, attrs);
		fullStarView.setImageResource(star);
		
		// One LayoutParams instance is reused for every child added here.
		wrapContentLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		imageSwitcher.addView(fullStarView, 0, wrapContentLayout);
		addView(emptyStarView, wrapContentLayout);
	}
	
	public void changeStar()
	{
		// Clearing all children removes the empty star, and on a repeat call the switcher itself,
		// so the switcher is never added while it still has a parent.
		this.removeAllViews();
		addView(imageSwitcher, wrapContentLayout);
		// Tells the switcher to advance its display using the fade animations set in the
		// constructor.
		imageSwitcher.showNext();
	}
}
