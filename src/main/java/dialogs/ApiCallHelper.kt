/*
 * Builds and shows the update prompt from an AppVersionStatus. The message is the version line
 * plus the release notes when present; the title and the presence of a skip button both depend on
 * isForceUpdate.
 */
package dialogs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.model.AppVersionStatus
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.ralterex.medad.R

/** The app-update dialog shown from the version check at start. */
object ApiCallHelper {

    /**
     * Shows the update dialog for [status]: its version and notes, an update button that opens the
     * app's site and, unless the update is forced, a skip button that calls [onSkip]. The caller
     * decides what cancelling means (a forced update closes the screen).
     */
    @JvmStatic
    fun showForceUpdate(activity: Activity, status: AppVersionStatus, onSkip: () -> Unit): AlertDialog {
        val message = buildString {
            append(activity.getString(R.string.update_dialog_version, status.latestVersionName))
            // Blank notes add nothing, so the message is just the version line; otherwise one
            // empty line separates the two.
            if (status.latestVersionDescription.isNotBlank()) append("\n\n").append(status.latestVersionDescription)
        }
        val builder = MaterialAlertDialogBuilder(activity)
            .setTitle(if (status.isForceUpdate) R.string.update_dialog_title_force else R.string.update_dialog_title)
            .setMessage(message)
            .setPositiveButton(R.string.update_dialog_update) { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/")))
            }
        // A forced update gets only the update button, so the user has no skip choice and onSkip
        // is never called.
        if (!status.isForceUpdate) {
            builder.setNegativeButton(R.string.update_dialog_skip) { _, _ -> onSkip() }
        }
        return builder.show()
    }
}
