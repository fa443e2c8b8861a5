package app.model

/**
 * Why a request failed, as the API helper maps it.
 */
sealed interface ApiError
