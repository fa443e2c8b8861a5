/*
 * Holds a file's name, byte size, MIME type and correlation id for Gson to write as JSON.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Name and size have no annotation, so Gson uses the property names as keys.
 */
data class FileInfoRequest(
    val name: String,
    val size: Long,
    @SerializedName("mime_type")
    val mimeType: String,
    @SerializedName("correlation_id")
    val correlationId: String
)
