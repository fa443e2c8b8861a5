/*
 * Typed view holder for one menu row card. bind looks up the avatar and then the title under the
 * card, and throws naming the first one missing. On success, the card is stored both as the root
 * and as the card field.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import net.ralterex.medad.R;

/**
 * One exam or assignment row of a member: its card, avatar and title.
 */
public final class AssignmentMenuItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView title;

  public AssignmentMenuItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView avatar, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = rootView;
    this.avatar = avatar;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, and reaches the shared throw.
    missingId: {
      id = R.id.assignment_menu_item_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.assignment_menu_item_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws.
      return new AssignmentMenuItemBinding((MaterialCardView) rootView, avatar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
