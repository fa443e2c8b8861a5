/*
 * Binds the room settings layout by looking up each view by id once, in the constructor, and keeps
 * the views in public final fields. Many fields are the same view under another name, so text,
 * checks or listeners set through one name show up through every other name for that view. The two
 * nested bindings wrap the form's last row and the error panel. The two getters serve
 * RoomDetailsFormBinding with the switches it asks for.
 */
package net.ralterex.medad.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import net.ralterex.medad.R;
import app.download.RoomDetailsFormBinding;
import app.rooms.ui.RoomSkeletonView;
import android.widget.TextView;

/** The room settings screen of owners and operators (layout room_details_operator). */
public final class RoomDetailsOperatorBinding implements ViewBinding, RoomDetailsFormBinding {
    /**
     * Cast from the view passed to bind; a root that is not a FrameLayout throws
     * ClassCastException there.
     */
    public final FrameLayout root;
    /**
     * A view field is null when the layout has no view with its id, because findViewById returns
     * null in that case.
     */
    public final LinearLayout firstRow;
    /**
     * Also the root of includedLayout, so both fields refer to one row.
     */
    public final LinearLayout lastRow;
    public final ImageView firstRowIcon;
    public final ImageView secondRowIcon;
    public final ImageView thirdRowIcon;
    /**
     * The same view is also reachable as statusEditText.
     */
    public final MaterialAutoCompleteTextView statusDropdown;
    /**
     * The five inputs are named by position; their form meanings are the aliases in the second
     * group.
     */
    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;
    public final EditText fourthInput;
    public final EditText fifthInput;
    /**
     * Eight switches named by position. Below, seventhSwitch and eighthSwitch each get two
     * aliases, and the other switches get one each.
     */
    public final CompoundButton firstSwitch;
    public final CompoundButton secondSwitch;
    public final CompoundButton thirdSwitch;
    public final CompoundButton fourthSwitch;
    public final CompoundButton fifthSwitch;
    public final CompoundButton sixthSwitch;
    public final CompoundButton seventhSwitch;
    public final CompoundButton eighthSwitch;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    /**
     * The same view is also reachable as roomDetailsOpenBtn.
     */
    public final MaterialButton thirdButton;
    /**
     * The same view is also reachable as roomDetailsSaveFab.
     */
    public final FloatingActionButton floatingButton;
    /**
     * Built from the lastRow view and the view with id button; it is not inflated separately.
     */
    public final IncludedLayout includedLayout;

    // The form, statistics and state views under the names the room-details helpers use; the
    // fields after the first group are the generic views above under their meaning.
    public final ErrorStateBinding errorState;
    /**
     * The fields down to guestFieldsContainer are found by their own ids. From roomTitleInput on,
     * the fields take views that were already found.
     */
    public final LinearLayout sessionConfigCard;
    public final LinearLayout roomStatisticsCard;
    public final LinearLayout sessionStartShimmer;
    public final RoomSkeletonView sessionStartSkeleton;
    public final TextView storedWallet;
    public final RoomSkeletonView storedWalletSkeleton;
    public final LinearLayout roomTitleLayout;
    public final TextView roomTitleLabel;
    /**
     * createdAtInput is a TextView, not an EditText, despite its name; the same holds for the
     * statistic inputs below.
     */
    public final TextView createdAtInput;
    public final RoomSkeletonView createdAtSkeleton;
    public final RoomSkeletonView capacitySkeleton;
    public final TextView sessionCountInput;
    public final TextView sessionCountLabel;
    public final TextView sessionCountPlaceholder;
    public final ImageView sessionCountIcon;
    public final RoomSkeletonView sessionCountSkeleton;
    public final TextView totalSessionTimeLabel;
    public final TextView totalSessionTimeInput;
    public final TextView totalSessionTimePlaceholder;
    public final ImageView totalSessionTimeIcon;
    public final RoomSkeletonView totalSessionTimeSkeleton;
    public final TextView totalUsersTimeLabel;
    public final TextView totalUsersTimeInput;
    public final TextView totalUsersTimePlaceholder;
    public final ImageView totalUsersTimeIcon;
    /**
     * fetchError is a different view from errorState's root, because it is looked up by a
     * different id.
     */
    public final LinearLayout fetchError;
    public final LinearLayout inviteUrlLayout;
    public final LinearLayout capacityEditLayout;
    public final LinearLayout sessionTimeLimitLayout;
    public final LinearLayout guestFieldsContainer;
    /**
     * The same view as fifthInput.
     */
    public final EditText roomTitleInput;
    /**
     * capacityInput and maxInstructors are both fourthInput, so text set through one is the text
     * of the other.
     */
    public final EditText capacityInput;
    public final EditText maxInstructors;
    /**
     * sessionTimeLimitInput and maxParticipants are both thirdInput.
     */
    public final EditText sessionTimeLimitInput;
    public final EditText maxParticipants;
    /**
     * guestLimitInput is secondInput, and guestPasswordInput is firstInput.
     */
    public final EditText guestLimitInput;
    public final EditText guestPasswordInput;
    /**
     * capacityUnlimited and unlimitedMinCheck are both eighthSwitch. A second
     * setOnCheckedChangeListener through either name replaces the first listener.
     */
    public final CompoundButton capacityUnlimited;
    public final CompoundButton unlimitedMinCheck;
    /**
     * sessionTimeLimitUnlimited and unlimitedMaxCheck are both seventhSwitch.
     */
    public final CompoundButton sessionTimeLimitUnlimited;
    public final CompoundButton unlimitedMaxCheck;
    /**
     * These six are, in order, the first, sixth, fifth, third, second and fourth positional
     * switches.
     */
    public final CompoundButton allowGuestsCheckbox;
    public final CompoundButton adminMustJoinFirstCheckbox;
    public final CompoundButton enableWaitingRoomCheckbox;
    public final CompoundButton cloudRecording;
    public final CompoundButton userRecording;
    public final CompoundButton watermarkEnable;
    /**
     * The same dropdown as statusDropdown.
     */
    public final MaterialAutoCompleteTextView statusEditText;
    public final FloatingActionButton roomDetailsSaveFab;
    public final MaterialButton roomDetailsOpenBtn;
    /**
     * These three are the first, second and third row icons, in order.
     */
    public final ImageView sessionAvatar;
    public final ImageView sessionAvatarAlt;
    public final ImageView sessionBadge;
    /**
     * These are LinearLayouts despite their names: capacityEditLayout, sessionTimeLimitLayout and
     * guestFieldsContainer, in order.
     */
    public final LinearLayout sessionSwitch;
    public final LinearLayout roomSwitch;
    public final LinearLayout optionSwitch;

