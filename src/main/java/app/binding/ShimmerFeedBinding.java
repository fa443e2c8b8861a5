package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.ralterex.medad.core_ui.view.CoreShimmerView;

/**
 * Like ShimmerListBinding but with different names for the same kinds of views; the nested
 * AltItemBinding is stored as containerLayout.
 */
public final class ShimmerFeedBinding implements ViewBinding {
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final AltItemBinding containerLayout;

  @NonNull
  public final CoreShimmerView content;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout punchBody;

  @NonNull
  public final RecyclerView textView1;

  /**
   * Argument order differs from fields; containerLayout is passed last.
   */
  public ShimmerFeedBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout cardView,
      @NonNull CoreShimmerView content, @NonNull LinearLayout layoutHeader,
      @NonNull RecyclerView textView1, @NonNull LinearLayout punchBody,
      @NonNull AltItemBinding containerLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.containerLayout = containerLayout;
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
