/*
 * Hosts a form with one text field and one action button, building its view binding by hand from
 * the inflated layout. createBinding runs first and throws if either child view is missing.
 * onViewCreated then attaches a text watcher and a click listener to those views, each given this
 * fragment. Nothing in this class calls onDateSelected. It shows a time picker whose confirm
 * button passes the given string back through ActionClickListener.
 */
package net.ralterex.medad.course_management.contentsManagement.assignmentConetntManagement

import app.assignments.InputFieldWatcher
import app.binding.InputButtonBinding
import app.core.BaseBindingFragment
import app.ui.appkinds.ActionClickListener
import app.ui.clicks.ClickDispatcher
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import ir.erfandm.persiandatepicker.timepicker.MaterialTimePicker
import java.util.Calendar

class ManageContentAssignmentFragment : BaseBindingFragment<InputButtonBinding>() {

    /**
     * Opens a time picker preset to the device's current hour and minute, shown under the tag
     * "TIME_PICKER2", and hands `input` to ActionClickListener kind 5.
     */
    fun onDateSelected(input: String) {
        val builder = MaterialTimePicker.Builder()
        builder.setTheme(2132083053)
        // Hour and minute come from two separate Calendar instances, and HOUR_OF_DAY runs 0 to 23.
        // For example, 2:30 PM opens the picker at hour 14, minute 30.
        builder.setHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
        builder.setMinute(Calendar.getInstance().get(Calendar.MINUTE))
        builder.setTitleText(getString(2132017241))
        builder.setPositiveButtonText(getString(2132017354))
        builder.setNegativeButtonText(getString(2132017313))
        builder.setInputMode(0)
        val timePickerDialog = builder.build()
        timePickerDialog.show(parentFragmentManager, "TIME_PICKER2")
        // The listener is added after show() and fires only on the positive button, so cancelling
        // never reaches ActionClickListener.
        timePickerDialog.addOnPositiveButtonClickListener(ActionClickListener(this, input, timePickerDialog, 5))
    }

    override fun onViewCreated(view: View, wct: Bundle?) {
        with(binding) {
            // addTextChangedListener appends to the field's watcher list, so this watcher runs
            // alongside any other watcher added to textInput.
            textInput.addTextChangedListener(InputFieldWatcher(1, textInput, this@ManageContentAssignmentFragment))
            actionButton.setOnClickListener(ClickDispatcher(17, this@ManageContentAssignmentFragment))
        }
    }

    override fun createBinding(): InputButtonBinding {
        // Inflating with no parent returns the layout root unattached, and the root's XML layout
        // params are not applied.
        val view = layoutInflater.inflate(2131558688, null, false)
        val textInput = ViewBindings.findChildViewById<TextInputEditText>(view, 2131362318)
            ?: throw missingView(view, 2131362318)
        val actionButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362319)
            ?: throw missingView(view, 2131362319)
        // The cast assumes the layout root is a NestedScrollView; any other root type throws
        // ClassCastException here.
        return InputButtonBinding(view as NestedScrollView, textInput, actionButton)
    }

    // Error raised when a required child view is absent from the inflated layout.
    private fun missingView(view: View, id: Int): NullPointerException {
        // getResourceName throws Resources.NotFoundException for an ID these resources do not
        // know, which then replaces the intended message.
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }
}
