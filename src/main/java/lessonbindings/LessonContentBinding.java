/*
 * Binds the text lesson's content block from its root: bind finds the container, the title and the
 * shimmer in that order and throws naming the first that is absent.
 */
package lessonbindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ralterex.medad.R;
import net.ralterex.medad.core_ui.view.CoreShimmerView;

/** The text lesson's content block: its title, its content and the loading shimmer. */
public final class LessonContentBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout contentContainer;
    public final TextView titleText;
    public final CoreShimmerView shimmerView;

    /**
     * Private: only bind creates instances, once all three views are found.
     */
    private LessonContentBinding(LinearLayout root, LinearLayout contentContainer, TextView titleText,
            CoreShimmerView shimmerView) {
        this.root = root;
        this.contentContainer = contentContainer;
        this.titleText = titleText;
        this.shimmerView = shimmerView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static LessonContentBinding bind(View view) {
        // id follows the lookups, so a failed check leaves it on the absent view's id.
        int id = R.id.lesson_content_container;
        LinearLayout contentContainer = ViewBindings.findChildViewById(view, id);
        if (contentContainer != null) {
            id = R.id.lesson_title_text;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = R.id.lesson_shimmer_view;
                CoreShimmerView shimmerView = ViewBindings.findChildViewById(view, id);
                if (shimmerView != null) {
                    // Casts the given root to LinearLayout; another root type throws
                    // ClassCastException.
                    return new LessonContentBinding((LinearLayout) view, contentContainer, titleText, shimmerView);
                }
            }
        }
        // With the container found but no lesson_title_text, the message names lesson_title_text.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
