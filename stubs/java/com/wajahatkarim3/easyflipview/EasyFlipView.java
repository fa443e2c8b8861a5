// Stand-in for com.wajahatkarim3.easyflipview.EasyFlipView (EasyFlipView, not served by a registry).
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a back side (first child) and a front side (second child) and shows one at a time;
 * flipTheView() (or a tap) swaps them.
 */
public class EasyFlipView extends FrameLayout {
    private boolean frontSide = true;

    public EasyFlipView(Context context) {
        this(context, null);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Like the library's default flipOnTouch, a tap flips the card.
        setOnClickListener(v -> flipTheView());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showSide();
    }

    /**
     * Swaps the sides at once by visibility, unlike EasyFlipView, which plays a flip animation.
     */
    public void flipTheView() {
        frontSide = !frontSide;
        showSide();
    }

    public boolean isFrontSide() {
        return frontSide;
    }

    public boolean isBackSide() {
        return !frontSide;
    }

    private void showSide() {
        if (getChildCount() < 2) {
            return;
        }
        getChildAt(0).setVisibility(frontSide ? View.GONE : View.VISIBLE);
        getChildAt(1).setVisibility(frontSide ? View.VISIBLE : View.GONE);
    }
}
