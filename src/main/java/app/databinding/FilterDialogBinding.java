/*
 * Inflates the dialog_ticket_filter layout and wraps its LinearLayout root. No children are looked
 * up, so no missing-view check can fail here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.ralterex.medad.R;

/**
 * The tickets list's filter sheet (layout dialog_ticket_filter); only its root is read.
 */
public final class FilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FilterDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ticket_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast applies to the layout's own root, not the parent, because inflate was told not to
    // attach.
    return new FilterDialogBinding((LinearLayout) root);
  }
}
