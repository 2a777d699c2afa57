// Stand-in for the widget library's turning disc (com.views.view.images.roundimage.RotateFrameLayout):
// a frame holding a RoundImageView that turns slowly while rotation is enabled.
package com.views.view.images.roundimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

public class RotateFrameLayout extends FrameLayout {
    private final RoundImageView roundImageView;
    private boolean rotating;

    public RotateFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundImageView = new RoundImageView(context);
        addView(roundImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RoundImageView getRoundImageView() {
        return roundImageView;
    }

    public void setEnableRotate(boolean enable) {
        if (enable == rotating) {
            return;
        }
        rotating = enable;
        if (enable) {
            RotateAnimation turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            turn.setDuration(20000);
            turn.setRepeatCount(Animation.INFINITE);
            turn.setInterpolator(new LinearInterpolator());
            roundImageView.startAnimation(turn);
        } else {
            roundImageView.clearAnimation();
        }
    }
}
