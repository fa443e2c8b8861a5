/*
 * An app release: its version, description and release time, all strings.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class ReleaseDto(
    @SerializedName("version") val version: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("released_at") val releasedAt: String?
)
