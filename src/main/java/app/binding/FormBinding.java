package app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.download.ImageCardBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;
import ui.ViewBinding;

/**
 * Holds the views of a scrolling form. The constructor order differs from the field order, so
 * callers must pass arguments in the parameter order.
 */
public final class FormBinding
implements ViewBinding {
    public final TextInputLayout addressLayout;
    public final MaterialSwitch enableSwitch;
    public final MaterialButton cancelButton;
    public final MaterialSwitch notifySwitch;
    public final MaterialSwitch marketingSwitch;
    public final TextInputLayout nameLayout;
    public final NestedScrollView root;
    public final MaterialButton saveButton;
    public final TextInputLayout emailLayout;
    public final TextInputLayout phoneLayout;
    public final ImageCardBinding header;
    public final MaterialSwitch syncSwitch;

    /**
     * The three buttons and the four switches share types, so swapping two of them still compiles
     * but attaches the wrong view.
     */
    public FormBinding(NestedScrollView root, MaterialButton saveButton, ImageCardBinding header, MaterialSwitch enableSwitch, TextInputLayout emailLayout, MaterialSwitch notifySwitch, TextInputLayout phoneLayout, MaterialSwitch syncSwitch, TextInputLayout addressLayout, MaterialButton cancelButton, MaterialSwitch marketingSwitch, TextInputLayout nameLayout) {
        this.root = root;
        this.saveButton = saveButton;
        this.header = header;
        this.enableSwitch = enableSwitch;
        this.emailLayout = emailLayout;
        this.notifySwitch = notifySwitch;
        this.phoneLayout = phoneLayout;
        this.syncSwitch = syncSwitch;
        this.addressLayout = addressLayout;
        this.cancelButton = cancelButton;
        this.marketingSwitch = marketingSwitch;
        this.nameLayout = nameLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
