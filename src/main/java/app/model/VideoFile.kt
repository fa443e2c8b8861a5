/*
 * Describes a video file by its id, name, URL and size.
 */
package app.model

data class VideoFile(
    val id: Int,
    val name: String,
    val url: String,
    val size: Long,

)
