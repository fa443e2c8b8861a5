package net.ralterex.medad.rooms.entry

/** The session picked in the room's session filter: [state] holds its id (null while none is picked). */
class SelectedSessionFlow(val state: Any?)

/** The session filter's selection, as the operator screen reads it. */
val app.rooms.ui.SessionFilterViewModel.selectedSessionFlow: SelectedSessionFlow
    get() = SelectedSessionFlow(_selectionState)
