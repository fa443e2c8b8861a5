/*
 * Gson reads a chunk-upload response: a message, the chunk number, and any field errors nested
 * under Errors.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class UploadChunkDto(
    @SerializedName("message")
    val message : String?,
    @SerializedName("errors")
    val errors : Errors?,
    @SerializedName("chunk_number")
    val chunkNumber: Int?,
){
    /**
     * Each string is an error message for the chunk_number field.
     */
    data class Errors(
        @SerializedName("chunk_number")
        val chunkNumber : List<String>?
    )
}
