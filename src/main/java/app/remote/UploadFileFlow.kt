/*
 * Builds plain-text request bodies from an Instructor's fields, plus an optional image part, and
 * sends them as an instructor update through ApiCallHelper.execute.
 */
package app.remote

import app.model.Instructor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class UploadFileFlow(private val payload: Instructor, private val source: CourseRemoteSource2, private val fileName: String, private val mimeType: String) {
    suspend fun upload(): Any {
        val nameBody = payload.name.toRequestBody("text/plain".toMediaType())
        // Headline and biography are optional, so a null value leaves that part null.
        val headlineBody = payload.headline?.toRequestBody("text/plain".toMediaType())
        val bioBody = payload.biography?.toRequestBody("text/plain".toMediaType())
        val imageBody = payload.image?.toPart("image")
        // The literal PUT is sent as its own text part, next to the instructor fields.
        val methodBody = "PUT".toRequestBody("text/plain".toMediaType())

        return ApiCallHelper.execute(source.gson) {
            source.streamingService.updateInstructor(fileName, mimeType, methodBody, nameBody, headlineBody, bioBody, imageBody)
        }
    }
}
