/*
 * Each instance is bound to one kind and one target, a screen or a view model. emit casts the
 * target to the class that kind expects and turns each value into field writes or view changes.
 * Kinds 7, 8, 13 and 18 receive request results as UiEvents and map success and error to
 * SuccessState and ErrorState, with errors going through BaseViewModel.toErrorMessageState. Kinds
 * 6 and 14 receive page states and drive the shimmer, empty and content views. A wrong target
 * class or value type fails with ClassCastException, and an unknown kind throws on its first emit.
 */
package app.core.appkinds

import android.view.View
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.checkout.CheckoutCompletedSuccessfully
import app.checkout.GatewayViewModel
import app.checkout.OpenGatewayUrl
import app.model.ActionResult
import app.model.RequireAction
import app.model.SilentError
import app.model.Success
import app.core.BaseViewModel
import app.course.content.ContentViewModel
import app.course.content.CourseContentFragment
import app.model.ApiError
import app.model.CourseVideoContent
import app.model.ManageCourseDetails
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent
import app.ui.bindings.CourseContentBinding
import courseabout.CourseAboutFragment
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.R
import net.ralterex.medad.courses.course.CourseViewModel

/**
 * The kinds of app/core/ViewStateCollector.kt (left out of the build: its other kinds need screens of
 * every area) that the course and lesson screens construct: 6 the lesson's attachments list, 7 the
 * lesson content request, 8 the recorded-video form's content, 13 the course request, 14 the course page's "about" tab. Same numbers as
 * the original, so callers keep theirs. 18: the checkout sheet's pay request (a payment link to open
 * or a finished payment).
 */
