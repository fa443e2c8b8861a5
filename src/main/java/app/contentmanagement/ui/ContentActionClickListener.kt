/*
 * Handles every click on the online content screen with one listener whose mode picks the action:
 * opening the attachment picker, checking and submitting the form, requesting content, showing a
 * date or time picker, or navigating to the player screen. The submit path reads the name and
 * switches from the binding, the day and times from the fragment's view model and the language
 * from the shared view model. It then builds start and end timestamps and hands a create or update
 * task, with its callback, to viewModel.launchRequest together with submitResult. Picker
 * selections are passed on, together with the fragment and the picker, to LambdaDispatcher or
 * ActionClickListener.
 */
package app.contentmanagement.ui

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.viewModelScope
import app.base.MessageType
import app.binding.PlayerListBinding
import app.common.ViewUtils
import app.flow.appkinds.LambdaDispatcher
import app.contentmanagement.ui.OnlineTimePickerClickListener as ActionClickListener
import app.pickers.CalendarConstraintsFactory
import ir.erfandm.persiandatepicker.timepicker.MaterialTimePicker
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentOnlineFragment
import java.util.Calendar

/**
 * The mode is fixed at construction: 0 to 4 select the branches below, and any other value
 * navigates to the player screen.
 */
class ContentActionClickListener(
    @JvmField val fragment: ManageContentOnlineFragment,
    @JvmField val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> { // open the attachment picker
                fragment.attachmentPickerLauncher.launch(arrayOf("*/*"))
            }
            1 -> { // validate the form and create or update the content
                // Each switch is read by its position in the binding: firstSwitch is the status,
                // and the second to fifth switches feed the four effect flags named below, so
                // reordering switches in the layout changes what is sent.
                val binding: PlayerListBinding = fragment.binding
                val name = binding.textInput.text.toString()
                val status = binding.firstSwitch.isChecked
                val equalizer = binding.fifthSwitch.isChecked
                val bass9d = binding.fourthSwitch.isChecked
                val reverbConvolution = binding.thirdSwitch.isChecked
                val multiBandCompressor = binding.secondSwitch.isChecked
                // The name is only checked for emptiness, so a name made only of spaces passes.
                if (name.isEmpty()) {
                    ViewUtils.showSnackbar(
                        binding.root,
                        MessageType.ERROR,
                        fragment.getString(2132017677),
                        fragment.getString(2132017676)
                    )
                } else if (fragment.viewModel.selectedDate.value == null || fragment.viewModel.startTime.value == null || fragment.viewModel.endTime.value == null) {
                    // Reached when selectedDate, startTime or endTime in the view model is null;
                    // both checks show an error snackbar and send nothing.
                    ViewUtils.showSnackbar(
                        binding.root,
                        MessageType.ERROR,
                        fragment.getString(2132017675),
                        fragment.getString(2132017674)
                    )
                } else {
                    // Without a language value the click does nothing and shows no message.
                    val language = fragment.sharedViewModel.language.value
                    if (language != null) {
                        // A contentId in the navigation arguments sends the update task for that
                        // id; without one, the create task is sent.
                        if (fragment.args.contentId != null) {
                            val viewModel = fragment.viewModel
                            val contentId = fragment.args.contentId!!
                            // These *State holders are checked separately from the selectedDate,
                            // startTime and endTime values tested above, and if any of them is
                            // null the branch ends with no request and no message.
                            val selectedDate = viewModel.selectedDateState
                            if (selectedDate.value != null) {
                                val startTime = viewModel.startTimeState
                                if (startTime.value != null) {
                                    val endTime = viewModel.endTimeState
                                    if (endTime.value != null) {
                                        // the selected day combined with the chosen start and end times
                                        val startCalendar = Calendar.getInstance()
                                        // Each Pair gives the hour first and the minute second,
                                        // and seconds and milliseconds are zeroed. For example, a
                                        // start of (9, 30) and an end of (11, 0) on the same day
                                        // give endMillis minus startMillis = 5,400,000 ms, or 90
                                        // minutes. Calendar.getInstance uses the default time
                                        // zone, so the hours are set in local time.
                                        startCalendar.timeInMillis = selectedDate.value!!
                                        startCalendar.set(Calendar.HOUR_OF_DAY, startTime.value!!.first)
                                        startCalendar.set(Calendar.MINUTE, startTime.value!!.second)
                                        startCalendar.set(Calendar.SECOND, 0)
                                        startCalendar.set(Calendar.MILLISECOND, 0)
                                        val startMillis = startCalendar.timeInMillis
                                        val endCalendar = Calendar.getInstance()
                                        endCalendar.timeInMillis = selectedDate.value!!
                                        endCalendar.set(Calendar.HOUR_OF_DAY, endTime.value!!.first)
                                        endCalendar.set(Calendar.MINUTE, endTime.value!!.second)
                                        endCalendar.set(Calendar.SECOND, 0)
                                        endCalendar.set(Calendar.MILLISECOND, 0)
                                        val endMillis = endCalendar.timeInMillis
                                        val contentType = viewModel.contentType.value
                                        // Attachments without a uri are dropped, and the rest are
                                        // sent as uri strings in list order.
                                        val attachmentUris = viewModel.attachments.value
                                            .filter { it.uri != null }
                                            .map { it.uri!!.toString() }
                                        // Both tasks take their arguments by position, and
                                        // ContentUpdateTask puts contentType before the four
                                        // effect flags while ContentCreateTask puts it after them,
                                        // so any edit must follow each constructor's own order.
                                        viewModel.launchRequest(
                                            viewModel.submitResult,
                                            ContentUpdateTask(
                                                viewModel, startMillis, endMillis, language, contentId, name,
                                                status, contentType, equalizer, bass9d, reverbConvolution,
                                                multiBandCompressor, attachmentUris, null
                                            ),
                                            ContentUpdateCallback(viewModel, contentType, null)
                                        )
                                    }
                                }
                            }
                        } else {
                            val viewModel = fragment.viewModel
                            val selectedDate = viewModel.selectedDateState
                            if (selectedDate.value != null) {
                                val startTime = viewModel.startTimeState
                                if (startTime.value != null) {
                                    val endTime = viewModel.endTimeState
                                    if (endTime.value != null) {
                                        // the selected day combined with the chosen start and end times
                                        val startCalendar = Calendar.getInstance()
                                        startCalendar.timeInMillis = selectedDate.value!!
                                        startCalendar.set(Calendar.HOUR_OF_DAY, startTime.value!!.first)
                                        startCalendar.set(Calendar.MINUTE, startTime.value!!.second)
                                        startCalendar.set(Calendar.SECOND, 0)
                                        startCalendar.set(Calendar.MILLISECOND, 0)
                                        val startMillis = startCalendar.timeInMillis
                                        val endCalendar = Calendar.getInstance()
                                        endCalendar.timeInMillis = selectedDate.value!!
                                        endCalendar.set(Calendar.HOUR_OF_DAY, endTime.value!!.first)
                                        endCalendar.set(Calendar.MINUTE, endTime.value!!.second)
                                        endCalendar.set(Calendar.SECOND, 0)
                                        endCalendar.set(Calendar.MILLISECOND, 0)
                                        val endMillis = endCalendar.timeInMillis
                                        val contentType = viewModel.contentType.value
                                        val attachmentUris = viewModel.attachments.value
                                            .filter { it.uri != null }
                                            .map { it.uri!!.toString() }
                                        // Same timestamps, flags and attachment strings as the
                                        // update path, minus contentId, passed in
                                        // ContentCreateTask's order; the result also goes to
                                        // submitResult.
                                        viewModel.launchRequest(
                                            viewModel.submitResult,
                                            ContentCreateTask(
                                                viewModel, startMillis, endMillis, language, name, status,
                                                equalizer, bass9d, reverbConvolution, multiBandCompressor,
                                                contentType, attachmentUris, null
                                            ),
                                            ContentCreateCallback(viewModel, contentType, null)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Starts ContentRequestTask in the view model's scope with the current language and
            // the contentId argument, which here may be null. Nothing runs when no language is
            // set, and the coroutine belongs to viewModelScope rather than to the view.
            2 -> {
                val language = fragment.sharedViewModel.language.value
                if (language != null) {
                    val viewModel = fragment.viewModel
                    val contentId = fragment.args.contentId
                    viewModel.viewModelScope.launch(
                        block = ContentRequestTask(viewModel, language, contentId, null)
                    )
                }
            }
            3 -> { // date picker, Persian calendar when the app language is Farsi
                // Application locales set through AppCompatDelegate take priority, and only the
                // first of them is checked; the JVM default locale decides only when that list is
                // empty.
                val currentLocale = AppCompatDelegate.getApplicationLocales()
                val isPersian = if (!currentLocale.isEmpty) {
                    currentLocale[0]?.language == "fa"
                } else {
                    java.util.Locale.getDefault().language == "fa"
                }

                if (isPersian) {
                    // Both pickers get the same theme, title, button texts and
                    // CalendarConstraintsFactory constraints, and both are shown under the
                    // "DATE_PICKER" tag; only the builder class and the LambdaDispatcher code
                    // differ.
                    val persianDatePickerBuilder = ir.erfandm.persiandatepicker.datepicker.MaterialDatePicker.Builder.datePicker()
                    persianDatePickerBuilder.setTheme(2132083052)
                    persianDatePickerBuilder.setTitleText(fragment.getString(2132017355))
                    persianDatePickerBuilder.setInputMode(0)
                    persianDatePickerBuilder.setCalendarConstraints(CalendarConstraintsFactory.create())
                    persianDatePickerBuilder.setPositiveButtonText(fragment.getString(2132017354))
                    persianDatePickerBuilder.setNegativeButtonText(fragment.getString(2132017313))
                    val persianDatePick = persianDatePickerBuilder.build()

                    persianDatePick.show(
                        fragment.parentFragmentManager,
                        "DATE_PICKER"
                    )
                    // LambdaDispatcher gets code 24 with the picker before the fragment, the
                    // reverse of the argument order used by the collective screen's range pickers.
                    // The selected value arrives as the argument of the positive click.
                    val selectionCallback = LambdaDispatcher(24, persianDatePick, fragment)
                    persianDatePick.addOnPositiveButtonClickListener { selectionCallback(it) }
                } else {
                    val gregorianDatePickerBuilder = com.google.android.material.datepicker.MaterialDatePicker.Builder.datePicker()
                    gregorianDatePickerBuilder.setTheme(2132083052)
                    gregorianDatePickerBuilder.setTitleText(fragment.getString(2132017355))
                    gregorianDatePickerBuilder.setInputMode(0)
                    gregorianDatePickerBuilder.setCalendarConstraints(CalendarConstraintsFactory.create())
                    gregorianDatePickerBuilder.setPositiveButtonText(fragment.getString(2132017354))
                    gregorianDatePickerBuilder.setNegativeButtonText(fragment.getString(2132017313))
                    val gregorianDatePick = gregorianDatePickerBuilder.build()

                    gregorianDatePick.show(
                        fragment.parentFragmentManager,
                        "DATE_PICKER"
                    )
                    // The Material picker uses code 23, with the same argument order.
                    val selectionCallback = LambdaDispatcher(23, gregorianDatePick, fragment)
                    gregorianDatePick.addOnPositiveButtonClickListener { selectionCallback(it) }
                }
            }
            4 -> { // time picker starting at the current time
                val timeDialogBuilder = MaterialTimePicker.Builder()
                timeDialogBuilder.setTheme(2132083053)
                // Hour and minute are read from two separate Calendar instances, so the picker
                // opens at the current local time, with the hour on a 0 to 23 scale.
                val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                timeDialogBuilder.setHour(hour)
                val minutes = Calendar.getInstance().get(Calendar.MINUTE)
                timeDialogBuilder.setMinute(minutes)
                timeDialogBuilder.setTitleText(fragment.getString(2132018370))
                timeDialogBuilder.setPositiveButtonText(fragment.getString(2132017354))
                timeDialogBuilder.setNegativeButtonText(fragment.getString(2132017313))
                timeDialogBuilder.setInputMode(0)
                val timePick = timeDialogBuilder.build()
                timePick.show(
                    fragment.parentFragmentManager,
                    "TIME_PICKER"
                )
                // ActionClickListener is OnlineTimePickerClickListener under an import alias; it
                // receives the fragment and the built picker itself.
                timePick.addOnPositiveButtonClickListener(ActionClickListener(17, fragment, timePick))
            }
            else -> {
                // Any mode outside 0 to 4 ends here and navigates to PlayerFragment through the
                // fragment's navigateWithTransition.
                fragment.navigateWithTransition(R.id.PlayerFragment)
            }
        }
    }
}
