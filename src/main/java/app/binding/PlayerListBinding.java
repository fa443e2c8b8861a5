/*
 * Exposes each form view under two names. One is the short field name the constructor takes, and
 * the other is a role name such as firstButton or listView that points to the very same object.
 * Both sets are assigned from one argument list, so nothing is looked up here. Because every field
 * is final, the two names for a view always stay in step. Two pairs of role names share a single
 * view: listView with manageContentAttachmentsRv, and actionButton with createUpdateContentBtn.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import connection.ConnectionManager;
import net.ralterex.medad.core_ui.view.CoreShimmerView;

public final class PlayerListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton cardView;

  @NonNull
  public final MaterialButton content;

  @NonNull
  public final CoreShimmerView containerLayout;

  @NonNull
  public final ConnectionManager content0;

  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final TextInputEditText description;

  /**
   * dropdown has no role-name twin, so callers use this field.
   */
  @NonNull
  public final MaterialAutoCompleteTextView dropdown;

  @NonNull
  public final ImageView feedTitle;

  @NonNull
  public final MaterialSwitch layoutHeader;

  @NonNull
  public final MaterialSwitch punchBody;

  @NonNull
  public final MaterialSwitch punchHeader;

  /**
   * Holds the form's scroll view; scrollView refers to the same object.
   */
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final MaterialButton title;

  @NonNull
  public final MaterialButton wrapContent;

  @NonNull
  public final MaterialButton textView1;

  @NonNull
  public final MaterialSwitch toggleSwitch;

  @NonNull
  public final MaterialSwitch optionSwitch;

  /*
   * The online-session form's views under the names its screen and helpers read
   * (ManageContentOnlineFragment, ContentActionClickListener, ManageContentOnlineStateHandler).
   */
  public final NestedScrollView scrollView;
  public final MaterialButton firstButton;
  public final MaterialButton secondButton;
  public final MaterialButton thirdButton;
  public final CoreShimmerView shimmerView;
  public final TextInputEditText textInput;
  public final MaterialButton btnDeleteAttachment;
  public final ConnectionManager includedBody;
  public final RecyclerView listView;
  public final RecyclerView manageContentAttachmentsRv;
  public final ImageView iconView;
  public final MaterialSwitch firstSwitch;
  public final MaterialSwitch secondSwitch;
  public final MaterialSwitch thirdSwitch;
  public final MaterialSwitch fourthSwitch;
  public final MaterialSwitch fifthSwitch;
  public final MaterialButton actionButton;
  public final MaterialButton createUpdateContentBtn;

  /**
   * Takes eighteen arguments, five of them MaterialButtons and five MaterialSwitches. Swapping
   * same-typed arguments still compiles but silently changes which view each role name refers to.
   */
  public PlayerListBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView root,
      @NonNull MaterialButton cardView, @NonNull MaterialButton content,
      @NonNull MaterialButton title, @NonNull CoreShimmerView containerLayout,
      @NonNull TextInputEditText description, @NonNull MaterialButton wrapContent,
      @NonNull ConnectionManager content0, @NonNull RecyclerView contentView,
      @NonNull MaterialAutoCompleteTextView dropdown, @NonNull ImageView feedTitle,
      @NonNull MaterialSwitch layoutHeader, @NonNull MaterialSwitch punchBody,
      @NonNull MaterialSwitch punchHeader, @NonNull MaterialSwitch toggleSwitch,
      @NonNull MaterialSwitch optionSwitch, @NonNull MaterialButton textView1) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.content = content;
    this.containerLayout = containerLayout;
    this.content0 = content0;
    this.contentView = contentView;
    this.description = description;
    this.dropdown = dropdown;
    this.feedTitle = feedTitle;
    this.layoutHeader = layoutHeader;
    this.punchBody = punchBody;
    this.punchHeader = punchHeader;
    this.root = root;
    this.title = title;
    this.wrapContent = wrapContent;
    this.textView1 = textView1;
    this.toggleSwitch = toggleSwitch;
    this.optionSwitch = optionSwitch;
    // The aliases start here: each role name is given an argument that is already stored above, so
    // scrollView and root, for example, are one view.
    this.scrollView = root;
    this.firstButton = cardView;
    this.secondButton = content;
    // thirdButton is title, which is the fifth argument, while cardView and content become
    // firstButton and secondButton.
    this.thirdButton = title;
    this.shimmerView = containerLayout;
    this.textInput = description;
    // btnDeleteAttachment is the same button as wrapContent.
    this.btnDeleteAttachment = wrapContent;
    this.includedBody = content0;
    this.listView = contentView;
    // Refers to the same RecyclerView as listView.
    this.manageContentAttachmentsRv = contentView;
    this.iconView = feedTitle;
    // The switches are numbered in argument order, with layoutHeader first and optionSwitch fifth.
    this.firstSwitch = layoutHeader;
    this.secondSwitch = punchBody;
    this.thirdSwitch = punchHeader;
    this.fourthSwitch = toggleSwitch;
    this.fifthSwitch = optionSwitch;
    this.actionButton = textView1;
    // Refers to the same button as actionButton and textView1.
    this.createUpdateContentBtn = textView1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
