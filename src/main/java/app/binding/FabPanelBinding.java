/*
 * Holds a coordinator layout, three floating action buttons, two linear-layout rows and one plain
 * view, all set once in the constructor. getRoot returns the coordinator and not the field named
 * rootView, so the coordinator is the view that gets attached to a parent or window.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The contents container: the main FAB, the FAB menu (new chapter and new content rows) and its scrim.
 */
public final class FabPanelBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Despite its name this field is a FloatingActionButton, and getRoot never returns it.
   */
  @NonNull
  public final FloatingActionButton rootView;

  @NonNull
  public final FloatingActionButton chip;

  @NonNull
  public final LinearLayout detailText;

  @NonNull
  public final FloatingActionButton tertiaryView;

  @NonNull
  public final LinearLayout subtitleText;

  /**
   * This field is typed only as View, so a caller can show, hide or click it but must cast it to
   * use anything more specific.
   */
  @NonNull
  public final View secondaryButton;

  public FabPanelBinding(@NonNull CoordinatorLayout coordinator, @NonNull FloatingActionButton rootView, @NonNull FloatingActionButton chip, @NonNull LinearLayout detailText, @NonNull FloatingActionButton tertiaryView, @NonNull LinearLayout subtitleText, @NonNull View secondaryButton) {
    this.coordinator = coordinator;
    this.rootView = rootView;
    this.chip = chip;
    this.detailText = detailText;
    this.tertiaryView = tertiaryView;
    this.subtitleText = subtitleText;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return coordinator;
  }
}
