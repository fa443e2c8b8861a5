package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Three floating buttons, two containers and a plain View under a CoordinatorLayout root.
 */
public final class FabPanelBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton cardView;

  @NonNull
  public final FloatingActionButton containerLayout;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FloatingActionButton content0;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final View punchBody;

  /**
   * punchBody is typed only as View, so callers can pass any view there.
   */
  public FabPanelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton cardView, @NonNull FloatingActionButton containerLayout,
      @NonNull LinearLayout content, @NonNull FloatingActionButton content0,
      @NonNull LinearLayout layoutHeader, @NonNull View punchBody) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.containerLayout = containerLayout;
    this.content = content;
    this.content0 = content0;
    this.layoutHeader = layoutHeader;
    this.punchBody = punchBody;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
