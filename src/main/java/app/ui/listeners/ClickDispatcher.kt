/*
 * Handles clicks from many screens through one listener. The integer kind chosen at construction
 * picks a branch, and target is cast to the object that branch acts on, so a mismatched pair fails
 * with a ClassCastException on the first click. Branches cover clearing text fields, toggling
 * password masking and back navigation. Others handle player track and settings menus, fragment
 * navigation, date pickers, a two-slider range dialog and an info dialog. Only the
 * controls-animator branch reads the clicked view; every other branch works from target alone.
 */
package app.ui.listeners

import util.DateUtils
import util.IoUtils

import app.core.BaseBindingFragment
import app.core.BaseViewModel
import app.common.AppUtils
import app.binding.TabsBinding
import app.binding2.ProgressListBinding
import app.ui.management.ActionClickListener
import app.ui.management.ClickAction
import app.flow.LambdaDispatcher
import app.actions.PersianSelectionListener
import app.actions.SelectionListener
import app.courses.AwaitSessionSuspend
import app.courses.CourseViewHolder
import app.ui.screens.ActionEmitCoroutine
import app.ui.screens.RecyclerFragment
import app.ui.screens.ScreenClickListener
import app.ui.screens.ShimmerCoroutine
import app.ui.screens.SliderChangeListener2
import app.ui.management.DownloadsItemBinding
import cards.FlipCardHolder
import compat.BaseActivity
import compat.LocaleDelegate
import exam.settings.QuestionTabNamer
import notices.SnackBarController
import pickers.DatePickerBuilder
import playerui.ControlsAnimator
import playerui.SettingViewHolder
import playerui.TrackListAdapter
import tabs.TabMediator
import tuples.ValuePair

import androidx.lifecycle.X_2

import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.media3.ui.PlayerControlView

import com.google.android.material.datepicker.r_2
import com.wajahatkarim3.easyflipview.EasyFlipView

import flows.StateFlowFactory

import coroutines.Builders

import kotlin.jvm.internal.Ref

import java.util.Locale

import net.ralterex.medad.course_management.contentsManagement.assignmentConetntManagement.ManageContentAssignmentFragment
import net.ralterex.medad.course_management.contentsManagement.examContentManagement.ManageContentExamQuestionsFragment
import net.ralterex.medad.course_management.examsManagement.UserExamResultFragment
import net.ralterex.medad.course_management.forumsManagement.ForumSectionsFragment
import net.ralterex.medad.courses.course.exam.ExamInformationFragment
import net.ralterex.medad.courses.course.exam.ExamResultFragment
import net.ralterex.medad.home.flashcards.CoursesFragment
import net.ralterex.medad.home.flashcards.FlashcardsContainerActivity
import net.ralterex.medad.home.flashcards.LessonsFragment
import net.ralterex.medad.my_danees.cloudsessions.CloudSessionsContainerActivity
import net.ralterex.medad.my_danees.notifications.NotificationsContainerActivity
import net.ralterex.medad.my_danees.notifications.NotificationsFragment
import net.ralterex.medad.settings.SettingsContainerActivity
import net.ralterex.medad.ticket.TicketContainerActivity

