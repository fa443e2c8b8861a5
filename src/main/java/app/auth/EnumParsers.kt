package app.auth

/**
 * The fourth dependency of [OtpViewModel] as the view-model component passes it; the view model
 * reads nothing from it.
 */
class EnumParsers
