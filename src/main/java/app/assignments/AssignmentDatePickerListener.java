/*
 * Kotlin callback run when a date is picked in the Persian date picker: it writes a localized
 * label, a space and the picker's current header text onto one of two buttons in a button-row
 * binding. The variant fixed at construction picks the target, so one class serves both buttons.
 * It pairs with AssignmentDateSelectedListener, which does the same for the Material date picker.
 */
package app.assignments;

import kotlin.Unit;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.functions.Function1;

import app.download.ButtonRowVariantBinding;
import text.ButtonTexts;

import ir.erfandm.persiandatepicker.datepicker.MaterialDatePicker;

import net.ralterex.medad.course_management.assignmentsManagement.AssignmentUsersFragment;

public final class AssignmentDatePickerListener implements Function1 {
    // Selects which button receives the picked date.
    public final int variant;
    public final ButtonRowVariantBinding binding;
    public final MaterialDatePicker datePicker;
    public final AssignmentUsersFragment fragment;

    public AssignmentDatePickerListener(ButtonRowVariantBinding buttonRowVariantBinding, AssignmentUsersFragment assignmentUsersFragment, MaterialDatePicker datePicker, int variant) {
        this.variant = variant;
        this.binding = buttonRowVariantBinding;
        this.fragment = assignmentUsersFragment;
        this.datePicker = datePicker;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        int variant = this.variant;
        Long selection = (Long) obj;
        // Variant 0 updates firstButton with the first label; the default branch updates
        // secondButton with the other label.
        switch (variant) {
            case 0:
                MaterialButton firstButton = this.binding.firstButton;
                // The shown date is read back from datePicker.getHeaderText() at callback time.
                // For example, label L and header H give the button text "L H".
                ButtonTexts.setJoinedText(this.fragment.getString(2132017860), " ", this.datePicker.getHeaderText(), firstButton);
                // Function1 needs an Object back, so Unit.INSTANCE is returned after the button
                // update.
                return Unit.INSTANCE;
            default:
                MaterialButton secondButton = this.binding.secondButton;
                ButtonTexts.setJoinedText(this.fragment.getString(2132018495), " ", this.datePicker.getHeaderText(), secondButton);
                return Unit.INSTANCE;
        }
    }
}
