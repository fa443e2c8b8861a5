package net.ralterex.medad.course_management.usersManagement

import app.usermanagement.UserDetailsFragmentArgs

/** The member whose details the screen shows, as UserDetailsFragment reads it from its arguments. */
val UserDetailsFragmentArgs.userId: Int get() = memberId
