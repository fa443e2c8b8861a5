/*
 * Inflates and binds the assignment details layout. bind looks up the included toolbar, a card,
 * the header layout, a shimmer view, the footer layout and a recycler view in that order, throwing
 * on the first one that is absent. The toolbar view is wrapped with ActionToolbarBinding.bind
 * before the rest are checked. getRoot is declared to return NestedScrollView, so callers skip a
 * cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ActionToolbarBinding;
import com.google.android.material.card.MaterialCardView;
import net.ralterex.medad.R;
import net.ralterex.medad.core_ui.view.CoreShimmerView;

/**
 * An assignment's details: toolbar, the add card, header with its shimmer, footer and placeholder list.
 */
public final class ShimmerListBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * This is a binding object for the included toolbar, not a view.
   */
  @NonNull
  public final ActionToolbarBinding toolbar;

  /**
   * Holds a MaterialCardView despite the field name emptyState.
   */
  @NonNull
  public final MaterialCardView emptyState;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final CoreShimmerView shimmerView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView listView;

  public ShimmerListBinding(@NonNull NestedScrollView rootView, @NonNull ActionToolbarBinding toolbar, @NonNull MaterialCardView emptyState, @NonNull LinearLayout headerLayout, @NonNull CoreShimmerView shimmerView, @NonNull LinearLayout footerLayout, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.emptyState = emptyState;
    this.headerLayout = headerLayout;
    this.shimmerView = shimmerView;
    this.footerLayout = footerLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params that suit that parent, even
    // though attaching is left to the next step so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_assignment_details, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerListBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the exception names the first missing view; with the
    // header absent, for example, it reports a name ending in assignment_details_header_layout.
    int id;
    missingId: {
      id = R.id.action_toolbar;
      // The toolbar is found as a plain View so the whole included layout can be handed to
      // ActionToolbarBinding.bind after the null check.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ActionToolbarBinding toolbar = ActionToolbarBinding.bind(toolbarView);

      id = R.id.assignment_details_empty_state;
      MaterialCardView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.assignment_details_header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.assignment_details_shimmer;
      CoreShimmerView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.assignment_details_footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.assignment_details_list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Reached only when all six lookups pass. The root must be a NestedScrollView, or the cast
      // throws ClassCastException.
      return new ShimmerListBinding((NestedScrollView) rootView, toolbar, emptyState, headerLayout, shimmerView, footerLayout, listView);
    }
    // getResourceName turns the failed id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
