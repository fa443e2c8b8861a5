/*
 * Binds the item_course_full card layout into fifteen final fields. inflate creates the layout
 * unattached, adds it to the parent only when asked, and hands it to bind. bind looks up fourteen
 * required children one at a time in a fixed order and throws at the first absent one, building
 * the binding only once every lookup has succeeded.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import net.ralterex.medad.R;

/**
 * The full course card of the my-courses list: institute avatar, title, progress and the next content with its buttons.
 */
public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final MaterialCardView initialsCard;

  @NonNull
  public final TextView initialsText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final LinearProgressIndicator progressBar;

  /**
   * Bound as a plain View, so the divider can be any view class in the layout.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView nextTitleView;

  /**
   * Holds the view with ID course_card_type_button.
   */
  @NonNull
  public final MaterialButton tertiaryButton;

  /**
   * Holds the view with ID course_card_duration_button.
   */
  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton menuButton;

  public BottomSheetBinding(@NonNull MaterialCardView root, @NonNull TextView title, @NonNull TextView subtitle, @NonNull MaterialCardView initialsCard, @NonNull TextView initialsText, @NonNull ImageView imageView, @NonNull TextView progressText, @NonNull LinearProgressIndicator progressBar, @NonNull View divider, @NonNull LinearLayout actionLayout, @NonNull TextView nextTitleView, @NonNull MaterialButton tertiaryButton, @NonNull MaterialButton secondaryButton, @NonNull MaterialButton primaryButton, @NonNull MaterialButton menuButton) {
    this.root = root;
    this.title = title;
    this.subtitle = subtitle;
    this.initialsCard = initialsCard;
    this.initialsText = initialsText;
    this.imageView = imageView;
    this.progressText = progressText;
    this.progressBar = progressBar;
    this.divider = divider;
    this.actionLayout = actionLayout;
    this.nextTitleView = nextTitleView;
    this.tertiaryButton = tertiaryButton;
    this.secondaryButton = secondaryButton;
    this.primaryButton = primaryButton;
    this.menuButton = menuButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root the parent's layout params.
    // Attaching is done by hand, and a null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.item_course_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the throw can report exactly the ID that failed. For
    // example, if the title and subtitle are found but the initials card is not, the message names
    // course_card_initials_card.
    int id;
    id = R.id.course_card_title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      // missing builds the exception and this line throws it. Because the throw is written here,
      // each branch visibly ends, and the later lookups are never made once one fails.
      throw missing(rootView, id);
    }
    id = R.id.course_card_subtitle;
    TextView subtitle = ViewBindings.findChildViewById(rootView, id);
    if (subtitle == null) {
      throw missing(rootView, id);
    }
    id = R.id.course_card_initials_card;
    MaterialCardView initialsCard = ViewBindings.findChildViewById(rootView, id);
    if (initialsCard == null) {
      throw missing(rootView, id);
    }
    id = R.id.course_card_initials_text;
    TextView initialsText = ViewBindings.findChildViewById(rootView, id);
    if (initialsText == null) {
      throw missing(rootView, id);
    }
    id = R.id.course_card_image;
    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
    if (imageView == null) {
      throw missing(rootView, id);
    }
    id = R.id.course_card_progress_text;
    TextView progressText = ViewBindings.findChildViewById(rootView, id);
    if (progressText == null) {
      throw missing(rootView, id);
    }
    id = R.id.course_card_progress;
    LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      throw missing(rootView, id);
    }
    id = R.id.course_card_divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      throw missing(rootView, id);
    }
    id = R.id.course_card_action_layout;
    LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
    if (actionLayout == null) {
      throw missing(rootView, id);
    }
    id = R.id.course_card_next_title;
    TextView nextTitleView = ViewBindings.findChildViewById(rootView, id);
    if (nextTitleView == null) {
      throw missing(rootView, id);
    }
    // The type button is bound to tertiaryButton and the duration button to secondaryButton,
    // matching the constructor's positional parameters.
    id = R.id.course_card_type_button;
    MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
    if (tertiaryButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.course_card_duration_button;
    MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
    if (secondaryButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.course_card_primary_button;
    MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
    if (primaryButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.course_card_menu_button;
    MaterialButton menuButton = ViewBindings.findChildViewById(rootView, id);
    if (menuButton == null) {
      throw missing(rootView, id);
    }
    // The root is cast only after all fourteen lookups succeed. A root that is not a
    // MaterialCardView fails here with ClassCastException.
    return new BottomSheetBinding((MaterialCardView) rootView, title, subtitle, initialsCard, initialsText, imageView, progressText, progressBar, divider, actionLayout, nextTitleView, tertiaryButton, secondaryButton, primaryButton, menuButton);
  }

  /**
   * Returns rather than throws, so every call site reads as a throw. The name comes from
   * getResources().getResourceName in package:type/entry form.
   */
  private static NullPointerException missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
