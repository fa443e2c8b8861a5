/*
 * Describes a media file by UUID; every field except uuid and qualities may be null.
 */
package app.model

data class MediaAsset(
    val uuid: String,
    val type: String?,
    val size: Int?,
    val mime: String?,
    val status: String?,
    val url: String?,
    val qualities: List<Any>,
    val originalName: String?,
)
