/*
 * Turns events from the content view model's event store into snackbars on the fragment's root
 * view. Error events show their own message, and success events show a fixed data-saved string.
 */
package app.contentmanagement

import app.base.MessageType
import app.common.showSnackbar
import app.result.ShowErrorSnack
import app.result.ShowSuccessSnack
import net.ralterex.medad.R
import net.ralterex.medad.course_management.contentsManagement.ManageContentsFragment

class ObserveSelectedCourseCoroutine(private val fragment: ManageContentsFragment) {
    suspend fun run() {
        with(fragment) {
            // Events of any other type are ignored.
            contentViewModel.eventStore.collect { event ->
                when (event) {
                    is ShowErrorSnack -> {
                        // Binding is force-unwrapped, so this collection must be cancelled before
                        // the fragment's view is destroyed.
                        binding!!.root.showSnackbar(
                            type = MessageType.ERROR,
                            message = event.message,
                            anchorView = null
                        )
                    }

                    is ShowSuccessSnack -> {
                        binding!!.root.showSnackbar(
                            type = MessageType.SUCCESS,
                            message = getString(R.string.it_data_saved),
                            anchorView = null
                        )
                    }
                }

            }
        }

    }

}
