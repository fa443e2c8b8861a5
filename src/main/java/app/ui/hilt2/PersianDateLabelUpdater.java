/*
 * Callback for a Persian date picker selection that rewrites the label of one button in a
 * ButtonRowBinding. With kind 0 it writes to secondButton using fragment.t(2132018495); with any
 * other kind it writes to firstButton using fragment.t(2132017860). HashCombiner.setLabel combines
 * that text with a space and datePicker.j0(). The value argument has to be a Long or null,
 * otherwise the cast throws ClassCastException.
 */
package app.ui.hilt2;

import app.download.ButtonRowBinding;
import app.util.HashCombiner;

import com.google.android.material.button.MaterialButton;

import functions.Function1;

import ir.erfandm.persiandatepicker.datepicker.k_2;

import lang.Unit;

import net.ralterex.medad.rooms.rooms_management.recordingsManagement.ManageRecordingsFragment;

public final class PersianDateLabelUpdater implements Function1 {

    public final int kind;
    public final ButtonRowBinding binding;
    public final ManageRecordingsFragment fragment;

    public final k_2 datePicker;

    public PersianDateLabelUpdater(
            ButtonRowBinding binding,
            ManageRecordingsFragment fragment,
            k_2 datePicker,
            int kind) {
        this.kind = kind;
        this.binding = binding;
        this.fragment = fragment;
        this.datePicker = datePicker;
    }

    @Override
    public final Object invoke(Object value) {
        Long selection = (Long) value;
        // kind never changes after construction, so each instance always targets one button, and
        // every value other than 0 lands in the default branch.
        switch (kind) {
            case 0: {
                MaterialButton button = binding.secondButton;
                HashCombiner.setLabel(fragment.t(2132018495),
                        " ", datePicker.j0(), button);
                return Unit.INSTANCE;
            }
            default: {

                MaterialButton button = binding.firstButton;
                HashCombiner.setLabel(fragment.t(2132017860),
                        " ", datePicker.j0(), button);
                return Unit.INSTANCE;
            }
        }
    }
}