    /**
     * Private, so bind is the only way in; every lookup happens here, once per binding.
     */
    private RoomDetailsOperatorBinding(View root) {
        this.root = (FrameLayout) root;
        this.firstRow = root.findViewById(R.id.firstRow);
        this.lastRow = root.findViewById(R.id.lastRow);
        this.firstRowIcon = root.findViewById(R.id.firstRowIcon);
        this.secondRowIcon = root.findViewById(R.id.secondRowIcon);
        this.thirdRowIcon = root.findViewById(R.id.thirdRowIcon);
        this.statusDropdown = root.findViewById(R.id.statusDropdown);
        this.firstInput = root.findViewById(R.id.firstInput);
        this.secondInput = root.findViewById(R.id.secondInput);
        this.thirdInput = root.findViewById(R.id.thirdInput);
        this.fourthInput = root.findViewById(R.id.fourthInput);
        this.fifthInput = root.findViewById(R.id.fifthInput);
        this.firstSwitch = root.findViewById(R.id.firstSwitch);
        this.secondSwitch = root.findViewById(R.id.secondSwitch);
        this.thirdSwitch = root.findViewById(R.id.thirdSwitch);
        this.fourthSwitch = root.findViewById(R.id.fourthSwitch);
        this.fifthSwitch = root.findViewById(R.id.fifthSwitch);
        this.sixthSwitch = root.findViewById(R.id.sixthSwitch);
        this.seventhSwitch = root.findViewById(R.id.seventhSwitch);
        this.eighthSwitch = root.findViewById(R.id.eighthSwitch);
        this.firstButton = root.findViewById(R.id.firstButton);
        this.secondButton = root.findViewById(R.id.secondButton);
        this.thirdButton = root.findViewById(R.id.thirdButton);
        this.floatingButton = root.findViewById(R.id.floatingButton);
        // The lastRow lookup runs again here and returns the same view as the lastRow field.
        this.includedLayout = new IncludedLayout(root.findViewById(R.id.lastRow), root.findViewById(R.id.button));
        // errorMessageText is searched for from the screen root, not from the errorState view.
        this.errorState = new ErrorStateBinding(root.findViewById(R.id.errorState), root.findViewById(R.id.errorMessageText));
        this.sessionConfigCard = root.findViewById(R.id.sessionConfigCard);
        this.roomStatisticsCard = root.findViewById(R.id.roomStatisticsCard);
        this.sessionStartShimmer = root.findViewById(R.id.sessionStartShimmer);
        this.sessionStartSkeleton = root.findViewById(R.id.sessionStartSkeleton);
        this.storedWallet = root.findViewById(R.id.storedWallet);
        this.storedWalletSkeleton = root.findViewById(R.id.storedWalletSkeleton);
        this.roomTitleLayout = root.findViewById(R.id.roomTitleLayout);
        this.roomTitleLabel = root.findViewById(R.id.roomTitleLabel);
        this.createdAtInput = root.findViewById(R.id.createdAtInput);
        this.createdAtSkeleton = root.findViewById(R.id.createdAtSkeleton);
        this.capacitySkeleton = root.findViewById(R.id.capacitySkeleton);
        this.sessionCountInput = root.findViewById(R.id.sessionCountInput);
        this.sessionCountLabel = root.findViewById(R.id.sessionCountLabel);
        this.sessionCountPlaceholder = root.findViewById(R.id.sessionCountPlaceholder);
        this.sessionCountIcon = root.findViewById(R.id.sessionCountIcon);
        this.sessionCountSkeleton = root.findViewById(R.id.sessionCountSkeleton);
        this.totalSessionTimeLabel = root.findViewById(R.id.totalSessionTimeLabel);
        this.totalSessionTimeInput = root.findViewById(R.id.totalSessionTimeInput);
        this.totalSessionTimePlaceholder = root.findViewById(R.id.totalSessionTimePlaceholder);
        this.totalSessionTimeIcon = root.findViewById(R.id.totalSessionTimeIcon);
        this.totalSessionTimeSkeleton = root.findViewById(R.id.totalSessionTimeSkeleton);
        this.totalUsersTimeLabel = root.findViewById(R.id.totalUsersTimeLabel);
        this.totalUsersTimeInput = root.findViewById(R.id.totalUsersTimeInput);
        this.totalUsersTimePlaceholder = root.findViewById(R.id.totalUsersTimePlaceholder);
        this.totalUsersTimeIcon = root.findViewById(R.id.totalUsersTimeIcon);
        this.fetchError = root.findViewById(R.id.fetchError);
        this.inviteUrlLayout = root.findViewById(R.id.inviteUrlLayout);
        this.capacityEditLayout = root.findViewById(R.id.capacityEditLayout);
        this.sessionTimeLimitLayout = root.findViewById(R.id.sessionTimeLimitLayout);
        this.guestFieldsContainer = root.findViewById(R.id.guestFieldsContainer);
        // No lookups from here on. Each field takes a view set above, so every alias line must
        // stay after the line that sets its source field.
        this.roomTitleInput = this.fifthInput;
        this.capacityInput = this.fourthInput;
        this.maxInstructors = this.fourthInput;
        this.sessionTimeLimitInput = this.thirdInput;
        this.maxParticipants = this.thirdInput;
        this.guestLimitInput = this.secondInput;
        this.guestPasswordInput = this.firstInput;
        this.capacityUnlimited = this.eighthSwitch;
        this.unlimitedMinCheck = this.eighthSwitch;
        this.sessionTimeLimitUnlimited = this.seventhSwitch;
        this.unlimitedMaxCheck = this.seventhSwitch;
        this.allowGuestsCheckbox = this.firstSwitch;
        this.adminMustJoinFirstCheckbox = this.sixthSwitch;
        this.enableWaitingRoomCheckbox = this.fifthSwitch;
        this.cloudRecording = this.thirdSwitch;
        this.userRecording = this.secondSwitch;
        this.watermarkEnable = this.fourthSwitch;
        this.statusEditText = this.statusDropdown;
        this.roomDetailsSaveFab = this.floatingButton;
        this.roomDetailsOpenBtn = this.thirdButton;
        this.sessionAvatar = this.firstRowIcon;
        this.sessionAvatarAlt = this.secondRowIcon;
        this.sessionBadge = this.thirdRowIcon;
        // These three copy fields that were themselves found by id above, so they depend on the
        // same order.
        this.sessionSwitch = this.capacityEditLayout;
        this.roomSwitch = this.sessionTimeLimitLayout;
        this.optionSwitch = this.guestFieldsContainer;
    }

