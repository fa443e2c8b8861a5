/*
 * Gson reads an upload session's status: a state string, an expiry kept as an unparsed string, and
 * chunk progress nested in Progress.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class UploadFileStatusDto(
    @SerializedName("session_status") val sessionStatus: String?,
    @SerializedName("expires_at") val expiresAt: String?,
    @SerializedName("progress") val progress: Progress?,
) {
    /**
     * Holds chunk counts and the chunk numbers still missing; percentage is a Float read as sent,
     * not computed here.
     */
    data class Progress(
        @SerializedName("total_chunks") val totalChunks: Int?,
        @SerializedName("remaining_chunk_numbers") val remainingChunkNumbers: List<Int>?,
        @SerializedName("remaining_chunks_count") val remainingChunksCount: Int?,
        @SerializedName("uploaded_chunks_count") val uploadedChunksCount: Int?,
        @SerializedName("percentage") val percentage : Float?

    )
}
