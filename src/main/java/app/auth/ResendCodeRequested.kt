package app.auth

import app.result.AccessEvent

/** A new code was requested: the code screen restarts its countdown. */
object ResendCodeRequested : AccessEvent
