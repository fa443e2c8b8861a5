package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The 422 answer: a message and, per field, its error texts.
 */
data class ValidationErrorDto(
    @SerializedName("message") val message: String?,
    @SerializedName("errors") val errors: Map<String, List<String>>?
)
