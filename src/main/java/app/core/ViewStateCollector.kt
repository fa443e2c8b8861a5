/*
 * Routes every value a flow emits to one handler picked by the integer kind given at construction,
 * and that handler casts target to the screen, activity or view model it updates. Most view-model
 * handlers turn an ApiResult into UiSuccess with the response data, or into UiError built by
 * BaseViewModel.toErrorMessageState, and several drop SilentError failures so the previous state
 * stays. Fragment and activity handlers instead toggle binding views, adapters and snackbars from
 * a UiState or UiEvent. Kind 0 restarts the app through RoutingActivity in navigateToRouting, and
 * kind 2 picks the first screen once per RoutingActivity through the private start helpers.
 */
package app.core

import account.AccountInfoViewModel
import account.AccountListViewModel
import account.AccountViewModel
import action.ActionDoneEvent
import action.ActionViewModel
import action.OpenLinkEvent
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.lifecycle.viewModelScope
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import c0.N_2
import c0.Z_2
import com.google.android.gms.internal.measurement.I1_2
import content.ContentDetailViewModel
import course.CourseDetailViewModel
import courseabout.CourseAboutFragment
import courseaboutbinding.FragmentCourseAboutBinding
import coursebinding.ActivityManageCourseContainerBinding
import dateutils.splitDateTime
import detail.DetailViewModel
import extensions.formatToman
import extensions.showSnackbar
import extensions.startActivityWithLocaleAnimation
import homebinding.FragmentHomeBinding
import homeevents.LogoutSuccessEvent
import info.InfoViewModel
import java.time.ZonedDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import model.AccountDetail
import app.model.ActionResult
import model.ActionResultDone
import model.ActionResultLink
import app.model.ApiError
import model.AppRestartEvent
import model.Balance
import model.ContentDetail
import model.ContentPage
import model.CourseDetail
import model.ItemsPageResponse
import model.LessonItem
import model.PageResponse
import model.ScheduleDetail
import model.SectionItem
import model.SilentError
import model.Teacher
import model.VersionStatus
import net.ralterex.medad.R
import net.ralterex.medad.auth.AuthContainerActivity
import net.ralterex.medad.course_management.ManageCourseContainerActivity
import net.ralterex.medad.home.HomeFragment
import net.ralterex.medad.intro.IntroSliderActivity
import net.ralterex.medad.intro.RoutingActivity
import notification.NotificationFragment
import notification.NotificationViewModel
import notificationbinding.FragmentNotificationBinding
import paging.PagedListViewModel
import preview.PreviewViewModel
import results.ApiFailure
import results.ApiResult
import results.ApiSuccess
import results.ErrorEvent
import app.result.UiEvent
import routing.RouteToAuth
import routing.RouteToIntro
import routing.RouteToMain
import routing.RoutingLoading
import routing.RoutingState
import schedule.ScheduleViewModel
import sections.SectionsViewModel
import status.StatusViewModel
import summary.SummaryViewModel
import app.base.MessageType
import uistate.UiError
import uistate.UiIdle
import uistate.UiLoading
import uistate.UiState
import uistate.UiSuccess

/**
 * Holds no mutable state of its own: kind fixes which branch of emit runs for every value, and
 * target is the one object that branch casts and updates, so each instance serves a single screen
 * or view model. A kind that does not match the runtime type of target or of the emitted values
 * makes the casts in emit throw ClassCastException out of the collecting coroutine.
 */
