/*
 * Serves as both row binder and selection handler for the delete dialog, chosen by type. Types 0,
 * 1 and 2 treat the argument as a row View, bind it, and set the option's title, icon and a fixed
 * size label. Any other type treats the argument as a key string and acts only on "delete_videos"
 * by opening a cancelable confirmation dialog. The "delete_all" and "delete_video_cache" keys do
 * nothing.
 */
package downloads.callbacks

import android.view.View
import app.common.AppUtils
import app.ui.management.ClickAction
import downloads.views.DownloadsItemBinding
import downloads.views.DownloadsItemView
import net.ralterex.medad.R
import net.ralterex.medad.my_danees.downloads_management.ManageDownloadsActivity

class DownloadsItemHandler(
    private val activity: ManageDownloadsActivity,
    private val type: Int
) : (Any) -> Unit {
    override operator fun invoke(item: Any) {
        when (type) {
            0 -> {
                // The cast fails unless the argument is a View, so types 0 to 2 must only be used
                // as row callbacks.
                val listItem = DownloadsItemView.bind(item as View)
                val title = activity.getString(R.string.delete_videos)
                listItem.button.apply {
                    text = title
                    icon = activity.getDrawable(R.drawable.download_done)
                }
                // The size is a fixed label here, not measured from stored files.
                listItem.sizeText.text = "500MB"
            }

            1 -> {
                val listItem = DownloadsItemView.bind(item as View)
                val title = activity.getString(R.string.delete_video_cache)
                listItem.button.apply {
                    text = title
                    icon = activity.getDrawable(R.drawable.download_done)

                }
                listItem.sizeText.text = "20MB"
            }

            2 -> {
                val listItem = DownloadsItemView.bind(item as View)
                val title = activity.getString(R.string.delete_all)
                listItem.button.apply {
                    text = title
                    icon = activity.getDrawable(R.drawable.download_done)
                }
                listItem.sizeText.text = "520MB"
            }

            else -> {
                // The cast requires a String key; a key that matches no branch is silently
                // ignored.
                val key = item as String
                when (key) {
                    "delete_all" -> {
                    }

                    "delete_videos" -> {
                        val binding: DownloadsItemBinding =
                            DownloadsItemBinding.inflate(activity.layoutInflater)
                        val alertDialog =
                            AppUtils.showBindingDialog(activity, binding, cancelable = true)
                        // The shown dialog goes into the confirm button's listener, so the confirm
                        // click can reach that dialog.
                        val callback = ClickAction(alertDialog, 21)
                        binding.confirmButton.setOnClickListener(callback)
                    }

                    "delete_video_cache" -> {
                    }

                }
            }
        }
    }
}
