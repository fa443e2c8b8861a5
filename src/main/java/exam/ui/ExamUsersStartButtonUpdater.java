package exam.ui;

import B7.z_2;

import app.download.ButtonRowBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.r_2;

import net.ralterex.medad.course_management.examsManagement.ExamUsersFragment;

import util.TextJoiner;

/**
 * Rewrites a button label as a localized prefix, a space and the formatter's current text;
 * selector 0 targets the first button, any other value the second.
 */
public final class ExamUsersStartButtonUpdater implements P7.l_2 {
    public final int selector;
    public final ButtonRowBinding holder;
    public final ExamUsersFragment fragment;
    public final r_2 dateFormatter;

    public ExamUsersStartButtonUpdater(ButtonRowBinding holder, ExamUsersFragment fragment, r_2 dateFormatter, int dialogs) {
        this.selector = dialogs;
        this.holder = holder;
        this.fragment = fragment;
        this.dateFormatter = dateFormatter;
    }

    @Override
    public final Object a(Object p0) {
        int selector =  this.selector;
        // The callback argument is cast to Long but its value is not used; the label text comes
        // only from the formatter.
        Long it = (Long) p0;
        switch (selector) {
            case 0: {
                MaterialButton materialButton = holder.firstButton;
                TextJoiner.setJoinedText(fragment.t(2132017860), " ", dateFormatter.j0(), materialButton);
                return z_2.a;
            }
            default: {
                MaterialButton materialButton2 = holder.secondButton;
                TextJoiner.setJoinedText(fragment.t(2132018495), " ", dateFormatter.j0(), materialButton2);
                return z_2.a;
            }
        }
    }
}
