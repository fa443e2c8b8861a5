/*
 * Holds the exam result screen's views as final fields, filled only through the constructor with
 * no lookup or null check. getRoot returns the scroll view that contains the summary, the answers
 * list with its own shimmer, and the nested card binding.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding3.CardBinding;
import net.ralterex.medad.core_ui.view.CoreShimmerView;

/**
 * Views of the exam result screen: the result summary and the answers list, each with a shimmer,
 * and the nested card at the bottom.
 */
public final class ExamResultBinding implements ViewBinding {
    public final NestedScrollView root;
    public final LinearLayout content;
    public final CoreShimmerView shimmer;
    public final LinearLayout resultsSummary;
    public final CoreShimmerView resultsShimmer;
    public final RecyclerView resultsList;
    /**
     * This is a nested binding rather than a view, so its views are reached through card and not
     * through this class's fields.
     */
    public final CardBinding card;

    public ExamResultBinding(NestedScrollView root, LinearLayout content, CoreShimmerView shimmer,
            LinearLayout resultsSummary, CoreShimmerView resultsShimmer, RecyclerView resultsList,
            CardBinding card) {
        this.root = root;
        this.content = content;
        this.shimmer = shimmer;
        this.resultsSummary = resultsSummary;
        this.resultsShimmer = resultsShimmer;
        this.resultsList = resultsList;
        this.card = card;
    }

    @Override
    public NestedScrollView getRoot() {
        return this.root;
    }
}
