package app.ui

import android.os.Bundle
import app.core.BaseBindingFragment

/** Navigation from a screen's fragment through its nav controller, with the screen's slide transition. */
object NavigationUtils {
    /** Navigates to [id] with [args]; [defaults] is the mask of defaulted arguments and is not read. */
    @JvmStatic
    fun navigate(fragment: BaseBindingFragment<*>, id: Int, args: Bundle?, @Suppress("UNUSED_PARAMETER") defaults: Int) =
        fragment.navigateWithTransition(id, args)
}
