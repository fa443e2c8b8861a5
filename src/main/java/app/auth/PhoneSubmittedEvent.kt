package app.auth

import app.result.AccessEvent

/** The code was sent: the phone screen moves on to code entry. */
object PhoneSubmittedEvent : AccessEvent
