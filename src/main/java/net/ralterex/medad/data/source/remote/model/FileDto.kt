/*
 * Describes a file by uuid, usage, MIME, type, size, URL and URL type, all nullable and mapped by
 * Gson from JSON keys.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Size is kept as a String, so callers must parse it before doing arithmetic.
 */
data class FileDto(
    @SerializedName("uuid")
    val uuid: String?,
    @SerializedName("usage")
    val usage: String?,
    @SerializedName("mime")
    val mime: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("size")
    val size: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("url_type")
    val urlType: String?
)
