/*
 * Positive-button listener for a Material Components date picker that labels one button of a
 * two-button row with the picked date. Selector 0 sets the first button to string 2132017860
 * followed by a space and the header text. Any other value sets the second button to string
 * 2132018495 with the header text.
 */
package exam.ui;


import app.download.ButtonRowBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import net.ralterex.medad.course_management.examsManagement.ExamUsersFragment;


public final class ExamUsersStartButtonUpdater implements MaterialPickerOnPositiveButtonClickListener {
    public final int selector;
    public final ButtonRowBinding holder;
    public final ExamUsersFragment fragment;
    public final MaterialDatePicker dateFormatter;

    public ExamUsersStartButtonUpdater(ButtonRowBinding holder, ExamUsersFragment fragment, MaterialDatePicker dateFormatter, int dialogs) {
        this.selector = dialogs;
        this.holder = holder;
        this.fragment = fragment;
        this.dateFormatter = dateFormatter;
    }

    @Override
    public final void onPositiveButtonClick(Object p0) {
        int selector =  this.selector;
        // The selection itself is not read; the label text comes only from the formatter.
        switch (selector) {
            // These button and string pairings match ExamUsersEndButtonUpdater, where selector 0
            // picks the second button instead, so each string always stays tied to the same
            // button.
            case 0: {
                MaterialButton materialButton = holder.firstButton;
                materialButton.setText(fragment.getString(2132017860) + " " + dateFormatter.getHeaderText());
                return;
            }
            default: {
                MaterialButton materialButton2 = holder.secondButton;
                materialButton2.setText(fragment.getString(2132018495) + " " + dateFormatter.getHeaderText());
                return;
            }
        }
    }
}
