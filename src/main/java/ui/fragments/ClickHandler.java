/*
 * Click listener for a ManageIntroductionLinkFragment whose kind picks one of three actions. Kind
 * 0 opens an info dialog with configure and cancel buttons, kind 1 shows a choice dialog offering
 * edit and delete, and any other kind opens a not-implemented dialog. Each dialog layout is
 * inflated with no parent and checked for its required buttons before use. A missing button throws
 * a NullPointerException that names the missing view ID.
 */
package ui.fragments;

import kotlin.collections.CollectionsKt;

import app.core.BaseBindingFragment;

import activity.ActivityLifecycleHelper;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.appcompat.app.AlertDialog;

import app.base.RoomActionItem;

import app.ui.management.ClickAction;

import app.diff.ItemComparator;

import app.views.ViewFinder;

import java.util.List;

import net.ralterex.medad.R;
import net.ralterex.medad.course_management.introductionLinkManagement.ManageIntroductionLinkFragment;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final ManageIntroductionLinkFragment fragment;

    public ClickHandler(ManageIntroductionLinkFragment manageIntroductionLinkFragment, int i) {
        this.kind = i;
        this.fragment = manageIntroductionLinkFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                View dialogView = this.fragment.getLayoutInflater().inflate(R.layout.dialog_link_not_configured_info, null, false);
                // i holds the ID being checked, so the exception names the first missing button.
                // For example, with cancelBtn present but configureBtn absent, the message names
                // configureBtn.
                int i = R.id.cancelBtn;
                MaterialButton cancelButton = (MaterialButton) ViewFinder.findChildViewById(R.id.cancelBtn, dialogView);
                if (cancelButton != null) {
                    i = R.id.configureBtn;
                    MaterialButton materialButton = (MaterialButton) ViewFinder.findChildViewById(R.id.configureBtn, dialogView);
                    if (materialButton != null) {
                        // The layout root is cast directly, so the layout's root must be a
                        // NestedScrollView.
                        NestedScrollView nestedScrollView = (NestedScrollView) dialogView;
                        MaterialAlertDialogBuilder e = new MaterialAlertDialogBuilder(this.fragment.requireContext()).setView(nestedScrollView);
                        e.setCancelable(true);
                        AlertDialog create = e.create();
                        // Listeners are attached after show. Both keep this dialog instance, so
                        // the configure and cancel buttons act on it; cancel only dismisses it.
                        create.show();
                        materialButton.setOnClickListener(new ClickAction(create, 17));
                        cancelButton.setOnClickListener(v -> create.dismiss());
                        return;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(i)));
            case 1:
                // Only two options are offered. The delete item passes delete_red for both of its
                // last two arguments.
                List list = CollectionsKt.listOf(new RoomActionItem("edit", 2132017581, R.drawable.ic_pencil_outline, 24), new RoomActionItem("delete", 2132017514, R.drawable.ic_trash_can_outline, R.color.delete_red, R.color.delete_red));
                this.fragment.showChoiceDialog("\u0639\u0646\u0648\u0627\u0646 \u0622\u06cc\u062a\u0645", list, new ItemComparator(20));
                return;
            default:
                View notImplementedView = this.fragment.getLayoutInflater().inflate(R.layout.dialog_not_implemented, null, false);
                // The ok button is looked up only to confirm the layout has it. The root, cast to
                // FrameLayout, is what goes to createDialog.
                if (((MaterialButton) ViewFinder.findChildViewById(R.id.ok_button, notImplementedView)) != null) {
                    FrameLayout frameLayout = (FrameLayout) notImplementedView;
                    BaseBindingFragment.createDialog(this.fragment, new ActivityLifecycleHelper(12, frameLayout), 6);
                    return;
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(notImplementedView.getResources().getResourceName(R.id.ok_button)));
                }
        }
    }
}
