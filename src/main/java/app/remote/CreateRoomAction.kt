package app.remote

import okhttp3.RequestBody

/**
 * Collects every field of a new online course and passes each through unchanged to
 * CourseOnlineCreateJob.
 */
class CreateRoomAction(
    private val source: ApiHolder,

    private val capacity: Int?,
    private val name: String,
    private val title: String,
    private val description: String,
    private val ownerId: String,
    private val members: ArrayList<RequestBody>,
    private val isPrivate: Boolean,
    private val flagOne: Boolean,
    private val flagTwo: Boolean,
    private val flagThree: Boolean,
    private val flagFour: Boolean
) {
    suspend operator fun invoke(): ApiResult<Unit> {
        // Named arguments keep the four boolean flags from being swapped by position.
        return source.gson.safeApiCall {
            CourseOnlineCreateJob(
                capacity = capacity,
                name = name,
                title = title,
                description = description,
                ownerId = ownerId,
                members = members,
                source = source,
                isPrivate = isPrivate,
                flagOne = flagOne,
                flagTwo = flagTwo,
                flagThree = flagThree,
                flagFour = flagFour
            )()
        }
    }
}
