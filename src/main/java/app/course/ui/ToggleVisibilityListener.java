/*
 * Listener for a toggle group on the bottom sheet that switches which input is shown. Checking one
 * button shows the linear layout, checking the other shows the text input, and either one hides
 * the summary view.
 */
package app.course.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

import databinding.BottomSheetBinding;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ToggleVisibilityListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final BottomSheetBinding binding;

    public ToggleVisibilityListener(BottomSheetBinding binding) {
        this.binding = binding;
    }

    // Shows the input that belongs to the checked toggle button.
    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int i, boolean value) {
        // Uncheck events are ignored; only the event for the button that became checked changes
        // what is shown.
        if (value) {
            binding.summaryView.setVisibility(View.GONE);
            View linearLayout = (LinearLayout) binding.linearLayout;
            View textInputLayout = (TextInputLayout) binding.textInputLayout;
            // Any id other than these two still hides the summary but leaves both inputs as they
            // were.
            if (i == 2131362056) {
                linearLayout.setVisibility(View.VISIBLE);
                textInputLayout.setVisibility(View.GONE);
            } else if (i == 2131362055) {
                linearLayout.setVisibility(View.GONE);
                textInputLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
