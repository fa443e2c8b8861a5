package room

/** The room screens' shared, activity-scoped view model (room hash id, the viewer's role). */
typealias SessionViewModel = rooms.RoomOperatorViewModel
