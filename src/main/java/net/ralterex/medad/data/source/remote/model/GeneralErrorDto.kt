/*
 * Wraps one nullable message string, which Gson maps to the message key.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class GeneralErrorDto(
    @SerializedName("message")
    val message: String?
)
