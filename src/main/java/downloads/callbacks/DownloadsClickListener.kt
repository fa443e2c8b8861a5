/*
 * Handles clicks on the downloads management screen, chosen by type: 0 goes back through the
 * back-press dispatcher, and any other value opens a delete dialog with three options. Each option
 * pairs a key name and a row layout with a DownloadsItemHandler of type 0, 1 or 2 that fills that
 * row. The dialog-level callback is a type 3 handler, which acts on key strings matching these
 * same option names.
 */
package downloads.callbacks

import android.view.View
import app.base.DownloadOption
import net.ralterex.medad.R
import net.ralterex.medad.my_danees.downloads_management.ManageDownloadsActivity

internal class DownloadsClickListener(
    private val activity: ManageDownloadsActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // One listener class serves both the back button and the delete button.
        when (type) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> activity.showListDialog(
                title = activity.getString(R.string.delete),
                options = listOf(
                    DownloadOption(
                        name = "delete_videos",
                        layout = R.layout.delete_option_item,
                        callback = DownloadsItemHandler(activity, 0)

                    ),
                    DownloadOption(
                        name = "delete_video_cache",
                        layout = R.layout.delete_option_item,

                        callback = DownloadsItemHandler(activity, 1)

                    ),
                    DownloadOption(
                        name = "delete_all",
                        layout = R.layout.delete_option_item,
                        callback = DownloadsItemHandler(activity, 2)

                    ),
                ),
                callback = DownloadsItemHandler(activity, 3)
            )
        }
    }
}
