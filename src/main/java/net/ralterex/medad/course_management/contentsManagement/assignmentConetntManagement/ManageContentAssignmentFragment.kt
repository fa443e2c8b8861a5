package net.ralterex.medad.course_management.contentsManagement.assignmentConetntManagement

import app.assignments.InputFieldWatcher
import app.binding.InputButtonBinding
import app.core.BaseBindingFragment
import app.pickers.PickerCallback
import app.ui.listeners.ClickDispatcher
import app.viewutil.ViewFinder
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import ir.erfandm.persiandatepicker.timepicker.k_2
import java.util.Calendar

/**
 * Binding holds a text input and an action button; both get their listeners in onViewCreated.
 */
class ManageContentAssignmentFragment : BaseBindingFragment<InputButtonBinding>() {

    /**
     * Opens a time picker preset to the device's current hour and minute, shown under the tag
     * "TIME_PICKER2", and hands `input` to the PickerCallback.
     */
    fun showTimePicker(input: String) {
        val builder = B0.c_2()
        builder.a = 2132083053
        // The casts below require builder.b to be a k_2 after this call, or they throw
        // ClassCastException.
        builder.t()
        (builder.b as k_2).q(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
        (builder.b as k_2).r(Calendar.getInstance().get(Calendar.MINUTE))
        builder.d = getString(2132017241)
        builder.e = getString(2132017354)
        builder.f = getString(2132017313)
        builder.c = 0
        val timePickerDialog = builder.b()
        timePickerDialog.show(parentFragmentManager, "TIME_PICKER2")
        timePickerDialog.h0(PickerCallback(this, input, timePickerDialog, 5))
    }

    /**
     * Listeners are attached on every view creation; view and wct are not used.
     */
    override fun onViewCreated(view: View, wct: Bundle?) {
        with(binding) {
            textInput.addTextChangedListener(InputFieldWatcher(1, textInput, this@ManageContentAssignmentFragment))
            actionButton.setOnClickListener(ClickDispatcher(17, this@ManageContentAssignmentFragment))
        }
    }

    override fun createBinding(): InputButtonBinding {
        // Inflated with no parent, so the result is the layout's own root.
        val view = layoutInflater.inflate(2131558688, null, false)
        // If the view exists but is of another type, the cast throws ClassCastException instead of
        // the missing-view error.
        val textInput = ViewFinder.findChildView(2131362318, view) as TextInputEditText?
            ?: throw missingView(view, 2131362318)
        val actionButton = ViewFinder.findChildView(2131362319, view) as MaterialButton?
            ?: throw missingView(view, 2131362319)
        // The layout root must be a NestedScrollView or this cast throws.
        return InputButtonBinding(view as NestedScrollView, textInput, actionButton)
    }

    // Error raised when a required child view is absent from the inflated layout.
    private fun missingView(view: View, id: Int): NullPointerException {
        // getResourceName throws Resources.NotFoundException for an id with no resource entry.
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }
}
