package app.core

import app.core.DetailStates as RoomDetailsViewModel
import app.checkout.CheckoutCompletedSuccessfully
import app.checkout.GatewayViewModel
import app.checkout.OpenGatewayUrl
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.common.showSnackbar
import app.common.startActivityWithLocaleAnimation
import homeevents.LogoutSuccessEvent
import net.ralterex.medad.courses.course.CourseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.model.ActionResult
import app.model.Success
import app.model.RequireAction
import app.model.ApiError
import app.model.CourseVideoContent as ContentDetail
import app.model.SilentError
import app.model.AppVersionStatus
import net.ralterex.medad.R
import net.ralterex.medad.auth.AuthContainerActivity
import net.ralterex.medad.home.HomeFragment
import net.ralterex.medad.intro.IntroSliderActivity
import net.ralterex.medad.intro.RoutingActivity
import app.course.content.CourseContentFragment
import app.course.content.ContentViewModel
import app.ui.bindings.CourseContentBinding as FragmentNotificationBinding
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.ShowErrorSnack
import app.result.UiEvent
import app.intro.ToOnboarding
import app.intro.ToSlider
import app.intro.ToHome
import app.intro.Loading
import app.intro.InstructorCreator
import ua.NewRoomViewModel
import course.accessesmanagement.ui.AccessesViewModel
import app.base.MessageType
import app.base.ErrorState
import app.base.EmptyState
import app.base.LoadingState
import net.ralterex.medad.core_ui.model.UiState
import app.base.SuccessState

/**
 * Single collector shared by many screens and view models: kind picks the branch, and target must
 * be the matching type for that kind or the cast in the branch throws ClassCastException. The
 * value must also be the type that branch casts it to.
 */
