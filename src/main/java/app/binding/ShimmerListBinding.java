package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.ralterex.medad.core_ui.view.CoreShimmerView;

/**
 * Groups a shimmer placeholder, a list and a nested AltItemBinding under a scrolling root.
 */
public final class ShimmerListBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final LinearLayout body;

  public final LinearLayout cardView;

  public final AltItemBinding content;

  public final CoreShimmerView layoutHeader;

  public final LinearLayout punchBody;

  public final RecyclerView textView1;

  /**
   * Constructor arguments follow a different order from the fields; match callers to this
   * signature.
   */
  public ShimmerListBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout body,
      @NonNull CoreShimmerView layoutHeader, @NonNull LinearLayout cardView,
      @NonNull RecyclerView textView1, @NonNull LinearLayout punchBody,
      @NonNull AltItemBinding content) {
    this.rootView = rootView;
    this.body = body;
    this.cardView = cardView;
    this.content = content;
    this.layoutHeader = layoutHeader;
    this.punchBody = punchBody;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
