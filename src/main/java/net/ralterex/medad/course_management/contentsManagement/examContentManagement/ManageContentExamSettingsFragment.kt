/*
 * Drives an exam settings form. createBinding inflates a long layout and verifies dozens of child
 * views by ID, keeping the root and twelve child views in a RadioFormBinding. onViewCreated
 * attaches text watchers and switch, radio and click listeners, each given this fragment and an
 * integer code. Four public methods each show a time picker opened at the current time. On
 * confirm, each passes its string to TimeTextUpdateListener with its own code from 0 to 3. The
 * four methods differ only in title text, dialog tag and that code.
 */
package net.ralterex.medad.course_management.contentsManagement.examContentManagement

import app.binding.RadioFormBinding
import app.core.BaseBindingFragment
import androidx.viewbinding.ViewBindings
import exam.settings.DatePickerClickListener
import exam.settings.ExamSettingsRadioListener
import exam.settings.ExamSettingsTextWatcher
import exam.settings.TimeTextUpdateListener
import exam.settings.VisibilityToggleListener
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.material.button.MaterialButton
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ir.erfandm.persiandatepicker.timepicker.MaterialTimePicker
import java.util.Calendar

class ManageContentExamSettingsFragment : BaseBindingFragment<RadioFormBinding>() {

    /**
     * Confirms with listener code 1 and uses the tag "TIME_PICKER", the same tag as
     * showStartTimePicker and showDeadlinePicker.
     */
    fun showTimePicker(input: String) {
        val builder = MaterialTimePicker.Builder()
        builder.setTheme(2132083053)
        // The current time is read each time the method runs, so a picker opened later starts at a
        // later hour and minute.
        builder.setHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
        builder.setMinute(Calendar.getInstance().get(Calendar.MINUTE))
        builder.setTitleText(getString(2132017723))
        builder.setPositiveButtonText(getString(2132017354))
        builder.setNegativeButtonText(getString(2132017313))
        builder.setInputMode(0)
        val timePickerDialog = builder.build()
        // show() posts the dialog through the parent fragment manager. Adding the listener just
        // after still works, because it fires only when the user confirms.
        timePickerDialog.show(parentFragmentManager, "TIME_PICKER")
        // TimeTextUpdateListener takes the fragment first for codes 1 and 3 and the dialog first for
        // codes 0 and 2; keep each call matched to its argument order.
        timePickerDialog.addOnPositiveButtonClickListener(TimeTextUpdateListener(this, input, timePickerDialog, 1))
    }

    /**
     * Same picker as showTimePicker except for its title and listener code 2.
     */
    fun showStartTimePicker(input: String) {
        val builder = MaterialTimePicker.Builder()
        builder.setTheme(2132083053)
        builder.setHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
        builder.setMinute(Calendar.getInstance().get(Calendar.MINUTE))
        builder.setTitleText(getString(2132017357))
        builder.setPositiveButtonText(getString(2132017354))
        builder.setNegativeButtonText(getString(2132017313))
        builder.setInputMode(0)
        val timePickerDialog = builder.build()
        timePickerDialog.show(parentFragmentManager, "TIME_PICKER")
        timePickerDialog.addOnPositiveButtonClickListener(TimeTextUpdateListener(timePickerDialog, this, input, 2))
    }

    /**
     * Uses the tag "TIME_PICKER2", unlike the other three pickers in this class, and listener code
     * 3.
     */
    fun showEndTimePicker(input: String) {
        val builder = MaterialTimePicker.Builder()
        builder.setTheme(2132083053)
        builder.setHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
        builder.setMinute(Calendar.getInstance().get(Calendar.MINUTE))
        builder.setTitleText(getString(2132017724))
        builder.setPositiveButtonText(getString(2132017354))
        builder.setNegativeButtonText(getString(2132017313))
        builder.setInputMode(0)
        val timePickerDialog = builder.build()
        timePickerDialog.show(parentFragmentManager, "TIME_PICKER2")
        timePickerDialog.addOnPositiveButtonClickListener(TimeTextUpdateListener(this, input, timePickerDialog, 3))
    }

    /**
     * Listener code 0. Apart from the title, it matches showStartTimePicker, including the
     * dialog-first argument order and tag.
     */
    fun showDeadlinePicker(input: String) {
        val builder = MaterialTimePicker.Builder()
        builder.setTheme(2132083053)
        builder.setHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
        builder.setMinute(Calendar.getInstance().get(Calendar.MINUTE))
        builder.setTitleText(getString(2132017359))
        builder.setPositiveButtonText(getString(2132017354))
        builder.setNegativeButtonText(getString(2132017313))
        builder.setInputMode(0)
        val timePickerDialog = builder.build()
        timePickerDialog.show(parentFragmentManager, "TIME_PICKER")
        timePickerDialog.addOnPositiveButtonClickListener(TimeTextUpdateListener(timePickerDialog, this, input, 0))
    }

