/*
 * Creates course video content from the multipart files and album under str, inside safeApiCall so
 * failures come back instead of being thrown. The reply's abstracts become a map from correlation
 * id to upload key, chunk size and uuid. That map is returned with the content id as a
 * VideoUploadResult.
 */
package app.remote

import app.remote.ApiCallHelper
import app.model.VideoUploadResult
import net.ralterex.medad.data.source.remote.model.CreateCourseVideoContentRequest
import net.ralterex.medad.data.source.remote.model.UpdateContentMetaDataRequest
import okhttp3.MultipartBody

suspend fun CourseVideoUpdateJob(
    remoteDataSource: ApiHolder,
    title: String, sort: Boolean, order: Int?, file: Map<String, MultipartBody.Part>,
    album: List<Map<String, Any>>, str: String
): Any? = ApiCallHelper.safeApiCall(remoteDataSource.gson, {
    val editResult = remoteDataSource.apiService.createCourseVideoContent(
        str, CreateCourseVideoContentRequest(
            UpdateContentMetaDataRequest(title, sort, order), CreateCourseVideoContentRequest.VideoRequest(
                file, album
            )
        )
    )
    // correlation id -> (upload key, chunk size, uuid)
    val abstraction = LinkedHashMap<String, Triple<String, Long, String>>()
    val res = editResult.data
    res.abstracts?.let {
        // The main entry is added first, so an attachment with the same correlation id overwrites
        // its triple.
        it.main?.let {
            abstraction.put(
                it.correlationId,
                Triple(it.uploadKey, it.chunkSize, it.uuid)
            )
        }
        for (absc in it.attachments) {
            absc?.let {
                abstraction.put(
                    it.correlationId,
                    Triple(it.uploadKey, it.chunkSize, it.uuid)
                )
            }
        }
    }
    VideoUploadResult(res.id, abstraction)

})