    @Override
    public View getRoot() {
        // Returns the FrameLayout root, which is the view passed to bind.
        return root;
    }

    /**
     * Creates a new binding on each call and repeats all lookups; nothing is cached.
     */
    public static RoomDetailsOperatorBinding bind(View root) {
        return new RoomDetailsOperatorBinding(root);
    }

    /** The row at the end of the form with its one button. */
    public static final class IncludedLayout implements ViewBinding {
        /**
         * The same view as the outer lastRow field.
         */
        public final LinearLayout root;
        /**
         * Typed as Button, so a view with id button of another type fails the cast in the outer
         * constructor.
         */
        public final Button button;

        public IncludedLayout(LinearLayout root, Button button) {
            this.root = root;
            this.button = button;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    /**
     * Serves RoomDetailsFormBinding with eighthSwitch, the same view as capacityUnlimited.
     */
    @Override
    public CompoundButton getUnlimitedMinCheck() {
        return unlimitedMinCheck;
    }

    /**
     * Serves RoomDetailsFormBinding with seventhSwitch, the same view as
     * sessionTimeLimitUnlimited.
     */
    @Override
    public CompoundButton getUnlimitedMaxCheck() {
        return unlimitedMaxCheck;
    }

    /** The error state shown in place of the form when the room fails to load. */
    public static final class ErrorStateBinding implements ViewBinding {
        /**
         * Built by the outer constructor; either field is null when its id is missing from the
         * layout.
         */
        public final LinearLayout root;
        public final TextView errorMessageText;

        public ErrorStateBinding(LinearLayout root, TextView errorMessageText) {
            this.root = root;
            this.errorMessageText = errorMessageText;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
