/*
 * Gives the course info screen's fragment, layout binding and view models the names its helpers
 * read, mostly by forwarding to another member. Requests follow one path: runRequest sets the
 * given state to loading, runs a suspend request, then either publishes an error state and sends a
 * snack event, or publishes success and hands the raw result to a callback. launchRequest adds
 * closing the screen. LoadSearchRequest, SearchLoadedHandler and CourseActionRequest are such
 * requests and callbacks. updateTeacher picks server calls or a local list edit depending on
 * whether a course id exists, and launchCourseLoad streams the course details into courseState.
 */
package app.privono

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.base.ErrorState
import app.base.LoadingState
import app.base.RoomActionOption
import app.base.SuccessState
import app.binding.ProfileBinding
import app.core.BaseViewModel
import app.model.ApiError
import app.model.Avatar
import app.model.Instructor
import app.remote.safeApiCall
import app.remote.CourseDetailsFlowCall
import app.result.ErrorResult
import app.result.ShowErrorSnack
import com.bumptech.glide.RequestBuilder
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

// The course info screen (PrivoNoFragment) and its first-commit helpers meet here: the names the
// helpers read on the fragment, its layout and its view model, and the jobs the screen starts.

/** The course form's view model under the name the helpers read. */
val PrivoNoFragment.viewModel: PhotoRepository
    get() = searchViewModel

/** The course-management activity's view model (the course being edited) under the helpers' name. */
val PrivoNoFragment.courseViewModel
    get() = settingsViewModel

/** Shows the course's saved image, its initials, or the placeholder. */
fun PrivoNoFragment.renderState(avatar: Avatar?) = bindAvatar(avatar)

/** The pro settings (with the delete-course button), shown while the pro switch is on. */
val ProfileBinding.manageCourseProSettingsContainer: View
    get() = actions

/** The course image's holder; a tap opens the image options. */
val ProfileBinding.imageHolder: View
    get() = overlay

/** The placeholder shown while the course has no image. */
val ProfileBinding.avatarPlaceholder: ImageView
    get() = avatar

/** The course image. */
val ProfileBinding.avatarImage: ImageView
    get() = photo

/** The initials card shown for a default image. */
val ProfileBinding.avatarCard: MaterialCardView
    get() = card

/** The initials on the card. */
val ProfileBinding.avatarInitials: TextView
    get() = titleText

/** A Parcelable argument of [key], or null. */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, T::class.java)
    else @Suppress("DEPRECATION") getParcelable(key) as? T

/** Glide's centre crop, under the short name the screen's image loads use. */
fun <T> RequestBuilder<T>.b(): RequestBuilder<T> = centerCrop()

/** A titled options sheet; the chosen row's id goes to [onAction]. */
fun PrivoNoFragment.showOptionsSheet(title: String, options: List<RoomActionOption>, onAction: (String) -> Any?) =
    showChoiceDialog(title, options, onAction)

/**
 * Saves the instructor dialog: with a course being edited the instructor is added (a new one,
 * [position] -1) or updated on the server; while a new course is being created the list is kept
 * here until the course is sent.
 */
fun PrivoNoFragment.updateTeacher(position: Int, instructor: Instructor) {
    // A null course id means the course is not on the server yet, which decides whether the edit
    // is sent to the server or kept in the local list.
    val courseId = settingsViewModel.courseId.value
    val teachers = searchViewModel.teachersFlow
    // getOrNull turns -1 or any out-of-range position into null, so the instructor counts as new;
    // e.g. position 2 in a two-item list is added, not replaced.
    val current = teachers.value.getOrNull(position)
    if (courseId != null) {
        // An existing instructor is updated by its own id, not by its position in the list.
        if (current != null) searchViewModel.updateInstructor(courseId, current.id, instructor)
        else searchViewModel.addInstructor(courseId, instructor)
        // On the server path the local list is left as it is.
        return
    }
    // A fresh list is built and assigned, because a StateFlow only emits when the new value
    // differs from the one it holds.
    val list = teachers.value.toMutableList()
    // Replace or append: with three instructors, position 1 replaces the second one and position
    // -1 appends a fourth.
    if (current != null) list[position] = instructor else list.add(instructor)
    teachers.value = list
}

/** While the screen is started: its state collectors, each in its own job (PrivoNoStartLambda). */
suspend fun CoroutineScope.collectSettingsUpdates(fragment: PrivoNoFragment) {
    @Suppress("UNCHECKED_CAST")
    val block = PrivoNoStartLambda(fragment, null) as Function2<Any?, Any?, Any?>
    val scope = this
    // suspendCoroutineUninterceptedOrReturn hands the block this coroutine's own continuation, so
    // the collectors run as part of this call; if the block returns the suspended marker the
    // caller waits until it resumes, otherwise its value is returned at once.
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> block(scope, continuation) }
}

/**
 * Runs [request] with [state] showing it: loading, then success (handed to [onSuccess]) or the
 * error, which is also shown in a snack.
 */
