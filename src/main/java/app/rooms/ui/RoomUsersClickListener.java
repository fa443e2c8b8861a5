/*
 * Click listener for the RoomUsersFragment with two modes. Mode 0 asks the users view model to
 * refresh the room. Any other mode builds a dialog from an inflated layout: it binds the views
 * into a ContentItemBinding, passes it to AppUtils.showBindingDialog and resets the view model's
 * operation state. It also shapes the radio group from the selected role, hands a
 * RoomUsersCollector for this dialog to a8.z_2.t, and wires two buttons.
 */
package app.rooms.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import net.ralterex.medad.rooms.entry.RoomUsersFragment;

import app.base.EmptyState;
import app.common.AppUtils;
import app.layouts.ContentItemBinding;
import app.lesson.ui.ClickHandler;
import app.model.ParticipantRole;
import app.views.ViewFinder;

public final class RoomUsersClickListener implements View.OnClickListener {
    public final int switching_field;
    public final RoomUsersFragment fragment;

    public RoomUsersClickListener(RoomUsersFragment roomUsersFragment, int i) {
        this.switching_field = i;
        this.fragment = roomUsersFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                this.fragment.getUsersViewModel().refreshRoom();
                return;
            default:
                RoomUsersFragment roomUsersFragment2 = this.fragment;
                View inflate = roomUsersFragment2.getLayoutInflater().inflate(2131558621, null, false);
                // i2 always holds the ID of the view being looked up, so when a lookup returns
                // null, the exception thrown at the end names exactly that resource.
                int i2 = 2131361987;
                if (((TextInputEditText) ViewFinder.findOptionalView(2131361987, inflate)) != null) {
                    i2 = 2131361995;
                    TextInputEditText textInputEditText2 = (TextInputEditText) ViewFinder.findOptionalView(2131361995, inflate);
                    if (textInputEditText2 != null) {
                        i2 = 2131362571;
                        MaterialButton materialButton = (MaterialButton) ViewFinder.findOptionalView(2131362571, inflate);
                        if (materialButton != null) {
                            i2 = 2131362572;
                            if (((MaterialButton) ViewFinder.findOptionalView(2131362572, inflate)) != null) {
                                i2 = 2131362573;
                                MaterialButton materialButton2 = (MaterialButton) ViewFinder.findOptionalView(2131362573, inflate);
                                if (materialButton2 != null) {
                                    i2 = 2131362574;
                                    TextView textView = (TextView) ViewFinder.findOptionalView(2131362574, inflate);
                                    if (textView != null) {
                                        i2 = 2131362877;
                                        RadioButton radioButton = (RadioButton) ViewFinder.findOptionalView(2131362877, inflate);
                                        if (radioButton != null) {
                                            i2 = 2131362878;
                                            RadioButton radioButton2 = (RadioButton) ViewFinder.findOptionalView(2131362878, inflate);
                                            if (radioButton2 != null) {
                                                i2 = 2131362879;
                                                RadioButton radioButton3 = (RadioButton) ViewFinder.findOptionalView(2131362879, inflate);
                                                if (radioButton3 != null) {
                                                    i2 = 2131364366;
                                                    RadioGroup radioGroup = (RadioGroup) ViewFinder.findOptionalView(2131364366, inflate);
                                                    if (radioGroup != null) {
                                                        // The binding is built only once every required view
                                                        // has been found; its root is the inflated
                                                        // NestedScrollView.
                                                        ContentItemBinding contentItemBinding = new ContentItemBinding((NestedScrollView) inflate, textInputEditText2, materialButton, materialButton2, textView, radioButton, radioButton2, radioButton3, radioGroup);
                                                        // The returned dialog object is the one later handed
                                                        // to the collector and to the dismiss listener.
                                                        i.f_2 showBindingDialog = AppUtils.showBindingDialog(roomUsersFragment2.requireContext(), contentItemBinding, true);
                                                        RoomUsersViewModel usersViewModel = roomUsersFragment2.getUsersViewModel();
                                                        d8.Q_2 operationState = usersViewModel.operationState;
                                                        // operationState receives EmptyState before
                                                        // RoomUsersCollector is handed over, so this reset
                                                        // comes first.
                                                        operationState.k(null, EmptyState.INSTANCE);
                                                        // The role is read once, when the dialog is built; a
                                                        // later change of role does not reshape this dialog.
                                                        ParticipantRole participantRole = (ParticipantRole) ((d8.Q_2) roomUsersFragment2.getUsersViewModel().selectedRoleSource.flow).i();
                                                        if (participantRole != null) {
                                                            // Layout by role ordinal: 0 shows all three radio
                                                            // buttons over a weight sum of 3. Ordinal 1 hides
                                                            // the first button (8 is View.GONE, 0 is
                                                            // View.VISIBLE) and spreads the other two over 2.
                                                            // Any other ordinal hides the whole radio group.
                                                            switch (participantRole.ordinal()) {
                                                                case 0:
                                                                    radioGroup.setWeightSum(3.0f);
                                                                    radioButton.setVisibility(0);
                                                                    radioButton3.setVisibility(0);
                                                                    radioButton2.setVisibility(0);
                                                                    break;
                                                                case 1:
                                                                    radioGroup.setWeightSum(2.0f);
                                                                    radioButton.setVisibility(8);
                                                                    radioButton3.setVisibility(0);
                                                                    radioButton2.setVisibility(0);
                                                                    break;
                                                                default:
                                                                    radioGroup.setVisibility(8);
                                                                    break;
                                                            }
                                                            // The third radio button is checked for every
                                                            // non-null role, even when the group is hidden. With
                                                            // a null role, no button is checked and every view
                                                            // keeps its layout default.
                                                            radioButton3.setChecked(true);
                                                        }
                                                        // RoomUsersCollector is built with this dialog's
                                                        // binding and dialog object, so each opened dialog
                                                        // gets its own collector.
                                                        a8.z_2.t(androidx.lifecycle.X_2.f(roomUsersFragment2), null, null, (scope, continuation) -> new RoomUsersCollector(roomUsersFragment2, contentItemBinding, showBindingDialog).run((F7.c_2) continuation), 3);
                                                        // DismissClickListener ignores its mode, so the 0
                                                        // passed here has no effect on what the button does.
                                                        materialButton2.setOnClickListener(new DismissClickListener(showBindingDialog, 0));
                                                        // The first button goes to ClickHandler mode 7 with
                                                        // the fragment and this dialog's binding.
                                                        materialButton.setOnClickListener(new ClickHandler(7, roomUsersFragment2, contentItemBinding));
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        }
    }
}
