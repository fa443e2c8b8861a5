package users

/** UserDetailsFragment's name for its navigation arguments (the member id). */
typealias SessionViewModel = app.usermanagement.UserDetailsFragmentArgs
