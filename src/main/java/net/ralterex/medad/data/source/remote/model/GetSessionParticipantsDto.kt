/*
 * A page of a session's participants with its paging block.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class GetSessionParticipantsDto(
    @SerializedName("data") val data: List<SessionParticipantDetailsDto>?,
    @SerializedName("meta") val meta: PageMetaDto?
)
