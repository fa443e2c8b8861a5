/*
 * Wraps a nullable list of access plans read from the "data" key.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class AccessPlansResponseDto(
    @SerializedName("data") val data: List<AccessPlanDto>?
)
