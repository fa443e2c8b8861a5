package exam.ui;

import B7.z_2;

import app.download.ButtonRowBinding;

import com.google.android.material.button.MaterialButton;

import ir.erfandm.persiandatepicker.datepicker.k_2;

import net.ralterex.medad.course_management.examsManagement.ExamUsersFragment;

import util.TextJoiner;

/**
 * Mirror of the start-button updater with the buttons swapped: selector 0 writes the second button
 * and any other value the first, each keeping its own prefix string.
 */
public final class ExamUsersEndButtonUpdater implements P7.l_2 {
    public final int selector;
    public final ButtonRowBinding holder;
    public final ExamUsersFragment fragment;
    public final k_2 dateFormatter;

    public ExamUsersEndButtonUpdater(ButtonRowBinding holder, ExamUsersFragment fragment, k_2 dateFormatter, int dialogs) {
        this.selector = dialogs;
        this.holder = holder;
        this.fragment = fragment;
        this.dateFormatter = dateFormatter;
    }

    @Override
    public final Object a(Object p0) {
        int selector =  this.selector;
        Long it = (Long) p0;
        switch (selector) {
            case 0: {
                MaterialButton materialButton = holder.secondButton;
                TextJoiner.setJoinedText(fragment.t(2132018495), " ", dateFormatter.j0(), materialButton);
                return z_2.a;
            }
            default: {
                MaterialButton materialButton2 = holder.firstButton;
                TextJoiner.setJoinedText(fragment.t(2132017860), " ", dateFormatter.j0(), materialButton2);
                return z_2.a;
            }
        }
    }
}
