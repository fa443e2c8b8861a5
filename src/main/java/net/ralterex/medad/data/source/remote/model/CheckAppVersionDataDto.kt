/*
 * Version-check payload with the update status, the latest release and a changelog of releases,
 * each nullable, so callers must handle absent keys.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class CheckAppVersionDataDto(
    @SerializedName("update_status")  val updateStatus: UpdateStatusDto?,
    @SerializedName("latest_release") val latestRelease:ReleaseDto?,
    @SerializedName("changelog") val changelog:List<ReleaseDto>?
)
