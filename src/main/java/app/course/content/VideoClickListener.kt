/*
 * Handles two clicks on the video lesson screen, chosen by mode. Mode 0 opens a dialog, pauses the
 * player and wires the dialog's button to a ClickAction. Any other mode asks the view model to
 * enroll in the current content when both ids are known.
 */
package app.course.content

import android.view.View
import androidx.lifecycle.viewModelScope
import app.common.AppUtils
import app.binding3.AccountButtonBinding
import app.ui.management.ClickAction
import kotlinx.coroutines.launch
import net.ralterex.medad.lesson.VideoLessonContainerActivity

class VideoClickListener(private val activity: VideoLessonContainerActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val dialogBinding = AccountButtonBinding.inflateMain(activity.layoutInflater)
                val dialog = AppUtils.showBindingDialog(activity, dialogBinding, true)
                // The ?. skips pausing when the player is null.
                activity.binding.playerView.player?.pause()
                dialogBinding.button.setOnClickListener(ClickAction(dialog, 9))
            }
            else -> if (activity.contentId != null && activity.hashId != null) {
                val viewModel = activity.viewModel
                val hashId = activity.hashId!!
                val contentId = activity.contentId!!
                // hashId and contentId are copied into locals before launch, so the coroutine
                // never reads the activity's properties later.
                viewModel.viewModelScope.launch { viewModel.enrollContent(hashId, contentId) }
            }
        }
    }
}
