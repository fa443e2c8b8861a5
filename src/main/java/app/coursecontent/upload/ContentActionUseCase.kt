package app.coursecontent.upload

import app.remote.ApiHolder

/**
 * The content actions of the curriculum screen (the order of a chapter's contents is saved
 * through its API holder).
 */
class ContentActionUseCase(val repository: ApiHolder) {
    /** The API holder, as the chapter sort call reads it. */
    val apiService: ApiHolder get() = repository
}
