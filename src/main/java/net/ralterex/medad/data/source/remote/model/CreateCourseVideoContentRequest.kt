/*
 * Pairs content metadata with a video part whose main entry and attachments are free-form maps
 * keyed by strings.
 */
package net.ralterex.medad.data.source.remote.model

data class CreateCourseVideoContentRequest(
    val content: UpdateContentMetaDataRequest,

    val video: VideoRequest
) {
    data class VideoRequest(
        val main: Map<String, Any>,
        val attachments: List<Map<String, Any>>
    )
}
