package app.result

/**
 * Outcome of a remote call: [SuccessResult] with the data or [ErrorResult] with an [app.model.ApiError].
 */
sealed class ApiResult<out T> : UiEvent()
