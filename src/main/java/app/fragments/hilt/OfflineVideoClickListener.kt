/*
 * Dispatches clicks in the offline video editor by mode: opening the video or attachment picker,
 * saving the content, or loading chapters. Saving reads the title field and toggle. It then
 * updates existing content when the navigation args carry a contentId, or else creates new
 * content, which needs a selected video. Saving and chapter loading both need a non-null courseId
 * input from attachmentsViewModel and do nothing without it.
 */
package app.fragments.hilt

import android.view.View
import androidx.lifecycle.viewModelScope
import app.base.MessageType
import app.common.ViewUtils
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import net.ralterex.medad.course_management.contentsManagement.offlineContentManagement.ManageContentOfflineVideoFragment

class OfflineVideoClickListener(
    private val fragment: ManageContentOfflineVideoFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(mode){
            // Modes 0 and 1 open the same picker limited to video MIME types, while mode 2 accepts
            // any file type.
            0 -> fragment.videoPickerLauncher.launch(arrayOf("video/*"))
            1 -> fragment.videoPickerLauncher.launch(arrayOf("video/*"))
            2 -> fragment.attachmentPickerLauncher.launch(arrayOf("*/*"))
            3 -> {
                val passedTitle = fragment.binding.searchInput.text.toString()
                val passedOrder = fragment.binding.toggleSwitch.isChecked

                // An empty title stops the save with an error snackbar before any view model is
                // touched.
                if (passedTitle.isEmpty()) ViewUtils.showSnackbar(fragment.binding.root, MessageType.ERROR, fragment.getString(R.string.player_page_생성_title_error), fragment.getString(R.string.player_page_생성_title_error_message))
                else
                    fragment.attachmentsViewModel.courseId.getInput()?.let { title ->
                        if(fragment.args.contentId != null) {
                            // Updating does not require a video, so the videoUri input is passed
                            // as is and may be null. Attachments without a uri are dropped, and
                            // the rest are sent as uri strings.
                            fragment.contentViewModel.updateContent(fragment.args.contentId!!, title, passedTitle, passedOrder, fragment.contentViewModel.videoUri.getInput(), fragment.contentViewModel.attachments.value.filter { it.uri != null }.map { it.uri.toString() })
                        }
                        else fragment.contentViewModel.videoUri.getInput()?.let { uri ->
                            fragment.contentViewModel.createContent(title, passedTitle, passedOrder, uri, fragment.contentViewModel.attachments.value.filter { it.uri != null }.map { it.uri.toString() })
                        } ?: ViewUtils.showSnackbar(fragment.binding.root, MessageType.ERROR, fragment.getString(R.string.player_page_생성_video_error), fragment.getString(R.string.player_page_생성_video_error_message))
                    }
            }
            4 -> {
                // Mode 4 and every other value both load chapters for the courseId input and the
                // current contentId. That contentId is null on the create path above.
                fragment.attachmentsViewModel.courseId.getInput()?.let { title ->
                    fragment.contentViewModel.viewModelScope.launch {
                        fragment.contentViewModel.loadChapters(title, fragment.args.contentId)
                    }
                }
            }
            else -> {
                fragment.attachmentsViewModel.courseId.getInput()?.let { title ->
                    fragment.contentViewModel.viewModelScope.launch {
                        fragment.contentViewModel.loadChapters(title, fragment.args.contentId)
                    }
                }
            }
        }
    }
}
