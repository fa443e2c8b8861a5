package app.contentmanagement.ui

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.viewModelScope
import app.base.MessageType
import app.binding.PlayerListBinding
import app.callbacks.PickerResultCallback
import app.common.ViewUtils
import app.dates.DatePickerBuilder
import app.dialogs.TimePickerListener
import app.listeners.MaterialPickerListener
import app.listeners.PersianPickerListener
import app.navigation.navigateWithTransition
import app.pickers.CalendarConstraintsFactory
import app.pickers.TimePickerBuilder
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentOnlineFragment
import java.util.Calendar

/**
 * The mode selects the action: 0 attach files, 1 submit, 2 reload content, 3 date picker, 4 time
 * picker, any other value navigates to the player screen.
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
                val binding: PlayerListBinding = fragment.binding
                // Only an empty name is rejected here.
                val name = kotlin.jvm.internal.i_2.k(binding.textInput)
                val status = binding.firstSwitch.isChecked
                val equalizer = binding.fifthSwitch.isChecked
                val bass9d = binding.fourthSwitch.isChecked
                val reverbConvolution = binding.thirdSwitch.isChecked
                val multiBandCompressor = binding.secondSwitch.isChecked
                if (name.isEmpty()) {
                    ViewUtils.showSnackbar(
                        binding.root,
                        MessageType.ERROR,
                        fragment.getString(2132017677),
                        fragment.getString(2132017676)
                    )
                } else if (fragment.viewModel.selectedDate.value == null || fragment.viewModel.startTime.value == null || fragment.viewModel.endTime.value == null) {
                    ViewUtils.showSnackbar(
                        binding.root,
                        MessageType.ERROR,
                        fragment.getString(2132017675),
                        fragment.getString(2132017674)
                    )
                } else {
                    val language = fragment.sharedViewModel.language.value
                    // A null language drops the submit with no message.
                    if (language != null) {
                        // A non-null contentId means an existing item is being edited, so an
                        // update is sent; otherwise a new item is created.
                        if (fragment.args.contentId != null) {
                            val viewModel = fragment.viewModel
                            val contentId = fragment.args.contentId!!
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
                                        // Attachments without a URI are left out of the request.
                                        val attachmentUris = viewModel.attachments.value
                                            .filter { it.uri != null }
                                            .map { it.uri!!.toString() }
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
            2 -> {
                // A null language skips the reload; a null contentId is passed on unchanged.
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
                val currentLocale = AppCompatDelegate.getApplicationLocales()
                // The Farsi check follows the same rule as in DateTimePickerClickListener: the
                // first per-app locale, or else the device default.
                val isPersian = if (!currentLocale.isEmpty) {
                    currentLocale[0]?.language == "fa"
                } else {
                    java.util.Locale.getDefault().language == "fa"
                }

                if (isPersian) {
                    val persianDatePickerBuilder = DatePickerBuilder.persianSingleDate()
                    persianDatePickerBuilder.themeResId = 2132083052
                    persianDatePickerBuilder.titleText = fragment.getString(2132017355)
                    persianDatePickerBuilder.inputMode = 0
                    // Both calendars share the same constraints from CalendarConstraintsFactory so
                    // they limit the dates in the same way.
                    persianDatePickerBuilder.calendarConstraints = CalendarConstraintsFactory.create()
                    persianDatePickerBuilder.positiveButtonText = fragment.getString(2132017354)
                    persianDatePickerBuilder.negativeButtonText = fragment.getString(2132017313)
                    val persianDatePick = persianDatePickerBuilder.buildPersian()

                    persianDatePick.g0(
                        fragment.r(),
                        "DATE_PICKER"
                    )
                    // Unlike the range picker, this callback gets the picker before the fragment;
                    // codes 23 and 24 select single-date handling.
                    val selectionCallback = PickerResultCallback(24, persianDatePick, fragment)
                    persianDatePick.h0(PersianPickerListener(selectionCallback, 13))
                } else {
                    val gregorianDatePickerBuilder = DatePickerBuilder.materialSingleDate()
                    gregorianDatePickerBuilder.themeResId = 2132083052
                    gregorianDatePickerBuilder.titleText = fragment.getString(2132017355)
                    gregorianDatePickerBuilder.inputMode = 0
                    gregorianDatePickerBuilder.calendarConstraints = CalendarConstraintsFactory.create()
                    gregorianDatePickerBuilder.positiveButtonText = fragment.getString(2132017354)
                    gregorianDatePickerBuilder.negativeButtonText = fragment.getString(2132017313)
                    val gregorianDatePick = gregorianDatePickerBuilder.buildMaterial()

                    gregorianDatePick.g0(
                        fragment.r(),
                        "DATE_PICKER"
                    )
                    val selectionCallback = PickerResultCallback(23, gregorianDatePick, fragment)
                    gregorianDatePick.h0(MaterialPickerListener(selectionCallback, 13))
                }
            }
            4 -> { // time picker starting at the current time
                val timeDialogBuilder = TimePickerBuilder()
                timeDialogBuilder.themeResId = 2132083053
                timeDialogBuilder.initTimeModel()
                val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                (timeDialogBuilder.timeModel as ir.erfandm.persiandatepicker.timepicker.k_2).q(hour)
                val minutes = Calendar.getInstance().get(Calendar.MINUTE)
                (timeDialogBuilder.timeModel as ir.erfandm.persiandatepicker.timepicker.k_2).r(minutes)
                timeDialogBuilder.titleText = fragment.getString(2132018370)
                timeDialogBuilder.positiveButtonText = fragment.getString(2132017354)
                timeDialogBuilder.negativeButtonText = fragment.getString(2132017313)
                timeDialogBuilder.inputMode = 0
                val timePick = timeDialogBuilder.build()
                timePick.g0(
                    fragment.r(),
                    "TIME_PICKER"
                )
                // Code 17 routes the chosen time to this fragment; the collective screen uses 16.
                timePick.h0(TimePickerListener(17, fragment, timePick))
            }
            else -> {
                fragment.navigateWithTransition(R.id.PlayerFragment)
            }
        }
    }
}
