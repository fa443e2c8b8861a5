/*
 * Holds the question result screen's views under a NestedScrollView root, pairing content, list
 * and header each with a CoreShimmerView. There is no inflate or bind: a caller builds it through
 * the public constructor from views it has already found, so nothing here checks that they exist.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.ralterex.medad.core_ui.view.CoreShimmerView;

/**
 * Views of the question result screen: the content, the results header and the results list, each
 * with its own shimmer.
 */
public final class FragmentQuestionResultBinding implements ViewBinding {
    public final NestedScrollView root;
    public final LinearLayout content;
    public final CoreShimmerView shimmer;
    public final LinearLayout resultsSummary;
    public final RecyclerView resultsList;
    public final CoreShimmerView listShimmer;
    public final LinearLayout resultsHeader;
    public final CoreShimmerView headerShimmer;

    /**
     * Arguments are stored as given, in this order: root, content and its shimmer, summary, list
     * and its shimmer, then header and its shimmer.
     */
    public FragmentQuestionResultBinding(NestedScrollView root, LinearLayout content,
            CoreShimmerView shimmer, LinearLayout resultsSummary, RecyclerView resultsList,
            CoreShimmerView listShimmer, LinearLayout resultsHeader, CoreShimmerView headerShimmer) {
        this.root = root;
        this.content = content;
        this.shimmer = shimmer;
        this.resultsSummary = resultsSummary;
        this.resultsList = resultsList;
        this.listShimmer = listShimmer;
        this.resultsHeader = resultsHeader;
        this.headerShimmer = headerShimmer;
    }

    @Override
    public NestedScrollView getRoot() {
        return this.root;
    }
}
