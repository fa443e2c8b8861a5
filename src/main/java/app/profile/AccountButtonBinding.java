/*
 * Wraps a view that must itself be a MaterialButton, making it both the binding's root and its
 * only member.
 */
package app.profile;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binds a view that is itself the account action button (the phone-verify button of the profile).
 */
public final class AccountButtonBinding implements ViewBinding {
    public final MaterialButton button;

    private AccountButtonBinding(MaterialButton button) {
        this.button = button;
    }

    public static AccountButtonBinding bind(View view) {
        // No lookup happens; a view that is not a MaterialButton throws ClassCastException.
        return new AccountButtonBinding((MaterialButton) view);
    }

    @Override
    public View getRoot() {
        // The root is the button itself.
        return this.button;
    }
}
