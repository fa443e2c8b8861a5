package app.intro

/** The routing decision is not known yet. */
object Loading : InstructorCreator()
