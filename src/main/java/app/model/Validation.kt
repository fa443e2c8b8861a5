/*
 * An ApiError case with a message plus a map of per-field errors whose key and value types are
 * untyped.
 */
package app.model

data class Validation(
    val message: String,
    val fieldErrors: Map<*, *> // Field-specific errors
) : ApiError
