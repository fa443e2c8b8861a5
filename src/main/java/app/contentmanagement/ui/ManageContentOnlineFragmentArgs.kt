/*
 * Reads the screen's navigation arguments from a Bundle into a value object holding an optional
 * content id.
 */
package app.contentmanagement.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class ManageContentOnlineFragmentArgs(val contentId: String?) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageContentOnlineFragmentArgs {
            bundle.setClassLoader(ManageContentOnlineFragmentArgs::class.java.classLoader)
            // contentId is null both when the key is missing and when it is stored as null; the
            // rest of the screen uses a null id to pick its behaviour.
            val contentId = if (bundle.containsKey("contentId")) bundle.getString("contentId") else null
            return ManageContentOnlineFragmentArgs(contentId)
        }
    }
}