class ViewStateCollector(
    val kind: Int,
    val target: Any,
) : FlowCollector<Any?> {

    /**
     * The target and value casts run again on every emit, so a mismatch shows up at the first
     * value, not at construction.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            6 -> {
                // The local name shadows the property, so the rest of the branch uses the cast
                // type.
                val target = target as CourseContentFragment
                val binding = target.binding as CourseContentBinding
                // Any value other than these three, EmptyState included, leaves the views as they
                // are.
                when (value) {
                    is LoadingState -> {
                        // During loading the recycler stays visible but shows the shimmer
                        // adapter's placeholder rows in place of real attachments.
                        binding.attachmentsRecycler.visibility = View.VISIBLE
                        binding.emptyLayout.visibility = View.GONE
                        binding.attachmentsRecycler.adapter = target.attachmentsShimmerAdapter
                        binding.shimmerLayout.startShimmer()
                    }
                    is SuccessState<*> -> {
                        binding.shimmerLayout.stopShimmer()
                        val data = value.data as CourseVideoContent
                        // Example: a lesson with three attachments shows the list; a lesson with
                        // none hides the list and shows the empty layout with its message.
                        if (data.contentable.attachments.isNotEmpty()) {
                            binding.emptyLayout.visibility = View.GONE
                            binding.attachmentsRecycler.visibility = View.VISIBLE
                            binding.attachmentsRecycler.adapter = target.attachmentsAdapter
                            target.attachmentsAdapter.submitList(data.contentable.attachments)
                        } else {
                            binding.attachmentsRecycler.visibility = View.GONE
                            binding.emptyState.messageText.text =
                                target.getString(R.string.no_notification_from_last_login)
                            binding.emptyLayout.visibility = View.VISIBLE
                            // An empty list is submitted so the adapter holds no rows.
                            target.attachmentsAdapter.submitList(emptyList())
                        }
                    }
                    is ErrorState -> {
                        // The empty layout is shown with whatever message text it had before; this
                        // branch sets none.
                        binding.shimmerLayout.stopShimmer()
                        binding.attachmentsRecycler.visibility = View.GONE
                        binding.emptyLayout.visibility = View.VISIBLE
                    }
                    else -> Unit
                }
            }
            7 -> {
                val target = target as ContentViewModel
                // Success data is published as it is; other UiEvent kinds are ignored.
                when (val it = value as UiEvent) {
                    is SuccessResult<*> -> target.uiState.value = SuccessState(it.data)
                    is ErrorResult<*> -> target.uiState.value =
                        ErrorState(BaseViewModel.toErrorMessageState(it.error as ApiError))
                    else -> Unit
                }
            }
            8 -> {
                // The recorded-video form's content being edited fills the form's fields.
                val target = target as app.fragments.hilt.ContentViewModel
                when (val it = value as UiEvent) {
                    is SuccessResult<*> -> {
                        // Every form field is filled before _loadState turns to success, so
                        // anything that reacts to the success state already sees the filled
                        // fields.
                        val data = it.data as CourseVideoContent
                        target.selectedChapterId.value = data.chapterId
                        target.requiresPreviousCompletion.value = data.requiresPreviousCompletion
                        target.titleInput.value = data.title
                        // Only entries of type app.model.Attachment are kept for the form;
                        // attachments of other types are dropped.
                        target.attachments.value = data.contentable.attachments.filterIsInstance<app.model.Attachment>()
                        target._loadState.value = SuccessState(data)
                    }
                    is ErrorResult<*> -> target._loadState.value =
                        ErrorState(BaseViewModel.toErrorMessageState(it.error as ApiError))
                    else -> Unit
                }
            }
            // The same success and error mapping as kind 7, published to the course view model's
            // uiState.
            13 -> {
                val target = target as CourseViewModel
                when (val it = value as UiEvent) {
                    is SuccessResult<*> -> target.uiState.value = SuccessState(it.data)
                    is ErrorResult<*> -> target.uiState.value =
                        ErrorState(BaseViewModel.toErrorMessageState(it.error as ApiError))
                    else -> Unit
                }
            }
            14 -> {
                // Every state but loading shows the content and stops the shimmer.
                val isLoading = value is LoadingState
                val target = target as CourseAboutFragment
                val binding = target.binding
                // Example: LoadingState shows the shimmer and starts it with the content hidden.
                // ErrorState hides the shimmer and shows the content without changing it.
                binding.shimmerLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
                binding.contentLayout.visibility = if (!isLoading) View.VISIBLE else View.GONE
                if (isLoading) binding.shimmerLayout.startShimmer() else binding.shimmerLayout.stopShimmer()
                if (value is SuccessState<*>) {
                    val data = value.data as ManageCourseDetails
                    // A null or empty description shows the empty-state message in place of the
                    // text.
                    if (data.description.isNullOrEmpty()) {
                        binding.emptyState.container.visibility = View.VISIBLE
                        binding.emptyState.messageText.text = target.getString(R.string.course_about_no_description)
                        binding.descriptionText.visibility = View.GONE
                    } else {
                        binding.emptyState.container.visibility = View.GONE
                        binding.descriptionText.visibility = View.VISIBLE
                        binding.descriptionText.text = data.description
                    }
                    val teachers = data.instructors
                    // The teachers' title is hidden together with the list, so no empty heading
                    // remains.
                    if (teachers.isNotEmpty()) {
                        binding.teachersRecycler.visibility = View.VISIBLE
                        binding.teachersTitle.visibility = View.VISIBLE
                        target.teachersAdapter.submitList(teachers)
                    } else {
                        binding.teachersRecycler.visibility = View.GONE
                        binding.teachersTitle.visibility = View.GONE
                    }
                }
            }
            18 -> {
                val target = target as GatewayViewModel
                when (val it = value as UiEvent) {
                    is SuccessResult<*> -> {
                        // Success is published before the event, so the screen leaves loading
                        // before it reacts to the link or completion.
                        target.mutableEvents.value = SuccessState(Unit)
                        // Checks the success data: a payment that needs an action opens its
                        // gateway link, and a finished payment reports completion.
                        when (val data = it.data as ActionResult) {
                            is RequireAction -> target.sendEvent(OpenGatewayUrl(data.paymentUrl))
                            is Success -> target.sendEvent(CheckoutCompletedSuccessfully())
                        }
                    }
                    is ErrorResult<*> -> {
                        // A SilentError returns before mutableEvents is written, so the state
                        // stays as it was and no error is shown.
                        if (it.error is SilentError) return
                        target.mutableEvents.value =
                            ErrorState(BaseViewModel.toErrorMessageState(it.error as ApiError))
                    }
                    else -> Unit
                }
            }
            else -> throw IllegalArgumentException("ViewStateCollector kind $kind")
        }
    }
}
