// Stand-in for the widget library's cover view (com.views.view.images.CoverImageView): an
// ImageView showing the (blurred) cover, the default front image while there is none, and a
// front frame drawn over it.
package com.views.view.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CoverImageView extends ImageView {
    private Drawable front;
    private int defaultFrontResId;

    public CoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** The image shown while no cover is set. */
    public void setCoverDefaultFrontResId(int resId) {
        defaultFrontResId = resId;
        if (getDrawable() == null) {
            setImageResource(resId);
        }
    }

    /** The frame drawn over the cover. */
    public void setCoverFrontResId(int resId) {
        front = getResources().getDrawable(resId);
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm == null) {
            setImageResource(defaultFrontResId);
        } else {
            super.setImageBitmap(bm);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (front != null) {
            front.setBounds(0, 0, getWidth(), getHeight());
            front.draw(canvas);
        }
    }
}
