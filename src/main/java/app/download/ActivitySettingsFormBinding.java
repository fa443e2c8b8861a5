/*
 * Binds the new-room form layout to typed fields. inflate() creates the layout with no parent and
 * hands it to bind(), which looks up every required child by id in a fixed order. The four toolbar
 * views are grouped into a nested IncludedBarBinding before any form view is looked up. The first
 * id not found stops the lookup and throws, so bind() never returns a partly filled binding.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.ralterex.medad.R;

/**
 * Holds the views of the new-room form (activity_new_room): name, user and time limits with their
 * unlimited switches, the private options, the feature switches, the create button (cancelButton,
 * the name the form's listeners use), the info button and the toolbar with the wallet balance.
 */
public final class ActivitySettingsFormBinding implements ViewBinding {
    public final CoordinatorLayout root;
    /**
     * Groups the toolbar and its balance views; the root of this nested binding is the toolbar,
     * not the form.
     */
    public final IncludedBarBinding includedBar;
    public final TextInputEditText newRoomNameInput;
    public final TextInputEditText newRoomMaximumUserInput;
    public final TextInputLayout newRoomMaximumUserInputLayout;
    public final MaterialSwitch newRoomUnlimitedUsersSwitch;
    public final TextInputEditText newRoomMaximumInstanceTimeInput;
    public final TextInputLayout newRoomMaximumInstanceTimeInputLayout;
    public final MaterialSwitch newRoomUnlimitedInstanceTimeSwitch;
    public final MaterialSwitch newRoomPrivateSwitch;
    public final LinearLayout newRoomPrivateOptionsLayout;
    public final TextInputEditText newRoomPrivateCodeInput;
    public final TextInputEditText newRoomPrivateNumberInput;
    public final MaterialSwitch newRoomChatSwitch;
    public final MaterialSwitch newRoomMicrophoneSwitch;
    public final MaterialSwitch newRoomCameraSwitch;
    public final MaterialSwitch newRoomScreenShareSwitch;
    public final MaterialSwitch newRoomRecordingSwitch;
    public final MaterialButton cancelButton;
    public final MaterialButton infoButton;

    /**
     * Stores each view exactly as given, with no checks; only views that came through bind() are
     * guaranteed to be non-null.
     */
    public ActivitySettingsFormBinding(CoordinatorLayout root, IncludedBarBinding includedBar, TextInputEditText newRoomNameInput, TextInputEditText newRoomMaximumUserInput, TextInputLayout newRoomMaximumUserInputLayout, MaterialSwitch newRoomUnlimitedUsersSwitch, TextInputEditText newRoomMaximumInstanceTimeInput, TextInputLayout newRoomMaximumInstanceTimeInputLayout, MaterialSwitch newRoomUnlimitedInstanceTimeSwitch, MaterialSwitch newRoomPrivateSwitch, LinearLayout newRoomPrivateOptionsLayout, TextInputEditText newRoomPrivateCodeInput, TextInputEditText newRoomPrivateNumberInput, MaterialSwitch newRoomChatSwitch, MaterialSwitch newRoomMicrophoneSwitch, MaterialSwitch newRoomCameraSwitch, MaterialSwitch newRoomScreenShareSwitch, MaterialSwitch newRoomRecordingSwitch, MaterialButton cancelButton, MaterialButton infoButton) {
        this.root = root;
        this.includedBar = includedBar;
        this.newRoomNameInput = newRoomNameInput;
        this.newRoomMaximumUserInput = newRoomMaximumUserInput;
        this.newRoomMaximumUserInputLayout = newRoomMaximumUserInputLayout;
        this.newRoomUnlimitedUsersSwitch = newRoomUnlimitedUsersSwitch;
        this.newRoomMaximumInstanceTimeInput = newRoomMaximumInstanceTimeInput;
        this.newRoomMaximumInstanceTimeInputLayout = newRoomMaximumInstanceTimeInputLayout;
        this.newRoomUnlimitedInstanceTimeSwitch = newRoomUnlimitedInstanceTimeSwitch;
        this.newRoomPrivateSwitch = newRoomPrivateSwitch;
        this.newRoomPrivateOptionsLayout = newRoomPrivateOptionsLayout;
        this.newRoomPrivateCodeInput = newRoomPrivateCodeInput;
        this.newRoomPrivateNumberInput = newRoomPrivateNumberInput;
        this.newRoomChatSwitch = newRoomChatSwitch;
        this.newRoomMicrophoneSwitch = newRoomMicrophoneSwitch;
        this.newRoomCameraSwitch = newRoomCameraSwitch;
        this.newRoomScreenShareSwitch = newRoomScreenShareSwitch;
        this.newRoomRecordingSwitch = newRoomRecordingSwitch;
        this.cancelButton = cancelButton;
        this.infoButton = infoButton;
    }

