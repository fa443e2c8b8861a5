/*
 * Positive-button listener for a Persian date picker that writes the picked date into one button
 * of a two-button row. The selector picks both the button and its label: 0 updates the second
 * button with string 2132018495, and any other value updates the first button with string
 * 2132017860. In each case the label is followed by a space and the picker's header text.
 */
package exam.ui;


import app.download.ButtonRowBinding;

import com.google.android.material.button.MaterialButton;

import ir.erfandm.persiandatepicker.datepicker.MaterialDatePicker;
import ir.erfandm.persiandatepicker.datepicker.MaterialPickerOnPositiveButtonClickListener;

import net.ralterex.medad.course_management.examsManagement.ExamUsersFragment;


public final class ExamUsersEndButtonUpdater implements MaterialPickerOnPositiveButtonClickListener {
    public final int selector;
    public final ButtonRowBinding holder;
    public final ExamUsersFragment fragment;
    public final MaterialDatePicker dateFormatter;

    public ExamUsersEndButtonUpdater(ButtonRowBinding holder, ExamUsersFragment fragment, MaterialDatePicker dateFormatter, int dialogs) {
        this.selector = dialogs;
        this.holder = holder;
        this.fragment = fragment;
        this.dateFormatter = dateFormatter;
    }

    @Override
    public final void onPositiveButtonClick(Object p0) {
        int selector =  this.selector;
        switch (selector) {
            case 0: {
                MaterialButton materialButton = holder.secondButton;
                materialButton.setText(fragment.getString(2132018495) + " " + dateFormatter.getHeaderText());
                return;
            }
            default: {
                MaterialButton materialButton2 = holder.firstButton;
                materialButton2.setText(fragment.getString(2132017860) + " " + dateFormatter.getHeaderText());
                return;
            }
        }
    }
}
