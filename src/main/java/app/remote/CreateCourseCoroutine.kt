/*
 * Builds a multipart create-course request from a title, an optional description, an optional
 * institute with its logo, and a list of instructors. It sends the request through
 * ApiCallHelper.safeApiCall and turns the reply into a UiEvent carrying the new course's hashId.
 * All parts are collected first and then posted in one call, and errors from that call pass
 * through unchanged.
 */
package app.remote

import android.graphics.Bitmap
import app.form.FormParts
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent
import app.model.CacheError
import app.model.Instructor
import app.remote.ApiCallHelper
import net.ralterex.medad.data.source.remote.model.CourseDetailsDto
import okhttp3.MultipartBody

class CreateCourseCoroutine(

    private val title: String,

    private val description: String?,

    private val instituteTitle: String?,

    private val instituteLogo: Bitmap?,

    private val instructors: List<Instructor>,

    private val repository: CourseRemoteSource2
) {

    suspend operator fun invoke(): UiEvent {

        val parts = mutableListOf<MultipartBody.Part>()

        parts.add(FormParts.text("title", title))

        if (description != null) parts.add(FormParts.text("description", description))

        // Boolean flags are sent as "1"/"0"
        parts.add(FormParts.text("is_forum_active", (false == true).toString().replace("true", "1").replace("false", "0")))

        parts.add(FormParts.text("is_qa_active", (false == true).toString().replace("true", "1").replace("false", "0")))

        // The institute, logo included, is sent only when its title is non-empty, so a logo with
        // no title is dropped.
        if (!instituteTitle.isNullOrEmpty()) {

            parts.add(FormParts.text("institute[title]", instituteTitle))

            if (instituteLogo != null) {

                parts.add(ApiCallHelper.toImagePart(instituteLogo, "institute[logo]"))
            }
        }

        // Keys use indexed brackets; for example, the second instructor yields
        // instructors[1][name]. The name is always sent, and the other fields only when non-null.
        instructors.forEachIndexed { index, instructor ->

            parts.add(FormParts.text("instructors[$index][name]", instructor.name))

            instructor.headline?.let {

                parts.add(FormParts.text("instructors[$index][headline]", it))
            }

            instructor.biography?.let {

                parts.add(FormParts.text("instructors[$index][biography]", it))
            }

            instructor.image?.let {

                parts.add(ApiCallHelper.toImagePart(it, "instructors[$index][image]"))
            }
        }

        val remoteResult = ApiCallHelper.safeApiCall<CourseDetailsDto>(repository.gson) {
            repository.streamingService.createCourse(parts)
        }

        return when (remoteResult) {
            is SuccessResult -> {
                val id = remoteResult.data.hashId
                // A success without a hashId becomes ErrorResult(CacheError), so callers only get
                // a SuccessResult when it holds a real id.
                if (id != null) {
                    SuccessResult(id)
                } else {
                    ErrorResult(CacheError)
                }
            }
            is ErrorResult -> ErrorResult<String>(remoteResult.error)
        }
    }
}
