/*
 * Builds the navigation action that takes the online-session form back to the contents container,
 * carrying the chapter to open. The class cannot be instantiated, so callers use the static
 * factory.
 */
package app.contentmanagement.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import net.ralterex.medad.R

/** The online-session form's navigation actions (in the style of the app's other Directions). */
class ManageContentOnlineFragmentDirections private constructor() {

    /** Back to the contents container after a save, opening the saved content's chapter (-1: none). */
    private data class ActionNavTutorToCourseContentsManagementFragment(val chapterId: Int) : NavDirections {
        /**
         * The action id is fixed; the navigation graph resolves it to its destination.
         */
        override val actionId: Int
            get() = R.id.actionManageContentOnlineSessionToManageContentsContainer

        /**
         * Each read builds a fresh Bundle holding the id under the key chapterId.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putInt("chapterId", chapterId) }
    }

    companion object {
        /**
         * JvmStatic lets Java code call this as a static method of the class.
         */
        @JvmStatic
        fun actionNavTutorToCourseContentsManagementFragment(chapterId: Int): NavDirections =
            ActionNavTutorToCourseContentsManagementFragment(chapterId)
    }
}