// Shared click listener: `kind` selects the action performed on `target`.
class ClickDispatcher(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {

    /**
     * Any kind outside 0 to 28, negative values included, falls to the final branch, which builds
     * the notifications info dialog.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val delegate = target as ClearTextDelegate
                // Nothing happens when editText is null. Otherwise the text is cleared in place,
                // and refreshState runs afterwards so dependent state sees the empty field.
                delegate.editText?.let { it.text?.clear(); delegate.refreshState() }
            }
            1 -> (target as InstructorCreator).handleClick()
            2 -> {
                val toggle = target as AccessesViewModel
                toggle.passwordField?.let {
                    // The cursor position is saved before the swap and restored afterwards. It is
                    // only restored when non-negative, because selectionEnd is -1 when the field
                    // has no selection.
                    val selection = it.selectionEnd
                    // An existing PasswordTransformationMethod is removed to reveal the text. Any
                    // other state, including no method at all, is replaced with the shared
                    // password instance, which masks the text.
                    if (toggle.passwordField?.transformationMethod != null && toggle.passwordField!!.transformationMethod is PasswordTransformationMethod) {
                        toggle.passwordField!!.transformationMethod = null
                    } else {
                        toggle.passwordField!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selection >= 0) toggle.passwordField!!.setSelection(selection)
                    toggle.refreshState()
                }
            }
            3 -> {
                val activity = target as SettingsContainerActivity
                SettingsContainerActivity.NO_ID
                // Back is sent through the activity's back dispatcher rather than finishing the
                // activity directly. Kinds 4, 14, 22 and 28 use the same pattern.
                activity.getBackDispatcher().onBackPressed()
            }
            4 -> {
                val activity = target as TicketContainerActivity
                TicketContainerActivity.DEFAULT_TICKET
                activity.getBackDispatcher().onBackPressed()
            }
            5 -> {
                val holder = target as FlipCardHolder
                val flipView = holder.binding.flipView as EasyFlipView
                flipView.b()
            }
            6 -> {
                val controlView = target as PlayerControlView
                controlView.o(!controlView.L0)
            }
            7 -> {
                val adapter = target as TrackListAdapter
                // Does nothing without a player in K0 or when command 29 is unavailable. Otherwise
                // it clears overrides for track type 1 and re-enables that type. It then stores a
                // string resource as description 1 and calls dismiss on L.
                if (adapter.controlView.K0 != null) {
                    val controlView = adapter.controlView
                    if (controlView.K0!!.isCommandAvailable(29)) {
                        val parameters = controlView.K0!!.getTrackParameters()
                        val sdkInt = IoUtils.SDK_INT
                        controlView.K0!!.setTrackParameters(parameters.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build())
                        val text = adapter.controlView.getResources().getString(2132017783)
                        adapter.controlView.G.descriptions[1] = text
                        adapter.controlView.L.dismiss()
                    }
                }
            }
            8 -> {
                val holder = target as SettingViewHolder
                val position = holder.adapterPosition()
                val anchor = holder.controlView.d0
                // Position 0 passes H and position 1 passes J to e, each with the same anchor. Any
                // other position only dismisses L.
                if (position == 0) {
                    holder.controlView.e(holder.controlView.H, anchor)
                } else if (position == 1) {
                    holder.controlView.e(holder.controlView.J, anchor)
                } else {
                    holder.controlView.L.dismiss()
                }
            }
            9 -> {
                val adapter = target as TrackListAdapter
                // Uses the same guards as kind 7, but for track type 3. It clears overrides and
                // the preferred text language and role, and ignores selection flags. Unlike kind
                // 7, it leaves the stored descriptions unchanged.
                if (adapter.controlView.K0 != null) {
                    val controlView = adapter.controlView
                    if (controlView.K0!!.isCommandAvailable(29)) {
                        val parameters = controlView.K0!!.getTrackParameters()
                        controlView.K0!!.setTrackParameters(
                            parameters.buildUpon().clearOverridesOfType(3).clearPreferredTextLanguage().clearPreferredTextRole().ignoreTextSelectionFlags().build()
                        )
                        adapter.controlView.L.dismiss()
                    }
                }
            }
            10 -> {
                val animator = target as ControlsAnimator
                // The hide timer is reset on every click, even when the view id matches neither
                // button and no animator starts.
                animator.resetHideTimer()
                if (view.id == 2131362808) animator.expandAnimator.start()
                else if (view.id == 2131362807) animator.collapseAnimator.start()
            }
            11 -> {
                val context = target as android.content.Context
                // Opens the system app-details settings screen. The package URI built by fromParts
                // from this app's package name selects which app is shown.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", context.packageName, null)
                AppUtils.startActivityWithLocaleAnimation(context, intent)
            }
            12 -> (target as SnackBarController).snackBar.dispatchDismiss(3)
            13 -> {
                val fragment = target as CoursesFragment
                // navigateWithTransition takes the fragment, a destination id, null and 30. Kinds
                // 15, 19, 20, 26 and 27 use the same call shape with their own ids.
                BaseBindingFragment.navigateWithTransition(fragment, 2131361874, null, 30)
            }
            14 -> {
                val activity = target as FlashcardsContainerActivity
                FlashcardsContainerActivity.NO_ID
                activity.getBackDispatcher().onBackPressed()
            }
            15 -> {
                val fragment = target as LessonsFragment
                BaseBindingFragment.navigateWithTransition(fragment, 2131361895, null, 30)
            }
            16 -> {
                val activity = target as BaseActivity
                val intent = Intent("android.intent.action.VIEW", Uri.parse("https://vendor.example/"))
                activity.startActivity(intent)
            }
            17 -> {
                // Picks the language from the first application locale when any is set, and from
                // the JVM default otherwise. Only "fa" selects the Persian picker. A null first
                // locale yields a null language, which counts as not Persian.
                val locales = LocaleDelegate.getApplicationLocales()
                val language = if (!locales.isEmpty()) locales.get(0)?.language else Locale.getDefault().language
                val isPersian = language == "fa"
                val fragment = target as ManageContentAssignmentFragment
                if (isPersian) {
                    // Both builders get the same theme, title, button texts, input mode 0 and
                    // today's date as the initial selection. They differ only in the picker class
                    // built and the listener attached: LambdaDispatcher kind 19 for Persian, 20
                    // for Gregorian.
                    val builder = DatePickerBuilder.persian()
                    builder.themeRes = 2132083052
                    builder.title = fragment.getString(2132017355)
                    builder.inputMode = 0
                    builder.selection = DateUtils.todayMillis()
                    builder.positiveText = fragment.getString(2132017354)
                    builder.negativeText = fragment.getString(2132017313)
                    val picker = builder.buildPersian()
                    picker.g0(fragment.getParentManager(), "DATE_PICKER")
                    picker.h0(PersianSelectionListener(LambdaDispatcher(19, picker, fragment), 7))
                } else {
                    val builder = DatePickerBuilder.gregorian()
                    builder.themeRes = 2132083052
                    builder.title = fragment.getString(2132017355)
                    builder.inputMode = 0
                    builder.selection = DateUtils.todayMillis()
                    builder.positiveText = fragment.getString(2132017354)
                    builder.negativeText = fragment.getString(2132017313)
                    val picker = builder.buildMaterial()
                    picker.g0(fragment.getParentManager(), "DATE_PICKER")
                    picker.h0(SelectionListener(LambdaDispatcher(20, picker, fragment), 7))
                }
            }
            18 -> {
                val fragment = target as ManageContentExamQuestionsFragment
                // The new item goes directly after the current question, and the pager then
                // scrolls smoothly to it.
                fragment.questionsAdapter.items.add(fragment.currentPosition + 1, "new")
                // The insert is reported at currentPosition + 1, where the item goes in.
                fragment.questionsAdapter.observers.notifyRangeInserted(fragment.currentPosition + 1, 1)
                val viewPager = (fragment.binding as TabsBinding).viewPager
                viewPager.setCurrentItem(fragment.currentPosition + 1, true)
                // A new TabMediator is built and attached on every click, binding the tab layout
                // to the pager with QuestionTabNamer.
                TabMediator(
                    (fragment.binding as TabsBinding).tabLayout,
                    (fragment.binding as TabsBinding).viewPager,
                    QuestionTabNamer(fragment, 1),
                ).attach()
            }
            19 -> {
                BaseBindingFragment.navigateWithTransition(target as UserExamResultFragment, 2131361937, null, 30)
            }
            20 -> {
                BaseBindingFragment.navigateWithTransition(target as ForumSectionsFragment, 2131361909, null, 30)
            }
            21 -> {
                val picker = target as r_2
                picker.i1.isEnabled = picker.i0().e()
                picker.g1.toggle()
                // V0 becomes 0 only when it was 1. Any other value, not just 0, becomes 1.
                picker.V0 = if (picker.V0 != 1) 1 else 0
                picker.n0(picker.g1)
                picker.m0()
            }
            22 -> {
                val activity = target as CloudSessionsContainerActivity
                CloudSessionsContainerActivity.DEFAULT_TAB
                activity.getBackDispatcher().onBackPressed()
            }
            23 -> {
                val fragment = target as RecyclerFragment
                val binding = ProgressListBinding.inflate(fragment.getInflater(), null as android.view.ViewGroup?, false)
                BaseBindingFragment.createDialog(fragment, binding, 6).let { dialog ->
                    val rangeState = StateFlowFactory.create(ValuePair(2, 1))
                    val firstValue = Ref.IntRef().apply { element = 2 }
                    val secondValue = Ref.IntRef().apply { element = 1 }
                    // Both coroutines are launched with X_2.f(fragment). The first runs
                    // ShimmerCoroutine on the dialog binding, and the second runs
                    // ActionEmitCoroutine over rangeState.
                    Builders.launch(
                        X_2.f(fragment),
                        null,
                        null,
                        ShimmerCoroutine(binding, fragment, null),
                        3,
                    )
                    // Each slider's listener gets the two refs in swapped order, the shared
                    // rangeState and its own index: 0 for the second slider, 1 for the first.
                    binding.secondSlider.a(SliderChangeListener2(firstValue, fragment, rangeState, secondValue, 0))
                    binding.firstSlider.a(SliderChangeListener2(secondValue, fragment, rangeState, firstValue, 1))
                    // The apply button's ScreenClickListener holds the dialog returned by
                    // createDialog.
                    binding.applyButton.setOnClickListener(ScreenClickListener(dialog, 2))
                    Builders.launch(
                        X_2.f(fragment),
                        null,
                        null,
                        ActionEmitCoroutine(rangeState, fragment, binding, null),
                        3,
                    )
                }
            }
            24 -> {
                val fragment = target as net.ralterex.medad.courses.CoursesFragment
                val viewModel = fragment.getViewModel()
                // Starts AwaitSessionSuspend on the fragment's view model through
                // launchWithDefault, passing null for the second argument.
                BaseViewModel.launchWithDefault(
                    viewModel,
                    null,
                    AwaitSessionSuspend(viewModel, null),
                )
            }
            25 -> {
                val holder = target as CourseViewHolder
                // The action is whatever addCourseClick the holder was given.
                holder.addCourseClick.invoke()
            }
            26 -> {
                val fragment = target as ExamInformationFragment
                BaseBindingFragment.navigateWithTransition(fragment, 2131361886, null, 30)
            }
            27 -> {
                val fragment = target as ExamResultFragment
                BaseBindingFragment.navigateWithTransition(fragment, 2131361891, null, 30)
            }
            28 -> {
                val activity = target as NotificationsContainerActivity
                NotificationsContainerActivity.DEFAULT_FLAG4
                activity.getBackDispatcher().onBackPressed()
            }
            else -> {
                val fragment = target as NotificationsFragment
                // Builds an info dialog from DownloadsItemBinding, shown with the final argument
                // true.
                val itemBinding = DownloadsItemBinding.inflate(fragment.getInflater())
                val infoDialog = AppUtils.showBindingDialog(fragment.requireContext(), itemBinding, true)
                // The positive button gets ActionClickListener kind 24, which holds both the
                // fragment and the dialog. The negative button gets ClickAction kind 22 with the
                // dialog only.
                val removeListener = ActionClickListener(24, fragment, infoDialog)
                itemBinding.positiveButton.setOnClickListener(removeListener)
                itemBinding.negativeButton.setOnClickListener(ClickAction(infoDialog, 22))
            }
        }
    }
}
