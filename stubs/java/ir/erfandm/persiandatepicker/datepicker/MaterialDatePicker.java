// Stand-in for ir.erfandm.persiandatepicker (a Persian-calendar fork of Material's pickers), which no registry serves.
package ir.erfandm.persiandatepicker.datepicker;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.datepicker.CalendarConstraints;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.TimeZone;

/**
 * A date (or date-range) picker dialog. Selections are UTC milliseconds at midnight, as in
 * Material's picker; the header shows the selection in the Persian (Solar Hijri) calendar. A range
 * is picked in two steps, first its start and then its end.
 */
public class MaterialDatePicker<S> extends DialogFragment {
  public static final int INPUT_MODE_CALENDAR = 0;
  public static final int INPUT_MODE_TEXT = 1;

  private final LinkedHashSet<MaterialPickerOnPositiveButtonClickListener<? super S>> positiveListeners =
      new LinkedHashSet<>();
  private boolean range;
  private CharSequence titleText;
  private CharSequence positiveButtonText;
  private CharSequence negativeButtonText;
  @Nullable private S selection;
  @Nullable private Long rangeStart;
  @Nullable private CalendarConstraints constraints;

  public static long todayInUtcMilliseconds() {
    Calendar local = Calendar.getInstance();
    Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    utc.clear();
    utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
    return utc.getTimeInMillis();
  }

  public boolean addOnPositiveButtonClickListener(
      MaterialPickerOnPositiveButtonClickListener<? super S> listener) {
    return positiveListeners.add(listener);
  }

  public boolean removeOnPositiveButtonClickListener(
      MaterialPickerOnPositiveButtonClickListener<? super S> listener) {
    return positiveListeners.remove(listener);
  }

  @Nullable
  public final S getSelection() {
    return selection;
  }

  /** The selection in the Persian calendar (yyyy/MM/dd, a range as "start - end"), or "". */
  @NonNull
  public String getHeaderText() {
    Object value = selection;
    if (value instanceof Long) {
      return PersianCalendar.format((Long) value);
    }
    if (value instanceof Pair) {
      Pair<?, ?> pair = (Pair<?, ?>) value;
      String start = pair.first instanceof Long ? PersianCalendar.format((Long) pair.first) : "";
      String end = pair.second instanceof Long ? PersianCalendar.format((Long) pair.second) : "";
      return start + " - " + end;
    }
    return "";
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    DatePicker picker = new DatePicker(requireContext());
    Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    Object value = selection;
    if (value instanceof Long) {
      utc.setTimeInMillis((Long) value);
    } else if (value instanceof Pair && ((Pair<?, ?>) value).first instanceof Long) {
      utc.setTimeInMillis((Long) ((Pair<?, ?>) value).first);
    }
    picker.updateDate(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
    if (constraints != null) {
      picker.setMinDate(constraints.getStartMs());
      picker.setMaxDate(constraints.getEndMs());
    }
    // The dialog is a platform DatePicker in an AlertDialog, with "OK" and "Cancel" when no text
    // is set, unlike the library's own calendar. Only the constraints' start and end are applied,
    // and their validator is ignored.
    return new AlertDialog.Builder(requireContext())
        .setTitle(titleText)
        .setView(picker)
        .setPositiveButton(positiveButtonText != null ? positiveButtonText : "OK",
            (dialog, which) -> onDatePicked(picker))
        .setNegativeButton(negativeButtonText != null ? negativeButtonText : "Cancel", null)
        .create();
  }

  @SuppressWarnings("unchecked")
  private void onDatePicked(DatePicker picker) {
    Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    utc.clear();
    utc.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
    long day = utc.getTimeInMillis();
    // For a range, the first OK only keeps the start and closes the dialog without calling
    // listeners. Showing the picker again and pressing OK gives the pair, such as start on the 3rd
    // and end on the 7th. The library picks both ends in one dialog.
    if (range && rangeStart == null) {
      rangeStart = day;
      return;
    }
    selection = range ? (S) new Pair<>(rangeStart, day) : (S) Long.valueOf(day);
    rangeStart = null;
    for (MaterialPickerOnPositiveButtonClickListener<? super S> listener : positiveListeners) {
      listener.onPositiveButtonClick(selection);
    }
  }

  /** Builds a [MaterialDatePicker]; datePicker() for one day, dateRangePicker() for a range. */
  public static final class Builder<S> {
    private final boolean range;
    private CharSequence titleText;
    private CharSequence positiveButtonText;
    private CharSequence negativeButtonText;
    private int inputMode = INPUT_MODE_CALENDAR;
    private int themeResId;
    @Nullable private CalendarConstraints constraints;
    @Nullable private S selection;

    private Builder(boolean range) {
      this.range = range;
    }

    @NonNull
    public static Builder<Long> datePicker() {
      return new Builder<>(false);
    }

    @NonNull
    public static Builder<Pair<Long, Long>> dateRangePicker() {
      return new Builder<>(true);
    }

    @NonNull
    public Builder<S> setTitleText(@Nullable CharSequence titleText) {
      this.titleText = titleText;
      return this;
    }

    @NonNull
    public Builder<S> setPositiveButtonText(@Nullable CharSequence text) {
      this.positiveButtonText = text;
      return this;
    }

    @NonNull
    public Builder<S> setNegativeButtonText(@Nullable CharSequence text) {
      this.negativeButtonText = text;
      return this;
    }

    @NonNull
    public Builder<S> setTheme(int themeResId) {
      this.themeResId = themeResId;
      return this;
    }

    @NonNull
    public Builder<S> setCalendarConstraints(@Nullable CalendarConstraints constraints) {
      this.constraints = constraints;
      return this;
    }

    @NonNull
    public Builder<S> setInputMode(int inputMode) {
      this.inputMode = inputMode;
      return this;
    }

    @NonNull
    public Builder<S> setSelection(@Nullable S selection) {
      this.selection = selection;
      return this;
    }

    @NonNull
    public MaterialDatePicker<S> build() {
      MaterialDatePicker<S> picker = new MaterialDatePicker<>();
      picker.range = range;
      picker.titleText = titleText;
      picker.positiveButtonText = positiveButtonText;
      picker.negativeButtonText = negativeButtonText;
      // Input mode and theme stay in the builder and never reach the picker, unlike the library,
      // which applies both.
      picker.selection = selection;
      picker.constraints = constraints;
      return picker;
    }
  }
}
