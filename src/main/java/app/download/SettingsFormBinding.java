/*
 * Holds the views of a settings form inside a CoordinatorLayout: a toolbar, save and cancel
 * buttons, a set of switches, text inputs with two of their layouts, a constraint Group and a
 * nested IncludedLayoutBinding. It has no inflate or bind, so whoever creates it must look up each
 * view and pass it in. getRoot returns the coordinator.
 */
package app.download;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sharedbinding.IncludedLayoutBinding;
import androidx.viewbinding.ViewBinding;

public final class SettingsFormBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final MaterialButton saveButton;
    public final MaterialSwitch notifyToggle;
    public final MaterialSwitch syncToggle;
    public final MaterialButton cancelButton;
    public final MaterialSwitch darkModeToggle;
    public final MaterialSwitch biometricToggle;
    public final MaterialSwitch pinToggle;
    /**
     * A ConstraintLayout Group, which sets the visibility of every view it references at once.
     */
    public final Group optionsGroup;
    public final TextInputEditText nameInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneLayout;
    public final TextInputEditText addressInput;
    public final TextInputLayout addressLayout;
    public final MaterialSwitch autoLockToggle;
    public final TextInputEditText timeoutInput;
    public final MaterialSwitch vibrateToggle;
    public final MaterialSwitch soundToggle;
    /**
     * A nested binding for an included layout. It is built by the caller and passed in, not looked
     * up here.
     */
    public final IncludedLayoutBinding includedBar;
    public final MaterialToolbar toolbar;

    /**
     * Takes twenty-one parameters in field order. Many share a type: MaterialSwitch appears eight
     * times and TextInputEditText five. A misordered call therefore still compiles and silently
     * binds the wrong switch or input.
     */
    public SettingsFormBinding(CoordinatorLayout root, MaterialButton saveButton, MaterialSwitch notifyToggle, MaterialSwitch syncToggle, MaterialButton cancelButton, MaterialSwitch darkModeToggle, MaterialSwitch biometricToggle, MaterialSwitch pinToggle, Group optionsGroup, TextInputEditText nameInput, TextInputEditText emailInput, TextInputEditText phoneInput, TextInputLayout phoneLayout, TextInputEditText addressInput, TextInputLayout addressLayout, MaterialSwitch autoLockToggle, TextInputEditText timeoutInput, MaterialSwitch vibrateToggle, MaterialSwitch soundToggle, IncludedLayoutBinding includedBar, MaterialToolbar toolbar) {
        this.root = root;
        this.saveButton = saveButton;
        this.notifyToggle = notifyToggle;
        this.syncToggle = syncToggle;
        this.cancelButton = cancelButton;
        this.darkModeToggle = darkModeToggle;
        this.biometricToggle = biometricToggle;
        this.pinToggle = pinToggle;
        this.optionsGroup = optionsGroup;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.addressInput = addressInput;
        this.addressLayout = addressLayout;
        this.autoLockToggle = autoLockToggle;
        this.timeoutInput = timeoutInput;
        this.vibrateToggle = vibrateToggle;
        this.soundToggle = soundToggle;
        this.includedBar = includedBar;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
