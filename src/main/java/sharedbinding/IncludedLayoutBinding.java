/*
 * bind finds the icon and the card inside an already inflated LinearLayout and throws if either is
 * missing; the constructor takes the views with no check.
 */
package sharedbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.ralterex.medad.R;

/**
 * The navigation strip of the course-management header: an icon and a card.
 */
public final class IncludedLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MaterialCardView cardView;

  public IncludedLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull MaterialCardView cardView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id last looked up, so the error names the first view that was not found.
    int id = R.id.manage_course_nav_icon;
    ImageView iconView = ViewBindings.findChildViewById(rootView, id);
    if (iconView != null) {
      id = R.id.manage_course_nav_card;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView != null) {
        // The cast throws ClassCastException when the root is not a LinearLayout.
        return new IncludedLayoutBinding((LinearLayout) rootView, iconView, cardView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name that getResourceName returns for the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