    override fun onViewCreated(view: View, wct: Bundle?) {
        with(binding) {
            // Both fields share ExamSettingsTextWatcher. Only the field passed in and the trailing
            // code tell them apart: 0 for valueInput, 1 for nameInput.
            valueInput.addTextChangedListener(ExamSettingsTextWatcher(valueInput, this@ManageContentExamSettingsFragment, 0))
            nameInput.addTextChangedListener(ExamSettingsTextWatcher(nameInput, this@ManageContentExamSettingsFragment, 1))
            // setOnCheckedChangeListener keeps one listener per view, so these replace any earlier
            // listener, unlike the text watchers above, which append. The codes are notify 0,
            // debug 1 and enabled 2.
            notifySwitch.setOnCheckedChangeListener(VisibilityToggleListener(this@ManageContentExamSettingsFragment, 0))
            debugSwitch.setOnCheckedChangeListener(VisibilityToggleListener(this@ManageContentExamSettingsFragment, 1))
            enabledSwitch.setOnCheckedChangeListener(VisibilityToggleListener(this@ManageContentExamSettingsFragment, 2))
            // The four buttons share DatePickerClickListener and are told apart by code: cancel 1,
            // reset 2, more 3, apply 4.
            cancelButton.setOnClickListener(DatePickerClickListener(this@ManageContentExamSettingsFragment, 1))
            resetButton.setOnClickListener(DatePickerClickListener(this@ManageContentExamSettingsFragment, 2))
            moreButton.setOnClickListener(DatePickerClickListener(this@ManageContentExamSettingsFragment, 3))
            // This listener takes the code first and the fragment second, the reverse of the
            // switch and button listeners around it.
            optionGroup.setOnCheckedChangeListener(ExamSettingsRadioListener(0, this@ManageContentExamSettingsFragment))
            applyButton.setOnClickListener(DatePickerClickListener(this@ManageContentExamSettingsFragment, 4))
        }
    }

    override fun createBinding(): RadioFormBinding {
        // Inflating with no parent returns the root unattached, so the root's XML layout params
        // are ignored.
        val view = layoutInflater.inflate(2131558693, null, false)
        // Lookups run in a fixed order and stop at the first missing ID, so the exception names
        // only that view even when several are absent.
        val applyButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362329)
            ?: throw missingView(view, 2131362329)
        val optionGroup = ViewBindings.findChildViewById<RadioGroup>(view, 2131362330)
            ?: throw missingView(view, 2131362330)
        val inputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, 2131362331)
            ?: throw missingView(view, 2131362331)
        val nameInput = ViewBindings.findChildViewById<TextInputEditText>(view, 2131362332)
            ?: throw missingView(view, 2131362332)
        val valueInput = ViewBindings.findChildViewById<TextInputEditText>(view, 2131362333)
            ?: throw missingView(view, 2131362333)
        // These three radio buttons are checked for presence only and are not kept in the binding.
        // The same holds for every view in the loops below.
        for (id in intArrayOf(2131362334, 2131362335, 2131362336)) {
            ViewBindings.findChildViewById<MaterialRadioButton>(view, id) ?: throw missingView(view, id)
        }
        val resetButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362337)
            ?: throw missingView(view, 2131362337)
        val cancelButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362338)
            ?: throw missingView(view, 2131362338)
        val enabledSwitch = ViewBindings.findChildViewById<MaterialSwitch>(view, 2131362339)
            ?: throw missingView(view, 2131362339)
        val moreButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362340)
            ?: throw missingView(view, 2131362340)
        val extraButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362341)
            ?: throw missingView(view, 2131362341)
        val debugSwitch = ViewBindings.findChildViewById<MaterialSwitch>(view, 2131362342)
            ?: throw missingView(view, 2131362342)
        val notifySwitch = ViewBindings.findChildViewById<MaterialSwitch>(view, 2131362343)
            ?: throw missingView(view, 2131362343)
        // All thirteen dividers must exist, and the loop throws on the first one that is absent.
        for (id in intArrayOf(
            2131362675, 2131362676, 2131362677, 2131362678, 2131362679, 2131362680, 2131362681,
            2131362682, 2131362683, 2131362684, 2131362685, 2131362686, 2131362687
        )) {
            ViewBindings.findChildViewById<MaterialDivider>(view, id) ?: throw missingView(view, id)
        }
        // Four more switches that must be present but are not stored.
        for (id in intArrayOf(2131364111, 2131364112, 2131364113, 2131364114)) {
            ViewBindings.findChildViewById<MaterialSwitch>(view, id) ?: throw missingView(view, id)
        }
        // Six text input layouts that are required but not kept.
        for (id in intArrayOf(2131364176, 2131364177, 2131364178, 2131364179, 2131364181, 2131364182)) {
            ViewBindings.findChildViewById<TextInputLayout>(view, id) ?: throw missingView(view, id)
        }
        // Twenty-nine TextViews, each required to exist. Any absent one aborts binding creation.
        for (id in intArrayOf(
            2131364234, 2131364235, 2131364240, 2131364241, 2131364247, 2131364248, 2131364251,
            2131364252, 2131364253, 2131364254, 2131364264, 2131364265, 2131364272, 2131364281,
            2131364282, 2131364283, 2131364284, 2131364285, 2131364286, 2131364287, 2131364288,
            2131364289, 2131364290, 2131364293, 2131364294, 2131364303, 2131364304, 2131364305,
            2131364306
        )) {
            // findChildViewById searches the views below the root, so a required view may sit at
            // any depth in the layout.
            ViewBindings.findChildViewById<TextView>(view, id) ?: throw missingView(view, id)
        }
        // Argument order must match RadioFormBinding's constructor. Several neighbours share a
        // type, such as buttons and switches, so a swap still compiles but hands the listeners the
        // wrong views.
        return RadioFormBinding(
            view as NestedScrollView, applyButton, optionGroup, inputLayout, nameInput, valueInput,
            resetButton, cancelButton, enabledSwitch, moreButton, extraButton, debugSwitch, notifySwitch
        )
    }

    // Error raised when a required child view is absent from the inflated layout.
    private fun missingView(view: View, id: Int): NullPointerException {
        // getResourceName throws Resources.NotFoundException for an ID these resources do not
        // know, replacing this message with that exception.
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }
}
