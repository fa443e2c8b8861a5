/*
 * Callback that receives a picked date as a Long and rewrites one date button in a
 * ButtonRowVariantBinding, using the Material Components date picker. The text is the localized
 * label, a space and the picker's current header text, joined by HashCombiner.setJoinedText; the
 * Long is ignored. caseId 0 updates the start-date button (firstButton), and any other value
 * updates the end-date button (secondButton).
 */
package app.usermanagement;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.MaterialDatePicker;

import app.download.ButtonRowVariantBinding;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import net.ralterex.medad.R;
import net.ralterex.medad.course_management.usersManagement.UserExamAssignmentsFragment;
import app.util.HashCombiner;

public final class ExamStartDateLabelUpdater implements Function1 {

    public final int caseId;
    public final ButtonRowVariantBinding binding;
    public final UserExamAssignmentsFragment fragment;
    /**
     * Read at call time through getHeaderText, so the button shows whatever the picker's header
     * holds after the selection.
     */
    public final MaterialDatePicker datePicker;

    public ExamStartDateLabelUpdater(ButtonRowVariantBinding buttonRowVariantBinding, UserExamAssignmentsFragment userExamAssignmentsFragment, MaterialDatePicker datePicker, int i) {
        this.caseId = i;
        this.binding = buttonRowVariantBinding;
        this.fragment = userExamAssignmentsFragment;
        this.datePicker = datePicker;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.caseId) {
            case 0:
                Long l = (Long)object;
                MaterialButton btnStartDate = this.binding.firstButton;
                HashCombiner.setJoinedText(this.fragment.getString(R.string.start_date), " ", this.datePicker.getHeaderText(), btnStartDate);
                return Unit.INSTANCE;
            default:
                Long l2 = (Long)object;
                MaterialButton btnEndDate = this.binding.secondButton;
                HashCombiner.setJoinedText(this.fragment.getString(R.string.end_date), " ", this.datePicker.getHeaderText(), btnEndDate);
                return Unit.INSTANCE;
        }
    }
}
