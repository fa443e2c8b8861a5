/*
 * Inflates the introduction-link form layout and binds its views by id. Both inflate overloads
 * lead to bind, which runs twelve required lookups in a fixed order and wraps the header card and
 * its image in an ImageCardBinding. bind either returns a complete binding or throws an exception
 * naming the first missing id. The root view must be a NestedScrollView.
 */
package app.binding;

import net.ralterex.medad.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import android.widget.ImageView;
import com.google.android.material.card.MaterialCardView;
import app.download.ImageCardBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBinding;

public final class FormBinding
implements ViewBinding {
    public final TextInputLayout addressLayout;
    public final MaterialSwitch enableSwitch;
    public final MaterialButton cancelButton;
    public final MaterialSwitch notifySwitch;
    public final MaterialSwitch marketingSwitch;
    public final TextInputLayout nameLayout;
    public final NestedScrollView root;
    public final MaterialButton saveButton;
    public final TextInputLayout emailLayout;
    public final TextInputLayout phoneLayout;
    public final ImageCardBinding header;
    public final MaterialSwitch syncSwitch;

    public FormBinding(NestedScrollView root, MaterialButton saveButton, ImageCardBinding header, MaterialSwitch enableSwitch, TextInputLayout emailLayout, MaterialSwitch notifySwitch, TextInputLayout phoneLayout, MaterialSwitch syncSwitch, TextInputLayout addressLayout, MaterialButton cancelButton, MaterialSwitch marketingSwitch, TextInputLayout nameLayout) {
        this.root = root;
        this.saveButton = saveButton;
        this.header = header;
        this.enableSwitch = enableSwitch;
        this.emailLayout = emailLayout;
        this.notifySwitch = notifySwitch;
        this.phoneLayout = phoneLayout;
        this.syncSwitch = syncSwitch;
        this.addressLayout = addressLayout;
        this.cancelButton = cancelButton;
        this.marketingSwitch = marketingSwitch;
        this.nameLayout = nameLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

  /**
   * Inflates without a parent, so the layout root's XML layout parameters are not applied until
   * the view is added somewhere.
   */
  public static FormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached and then added by hand when attachToParent is true.
   * parent is still passed so that its layout parameters are generated. If attachToParent is true,
   * parent must not be null, because parent.addView is called on it.
   */
  public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manage_introduction_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before its lookup, so breaking out of the labelled block leaves id set
   * to the view that was not found; the code after the block turns it into the exception. For
   * example, if form_header is present but its image is not, id is R.id.form_header_image_view and
   * none of the later views are searched.
   */
  public static FormBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.form_save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.form_header;
      MaterialCardView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      id = R.id.form_header_image_view;
      // Searched under the header card, not under rootView, so the image must be a descendant of
      // that card.
      ImageView header_imageView = ViewBindings.findChildViewById(headerView, id);
      if (header_imageView == null) {
        break missingId;
      }
      // The card and its image are wrapped here, before the remaining lookups; if a later view is
      // missing, this object is discarded along with the rest.
      ImageCardBinding header = new ImageCardBinding((MaterialCardView) headerView, header_imageView, 0);

      id = R.id.form_enable_switch;
      MaterialSwitch enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.form_email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.form_notify_switch;
      MaterialSwitch notifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.form_phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.form_sync_switch;
      MaterialSwitch syncSwitch = ViewBindings.findChildViewById(rootView, id);
      if (syncSwitch == null) {
        break missingId;
      }

      id = R.id.form_address_layout;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.form_cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.form_marketing_switch;
      MaterialSwitch marketingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (marketingSwitch == null) {
        break missingId;
      }

      id = R.id.form_name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      // rootView must be a NestedScrollView; otherwise this cast throws ClassCastException even
      // though every lookup passed.
      return new FormBinding((NestedScrollView) rootView, saveButton, header, enableSwitch, emailLayout, notifySwitch, phoneLayout, syncSwitch, addressLayout, cancelButton, marketingSwitch, nameLayout);
    }
    // This local variable is separate from the block label of the same name, because Java keeps
    // labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