    /**
     * inflate() always goes through bind(), so a layout missing a required id fails here with the
     * same exception.
     */
    public static ActivitySettingsFormBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's root unattached, which bind()
        // later casts to CoordinatorLayout.
        return bind(inflater.inflate(R.layout.activity_new_room, (ViewGroup) null, false));
    }

    /** A missing child throws an exception naming the first ID that was not found. */
    public static ActivitySettingsFormBinding bind(View view) {
        // id is reassigned before each lookup so that missing() reports exactly the id that
        // failed. For example, if newRoomChatSwitch is absent, the eleven lookups from toolbar
        // through newRoomPrivateNumberInput succeeded and the message names the chat switch's
        // resource.
        int id;
        id = R.id.toolbar;
        // findChildViewById searches below the given view. The generic result is typed by this
        // assignment, so a child of a different class fails with ClassCastException rather than
        // the missing-view message.
        MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            // missing() never returns normally; the return only gives the compiler a value of the
            // binding's type.
            return missing(view, id);
        }
        id = R.id.toolbarBalanceText;
        TextView toolbarBalanceText = ViewBindings.findChildViewById(view, id);
        if (toolbarBalanceText == null) {
            return missing(view, id);
        }
        id = R.id.toolbarBalanceIcon;
        ImageView toolbarBalanceIcon = ViewBindings.findChildViewById(view, id);
        if (toolbarBalanceIcon == null) {
            return missing(view, id);
        }
        id = R.id.toolbarBalanceRefreshIcon;
        ImageView toolbarBalanceRefreshIcon = ViewBindings.findChildViewById(view, id);
        if (toolbarBalanceRefreshIcon == null) {
            return missing(view, id);
        }
        // The nested binding is built only after all four toolbar views were found, so it never
        // holds a null.
        IncludedBarBinding includedBar = new IncludedBarBinding(toolbar, toolbarBalanceText, toolbarBalanceIcon, toolbarBalanceRefreshIcon);
        id = R.id.newRoomNameInput;
        TextInputEditText newRoomNameInput = ViewBindings.findChildViewById(view, id);
        if (newRoomNameInput == null) {
            return missing(view, id);
        }
        id = R.id.newRoomMaximumUserInput;
        TextInputEditText newRoomMaximumUserInput = ViewBindings.findChildViewById(view, id);
        if (newRoomMaximumUserInput == null) {
            return missing(view, id);
        }
        id = R.id.newRoomMaximumUserInputLayout;
        TextInputLayout newRoomMaximumUserInputLayout = ViewBindings.findChildViewById(view, id);
        if (newRoomMaximumUserInputLayout == null) {
            return missing(view, id);
        }
        id = R.id.newRoomUnlimitedUsersSwitch;
        MaterialSwitch newRoomUnlimitedUsersSwitch = ViewBindings.findChildViewById(view, id);
        if (newRoomUnlimitedUsersSwitch == null) {
            return missing(view, id);
        }
        id = R.id.newRoomMaximumInstanceTimeInput;
        TextInputEditText newRoomMaximumInstanceTimeInput = ViewBindings.findChildViewById(view, id);
        if (newRoomMaximumInstanceTimeInput == null) {
            return missing(view, id);
        }
        id = R.id.newRoomMaximumInstanceTimeInputLayout;
        TextInputLayout newRoomMaximumInstanceTimeInputLayout = ViewBindings.findChildViewById(view, id);
        if (newRoomMaximumInstanceTimeInputLayout == null) {
            return missing(view, id);
        }
        id = R.id.newRoomUnlimitedInstanceTimeSwitch;
        MaterialSwitch newRoomUnlimitedInstanceTimeSwitch = ViewBindings.findChildViewById(view, id);
        if (newRoomUnlimitedInstanceTimeSwitch == null) {
            return missing(view, id);
        }
        // The lookup order decides which id is reported when several are absent: the earliest one
        // in this sequence wins.
        id = R.id.newRoomPrivateSwitch;
        MaterialSwitch newRoomPrivateSwitch = ViewBindings.findChildViewById(view, id);
        if (newRoomPrivateSwitch == null) {
            return missing(view, id);
        }
        id = R.id.newRoomPrivateOptionsLayout;
        LinearLayout newRoomPrivateOptionsLayout = ViewBindings.findChildViewById(view, id);
        if (newRoomPrivateOptionsLayout == null) {
            return missing(view, id);
        }
        id = R.id.newRoomPrivateCodeInput;
        TextInputEditText newRoomPrivateCodeInput = ViewBindings.findChildViewById(view, id);
        if (newRoomPrivateCodeInput == null) {
            return missing(view, id);
        }
        id = R.id.newRoomPrivateNumberInput;
        TextInputEditText newRoomPrivateNumberInput = ViewBindings.findChildViewById(view, id);
        if (newRoomPrivateNumberInput == null) {
            return missing(view, id);
        }
        id = R.id.newRoomChatSwitch;
        MaterialSwitch newRoomChatSwitch = ViewBindings.findChildViewById(view, id);
        if (newRoomChatSwitch == null) {
            return missing(view, id);
        }
        id = R.id.newRoomMicrophoneSwitch;
        MaterialSwitch newRoomMicrophoneSwitch = ViewBindings.findChildViewById(view, id);
        if (newRoomMicrophoneSwitch == null) {
            return missing(view, id);
        }
        id = R.id.newRoomCameraSwitch;
        MaterialSwitch newRoomCameraSwitch = ViewBindings.findChildViewById(view, id);
        if (newRoomCameraSwitch == null) {
            return missing(view, id);
        }
        id = R.id.newRoomScreenShareSwitch;
        MaterialSwitch newRoomScreenShareSwitch = ViewBindings.findChildViewById(view, id);
        if (newRoomScreenShareSwitch == null) {
            return missing(view, id);
        }
        id = R.id.newRoomRecordingSwitch;
        MaterialSwitch newRoomRecordingSwitch = ViewBindings.findChildViewById(view, id);
        if (newRoomRecordingSwitch == null) {
            return missing(view, id);
        }
        id = R.id.cancelButton;
        MaterialButton cancelButton = ViewBindings.findChildViewById(view, id);
        if (cancelButton == null) {
            return missing(view, id);
        }
        // infoButton is the last of the twenty-two required lookups; reaching the return below
        // means all of them succeeded.
        id = R.id.infoButton;
        MaterialButton infoButton = ViewBindings.findChildViewById(view, id);
        if (infoButton == null) {
            return missing(view, id);
        }
        // The root is cast to CoordinatorLayout, so a layout with another root type throws
        // ClassCastException here even when every child was found.
        return new ActivitySettingsFormBinding((CoordinatorLayout) view, includedBar, newRoomNameInput, newRoomMaximumUserInput, newRoomMaximumUserInputLayout, newRoomUnlimitedUsersSwitch, newRoomMaximumInstanceTimeInput, newRoomMaximumInstanceTimeInputLayout, newRoomUnlimitedInstanceTimeSwitch, newRoomPrivateSwitch, newRoomPrivateOptionsLayout, newRoomPrivateCodeInput, newRoomPrivateNumberInput, newRoomChatSwitch, newRoomMicrophoneSwitch, newRoomCameraSwitch, newRoomScreenShareSwitch, newRoomRecordingSwitch, cancelButton, infoButton);
    }

    /**
     * The generic return type lets any caller write return missing(...) whatever binding it
     * builds; this method always throws.
     */
    private static <T> T missing(View view, int id) {
        // getResourceName yields the package:type/entry name of the id. An id with no matching
        // resource makes this call itself throw Resources.NotFoundException.
        String resourceName = view.getResources().getResourceName(id);
        // A missing view therefore surfaces to callers of bind() and inflate() as a
        // NullPointerException carrying the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The return type is the plain View, so callers that need the CoordinatorLayout read the root
     * field directly.
     */
    @Override
    public View getRoot() {
        return this.root;
    }

    /** The toolbar with the wallet balance, its icon and the refresh icon shown on error. */
    public static final class IncludedBarBinding implements ViewBinding {
        /**
         * All four fields are assigned only from bind(), after each one has passed its null check.
         */
        public final MaterialToolbar toolbar;
        public final TextView toolbarBalanceText;
        public final ImageView toolbarBalanceIcon;
        public final ImageView toolbarBalanceRefreshIcon;

        public IncludedBarBinding(MaterialToolbar toolbar, TextView toolbarBalanceText, ImageView toolbarBalanceIcon,
                                  ImageView toolbarBalanceRefreshIcon) {
            this.toolbar = toolbar;
            this.toolbarBalanceText = toolbarBalanceText;
            this.toolbarBalanceIcon = toolbarBalanceIcon;
            this.toolbarBalanceRefreshIcon = toolbarBalanceRefreshIcon;
        }

        /**
         * The toolbar itself is returned as the root of this nested binding.
         */
        @Override
        public View getRoot() {
            return this.toolbar;
        }
    }
}
