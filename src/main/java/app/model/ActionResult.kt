package app.model

/**
 * The outcome of an action request: done, or a further action the user must take.
 */
sealed interface ActionResult
