// Stand-in for ir.erfandm.persiandatepicker (a Persian-calendar fork of Material's pickers), which no registry serves.
package ir.erfandm.persiandatepicker.timepicker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.LinkedHashSet;

/** A 24-hour time picker dialog; hour and minute are read after the positive button. */
public class MaterialTimePicker extends DialogFragment {
  public static final int INPUT_MODE_CLOCK = 0;
  public static final int INPUT_MODE_KEYBOARD = 1;

  private final LinkedHashSet<View.OnClickListener> positiveListeners = new LinkedHashSet<>();
  private int hour;
  private int minute;
  private CharSequence titleText;
  private CharSequence positiveButtonText;
  private CharSequence negativeButtonText;

  public int getHour() {
    return hour;
  }

  public int getMinute() {
    return minute;
  }

  public boolean addOnPositiveButtonClickListener(@NonNull View.OnClickListener listener) {
    return positiveListeners.add(listener);
  }

  public boolean removeOnPositiveButtonClickListener(@NonNull View.OnClickListener listener) {
    return positiveListeners.remove(listener);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    TimePicker picker = new TimePicker(requireContext());
    picker.setIs24HourView(true);
    picker.setHour(hour);
    picker.setMinute(minute);
    return new AlertDialog.Builder(requireContext())
        .setTitle(titleText)
        .setView(picker)
        .setPositiveButton(positiveButtonText != null ? positiveButtonText : "OK", (dialog, which) -> {
          hour = picker.getHour();
          minute = picker.getMinute();
          for (View.OnClickListener listener : positiveListeners) {
            listener.onClick(picker);
          }
        })
        .setNegativeButton(negativeButtonText != null ? negativeButtonText : "Cancel", null)
        .create();
  }

  /** Builds a [MaterialTimePicker] starting at the given hour and minute. */
  public static final class Builder {
    private int hour;
    private int minute;
    private int inputMode = INPUT_MODE_CLOCK;
    private int themeResId;
    private CharSequence titleText;
    private CharSequence positiveButtonText;
    private CharSequence negativeButtonText;

    @NonNull
    public Builder setHour(int hour) {
      this.hour = hour % 24;
      return this;
    }

    @NonNull
    public Builder setMinute(int minute) {
      this.minute = minute % 60;
      return this;
    }

    @NonNull
    public Builder setInputMode(int inputMode) {
      this.inputMode = inputMode;
      return this;
    }

    @NonNull
    public Builder setTheme(int themeResId) {
      this.themeResId = themeResId;
      return this;
    }

    @NonNull
    public Builder setTitleText(@Nullable CharSequence titleText) {
      this.titleText = titleText;
      return this;
    }

    @NonNull
    public Builder setPositiveButtonText(@Nullable CharSequence text) {
      this.positiveButtonText = text;
      return this;
    }

    @NonNull
    public Builder setNegativeButtonText(@Nullable CharSequence text) {
      this.negativeButtonText = text;
      return this;
    }

    @NonNull
    public MaterialTimePicker build() {
      // The input mode and theme set on the builder are never passed on, so the dialog is always
      // the platform TimePicker in 24-hour view with the default theme, unlike Material's picker,
      // which offers keyboard entry for INPUT_MODE_KEYBOARD and applies the given theme.
      MaterialTimePicker picker = new MaterialTimePicker();
      picker.hour = hour;
      picker.minute = minute;
      picker.titleText = titleText;
      picker.positiveButtonText = positiveButtonText;
      picker.negativeButtonText = negativeButtonText;
      return picker;
    }
  }
}