fun PhotoRepository.runRequest(state: kotlinx.coroutines.flow.MutableStateFlow<Any?>, request: suspend () -> Any?, onSuccess: suspend (Any?) -> Unit): Job =
    viewModelScope.launch {
        // Loading is set before the request starts, so the screen shows progress for the whole
        // call.
        state.value = LoadingState
        when (val result = request()) {
            is ErrorResult<*> -> {
                // The error is read as an ApiError, both for the error state and for the snack
                // text.
                val error = result.error as ApiError
                state.value = ErrorState(BaseViewModel.toErrorMessageState(error))
                // The error state stays on screen; the snack is a separate one-off event.
                sendEvent(ShowErrorSnack(BaseViewModel.errorMessage(error)))
            }
            else -> {
                // The success state carries only Unit; the request's result reaches nothing but
                // onSuccess, which runs after the state is set.
                state.value = SuccessState(Unit)
                onSuccess(result)
            }
        }
    }

/** Runs [request] with [state] showing it; a success also closes the screen (the finish state). */
fun PhotoRepository.launchRequest(state: kotlinx.coroutines.flow.MutableStateFlow<Any?>, request: suspend () -> Any?): Job =
    runRequest(state, request) { finish.value = SuccessState(Unit) }

/** Removes the course's saved institute logo (DELETE courses/{course}/institute/logo). */
class LoadSearchRequest(private val viewModel: PhotoRepository, private val courseId: String) : suspend () -> Any? {
    /**
     * safeApiCall turns the call into a result value, which runRequest then sorts into error or
     * success.
     */
    override suspend fun invoke(): Any? =
        viewModel.remote.gson.safeApiCall { viewModel.remote.apiService.deleteInstituteLogo(courseId) }
}

/** The logo was removed: the screen shows the placeholder. */
class SearchLoadedHandler(private val viewModel: PhotoRepository, @Suppress("unused") private val courseId: String) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        // Both the local bitmap and the saved avatar are cleared, so neither is shown and the
        // screen falls back to the placeholder.
        viewModel.bitmapState.value = null
        viewModel.avatar.value = null
    }
}

/** Deletes the course (DELETE courses/{course}). */
class CourseActionRequest(private val viewModel: PhotoRepository, private val courseId: String) : suspend () -> Any? {
    /**
     * The deletion itself is done by ClearEntryJob; its result goes back to runRequest.
     */
    override suspend fun invoke(): Any? = ClearEntryJob(viewModel, courseId).run()
}

/**
 * Where the screen's view models come from, as PrivoNoAccessor hands them to the view-model lazy:
 * the hosting activity's store, its creation extras and its factory.
 */
class PrivoNoViewModelSources(private val fragment: PrivoNoFragment) {
    /**
     * Each read goes through requireActivity, so it throws IllegalStateException while the
     * fragment is not attached, and view models come from the activity's store, shared with other
     * fragments of that activity.
     */
    val getFetchPrivoNoListener get() = fragment.requireActivity().viewModelStore
    val getUpdatePrivoNoListener get() = fragment.requireActivity().defaultViewModelCreationExtras
    val getUploadCoverListener get() = fragment.requireActivity().defaultViewModelProviderFactory
}

/** The screen's view-model sources under the name PrivoNoAccessor reads. */
val PrivoNoFragment.privoNoViewModel: PrivoNoViewModelSources
    get() = PrivoNoViewModelSources(this)

/** The text of a form field the instructor form reads as a plain view. */
val View.text: CharSequence?
    get() = (this as? TextView)?.text

/** The error shown on a form field's layout the instructor form reads as a plain view. */
var View.error: CharSequence?
    get() = (this as? com.google.android.material.textfield.TextInputLayout)?.error
    set(value) {
        (this as? com.google.android.material.textfield.TextInputLayout)?.error = value
    }

/**
 * PrivoNoViewModel's course load: GET courses/{course} into its courseState (loading while no course
 * is shown, then the course or the error), as ObserveStateJob does for the course info form.
 */
fun launchCourseLoad(viewModel: PrivoNoViewModel, courseId: String): Job = viewModel.viewModelScope.launch {
    @Suppress("UNCHECKED_CAST")
    val state = viewModel.courseState as kotlinx.coroutines.flow.MutableStateFlow<Any?>
    // A reload keeps an already shown course on screen instead of replacing it with a spinner.
    if (state.value !is SuccessState<*>) state.value = LoadingState
    // Every result the flow emits replaces the state; collecting lasts until the flow completes or
    // the view model's scope is cancelled.
    viewModel.buildUseCaseFlow { app.flow.FlowProducer<app.result.UiEvent> { CourseDetailsFlowCall(viewModel.privoNo.repository, courseId) } }
        .collect {
            // Anything that is not a SuccessResult is read as an ErrorResult holding an ApiError.
            state.value = if (it is app.result.SuccessResult<*>) SuccessState(it.data)
            else ErrorState(BaseViewModel.toErrorMessageState((it as ErrorResult<*>).error as ApiError))
        }
}
