/*
 * Gson maps the update-check JSON into nullable fields, so any key that is missing leaves its
 * value null.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class UpdateStatusDto(
    @SerializedName("has_update")
    val hasUpdate : Boolean?,
    @SerializedName("is_force")
    val isForce : Boolean?,
    @SerializedName("total_skipped_updates")
    val totalSkippedUpdates : Int?

)
