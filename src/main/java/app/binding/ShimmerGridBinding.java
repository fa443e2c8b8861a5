package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.ralterex.medad.core_ui.view.CoreShimmerView;

public final class ShimmerGridBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final LinearLayout cardView;

  public final LinearLayout layoutHeader;

  public final CoreShimmerView punchBody;

  public final RecyclerView textView1;

  public final CoreShimmerView textView2;

  public final LinearLayout textView3;

  public final CoreShimmerView textView6;

  /**
   * Three CoreShimmerView and three LinearLayout parameters; order matters since same-typed swaps
   * compile.
   */
  public ShimmerGridBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout cardView,
      @NonNull CoreShimmerView punchBody, @NonNull LinearLayout layoutHeader,
      @NonNull RecyclerView textView1, @NonNull CoreShimmerView textView2,
      @NonNull LinearLayout textView3, @NonNull CoreShimmerView textView6) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.layoutHeader = layoutHeader;
    this.punchBody = punchBody;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
