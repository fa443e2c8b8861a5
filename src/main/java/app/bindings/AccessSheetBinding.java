/*
 * Binds a sheet with a title and one action button under a LinearLayout root. inflate creates
 * sheet_lesson_access without attaching it and hands the root to bind. bind requires the title and
 * then the button. The constructor itself checks nothing.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import net.ralterex.medad.R;

/**
 * The sheet that joins an online content of the lessons tab: its title and join button.
 */
public final class AccessSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton btnAction;

  public AccessSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull MaterialButton btnAction) {
    this.rootView = rootView;
    this.title = title;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the sheet root for bind. The root is added to parent only on
    // request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.sheet_lesson_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessSheetBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. If the title is missing, the button is never looked up and the
    // message names access_sheet_title. If only the button is missing, it names
    // access_sheet_action.
    int id = R.id.access_sheet_title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title != null) {
      id = R.id.access_sheet_action;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction != null) {
        // The root must be a LinearLayout or the cast throws ClassCastException.
        return new AccessSheetBinding((LinearLayout) rootView, title, btnAction);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
