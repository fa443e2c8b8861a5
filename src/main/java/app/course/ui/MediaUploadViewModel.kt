package app.course.ui

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.core.BaseViewModel
import app.coursecontent.upload.CourseContentUploader2
import app.coursecontent.upload.CourseEntryUseCase
import app.coursecontent.upload.CourseLookupUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.ralterex.medad.core_ui.model.UiState

/**
 * Keeps the picked media URI, the course list state, and the chosen course id held in
 * selectedCourseIdSource, which the offline upload path reads.
 */
class MediaUploadViewModel(
    private val courseRepository: CourseEntryUseCase,
    val fileStore: CourseLookupUseCase,
    val uploadSource: CourseContentUploader2
) : BaseViewModel() {
    /**
     * Null until a file is picked; submitUpload does nothing while it stays null.
     */
    @JvmField
    val selectedUriSource = MutableStateFlow<Uri?>(null)
    val selectedUriState: StateFlow<Uri?> = selectedUriSource.asStateFlow()

    val uploadStatusSource = MutableStateFlow<UiState<*>>(app.base.EmptyState)
    val uploadStatusState: StateFlow<UiState<*>> = uploadStatusSource.asStateFlow()

    val loadStateSource = MutableStateFlow<UiState<*>>(app.base.EmptyState)
    val loadStateFlow: StateFlow<UiState<*>> = loadStateSource.asStateFlow()

    @JvmField
    val selectedCourseIdSource = MutableStateFlow<String?>(null)
    val selectedCourseIdFlow: StateFlow<String?> = selectedCourseIdSource.asStateFlow()

    fun onUriSelected(uri: Uri?) {
        selectedUriSource.value = uri
    }

    /**
     * Fills loadStateSource, which the course dropdown reads to map a clicked position back to a
     * course.
     */
    fun fetchAdministeredCourses() {
        viewModelScope.launch {
            // Set before the request so the UI shows loading even if the result arrives quickly.
            loadStateSource.value = app.base.LoadingState
            when (val result = courseRepository.fetchCourseContent()) {
                is app.result.SuccessResult<*> -> loadStateSource.value =
                    app.base.SuccessState(result.data)
                is app.result.ErrorResult<*> -> when (val error = result.error) {
                    // An unauthorized user simply sees no courses
                    is app.model.Unauthorized -> loadStateSource.value = app.base.EmptyState
                    else -> loadStateSource.value = app.base.ErrorState(mapError(error))
                }
            }
        }
    }

    /**
     * Does nothing without a picked URI, when online and no folder id is given, or when offline
     * and no course has been chosen.
     */
    fun submitUpload(title: String, folderId: String?, isOnline: Boolean) {
        val localUri = selectedUriState.value ?: return

        if (isOnline && folderId.isNullOrEmpty()) return
        if (!isOnline && selectedCourseIdFlow.value.isNullOrEmpty()) return

        // Loading is shown only after all checks pass, so a rejected call leaves the status
        // unchanged.
        uploadStatusSource.value = app.base.LoadingState

        if (isOnline){
            launchCollect(
                loadStateSource2 = null,
                flow = CourseFetchCoroutine(this, folderId),
                state2 = LoadUriCoroutine(
                    this, title, localUri
                )
            )
        } else{
            // Holds the course id set when a dropdown item is clicked; without one the offline
            // upload is not started.
            val courseId: String? = selectedCourseIdFlow.value
            if (!courseId.isNullOrEmpty()){
                launchCollect(
                    loadStateSource2 = uploadStatusSource,
                    flow = MediaUrlUploadCoroutine(
                        this, courseId, title, localUri
                    ),
                    state2 = ResetStateCoroutine(this)
                )
            }
        }
    }
}
