/*
 * Sizes the view to keep its drawable's aspect ratio by taking one side from the measure spec and
 * deriving the other. The XML attribute scaling_type picks the fixed side: 0 keeps the width, 1
 * keeps the height, and any other value, including the unset default, keeps the height for
 * drawables taller than wide and the width otherwise. Without a drawable it measures like a plain
 * ImageView.
 */
package pl.calsator.kids.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import pl.calsator.mobile.learning.R;

public class ResizableImageView extends ImageView {

	/**
	 * Boxed Integer, unboxed by each == comparison in onMeasure.
	 */
	private Integer scalingType;

	public ResizableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ResizableImageView);
		// Defaults to -1 when the attribute is unset.
		scalingType = a.getInt(R.styleable.ResizableImageView_scaling_type, -1);
		a.recycle();

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable d = getDrawable();

		if (d != null) {
			
			int width = View.MeasureSpec.getSize(widthMeasureSpec);
			int height = View.MeasureSpec.getSize(heightMeasureSpec);
			
			if (scalingType == 0) {
				// Width 300 with a 200x100 drawable gives height ceil(300 * 100 / 200) = 150.
				height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / d.getIntrinsicWidth());
				
			} else if (scalingType == 1) {
				width = (int) Math.ceil((float) height * (float) d.getIntrinsicWidth() / d.getIntrinsicHeight());
				
			} else {
				// A tall drawable keeps the spec height; a square or wide one keeps the width.
				if (d.getIntrinsicHeight() > d.getIntrinsicWidth()) {
					width = (int) Math.ceil((float) height * (float) d.getIntrinsicWidth() / d.getIntrinsicHeight());
				} else {
					height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / d.getIntrinsicWidth());
				}
			}
			
			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

}
