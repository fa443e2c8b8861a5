/*
 * Holds the screen's single required navigation argument, chapterId, and builds it from a Bundle.
 */
package app.contentmanagement

import android.os.Bundle
import androidx.navigation.NavArgs

data class ManageContentsInChapterFragmentArgs(val chapterId: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageContentsInChapterFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = ManageContentsInChapterFragmentArgs::class.java.classLoader
            // A missing key and a key holding null both throw IllegalArgumentException, each with
            // its own message.
            if (!bundle.containsKey("chapterId")) {
                throw IllegalArgumentException("Required argument \"chapterId\" is missing and does not have an android:defaultValue")
            }
            val chapterId = bundle.getString("chapterId") ?: throw IllegalArgumentException("Argument \"chapterId\" is marked as non-null but was passed a null value.")
            return ManageContentsInChapterFragmentArgs(chapterId)
        }
    }
}
