package homeevents

import app.result.UiEvent

/** The user was signed out from the home screen; the home screen closes its logout dialog. */
object LogoutSuccessEvent : UiEvent()
