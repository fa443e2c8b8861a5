package coursemanagement

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Activity-scoped state of the course-management screens: the course being managed.
 */
class CourseSettingsViewModel : ViewModel() {
    /** Hash id of the course (the `{course}` of the API paths); null on the dashboard. */
    val hashId = MutableStateFlow<String?>(null)

    val courseName = MutableStateFlow<String?>(null)

    /** Label of the course being edited; null while a new course is being created. */
    val courseLabel = MutableStateFlow<String?>(null)

    /** The id the API addresses the course by, which is its hash id. */
    val courseId: StateFlow<String?> get() = hashId

    /** The chapter whose contents are shown; null on the whole curriculum. */
    val selectedChapterId = MutableStateFlow<String?>(null)

    fun openChapter(chapterId: String) {
        selectedChapterId.value = chapterId
    }
}
