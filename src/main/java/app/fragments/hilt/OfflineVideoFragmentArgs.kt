package app.fragments.hilt

import android.os.Bundle
import androidx.navigation.NavArgs

data class OfflineVideoFragmentArgs(
    val contentId: String?,
) : NavArgs {
    /** The edited content's id, as the form's state collector names it (null: a new content). */
    val chapterId: String? get() = contentId

    override fun toString(): String = "ManageContentOfflineVideoFragmentArgs(contentId=$contentId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfflineVideoFragmentArgs {
            // Sets the class loader before reading, so values unparcelled from the bundle resolve
            // against this app's classes.
            bundle.classLoader = OfflineVideoFragmentArgs::class.java.classLoader
            // A missing key yields a null contentId rather than failing.
            val contentId = if (bundle.containsKey("contentId")) bundle.getString("contentId") else null
            return OfflineVideoFragmentArgs(contentId)
        }
    }
}