class ViewStateCollector(
    val kind: Int,
    val target: Any,
) : FlowCollector<Any?> {
    /**
     * Dispatches on kind: 0 goes to navigateToRouting, 1 through 21 each have their own branch,
     * and every other value, including negatives and anything above 21, falls through to the
     * AccountListViewModel branch at the end. A bare return inside a branch ends only the current
     * emission; later values are still delivered to this collector.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Suspends through navigateToRouting, which for ServerError waits two seconds before
            // restarting.
            0 -> navigateToRouting(value as AppRestartEvent)
            else -> {
                when (kind) {
                        1 -> {
                            // Only ErrorEvent and LogoutSuccessEvent change the home screen; any
                            // other UiEvent is ignored.
                            val it = value as UiEvent
                            val target = target as HomeFragment
                            when (it) {
                                is ErrorEvent -> (target.binding as FragmentHomeBinding).root
                                    .showSnackbar(MessageType.ERROR, it.message, null)
                                is LogoutSuccessEvent -> {
                                    // logoutDialog may be null, in which case the dismiss is
                                    // skipped and only the success snackbar is shown.
                                    target.logoutDialog?.dismiss()
                                    (target.binding as FragmentHomeBinding).root.showSnackbar(
                                        MessageType.SUCCESS,
                                        target.getString(R.string.logout),
                                        target.getString(R.string.logout_successfully)
                                    )
                                }
                                else -> Unit
                            }
                        }
                        2 -> {
                        // RoutingLoading emissions return before the flag is set, so they do not
                        // use up the single navigation this activity gets.
                        val state = value as RoutingState
                        val target = target as RoutingActivity
                        // routes only once, and only after the routing decision is ready
                        if (target.hasNavigated || state is RoutingLoading) return
                        // Set before any screen is started, so every later emission is rejected by
                        // the guard above even if the flow keeps producing RouteTo states.
                        target.hasNavigated = true
                        state.toString()
                        // A state that is neither loading nor one of these three routes still
                        // marks navigation done and finishes the activity without starting any
                        // screen.
                        when (state) {
                            is RouteToMain -> startMain(target, state.versionStatus)
                            is RouteToAuth -> startAuthentication(target, state.versionStatus)
                            is RouteToIntro -> startIntroSlider(target, state.versionStatus)
                            else -> Unit
                        }
                        // Finishing after the next screen is requested takes RoutingActivity off
                        // the back stack; none of the start helpers finish it themselves.
                        target.finish()
                        }
                        3 -> {
                            val it = value as UiState
                            val target = target as ManageCourseContainerActivity
                            // UiSuccess shows the balance text and icon and hides the refresh
                            // icon; UiError does the reverse. Loading and idle states leave the
                            // three toolbar views as they were.
                            when (it) {
                                is UiSuccess -> {
                                    (target.binding as ActivityManageCourseContainerBinding).toolbar.toolbarBalanceText.visibility = View.VISIBLE
                                    (target.binding as ActivityManageCourseContainerBinding).toolbar.toolbarBalanceIcon.visibility = View.VISIBLE
                                    (target.binding as ActivityManageCourseContainerBinding).toolbar.toolbarBalanceRefreshIcon.visibility = View.GONE
                                    (target.binding as ActivityManageCourseContainerBinding).toolbar.toolbarBalanceText.text =
                                        formatToman(
                                            target,
                                            (it.data as Balance).amount
                                        )
                                    // Example: an amount of -5000 is drawn in the error colour,
                                    // while 0 and any positive amount use the success colour.
                                    if ((it.data as Balance).amount < 0L) {
                                        (target.binding as ActivityManageCourseContainerBinding).toolbar.toolbarBalanceText.setTextColor(
                                            target.getColor(
                                                R.color.error
                                            )
                                        )
                                    } else {
                                        (target.binding as ActivityManageCourseContainerBinding).toolbar.toolbarBalanceText.setTextColor(
                                            target.getColor(
                                                R.color.success
                                            )
                                        )
                                    }
                                }
                                is UiError -> {
                                    (target.binding as ActivityManageCourseContainerBinding).toolbar.toolbarBalanceText.visibility = View.GONE
                                    (target.binding as ActivityManageCourseContainerBinding).toolbar.toolbarBalanceIcon.visibility = View.GONE
                                    (target.binding as ActivityManageCourseContainerBinding).toolbar.toolbarBalanceRefreshIcon.visibility = View.VISIBLE
                                }
                                else -> Unit
                            }
                        }
                        4 -> {
                        // Kinds 4, 5, 13, 15, 19 and 21 share this shape: success publishes the
                        // response data unchanged inside UiSuccess, and failure maps the ApiError
                        // through BaseViewModel.toErrorMessageState into UiError.
                        val it = value as ApiResult
                        val target = target as DetailViewModel
                        when (it) {
                            is ApiSuccess -> target.uiState.value =
                                UiSuccess(
                                    it.data
                                )
                            is ApiFailure -> {
                                // A SilentError returns before uiState is touched, so the screen
                                // keeps whatever state it had, including an earlier UiSuccess.
                                if (it.error is SilentError) return
                                // Any error that is not a SilentError must be an ApiError here, or
                                // the cast throws out of emit.
                                target.uiState.value =
                                    UiError(
                                        BaseViewModel.toErrorMessageState(
                                            it.error as ApiError
                                        )
                                    )
                            }
                        }
                        }
                        5 -> {
                            val it = value as ApiResult
                            val target = target as SummaryViewModel
                            when (it) {
                                is ApiSuccess -> target.uiState.value =
                                    UiSuccess(
                                        it.data
                                    )
                                is ApiFailure -> {
                                    // Same silent-drop rule as kind 4: the summary keeps its
                                    // previous state.
                                    if (it.error is SilentError) return
                                    target.uiState.value =
                                        UiError(
                                            BaseViewModel.toErrorMessageState(
                                                it.error as ApiError
                                            )
                                        )
                                }
                            }
                        }
                        6 -> {
                            // Every state except UiIdle sets both the recycler and the empty
                            // layout visibility, so no earlier combination survives a state
                            // change. UiError shows the empty layout without changing its message,
                            // so it keeps whatever text an earlier empty result set.
                            val it = value as UiState
                            val target = target as NotificationFragment
                            // While loading, the recycler is given the shimmer adapter in place of
                            // the attachments adapter; a later success puts the attachments
                            // adapter back before handing it the items.
                            when (it) {
                                is UiLoading -> {
                                    (target.binding as FragmentNotificationBinding).attachmentsRecycler.visibility = View.VISIBLE
                                    (target.binding as FragmentNotificationBinding).emptyLayout.visibility = View.GONE
                                    (target.binding as FragmentNotificationBinding).attachmentsRecycler.adapter =
                                        target.attachmentsShimmerAdapter
                                    (target.binding as FragmentNotificationBinding).shimmerLayout.d()
                                }
                                is UiSuccess -> {
                                    (target.binding as FragmentNotificationBinding).shimmerLayout.a()
                                    // Success data must be a ContentDetail; whether its attachment
                                    // items are empty decides between the list and the empty
                                    // message.
                                    val data = it.data as ContentDetail
                                    if (data.attachments.items.isNotEmpty()) {
                                        (target.binding as FragmentNotificationBinding).emptyLayout.visibility = View.GONE
                                        (target.binding as FragmentNotificationBinding).attachmentsRecycler.visibility = View.VISIBLE
                                        (target.binding as FragmentNotificationBinding).attachmentsRecycler.adapter =
                                            target.attachmentsAdapter
                                        target.attachmentsAdapter.v(data.attachments.items)
                                    } else {
                                        (target.binding as FragmentNotificationBinding).attachmentsRecycler.visibility = View.GONE
                                        (target.binding as FragmentNotificationBinding).emptyState.messageText.text =
                                            target.getString(R.string.no_notification_from_last_login)
                                        (target.binding as FragmentNotificationBinding).emptyLayout.visibility = View.VISIBLE
                                        target.attachmentsAdapter.v(emptyList())
                                    }
                                }
                                is UiError -> {
                                    (target.binding as FragmentNotificationBinding).shimmerLayout.a()
                                    (target.binding as FragmentNotificationBinding).attachmentsRecycler.visibility = View.GONE
                                    (target.binding as FragmentNotificationBinding).emptyLayout.visibility = View.VISIBLE
                                }
                                is UiIdle -> Unit
                            }
                        }
                        7 -> {
                        // There is no SilentError check in this branch, so every failure replaces
                        // uiState with UiError.
                        val it = value as ApiResult
                        val target = target as NotificationViewModel
                        when (it) {
                            is ApiSuccess -> target.uiState.value =
                                UiSuccess(
                                    it.data
                                )
                            is ApiFailure -> target.uiState.value =
                                UiError(
                                    BaseViewModel.toErrorMessageState(
                                        it.error as ApiError
                                    )
                                )
                        }
                        }
                        8 -> {
                            val it = value as ApiResult
                            val target = target as ContentDetailViewModel
                            when (it) {
                                is ApiSuccess -> {
                                    target.uiState.value =
                                        UiSuccess(
                                            it.data
                                        )
                                    val data = it.data as ContentDetail
                                    // A null code leaves codeState null instead of failing.
                                    target.codeState
                                        .value = data.code?.toInt()
                                    // Selection is reset on every successful load so that a choice
                                    // made for earlier content does not carry over to the new one.
                                    target.selectionState
                                        .value = null
                                    target.attachmentsState
                                        .value = data.attachments.items
                                }
                                is ApiFailure -> target.uiState.value =
                                    UiError(
                                        BaseViewModel.toErrorMessageState(
                                            it.error as ApiError
                                        )
                                    )
                            }
                        }
                        9 -> {
                            val it = value as ApiResult
                            val target = target as ScheduleViewModel
                            when (it) {
                                is ApiSuccess -> {
                                    target.uiState.value =
                                        UiSuccess(
                                            it.data
                                        )
                                    val data = it.data as ScheduleDetail
                                    // startMillis is the schedule start in epoch milliseconds, or
                                    // null when startDate is not a zoned ISO-8601 date-time that
                                    // ZonedDateTime.parse accepts; the exception is only printed,
                                    // and the load still counts as a success.
                                    val startMillis = try {
                                        ZonedDateTime.parse(data.info.startDate).toInstant().toEpochMilli()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                    target.startMillisState
                                        .value = startMillis
                                    // Start and end dates go through splitDateTime independently
                                    // of the parse above, so they are still published when
                                    // startMillis is null.
                                    val startDate = splitDateTime(data.info.startDate)
                                    val endDate = splitDateTime(data.info.endDate)
                                    target.startDateState
                                        .value = startDate
                                    target.endDateState
                                        .value = endDate
                                    target.itemsState.value = data.info.items
                                }
                                is ApiFailure -> target.uiState.value =
                                    UiError(
                                        BaseViewModel.toErrorMessageState(
                                            it.error as ApiError
                                        )
                                    )
                            }
                        }
                        10 -> {
                            val it = value as ApiResult
                            val target = target as CourseDetailViewModel
                            when (it) {
                                is ApiSuccess -> {
                                    target.uiState.value =
                                        UiSuccess(
                                            it.data
                                        )
                                    val data = it.data as CourseDetail
                                    // A course without intro publishes a null introMediaState.
                                    target.introMediaState
                                        .value = data.intro?.media
                                    // loadRelatedData runs in a new coroutine on viewModelScope
                                    // and emit does not wait for it; it is cancelled together with
                                    // the view model.
                                    target.viewModelScope
                                        .launch {
                                            target.loadRelatedData()
                                        }
                                    // Selection is cleared on every successful load, as in kind 8.
                                    target.selectionState
                                        .value = null
                                    // teachers are republished without their fifth field
                                    val teachers =
                                        data.teachers
                                            .map { teacher ->
                                                Teacher(
                                                    teacher.id,
                                                    teacher.firstName,
                                                    teacher.lastName,
                                                    teacher.bio,
                                                    null,
                                                    teacher.avatar
                                                )
                                            }
                                    target.teachersState
                                        .value = teachers
                                }
                                is ApiFailure -> if (target.uiState.value is UiSuccess) {
                                    // A failure after course content is already on screen becomes
                                    // a one-off ErrorEvent built with BaseViewModel.errorMessage,
                                    // so the loaded course stays visible; this branch does not
                                    // drop SilentError.
                                    target.sendEvent(
                                        ErrorEvent(
                                            BaseViewModel.errorMessage(
                                                it.error as ApiError
                                            )
                                        )
                                    )
                                } else {
                                    // Reached when no content has been shown yet, for example
                                    // while uiState is still loading or idle, so the whole screen
                                    // switches to the error state.
                                    target.uiState.value =
                                        UiError(
                                            BaseViewModel.toErrorMessageState(
                                                it.error as ApiError
                                            )
                                        )
                                }
                            }
                        }
                        11 -> {
                        // The emitted Unit carries no data; each emission only re-runs the check
                        // below on target.
                        val it = value as Unit
                        val target = target as N_2
                        if (!(target.h.w() is Z_2)) {
                            target.f(true)
                        }
                        }
                        12 -> {
                            val it = value as androidx.window.layout.f_2
                            val target = target as e2.c_2
                            // When target.d is null the emitted value is dropped and no layout is
                            // requested.
                            val listener = target.d
                            if (listener != null) {
                                // stores the new fold and animates the pane's bounds change
                                val slidingPaneLayout = listener.v as SlidingPaneLayout
                                slidingPaneLayout.O = it
                                val transition: o2.o_2 = o2.e_2()
                                transition.w_3 = 300L
                                // The easing is a cubic Bézier curve with control points (0.2, 0)
                                // and (0, 1).
                                transition.x = PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f)
                                o2.s_2.a(slidingPaneLayout, transition)
                                // Layout is requested only after the new value is stored and the
                                // transition is set up, so the next layout pass uses the new
                                // value.
                                slidingPaneLayout.requestLayout()
                            }
                        }
                        // Like kind 7, this branch has no SilentError check, so every failure
                        // becomes UiError.
                        13 -> {
                            val it = value as ApiResult
                            val target = target as InfoViewModel
                            when (it) {
                                is ApiSuccess -> target.uiState.value =
                                    UiSuccess(
                                        it.data
                                    )
                                is ApiFailure -> target.uiState.value =
                                    UiError(
                                        BaseViewModel.toErrorMessageState(
                                            it.error as ApiError
                                        )
                                    )
                            }
                        }
                        14 -> {
                            val it = value as UiState
                            // Only UiLoading counts as loading; UiSuccess, UiError and UiIdle all
                            // hide the shimmer and show the content layout.
                            val isLoading = it is UiLoading
                            val target = target as CourseAboutFragment
                            (target.binding as FragmentCourseAboutBinding).shimmerLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
                            (target.binding as FragmentCourseAboutBinding).contentLayout.visibility = if (!isLoading) View.VISIBLE else View.GONE

                            if (isLoading) (target.binding as FragmentCourseAboutBinding).shimmerLayout.e() else (target.binding as FragmentCourseAboutBinding).shimmerLayout.f()
                            // UiError and UiIdle show the content layout without touching its
                            // description, empty state or teachers, so those keep what an earlier
                            // success set.
                            if (it is UiSuccess) {
                                val data = it.data as CourseDetail
                                // Both null and "" show the empty state with the unknown_error
                                // text; a description made only of spaces is not empty and is
                                // shown as-is.
                                if (data.description.isNullOrEmpty()) {
                                    (target.binding as FragmentCourseAboutBinding).emptyState.container.visibility = View.VISIBLE
                                    (target.binding as FragmentCourseAboutBinding).emptyState.messageText.text = target.getString(R.string.unknown_error)
                                    (target.binding as FragmentCourseAboutBinding).descriptionText.visibility = View.GONE
                                } else {
                                    (target.binding as FragmentCourseAboutBinding).emptyState.container.visibility = View.GONE
                                    (target.binding as FragmentCourseAboutBinding).descriptionText.visibility = View.VISIBLE
                                    (target.binding as FragmentCourseAboutBinding).descriptionText.text = data.description
                                }
                                val teachers = data.teachers

                                // With no teachers the list and its title are hidden and
                                // teachersAdapter.v is not called at all.
                                if (teachers.isNotEmpty()) {
                                    (target.binding as FragmentCourseAboutBinding).teachersRecycler.visibility = View.VISIBLE
                                    (target.binding as FragmentCourseAboutBinding).teachersTitle.visibility = View.VISIBLE
                                    target.teachersAdapter.v(teachers)
                                } else {
                                    (target.binding as FragmentCourseAboutBinding).teachersRecycler.visibility = View.GONE
                                    (target.binding as FragmentCourseAboutBinding).teachersTitle.visibility = View.GONE
                                }
                            }
                        }
                        15 -> {
                            val it = value as ApiResult
                            val target = target as PreviewViewModel
                            when (it) {
                                is ApiSuccess -> target.uiState.value =
                                    UiSuccess(
                                        it.data
                                    )
                                is ApiFailure -> {
                                    // Same silent-drop rule as kind 4.
                                    if (it.error is SilentError) return
                                    target.uiState.value =
                                        UiError(
                                            BaseViewModel.toErrorMessageState(
                                                it.error as ApiError
                                            )
                                        )
                                }
                            }
                        }
                        16 -> {
                        val it = value as ApiResult
                        val target = target as SectionsViewModel
                        when (it) {
                            is ApiSuccess -> {
                                val data = it.data as ContentPage
                                // keeps sections and only the lessons flagged visible
                                val visibleItems = data.items.filter { item ->
                                    item is SectionItem || item is LessonItem && item.isVisible
                                }
                                // Publishes a new ContentPage with data.info unchanged and only
                                // the filtered items. Example: items [section A, visible lesson 1,
                                // hidden lesson 2] become [section A, lesson 1]; an item that is
                                // neither a SectionItem nor a LessonItem is dropped as well.
                                target.uiState.value =
                                    UiSuccess(
                                        ContentPage(
                                            data.info,
                                            visibleItems,
                                        ),
                                    )
                            }
                            is ApiFailure -> target.uiState.value =
                                UiError(
                                    BaseViewModel.toErrorMessageState(
                                        it.error as ApiError
                                    )
                                )
                        }
                    }
                        17 -> {
                            val it = value as ApiResult
                            val target = target as PagedListViewModel
                            when (it) {
                                is ApiSuccess -> {
                                    val response = it.data as PageResponse
                                    // Items are replaced, not appended: after this branch the list
                                    // holds exactly the latest response's items, whatever page was
                                    // loaded before.
                                    target.items.clear()
                                    target.items.addAll(response.items)
                                    // isLastPage is true once page reaches totalPages: page 2 of 3
                                    // gives false, page 3 of 3 gives true, and page 4 of 3 or a
                                    // totalPages of 0 also give true.
                                    target.isLastPage = !(target.page < response.totalPages)
                                    // toList publishes a new list, so a later clear on items does
                                    // not change the list already held by this UiSuccess.
                                    target.uiState.value = UiSuccess(target.items.toList())
                                }
                                is ApiFailure -> {
                                    if (it.error is SilentError) return
                                    target.uiState.value =
                                        UiError(
                                            BaseViewModel.toErrorMessageState(
                                                it.error as ApiError
                                            )
                                        )
                                }
                            }
                        }
                        18 -> {
                            val it = value as ApiResult
                            val target = target as ActionViewModel
                            when (it) {
                                is ApiSuccess -> {
                                    // The outcome is split in two: uiState only records success
                                    // with Unit, while what the screen should do next goes out as
                                    // a one-off event.
                                    target.uiState.value =
                                        UiSuccess(Unit)
                                    // ActionResultLink sends an OpenLinkEvent carrying its link,
                                    // and ActionResultDone sends an ActionDoneEvent.
                                    when (val data = it.data as ActionResult) {
                                        is ActionResultLink -> target.sendEvent(
                                            OpenLinkEvent(
                                                data.link
                                            )
                                        )
                                        is ActionResultDone -> target.sendEvent(ActionDoneEvent())
                                    }
                                }
                                is ApiFailure -> {
                                    if (it.error is SilentError) return
                                    target.uiState.value =
                                        UiError(
                                            BaseViewModel.toErrorMessageState(
                                                it.error as ApiError
                                            )
                                        )
                                }
                            }
                        }
                        19 -> {
                            val it = value as ApiResult
                            val target = target as StatusViewModel
                            when (it) {
                                is ApiSuccess -> target.uiState.value =
                                    UiSuccess(
                                        it.data
                                    )
                                is ApiFailure -> {
                                    if (it.error is SilentError) return
                                    target.uiState.value =
                                        UiError(
                                            BaseViewModel.toErrorMessageState(
                                                it.error as ApiError
                                            )
                                        )
                                }
                            }
                        }
                        20 -> {
                            val it = value as ApiResult
                            val target = target as AccountViewModel
                            when (it) {
                                is ApiSuccess -> {
                                    target.uiState.value =
                                        UiSuccess(
                                            it.data
                                        )

                                    // detailState receives the data before it is cast to
                                    // AccountDetail, so if the cast below throws, uiState and
                                    // detailState are already updated while the two summary flows
                                    // are not.
                                    target.detailState
                                        .value = it.data

                                    val data = it.data as AccountDetail

                                    target.primarySummaryState.value = AccountViewModel.buildSummary(target, data)

                                    target.secondarySummaryState.value = AccountViewModel.buildSummary(target, data)
                                }
                                is ApiFailure -> {
                                    if (it.error is SilentError) return
                                    // Same split as kind 10, but after dropping SilentError: a
                                    // failure once content is shown becomes an ErrorEvent with
                                    // BaseViewModel.errorMessage, otherwise uiState becomes
                                    // UiError.
                                    when {
                                        target.uiState.value is UiSuccess -> target.sendEvent(
                                            ErrorEvent(
                                                BaseViewModel.errorMessage(
                                                    it.error as ApiError
                                                )
                                            )
                                        )
                                        else -> target.uiState.value =
                                            UiError(
                                                BaseViewModel.toErrorMessageState(
                                                    it.error as ApiError
                                                )
                                            )
                                    }
                                }
                            }
                        }
                        21 -> {
                            val it = value as ApiResult
                            val target = target as AccountInfoViewModel
                            when (it) {
                                is ApiSuccess -> target.uiState.value =
                                    UiSuccess(
                                        it.data
                                    )
                                is ApiFailure -> {
                                    // Same silent-drop rule as kind 4.
                                    if (it.error is SilentError) return
                                    target.uiState.value =
                                        UiError(
                                            BaseViewModel.toErrorMessageState(
                                                it.error as ApiError
                                            )
                                        )
                                }
                            }
                        }
                        else -> {
                        // Handles every kind outside 0 to 21, paging account items the same way
                        // kind 17 pages its list.
                        val it = value as ApiResult
                        val target = target as AccountListViewModel
                        when (it) {
                            is ApiSuccess -> {
                                val response = it.data as ItemsPageResponse
                                target.items.clear()
                                target.items.addAll(response.items)
                                // Same rule as kind 17: page 3 of 3 marks the last page, page 2 of
                                // 3 does not.
                                target.isLastPage = !(target.page < response.totalPages)
                                // An empty page still publishes UiSuccess with an empty list, not
                                // an error or idle state.
                                if (target.items.isEmpty()) {
                                    target.uiState.value = UiSuccess(emptyList())
                                } else {
                                    target.uiState.value = UiSuccess(target.items.toList())
                                }
                            }
                            is ApiFailure -> {
                                if (it.error is SilentError) return
                                target.uiState.value =
                                    UiError(
                                        BaseViewModel.toErrorMessageState(
                                            it.error as ApiError
                                        )
                                    )
                            }
                        }
                    }
                    }
            }
        }
    }

    /**
     * Restarts the app at RoutingActivity for both AppRestartEvent values; ServerError first shows
     * a timeout snackbar and waits. target must be an AssistantBaseActivity or the first line
     * throws ClassCastException.
     */
    @Suppress("FunctionName")
    suspend fun navigateToRouting(value: AppRestartEvent) {
        val componentActivity = target as AssistantBaseActivity

        when (value) {
            AppRestartEvent.NavigateToRouting -> {
                // fails fast when the navigator was never injected
                componentActivity.routingNavigator
                val intent = Intent(
                    componentActivity,
                    RoutingActivity::class.java
                )
                // NEW_TASK together with CLEAR_TASK starts RoutingActivity as the root of a fresh
                // task and removes every activity already in the current task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                componentActivity.startActivityWithLocaleAnimation(intent)
                // exit(0) halts the process right after the start request, so nothing after this
                // call runs and all in-memory state is lost.
                Runtime.getRuntime().exit(0)
            }
            AppRestartEvent.ServerError -> {
                // If binding is null or its root is not a ViewGroup, the snackbar is skipped but
                // the wait and the restart still happen.
                val rootLayout = componentActivity.binding
                    ?.root
                    ?.let { it as? ViewGroup }
                rootLayout?.showSnackbar(MessageType.ERROR, componentActivity.getString(R.string.server_timeout), null)
                // leaves the error visible before the app restarts
                delay(timeMillis = 2000L)
                // fails fast when the navigator was never injected
                componentActivity.routingNavigator
                // Reached only if the collecting coroutine was not cancelled during the delay,
                // since delay throws on cancellation and the restart below is then skipped.
                val intent = Intent(
                    componentActivity,
                    RoutingActivity::class.java
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                componentActivity.startActivityWithLocaleAnimation(intent)
                Runtime.getRuntime().exit(0)
            }
        }
    }

    /**
     * Unlike the other two helpers, builds no Intent and adds no version_status extra here; it
     * hands mainNavigator, the activity, versionStatus and the constant 4 to I1_2.l.
     */
    @Suppress("FunctionName")
    private fun startMain(componentActivity: RoutingActivity, versionStatus: VersionStatus) {
        I1_2.l(componentActivity.mainNavigator, componentActivity, versionStatus, 4)
    }

    /**
     * Starts AuthContainerActivity with versionStatus stored under the version_status extra key,
     * which the receiving screen has to read with the same key; RoutingActivity is finished by the
     * caller afterwards, not here.
     */
    @Suppress("FunctionName")
    private fun startAuthentication(componentActivity: RoutingActivity, versionStatus: VersionStatus) {
        // fails fast when the navigator was never injected
        componentActivity.authNavigator
        val intent = Intent(
            componentActivity,
            AuthContainerActivity::class.java
        )
        // VersionStatus has to match one of the putExtra overloads, such as Serializable or
        // Parcelable, for this call to compile.
        intent.putExtra("version_status", versionStatus)
        componentActivity.startActivityWithLocaleAnimation(intent)
    }

    /**
     * Same steps as startAuthentication, but for IntroSliderActivity and without reading any
     * navigator first.
     */
    @Suppress("FunctionName")
    private fun startIntroSlider(componentActivity: RoutingActivity, versionStatus: VersionStatus) {
        val intent = Intent(
            componentActivity,
            IntroSliderActivity::class.java
        )
        intent.putExtra("version_status", versionStatus)
        componentActivity.startActivityWithLocaleAnimation(intent)
    }
}
