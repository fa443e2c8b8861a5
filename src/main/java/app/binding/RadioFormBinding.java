/*
 * Collects a scroll-view root, a radio group, a text-input layout, two text inputs, five material
 * buttons and three switches into final fields that the constructor sets once. Screens reach each
 * control through its field instead of a view lookup, and getRoot returns the scroll view.
 */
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
 * The exam settings form: name and value inputs, the option group, switches and date/time buttons.
 */
public final class RadioFormBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton applyButton;

  /**
   * As a RadioGroup it keeps at most one checked child, so its checked id tells which single
   * option is chosen.
   */
  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText nameInput;

  /**
   * nameInput and valueInput share one type, so the constructor tells them apart only by argument
   * position.
   */
  @NonNull
  public final TextInputEditText valueInput;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialSwitch enabledSwitch;

  @NonNull
  public final MaterialButton moreButton;

  @NonNull
  public final MaterialButton extraButton;

  @NonNull
  public final MaterialSwitch debugSwitch;

  @NonNull
  public final MaterialSwitch notifySwitch;

  /**
   * Arguments are assigned in declaration order. With five MaterialButtons, three MaterialSwitches
   * and two TextInputEditTexts, swapping same-typed arguments compiles but swaps the fields.
   */
  public RadioFormBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton applyButton, @NonNull RadioGroup optionGroup, @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText nameInput, @NonNull TextInputEditText valueInput, @NonNull MaterialButton resetButton, @NonNull MaterialButton cancelButton, @NonNull MaterialSwitch enabledSwitch, @NonNull MaterialButton moreButton, @NonNull MaterialButton extraButton, @NonNull MaterialSwitch debugSwitch, @NonNull MaterialSwitch notifySwitch) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.optionGroup = optionGroup;
    this.inputLayout = inputLayout;
    this.nameInput = nameInput;
    this.valueInput = valueInput;
    this.resetButton = resetButton;
    this.cancelButton = cancelButton;
    this.enabledSwitch = enabledSwitch;
    this.moreButton = moreButton;
    this.extraButton = extraButton;
    this.debugSwitch = debugSwitch;
    this.notifySwitch = notifySwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
