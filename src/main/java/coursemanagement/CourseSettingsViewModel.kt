/*
 * Keeps the state of the course being managed as flows that outlive any one screen. hashId and
 * courseName are the only sources that the getters below read. courseId, selectedChapterId and
 * selectedChapter return the hashId flow object itself, and titleState and courseCode return the
 * courseName flow object. So one write to hashId or courseName changes all of its aliases at once.
 */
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

    /**
     * The source that titleState and courseCode both return; it stays null until something sets
     * it.
     */
    val courseName = MutableStateFlow<String?>(null)

    /** Label of the course being edited; null while a new course is being created. */
    val courseLabel = MutableStateFlow<String?>(null)

    /** The id the API addresses the course by, which is its hash id. */
    val courseId: StateFlow<String?> get() = hashId

    /** The content picked in the contents screens (null: none); its screen opens it. */
    val selectedContentId = MutableStateFlow<String?>(null)

    /** The course the contents screens' drops are saved to, under the names their drag callbacks read. */
    val selectedChapterId: StateFlow<String?> get() = hashId
    /**
     * This is the same object as selectedChapterId and courseId, so it never holds a chapter value
     * of its own.
     */
    val selectedChapter: StateFlow<String?> get() = hashId

    /** The chapter whose contents are shown; null on the whole curriculum. */
    val openedChapterId = MutableStateFlow<String?>(null)

    /** The course's name, shown as the display title of its videos. */
    val titleState: StateFlow<String?> get() = courseName

    /** The course's name as the delete-course confirmation shows it. */
    val courseCode: StateFlow<String?> get() = courseName

    /** The instructor just saved on the course info screen, and the phone the next step checks. */
    val teacherId = MutableStateFlow<String?>(null)
    val phone = MutableStateFlow<String?>(null)

    /**
     * Overwrites any earlier chapter without a check; going back to the whole curriculum means
     * setting openedChapterId to null directly.
     */
    fun openChapter(chapterId: String) {
        openedChapterId.value = chapterId
    }
}
