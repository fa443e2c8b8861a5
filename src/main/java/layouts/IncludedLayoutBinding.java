/*
 * Wraps a row's root view without looking up children; bind only casts, so it throws
 * ClassCastException if the row's root is not a LinearLayout.
 */
package layouts;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * An included row layout whose root is a LinearLayout (a device row of the active devices screen);
 * only the root is read.
 */
public final class IncludedLayoutBinding implements ViewBinding {
    public final LinearLayout root;

    public IncludedLayoutBinding(LinearLayout root) {
        this.root = root;
    }

    public static IncludedLayoutBinding bind(View view) {
        return new IncludedLayoutBinding((LinearLayout) view);
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
