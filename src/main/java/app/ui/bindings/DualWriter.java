/*
 * Wraps the lesson placeholder layout as a view binding whose only field is its root FrameLayout.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import net.ralterex.medad.R;

/** The lesson's educational tab: a placeholder page shown as inflated. */
public final class DualWriter implements ViewBinding {
    public final FrameLayout root;

    private DualWriter(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * Inflated with no parent; the cast throws ClassCastException if the layout's root isn't a
     * FrameLayout.
     */
    public static DualWriter inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_lesson_placeholder, null, false);
        return new DualWriter((FrameLayout) view);
    }
}
