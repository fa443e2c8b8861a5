package app.rooms.ui

import app.model.RoomSession

/** A session's id (its uuid), under the name SessionsAdapter keys its rows by. */
val RoomSession.id: String get() = uuId
