/*
 * Creates an online course entry by running CourseOnlineCreateJob inside safeApiCall with the
 * stored constructor values and source, and returns the wrapped OnlineUploadResult to the caller.
 */
package app.remote

import app.model.OnlineUploadResult
import app.result.ApiResult

class CreateRoomAction(
    private val source: ApiHolder,

    private val capacity: Int?,
    private val name: String,
    private val title: String,
    private val description: String,
    private val ownerId: String,
    private val members: List<Map<String, Any>>,
    private val isPrivate: Boolean,
    private val flagOne: Boolean,
    private val flagTwo: Boolean,
    private val flagThree: Boolean,
    private val flagFour: Boolean
) {
    suspend operator fun invoke(): ApiResult<OnlineUploadResult> {
        return source.gson.safeApiCall {
            // The argument names do not match the parameter names. name goes to title, title to
            // description, description to summary, ownerId to str, members to album, isPrivate to
            // sort, and capacity to order. flagOne to flagFour map to isFree, isDownloadable,
            // isCommentable and isShareable in that order, so any change must keep this mapping.
            CourseOnlineCreateJob(
                order = capacity,
                title = name,
                description = title,
                summary = description,
                str = ownerId,
                album = members,
                remoteDataSource = source,
                sort = isPrivate,
                isFree = flagOne,
                isDownloadable = flagTwo,
                isCommentable = flagThree,
                isShareable = flagFour
            )
        }
    }
}
