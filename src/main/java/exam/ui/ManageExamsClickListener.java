/*
 * Click listener on the exam management screen. Selector 0 navigates with a transition to
 * destination 2131361908, and any other value opens a choice dialog offering edit and delete
 * options.
 */
package exam.ui;

import app.core.BaseBindingFragment;
import app.base.RoomActionItem;

import android.view.View;

import java.util.List;

import net.ralterex.medad.course_management.examsManagement.ManageExamsFragment;

public final class ManageExamsClickListener implements View.OnClickListener {
    public final int selector;
    public final ManageExamsFragment fragment;

    public ManageExamsClickListener(ManageExamsFragment fragment, int dialogs) {
        this.selector = dialogs;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0: {
                BaseBindingFragment.navigateWithTransition(fragment, 2131361908, null, 30);
                break;
            }
            default: {
                RoomActionItem[] optionRes = new RoomActionItem[2];
                optionRes[0] = new RoomActionItem("edit", 2132017581, 2131231071, 24);
                Integer isEditable = 2131099708;
                // Only the delete option passes 2131099708, given twice, and uses the
                // five-argument constructor; edit uses the four-argument form ending in 24.
                optionRes[1] = new RoomActionItem("delete", 2132017514, 2131231192, isEditable, isEditable);
                List population = kotlin.collections.ArraysKt.asList(optionRes);
                // The dialog receives a fixed Persian title, a fixed-size list view over
                // optionRes, and ItemComparator(15).
                fragment.showChoiceDialog("عنوان آیتم", population, new app.diff.ItemComparator(15));
                return;
            }
        }
    }
}
