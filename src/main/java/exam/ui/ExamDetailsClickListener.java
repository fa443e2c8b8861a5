/*
 * Click listener on the exam details screen that navigates with a transition to one of two
 * destinations, chosen by the selector fixed at construction.
 */
package exam.ui;

import app.core.BaseBindingFragment;

import android.view.View;

import net.ralterex.medad.course_management.examsManagement.ExamDetailsFragment;

public final class ExamDetailsClickListener implements View.OnClickListener {
    public final int selector;
    public final ExamDetailsFragment fragment;

    public ExamDetailsClickListener(ExamDetailsFragment fragment, int dialogs) {
        this.selector = dialogs;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            // Selector 0 targets destination 2131361907; any other value targets 2131361906, with
            // the same null and 30 arguments.
            case 0: {
                BaseBindingFragment.navigateWithTransition(fragment, 2131361907, null, 30);
                break;
            }
            default: {
                BaseBindingFragment.navigateWithTransition(fragment, 2131361906, null, 30);
            }
        }
    }
}
