package app.auth

import app.result.AccessEvent

/** The new user is registered and the session saved: open the main screen. */
object RegistrationSuccessEvent : AccessEvent
