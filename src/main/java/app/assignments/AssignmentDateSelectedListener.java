/*
 * Kotlin callback for the Material date picker that sets one button in a button-row binding to a
 * localized label, a space and the picker's header text. It mirrors AssignmentDatePickerListener
 * with the branch mapping swapped, so a given variant number updates the opposite button here.
 * Code creating these listeners must pick the variant with that in mind.
 */
package app.assignments;

import kotlin.Unit;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.MaterialDatePicker;

import kotlin.jvm.functions.Function1;

import app.download.ButtonRowVariantBinding;
import text.ButtonTexts;

import net.ralterex.medad.course_management.assignmentsManagement.AssignmentUsersFragment;

public final class AssignmentDateSelectedListener implements Function1 {
    // Selects which button receives the picked date.
    public final int variant;
    public final ButtonRowVariantBinding binding;
    public final MaterialDatePicker datePicker;
    public final AssignmentUsersFragment fragment;

    public AssignmentDateSelectedListener(ButtonRowVariantBinding buttonRowVariantBinding, AssignmentUsersFragment assignmentUsersFragment, MaterialDatePicker datePicker, int variant) {
        this.variant = variant;
        this.binding = buttonRowVariantBinding;
        this.fragment = assignmentUsersFragment;
        this.datePicker = datePicker;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        int variant = this.variant;
        Long selection = (Long) obj;
        // Variant 0 writes to secondButton; every other variant writes to firstButton, the reverse
        // of the Persian-picker listener.
        switch (variant) {
            case 0:
                MaterialButton secondButton = this.binding.secondButton;
                // The text is built from getHeaderText() at callback time, so the button shows the
                // header exactly as the picker formats it.
                ButtonTexts.setJoinedText(this.fragment.getString(2132018495), " ", this.datePicker.getHeaderText(), secondButton);
                // Unit.INSTANCE is returned to satisfy Function1's Object result.
                return Unit.INSTANCE;
            default:
                MaterialButton firstButton = this.binding.firstButton;
                ButtonTexts.setJoinedText(this.fragment.getString(2132017860), " ", this.datePicker.getHeaderText(), firstButton);
                return Unit.INSTANCE;
        }
    }
}
