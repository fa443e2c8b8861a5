/*
 * Failure result of AppBaseModel that carries a UiError value.
 */
package app.base

data class Error(
    val error: UiError
) : AppBaseModel()
