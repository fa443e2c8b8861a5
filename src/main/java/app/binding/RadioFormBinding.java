package app.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Form with a radio group, inputs, switches and buttons; several names do not match their widget
 * types, such as textView1 being a RadioGroup and textView2 a TextInputLayout.
 */
public final class RadioFormBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton cardView;

  @NonNull
  public final MaterialButton containerLayout;

  @NonNull
  public final MaterialButton content;

  @NonNull
  public final MaterialSwitch layoutHeader;

  @NonNull
  public final MaterialSwitch punchBody;

  @NonNull
  public final MaterialSwitch punchHeader;

  @NonNull
  public final MaterialButton root;

  @NonNull
  public final MaterialButton title;

  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final TextInputEditText textInputLayout;

  @NonNull
  public final RadioGroup textView1;

  @NonNull
  public final TextInputLayout textView2;

  /**
   * Thirteen views passed positionally; order here differs from the field order, and swapping two
   * same-typed arguments such as MaterialButtons compiles but wires the wrong view.
   */
  public RadioFormBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton cardView,
      @NonNull RadioGroup textView1, @NonNull TextInputLayout textView2,
      @NonNull TextInputEditText textInput, @NonNull TextInputEditText textInputLayout,
      @NonNull MaterialButton containerLayout, @NonNull MaterialButton content,
      @NonNull MaterialSwitch layoutHeader, @NonNull MaterialButton root,
      @NonNull MaterialButton title, @NonNull MaterialSwitch punchBody,
      @NonNull MaterialSwitch punchHeader) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.containerLayout = containerLayout;
    this.content = content;
    this.layoutHeader = layoutHeader;
    this.punchBody = punchBody;
    this.punchHeader = punchHeader;
    this.root = root;
    this.title = title;
    this.textInput = textInput;
    this.textInputLayout = textInputLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
