/*
 * Holds the course page's state in a Hilt-built view model. Both flows are public
 * MutableStateFlows, so any holder of the model can set them.
 */
package net.ralterex.medad.courses.course

import app.base.EmptyState
import app.core.BaseViewModel
import app.remote.CourseRemoteSource2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the course page: the course id it shows ([hashId], from the "hash_id" extra) and the
 * page state, written by loadCourse through ViewStateCollector(13).
 */
@HiltViewModel
open class CourseViewModel @Inject constructor() : BaseViewModel() {
    val hashId = MutableStateFlow<String?>(null)

    /**
     * Starts at EmptyState, so collectors get a value before any load.
     */
    val uiState = MutableStateFlow<Any?>(EmptyState)

    /** The backend of the course request (GET courses/{course}); DI gives it through the second constructor. */
    lateinit var remoteSource: CourseRemoteSource2

    /**
     * Runs the no-argument constructor first. A model made without this constructor throws
     * UninitializedPropertyAccessException when remoteSource is read.
     */
    constructor(remoteSource: CourseRemoteSource2) : this() {
        this.remoteSource = remoteSource
    }
}
