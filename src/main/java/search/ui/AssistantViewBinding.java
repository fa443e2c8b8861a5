/*
 * Holds direct references to the views of one screen layout. They are handed in through the
 * constructor and kept in final fields, so callers reach each view without a further lookup.
 * getRoot returns rootLayout, the first constructor argument, as the binding's root view.
 */
package search.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import connection.ConnectionManager;

import net.ralterex.medad.core_ui.view.CoreShimmerView;

import androidx.viewbinding.ViewBinding;

public final class AssistantViewBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView topImageView;
    public final ImageView closeImage;
    /**
     * contentBinding and errorBinding hold ConnectionManager instances rather than views, so their
     * contents are reached through that type.
     */
    public final ConnectionManager contentBinding;
    /**
     * There are three NestedScrollView fields: resultsScrollView, detailsScrollView and
     * rootScrollView. They come from the seventh, eleventh and last constructor arguments.
     */
    public final NestedScrollView resultsScrollView;
    public final ProgressBar loadingBar;
    public final ConstraintLayout emptyStateLayout;
    public final ConnectionManager errorBinding;
    public final NestedScrollView detailsScrollView;
    /**
     * footerProgress and loadingBar are distinct ProgressBars, taken from the twelfth and eighth
     * arguments.
     */
    public final ProgressBar footerProgress;
    public final EditText searchInput;

    /**
     * Filled from the constructor's searchButton argument; this is the one field whose name
     * differs from its parameter.
     */
    public final ImageView clearButton;
    public final LinearLayout chipGroupLayout;
    public final ConstraintLayout filterLayout;
    public final MaterialCardView infoCard;
    public final ConstraintLayout toolbarLayout;
    public final RecyclerView resultsList;
    public final CoreShimmerView shimmerView;
    public final RecyclerView suggestionsList;
    public final View divider;
    public final TextView titleText;
    public final NestedScrollView rootScrollView;

    /**
     * Takes 24 views in a fixed positional order. Several parameters share a type, such as the
     * ImageViews, ProgressBars, RecyclerViews and ConnectionManagers, so swapping two of them
     * still compiles but binds the wrong views; callers must match this exact order.
     */
    public AssistantViewBinding(ConstraintLayout rootLayout, ImageView imageView, ImageView topImageView,
                                 MaterialButton materialButton, ImageView closeImage,
                                 ConnectionManager contentBinding, NestedScrollView resultsScrollView, ProgressBar loadingBar,
                                 ConstraintLayout emptyStateLayout, ConnectionManager errorBinding, NestedScrollView detailsScrollView,
                                 ProgressBar footerProgress, EditText searchInput, ImageView searchButton,
                                 LinearLayout chipGroupLayout, ConstraintLayout filterLayout, MaterialCardView infoCard,
                                 ConstraintLayout toolbarLayout, RecyclerView resultsList, CoreShimmerView shimmerView,
                                 RecyclerView suggestionsList, View divider, TextView titleText,
                                 NestedScrollView rootScrollView) {
        this.rootLayout = rootLayout;
        this.topImageView = topImageView;
        this.closeImage = closeImage;

        this.contentBinding = contentBinding;
        this.resultsScrollView = resultsScrollView;
        this.loadingBar = loadingBar;

        this.emptyStateLayout = emptyStateLayout;
        this.errorBinding = errorBinding;
        this.detailsScrollView = detailsScrollView;

        this.footerProgress = footerProgress;
        this.searchInput = searchInput;
        this.clearButton = searchButton;
        this.chipGroupLayout = chipGroupLayout;

        this.filterLayout = filterLayout;
        this.infoCard = infoCard;
        this.toolbarLayout = toolbarLayout;

        this.resultsList = resultsList;
        this.shimmerView = shimmerView;
        this.suggestionsList = suggestionsList;

        this.divider = divider;
        this.titleText = titleText;
        this.rootScrollView = rootScrollView;
    }

    @Override
    public final View getRoot() {
        // Returns the outer ConstraintLayout, not rootScrollView, as the view the ViewBinding
        // contract exposes.
        return rootLayout;
    }
}
