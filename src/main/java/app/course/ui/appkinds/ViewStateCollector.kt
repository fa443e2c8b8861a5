/*
 * Reacts to one-off events sent to a screen, which is chosen by [kind]. Only kind 1, the home
 * fragment, is handled, and any other kind throws IllegalArgumentException on its first value.
 * Each value is matched by type, and values of unlisted types are ignored.
 */
package app.course.ui.appkinds

import android.view.ViewGroup
import app.base.MessageType
import app.common.showSnackbar
import app.course.ui.ResetEvent
import app.result.ShowErrorSnack
import homeevents.LogoutSuccessEvent
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.R
import net.ralterex.medad.home.HomeFragment

/**
 * Kind 1 of app/core/ViewStateCollector.kt (left out of the build: its other kinds need screens of
 * every area): the home screen's one-off events. An error shows a snackbar; a logout closes its
 * confirmation and says so; the quick-upload sheet's reset closes the sheet.
 */
class ViewStateCollector(
    val kind: Int,
    val target: Any,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                // The cast shadows the property with a typed local, and a target that is not a
                // HomeFragment fails here.
                val target = target as HomeFragment
                when (value) {
                    is ShowErrorSnack -> (target.binding.root as ViewGroup)
                        .showSnackbar(MessageType.ERROR, value.message, null)
                    is LogoutSuccessEvent -> {
                        // The safe call skips the dismiss when no logout dialog is held, but the
                        // success snackbar is still shown.
                        target.logoutDialog?.dismiss()
                        (target.binding.root as ViewGroup).showSnackbar(
                            MessageType.SUCCESS,
                            target.getString(R.string.logout),
                            target.getString(R.string.logout_successfully)
                        )
                    }
                    is ResetEvent -> target.videoDialog?.dismiss()
                    else -> Unit
                }
            }
            else -> throw IllegalArgumentException("ViewStateCollector kind $kind")
        }
    }
}
