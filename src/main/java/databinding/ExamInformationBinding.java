/*
 * Holds the exam information screen's views as final fields and does no inflation or lookup
 * itself; the caller passes each view to the constructor. getRoot returns the scroll view, so the
 * content, shimmer and start button all sit under one scrolling container.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.ralterex.medad.core_ui.view.CoreShimmerView;

/** Views of the exam information screen: its content, the loading shimmer and the start button. */
public final class ExamInformationBinding implements ViewBinding {
    public final NestedScrollView root;
    public final LinearLayout content;
    public final CoreShimmerView shimmer;
    public final MaterialButton startExamButton;

    public ExamInformationBinding(NestedScrollView root, LinearLayout content, CoreShimmerView shimmer,
            MaterialButton startExamButton) {
        this.root = root;
        this.content = content;
        this.shimmer = shimmer;
        this.startExamButton = startExamButton;
    }

    @Override
    public NestedScrollView getRoot() {
        return this.root;
    }
}