class ViewStateCollector(
    val kind: Int,
    val target: Any,
) : FlowCollector<Any?> {
    /**
     * Each emission is handled on the collecting coroutine. An early return only skips this one
     * value, and collection goes on with the next.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 0 treats every value as an app restart event and may end the process, so
            // nothing after it in this collector runs.
            0 -> navigateToRouting(value as AppRestartEvent)
            else -> {
                when (kind) {
                        1 -> {
                            val it = value as UiEvent
                            val target = target as HomeFragment
                            when (it) {
                                is ShowErrorSnack -> (target.binding.root as ViewGroup)
                                    .showSnackbar(MessageType.ERROR, it.message, null)
                                is LogoutSuccessEvent -> {
                                    // The dialog may already be gone or never shown, so the safe
                                    // call skips it when null.
                                    target.logoutDialog?.dismiss()
                                    (target.binding.root as ViewGroup).showSnackbar(
                                        MessageType.SUCCESS,
                                        target.getString(R.string.logout),
                                        target.getString(R.string.logout_successfully)
                                    )
                                }
                                else -> Unit
                            }
                        }
                        2 -> {
                        val state = value as InstructorCreator
                        val target = target as RoutingActivity
                        // routes only once, and only after the routing decision is ready
                        if (target.hasNavigated || state is Loading) return
                        // Set before any activity is started, so a second non-loading state
                        // arriving later is dropped by the guard above even while this one is
                        // still being handled.
                        target.hasNavigated = true
                        // The result is discarded and has no effect on routing.
                        state.toString()
                        when (state) {
                            is ToHome -> startMain(target, state.versionStatus)
                            is ToOnboarding -> startAuthentication(target, state.versionStatus)
                            is ToSlider -> startIntroSlider(target, state.versionStatus)
                            else -> Unit
                        }
                        // Runs after any route, including the else branch, so an unmatched
                        // non-loading state still closes the routing screen without starting
                        // anything.
                        target.finish()
                        }
                        5 -> {
                            val it = value as UiEvent
                            val target = target as AccessesViewModel
                            when (it) {
                                is SuccessResult<*> -> target.uiState.value =
                                    SuccessState(
                                        it.data
                                    )
                                is ErrorResult<*> -> {
                                    if (it.error is SilentError) return
                                    target.uiState.value =
                                        ErrorState(
                                            BaseViewModel.toErrorMessageState(
                                                it.error as ApiError
                                            )
                                        )
                                }
                            }
                        }
                        6 -> {
                            val it = value as UiState<*>
                            val target = target as CourseContentFragment
                            when (it) {
                                is LoadingState -> {
                                    (target.binding as FragmentNotificationBinding).attachmentsRecycler.visibility = View.VISIBLE
                                    (target.binding as FragmentNotificationBinding).emptyLayout.visibility = View.GONE
                                    (target.binding as FragmentNotificationBinding).attachmentsRecycler.adapter =
                                        target.attachmentsShimmerAdapter
                                    (target.binding as FragmentNotificationBinding).shimmerLayout.startShimmer()
                                }
                                is SuccessState<*> -> {
                                    (target.binding as FragmentNotificationBinding).shimmerLayout.stopShimmer()
                                    // The success payload is assumed to be a ContentDetail, and
                                    // any other type throws here.
                                    val data = it.data as ContentDetail
                                    if (data.contentable.attachments.isNotEmpty()) {
                                        (target.binding as FragmentNotificationBinding).emptyLayout.visibility = View.GONE
                                        (target.binding as FragmentNotificationBinding).attachmentsRecycler.visibility = View.VISIBLE
                                        (target.binding as FragmentNotificationBinding).attachmentsRecycler.adapter =
                                            target.attachmentsAdapter
                                        // The real adapter is swapped in and the shimmer
                                        // placeholder adapter is replaced above before the data is
                                        // handed over.
                                        target.attachmentsAdapter.submitList(data.contentable.attachments)
                                    } else {
                                        (target.binding as FragmentNotificationBinding).attachmentsRecycler.visibility = View.GONE
                                        (target.binding as FragmentNotificationBinding).emptyState.messageText.text =
                                            target.getString(R.string.no_notification_from_last_login)
                                        (target.binding as FragmentNotificationBinding).emptyLayout.visibility = View.VISIBLE
                                        // Clears any earlier attachments so stale rows cannot
                                        // reappear if the real adapter is attached again later.
                                        target.attachmentsAdapter.submitList(emptyList())
                                    }
                                }
                                is ErrorState -> {
                                    (target.binding as FragmentNotificationBinding).shimmerLayout.stopShimmer()
                                    (target.binding as FragmentNotificationBinding).attachmentsRecycler.visibility = View.GONE
                                    (target.binding as FragmentNotificationBinding).emptyLayout.visibility = View.VISIBLE
                                }
                                is EmptyState -> Unit
                            }
                        }
                        // Unlike most branches, there is no silent-error check here: every
                        // failure, silent or not, becomes an error state.
                        7 -> {
                        val it = value as UiEvent
                        val target = target as ContentViewModel
                        when (it) {
                            is SuccessResult<*> -> target.uiState.value =
                                SuccessState(
                                    it.data
                                )
                            is ErrorResult<*> -> target.uiState.value =
                                ErrorState(
                                    BaseViewModel.toErrorMessageState(
                                        it.error as ApiError
                                    )
                                )
                        }
                        }
                        13 -> {
                            val it = value as UiEvent
                            val target = target as CourseViewModel
                            when (it) {
                                is SuccessResult<*> -> target.uiState.value =
                                    SuccessState(
                                        it.data
                                    )
                                is ErrorResult<*> -> target.uiState.value =
                                    ErrorState(
                                        BaseViewModel.toErrorMessageState(
                                            it.error as ApiError
                                        )
                                    )
                            }
                        }
                        18 -> {
                            val it = value as UiEvent
                            val target = target as GatewayViewModel
                            when (it) {
                                is SuccessResult<*> -> {
                                    // Success is published before the event, so the screen leaves
                                    // loading before it reacts to the link or completion.
                                    target.mutableEvents.value =
                                        SuccessState(Unit)
                                    // An ApiSuccess payload that is not an ActionResult throws
                                    // here after the success state is already set.
                                    when (val data = it.data as ActionResult) {
                                        is RequireAction -> target.sendEvent(
                                            OpenGatewayUrl(
                                                data.paymentUrl
                                            )
                                        )
                                        is Success -> target.sendEvent(CheckoutCompletedSuccessfully())
                                    }
                                }
                                is ErrorResult<*> -> {
                                    if (it.error is SilentError) return
                                    target.mutableEvents.value =
                                        ErrorState(
                                            BaseViewModel.toErrorMessageState(
                                                it.error as ApiError
                                            )
                                        )
                                }
                            }
                        }
                        19 -> {
                            val it = value as UiEvent
                            val target = target as NewRoomViewModel
                            when (it) {
                                is SuccessResult<*> -> target.roomState.value =
                                    SuccessState(
                                        it.data
                                    )
                                is ErrorResult<*> -> {
                                    if (it.error is SilentError) return
                                    target.roomState.value =
                                        ErrorState(
                                            BaseViewModel.toErrorMessageState(
                                                it.error as ApiError
                                            )
                                        )
                                }
                            }
                        }
                        20 -> {
                            val it = value as UiEvent
                            val target = target as RoomDetailsViewModel
                            when (it) {
                                is SuccessResult<*> -> {
                                    target.uiState.value =
                                        SuccessState(
                                            it.data
                                        )

                                    // detailState takes the raw payload; the summaries are built
                                    // from the same payload.
                                    target.detailState
                                        .value = it.data

                                    val data = it.data

                                    // Both summaries are built by the same call with the same
                                    // inputs.
                                    target.primarySummaryState.value = RoomDetailsViewModel.buildSummary(target, data)

                                    target.secondarySummaryState.value = RoomDetailsViewModel.buildSummary(target, data)
                                }
                                is ErrorResult<*> -> {
                                    if (it.error is SilentError) return
                                    when {
                                        // Once content is shown, a failure becomes a one-off error
                                        // event and the shown data stays. Otherwise it becomes the
                                        // error state.
                                        target.uiState.value is SuccessState<*> -> target.sendEvent(
                                            ShowErrorSnack(
                                                BaseViewModel.errorMessage(
                                                    it.error as ApiError
                                                )
                                            )
                                        )
                                        else -> target.uiState.value =
                                            ErrorState(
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
    }

    @Suppress("FunctionName")
    suspend fun navigateToRouting(value: AppRestartEvent) {
        // Kind 0 requires the target to be this activity type, and every event handled below needs
        // it.
        val componentActivity = target as AssistantBaseActivity<*>

        when (value) {
            AppRestartEvent.NavigateToRouting -> {
                // fails fast when the navigator was never injected
                componentActivity.routingNavigator
                val intent = Intent(
                    componentActivity,
                    RoutingActivity::class.java
                )
                // NEW_TASK together with CLEAR_TASK drops the current back stack, so the routing
                // screen starts as the only activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                componentActivity.startActivityWithLocaleAnimation(intent)
                // Exits the process right after the start request, so no in-memory state survives
                // into the restarted routing flow. Nothing after this line runs.
                Runtime.getRuntime().exit(0)
            }
            AppRestartEvent.ServerError -> {
                // Without a binding or a ViewGroup root, no snackbar is shown, but the delay and
                // restart still happen.
                val rootLayout = componentActivity.binding
                    ?.root
                    ?.let { it as? ViewGroup }
                rootLayout?.showSnackbar(MessageType.ERROR, componentActivity.getString(R.string.server_timeout), null)
                // leaves the error visible before the app restarts
                delay(timeMillis = 2000L)
                // fails fast when the navigator was never injected
                componentActivity.routingNavigator
                val intent = Intent(
                    componentActivity,
                    RoutingActivity::class.java
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                componentActivity.startActivityWithLocaleAnimation(intent)
                // Process exit follows the same restart path as the other branch.
                Runtime.getRuntime().exit(0)
            }
        }
    }

    @Suppress("FunctionName")
    private fun startMain(componentActivity: RoutingActivity, versionStatus: AppVersionStatus?) {
        // Unlike the other routes, this one goes through the main navigator and gets no intent
        // extra from this class.
        componentActivity.mainNavigator.navigate(componentActivity, versionStatus)
    }

    @Suppress("FunctionName")
    private fun startAuthentication(componentActivity: RoutingActivity, versionStatus: AppVersionStatus?) {
        // fails fast when the navigator was never injected
        componentActivity.authNavigator
        val intent = Intent(
            componentActivity,
            AuthContainerActivity::class.java
        )
        // The auth screen reads this key, so it must stay the same on both sides. This also
        // requires VersionStatus to be a type that putExtra accepts.
        intent.putExtra("version_status", versionStatus)
        componentActivity.startActivityWithLocaleAnimation(intent)
    }

    @Suppress("FunctionName")
    private fun startIntroSlider(componentActivity: RoutingActivity, versionStatus: AppVersionStatus?) {
        val intent = Intent(
            componentActivity,
            IntroSliderActivity::class.java
        )
        // Same extra key as the auth route, so both screens receive the version status the same
        // way.
        intent.putExtra("version_status", versionStatus)
        componentActivity.startActivityWithLocaleAnimation(intent)
    }
}
