/*
 * The registration body: firstName must be given, while lastName may be null.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class CompleteRegistrationRequest(
    @SerializedName("firstname") val firstName: String,
    @SerializedName("lastname") val lastName: String?
)
