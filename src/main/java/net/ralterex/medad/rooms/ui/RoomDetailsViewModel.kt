package net.ralterex.medad.rooms.ui

/** The room settings view model, under the package the operator screen imports it from. */
typealias RoomDetailsViewModel = app.rooms.ui.RoomDetailsViewModel
