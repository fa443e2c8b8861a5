/*
 * Callback that receives a picked date as a Long and rewrites one date button in a
 * ButtonRowVariantBinding. The text is the localized label, a space and the picker's header text,
 * joined by HashCombiner.setJoinedText; the Long itself is not read. caseId 0 updates the end-date
 * button (secondButton), and any other value updates the start-date button (firstButton).
 */
package app.usermanagement;

import com.google.android.material.button.MaterialButton;

import app.download.ButtonRowVariantBinding;
import kotlin.jvm.functions.Function1;
import ir.erfandm.persiandatepicker.datepicker.MaterialDatePicker;
import kotlin.Unit;
import net.ralterex.medad.R;
import net.ralterex.medad.course_management.usersManagement.UserExamAssignmentsFragment;
import app.util.HashCombiner;

public final class ExamEndDateLabelUpdater implements Function1 {
    public final int caseId;
    public final ButtonRowVariantBinding binding;
    public final UserExamAssignmentsFragment fragment;
    /**
     * Its getHeaderText, read each time the callback runs, supplies the date part of the button
     * text.
     */
    public final MaterialDatePicker persianDatePicker;

    public ExamEndDateLabelUpdater(ButtonRowVariantBinding binding, UserExamAssignmentsFragment fragment, MaterialDatePicker persianDatePicker, int i) {
        this.caseId = i;
        this.binding = binding;
        this.fragment = fragment;
        this.persianDatePicker = persianDatePicker;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.caseId) {
            case 0:
                Long l = (Long) object;
                MaterialButton btnEndDate = this.binding.secondButton;
                // The label comes from the fragment's string resources, so the fragment must be
                // attached when this runs.
                HashCombiner.setJoinedText(this.fragment.getString(R.string.end_date), " ", this.persianDatePicker.getHeaderText(), btnEndDate);
                return Unit.INSTANCE;
            default:
                Long l2 = (Long) object;
                MaterialButton btnStartDate = this.binding.firstButton;
                HashCombiner.setJoinedText(this.fragment.getString(R.string.start_date), " ", this.persianDatePicker.getHeaderText(), btnStartDate);
                return Unit.INSTANCE;
        }
    }
}
