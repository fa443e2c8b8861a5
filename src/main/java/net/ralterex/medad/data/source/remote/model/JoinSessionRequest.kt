/*
 * Request body for joining a session; by default it carries no guest password and sets
 * join_as_guest to false.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class JoinSessionRequest(
    @SerializedName("guest_password") val guestPassword: String? = null,
    @SerializedName("join_as_guest") val joinAsGuest: Boolean = false
)
