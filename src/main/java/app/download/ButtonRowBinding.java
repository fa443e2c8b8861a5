package app.download;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Row of two buttons inside a linear layout; variant tells which layout created it.
 */
public final class ButtonRowBinding implements ViewBinding {
    public final int variant;
    public final LinearLayout container;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;

    public ButtonRowBinding(LinearLayout container, MaterialButton firstButton, MaterialButton secondButton, int variant) {
        this.variant = variant;
        this.container = container;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public final View getRoot() {
        // Every case returns the container, so variant only tags the instance and never affects
        // getRoot.
        switch (variant) {
            case 0:
                return this.container;
            case 1:
                return this.container;
            default:
                return this.container;
        }
    }
}
