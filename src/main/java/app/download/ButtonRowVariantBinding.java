package app.download;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Same shape as ButtonRowBinding but a separate type, so the two cannot be mixed by callers.
 */
public final class ButtonRowVariantBinding implements ViewBinding {
    public final int variant;
    public final LinearLayout container;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;

    public ButtonRowVariantBinding(LinearLayout container, MaterialButton firstButton, MaterialButton secondButton, int variant) {
        this.variant = variant;
        this.container = container;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public final View getRoot() {
        // All four branches return the container; adding variants needs no change here.
        switch (variant) {
            case 0:
                return this.container;
            case 1:
                return this.container;
            case 2:
                return this.container;
            default:
                return this.container;
        }
    }
}
