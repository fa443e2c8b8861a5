package app.auth

import app.result.AccessEvent

/** The code was verified for a known user whose session is saved: open the main screen. */
object NavigateToMain : AccessEvent
