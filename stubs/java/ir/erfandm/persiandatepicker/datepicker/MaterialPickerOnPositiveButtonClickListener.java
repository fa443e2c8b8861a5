// Stand-in for ir.erfandm.persiandatepicker (a Persian-calendar fork of Material's pickers), which no registry serves.
package ir.erfandm.persiandatepicker.datepicker;

/** Called with the picker's selection when its positive button is pressed. */
public interface MaterialPickerOnPositiveButtonClickListener<S> {
  void onPositiveButtonClick(S selection);
}
