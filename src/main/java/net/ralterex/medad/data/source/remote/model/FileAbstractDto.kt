/*
 * Carries a correlation id, upload key, uuid and chunk size, which Gson maps to snake_case JSON
 * keys.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * None of these fields are nullable in Kotlin.
 */
data class FileAbstractDto(

    @SerializedName("correlation_id")
    val correlationId: String,


    @SerializedName("upload_key")
    val uploadKey: String,

    @SerializedName("uuid")
    val uuid: String,

    @SerializedName("chunk_size")
    val chunkSize: Long
)
