/*
 * Serves two different layouts through one set of fields. The first constructor, which inflate
 * uses, wires a scrolling form of text inputs, switches and buttons and sets layoutVariant to 0.
 * The second constructor wires a card of a divider, an image, a progress bar and buttons and sets
 * layoutVariant to 1. Fields are declared as View or TextView, wide enough for both layouts, so a
 * caller must check which variant it holds before casting. getRoot reads layoutVariant to choose
 * the cast for the root, and inflate throws on the first required child it cannot find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;


public final class FormBinding2 implements ViewBinding {
  // 0 for the scrolling form layout, 1 for the card layout; decides the root view's type
  public final int layoutVariant;

  /**
   * Declared as FrameLayout because both possible roots, NestedScrollView and MaterialCardView,
   * extend it.
   */
  public final FrameLayout rootView;

  /**
   * Holds a TextInputEditText in variant 0 and a MaterialDivider in variant 1.
   */
  public final View divider;

  public final TextView emailValueText;

  /**
   * Holds a TextInputEditText in variant 0 and a MaterialCardView in variant 1, so any cast must
   * match layoutVariant.
   */
  public final View emailValueText00;

  public final View emailValueText0;

  public final TextView googleContainer;

  /**
   * Holds a TextInputEditText in variant 0 and a ConstraintLayout in variant 1.
   */
  public final View googleTap;

  public final MaterialButton loginButton;

  public final MaterialButton loginButton0;

  public final TextView loginButton00;

  /**
   * Holds a TextInputLayout in variant 0 and a MaterialButton in variant 1.
   */
  public final View orSpacer;

  public final TextView orSpacer0;

  /**
   * Holds a MaterialSwitch in variant 0 and a LinearProgressIndicator in variant 1.
   */
  public final View orSpacer1;

  public final TextView passwordValueText;

  /**
   * The argument order follows the lookup order in inflate, not the field order, so inflate must
   * pass the views in exactly this sequence.
   */
  public FormBinding2(@NonNull NestedScrollView rootView, @NonNull TextInputEditText divider,
      @NonNull TextInputLayout orSpacer, @NonNull MaterialSwitch orSpacer0,
      @NonNull TextView emailValueText, @NonNull TextInputEditText emailValueText00,
      @NonNull TextInputEditText emailValueText0, @NonNull TextInputEditText googleTap,
      @NonNull TextInputEditText loginButton00, @NonNull MaterialButton loginButton,
      @NonNull MaterialButton loginButton0, @NonNull TextView googleContainer,
      @NonNull MaterialSwitch orSpacer1, @NonNull MaterialSwitch passwordValueText) {
    // Marks this object as the scrolling-form variant, and getRoot reads this value to cast
    // rootView back to NestedScrollView.
    this.layoutVariant = 0;
    this.rootView = rootView;
    this.divider = divider;
    this.orSpacer = orSpacer;
    this.orSpacer0 = orSpacer0;
    this.emailValueText = emailValueText;
    this.emailValueText00 = emailValueText00;
    this.emailValueText0 = emailValueText0;
    this.googleTap = googleTap;
    this.loginButton00 = loginButton00;
    this.loginButton = loginButton;
    this.loginButton0 = loginButton0;
    this.googleContainer = googleContainer;
    this.orSpacer1 = orSpacer1;
    this.passwordValueText = passwordValueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Case 0 casts to NestedScrollView, and any other value casts to MaterialCardView; the
    // constructors only ever set 0 or 1. The same object is returned either way, and the cast only
    // narrows its declared type.
    switch (layoutVariant) {
      case 0:
        return (NestedScrollView) rootView;
      default:
        return (MaterialCardView) rootView;
    }
  }

  @NonNull
  public static FormBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent and the caller must attach getRoot itself.
    View rootView = inflater.inflate(2131558639, null, false);
    // id always holds the id being tried. When a lookup fails and breaks out of the labelled
    // block, the error message names that exact view.
    int id;
    missingId: {
      id = 2131362556;
      // findChildViewById searches below rootView and returns null when no view has the id. Each
      // null breaks to the shared error path, so the first missing view in this order is the one
      // reported.
      TextInputEditText divider = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362557;
      TextInputLayout orSpacer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (orSpacer == null) {
        break missingId;
      }

      id = 2131362558;
      MaterialSwitch orSpacer0 = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (orSpacer0 == null) {
        break missingId;
      }

      id = 2131362559;
      TextView emailValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailValueText == null) {
        break missingId;
      }

      id = 2131362560;
      TextInputEditText emailValueText00 =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailValueText00 == null) {
        break missingId;
      }

      id = 2131362561;
      TextInputEditText emailValueText0 =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailValueText0 == null) {
        break missingId;
      }

      id = 2131362562;
      TextInputEditText googleTap = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (googleTap == null) {
        break missingId;
      }

      id = 2131362563;
      TextInputEditText loginButton00 =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (loginButton00 == null) {
        break missingId;
      }

      id = 2131362621;
      MaterialButton loginButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = 2131362622;
      MaterialButton loginButton0 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (loginButton0 == null) {
        break missingId;
      }

      id = 2131362623;
      TextView googleContainer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (googleContainer == null) {
        break missingId;
      }

      id = 2131362624;
      MaterialSwitch orSpacer1 = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (orSpacer1 == null) {
        break missingId;
      }

      id = 2131362625;
      MaterialSwitch passwordValueText =
          (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (passwordValueText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast assumes the inflated root is a
      // NestedScrollView and throws ClassCastException if it is not.
      return new FormBinding2((NestedScrollView) rootView, divider, orSpacer, orSpacer0,
          emailValueText, emailValueText00, emailValueText0, googleTap, loginButton00, loginButton,
          loginButton0, googleContainer, orSpacer1, passwordValueText);
    }
    // getResourceName turns the failed id into its resource name for the message, and the
    // exception type matches the other bind methods in this package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Wires the card variant. The parameter names describe the card, while the fields keep the
   * form's names; for example checkBox, a ShapeableImageView, ends up in emailValueText0 and
   * contentContainer ends up in orSpacer.
   */
  public FormBinding2(@NonNull MaterialCardView rootView, @NonNull MaterialDivider content,
      @NonNull TextView wrapContent, @NonNull MaterialCardView rootView0,
      @NonNull ShapeableImageView checkBox, @NonNull TextView containerLayout,
      @NonNull ConstraintLayout buttonText, @NonNull MaterialButton cardView,
      @NonNull MaterialButton imageCard, @NonNull TextView layoutHeader,
      @NonNull MaterialButton contentContainer, @NonNull TextView textView1,
      @NonNull LinearProgressIndicator textView2, @NonNull TextView textView3) {
    // Marks the card variant, so getRoot casts rootView to MaterialCardView.
    this.layoutVariant = 1;
    this.rootView = rootView;
    this.divider = content;
    this.emailValueText = wrapContent;
    this.emailValueText00 = rootView0;
    this.emailValueText0 = checkBox;
    this.googleContainer = containerLayout;
    this.googleTap = buttonText;
    this.loginButton = cardView;
    this.loginButton0 = imageCard;
    this.loginButton00 = layoutHeader;
    this.orSpacer = contentContainer;
    this.orSpacer0 = textView1;
    this.orSpacer1 = textView2;
    this.passwordValueText = textView3;
  }
}
