package accesses

/** ManageAccessesFragment's name for the access-plans view model. */
typealias AccessesViewModel = course.accessesmanagement.ui.AccessesViewModel
