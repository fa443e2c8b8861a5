/*
 * Holds the one navigation action from the courses list to course search, an argument-free
 * ActionOnlyNavDirections for NavController.navigate.
 */
package net.ralterex.medad.home.flashcards

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import net.ralterex.medad.R

/** The navigation actions of [CoursesFragment]. */
class CoursesFragmentDirections private constructor() {
    companion object {
        /** To the course search screen. */
        fun toCoursesQueryFragment(): NavDirections = ActionOnlyNavDirections(R.id.courses_to_courses_query)
    }
}
