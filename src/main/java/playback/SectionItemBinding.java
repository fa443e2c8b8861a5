/*
 * Holds the three views of a section header row, all handed in ready-made. getRoot returns the
 * FrameLayout.
 */
package playback;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a section header row (layout item_devices_section): its label and its action text.
 */
public final class SectionItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView label;
    public final TextView action;

    /**
     * The last argument is ignored. Only the three views are kept.
     */
    public SectionItemBinding(FrameLayout root, TextView label, TextView action, int unused) {
        this.root = root;
        this.label = label;
        this.action = action;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
