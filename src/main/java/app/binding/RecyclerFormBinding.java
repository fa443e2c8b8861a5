package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.download.ItemHolderBinding;

/**
 * Pairs a RecyclerView with a nested ItemHolderBinding inside a scrolling body.
 */
public final class RecyclerFormBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final ItemHolderBinding contentView;

  @NonNull
  public final RecyclerView punchBody;

  /**
   * punchBody comes before contentView here, unlike the field order.
   */
  public RecyclerFormBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout body,
      @NonNull RecyclerView punchBody, @NonNull ItemHolderBinding contentView) {
    this.rootView = rootView;
    this.body = body;
    this.contentView = contentView;
    this.punchBody = punchBody;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
