/*
 * Routes the screens' shared clicks by kind to one of several actions. These are back navigation,
 * fixed-destination navigation, inserting an exam question page, reloading the courses, and
 * opening dialogs for an assignment date, a storage range or notification removal. The listener
 * keeps no state beyond kind and target. The dialogs it builds wire their own buttons to
 * AppActionClickListener, ClickAction and DialogClickListener, each with its own kind.
 */
package app.ui.clicks

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import app.binding.TabsBinding
import app.binding2.ProgressListBinding
import app.common.AppUtils
import app.databinding.DownloadsItemBinding
import app.ui.management.AppActionClickListener
import app.ui.management.ClickAction
import app.ui.screens.ActionEmitCoroutine
import app.ui.screens.DialogClickListener
import app.ui.screens.RecyclerFragment
import app.ui.screens.ShimmerCoroutine
import app.ui.screens.SliderChangeListener2
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.tabs.TabLayoutMediator
import exam.settings.TabConfigurator
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.ralterex.medad.course_management.contentsManagement.assignmentConetntManagement.ManageContentAssignmentFragment
import net.ralterex.medad.course_management.contentsManagement.examContentManagement.ManageContentExamQuestionsFragment
import net.ralterex.medad.course_management.examsManagement.UserExamResultFragment
import net.ralterex.medad.course_management.forumsManagement.ForumSectionsFragment
import net.ralterex.medad.courses.CoursesFragment
import net.ralterex.medad.courses.course.exam.ExamInformationFragment
import net.ralterex.medad.courses.course.exam.ExamResultFragment
import net.ralterex.medad.my_danees.cloudsessions.CloudSessionsContainerActivity
import net.ralterex.medad.my_danees.notifications.NotificationsFragment
import net.ralterex.medad.settings.SettingsContainerActivity

