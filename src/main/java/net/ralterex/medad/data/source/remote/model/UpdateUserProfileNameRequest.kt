/*
 * Gson sends these as firstname and lastname; only the last name may be null.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class UpdateUserProfileNameRequest(
    @SerializedName("firstname") val firstName: String,
    @SerializedName("lastname") val lastName : String?,
)
