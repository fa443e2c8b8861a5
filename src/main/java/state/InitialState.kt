package state

/** The state a screen starts in, before anything was asked for or loaded. */
object InitialState
