/*
 * An ActionResult for a completed action, whose message defaults to null.
 */
package app.model

data class Success(
    val message: String? = null
) : ActionResult