/**
 * Shared click listener of the screens: `kind` selects the action performed on `target`, which
 * must be the type that kind expects. These are the screens' kinds of the first commit's
 * app.ui.listeners.ClickDispatcher (an R8-merged class that also holds media3 player-control and
 * Material date-picker internals, left out of the build); the kind numbers are the same.
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any kind not listed, not only the notifications one, reaches the else branch and must
        // then have a NotificationsFragment target.
        when (kind) {
            3 -> (target as SettingsContainerActivity).onBackPressedDispatcher.onBackPressed()
            17 -> showAssignmentDatePicker(target as ManageContentAssignmentFragment)
            18 -> {
                val fragment = target as ManageContentExamQuestionsFragment
                val adapter = fragment.questionsAdapter
                // The new question goes right after the current one, and the page then moves to it.
                adapter.items.add(fragment.selectedTab + 1, "new")
                // For example, with selectedTab 2, "new" goes in at index 3, the adapter is told
                // of one item at 3, and the pager smooth-scrolls to page 3.
                adapter.notifyItemRangeInserted(fragment.selectedTab + 1, 1)
                val binding = fragment.binding as TabsBinding
                binding.pager.setCurrentItem(fragment.selectedTab + 1, true)
                // Attached again so the tab titles are rebuilt for the grown list.
                TabLayoutMediator(binding.tabLayout, binding.pager, TabConfigurator(fragment, 1)).attach()
            }
            19 -> (target as UserExamResultFragment).navigateWithTransition(2131361937)
            20 -> (target as ForumSectionsFragment).navigateWithTransition(2131361909)
            22 -> (target as CloudSessionsContainerActivity).onBackPressedDispatcher.onBackPressed()
            23 -> showStorageRangeDialog(target as RecyclerFragment)
            24 -> {
                // Retry of the courses list: loads the courses again.
                val model = (target as CoursesFragment).viewModel
                // The reload runs through the view model's launchWithDefault, with null as its
                // first argument.
                model.launchWithDefault(null) { model.loadCourses() }
            }
            26 -> (target as ExamInformationFragment).navigateWithTransition(2131361886)
            27 -> (target as ExamResultFragment).navigateWithTransition(2131361891)
            else -> {
                // The notifications screen's remove confirmation.
                val fragment = target as NotificationsFragment
                val itemBinding = DownloadsItemBinding.inflate(fragment.layoutInflater)
                val infoDialog = AppUtils.showBindingDialog(fragment.requireContext(), itemBinding, true)
                // Confirm hands the fragment and the dialog to AppActionClickListener kind 24.
                // Cancel gives only the dialog to ClickAction kind 22.
                itemBinding.confirmButton.setOnClickListener(AppActionClickListener(24, fragment, infoDialog))
                itemBinding.cancelButton.setOnClickListener(ClickAction(infoDialog, 22))
            }
        }
    }

    /** Kind 17: today's date picker (Persian calendar for "fa"); the chosen date goes to the fragment. */
    private fun showAssignmentDatePicker(fragment: ManageContentAssignmentFragment) {
        // The app's own locale list wins, and the system default is used only when that list is
        // empty.
        val locales = AppCompatDelegate.getApplicationLocales()
        val language = if (!locales.isEmpty) locales.get(0)?.language else Locale.getDefault().language
        // Only the calendar implementation differs between the branches. Theme, title, input mode,
        // today's selection and button texts are the same.
        if (language == "fa") {
            val picker = ir.erfandm.persiandatepicker.datepicker.MaterialDatePicker.Builder.datePicker()
                .setTheme(2132083052)
                .setTitleText(fragment.getString(2132017355))
                .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                .setSelection(ir.erfandm.persiandatepicker.datepicker.MaterialDatePicker.todayInUtcMilliseconds())
                .setPositiveButtonText(fragment.getString(2132017354))
                .setNegativeButtonText(fragment.getString(2132017313))
                .build()
            picker.show(fragment.parentFragmentManager, "DATE_PICKER")
            // headerText is the picker's formatted selection, so the fragment receives display
            // text, not milliseconds.
            picker.addOnPositiveButtonClickListener { fragment.onDateSelected(picker.headerText) }
        } else {
            val picker = MaterialDatePicker.Builder.datePicker()
                .setTheme(2132083052)
                .setTitleText(fragment.getString(2132017355))
                .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                .setPositiveButtonText(fragment.getString(2132017354))
                .setNegativeButtonText(fragment.getString(2132017313))
                .build()
            picker.show(fragment.parentFragmentManager, "DATE_PICKER")
            // The listener is added after show, which is still in time because it fires only when
            // the user confirms.
            picker.addOnPositiveButtonClickListener { fragment.onDateSelected(picker.headerText) }
        }
    }

    /** Kind 23: the cloud-storage range dialog with two linked sliders. */
    private fun showStorageRangeDialog(fragment: RecyclerFragment) {
        val binding = ProgressListBinding.inflate(fragment.layoutInflater, null, false)
        val dialog = fragment.createDialog(binding)
        // rangeState starts as Pair(2, 1), the same values as the two IntRefs, so its collector
        // sees a consistent range before any slide.
        val rangeState = MutableStateFlow<Any?>(Pair(2, 1))
        val firstValue = Ref.IntRef().apply { element = 2 }
        // The IntRefs are shared mutable cells, so a value written through one listener is seen by
        // the other.
        val secondValue = Ref.IntRef().apply { element = 1 }
        // Both coroutines run in the fragment's lifecycleScope, so they end with the fragment, not
        // when the dialog closes.
        fragment.lifecycleScope.launch { ShimmerCoroutine(binding, fragment) }
        // Each slider's listener gets both refs in crossed order.
        binding.secondSlider.addOnChangeListener(SliderChangeListener2(firstValue, fragment, rangeState, secondValue, 0))
        binding.firstSlider.addOnChangeListener(SliderChangeListener2(secondValue, fragment, rangeState, firstValue, 1))
        // Apply only closes the dialog; the chosen range is shown by the collector of rangeState.
        binding.applyButton.setOnClickListener(DialogClickListener(dialog, 2))
        fragment.lifecycleScope.launch { ActionEmitCoroutine(rangeState, fragment, binding) }
    }
}
