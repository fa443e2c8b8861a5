/*
 * Reacts to values from the video lesson's flows, and the mode given at construction decides how
 * each value is read. In mode 0 each value is a load state. Its type sets the visibility of the
 * bottom bar, title, shimmer, error scroll view, app bar and pager, and its own branch then starts
 * or stops the shimmer, loads the video into the player or shows the error message. Any other mode
 * reads the value as a number and, when the activity has both ids, asks the view model to retry
 * loading the content.
 */
package app.course.content

import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.base.AppBaseModel
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.model.CourseVideoContent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import net.ralterex.medad.lesson.VideoLessonContainerActivity

class PlayerStateCollector2(private val activity: VideoLessonContainerActivity, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val value = value as AppBaseModel
                val binding = activity.binding
                // Only success shows the bottom bar and title, only loading shows the shimmer, and
                // only error shows the scroll view while hiding the app bar and pager. An empty
                // state hides everything except the app bar and pager.
                binding.bottomContainer.visibility = if (value is SuccessState<*>) View.VISIBLE else View.GONE
                activity.binding.titleText.visibility = if (value is SuccessState<*>) View.VISIBLE else View.GONE
                activity.binding.shimmerView.visibility = if (value is LoadingState) View.VISIBLE else View.GONE
                activity.binding.scrollView.visibility = if (value is ErrorState) View.VISIBLE else View.GONE
                activity.binding.appBar.visibility = if (value is ErrorState) View.GONE else View.VISIBLE
                activity.binding.pager.visibility = if (value is ErrorState) View.GONE else View.VISIBLE
                when (value) {
                    LoadingState -> {
                        activity.binding.shimmerView.startShimmer()
                    }
                    is SuccessState<*> -> {
                        activity.binding.shimmerView.stopShimmer()
                        val videoModel = value.data as CourseVideoContent
                        val videoUrl = videoModel.contentable.mainVideo?.url
                        // A missing video URL or an unpublished lesson closes the screen instead
                        // of leaving an empty player.
                        if (videoUrl != null && videoModel.isPublished) {
                            // The player's media source is chosen from the URL (the HLS module is
                            // not on the class path).
                            val mediaItem = MediaItem.Builder()
                                .setUri(videoUrl)
                                .setMediaMetadata(
                                    MediaMetadata.Builder()
                                        .setTitle(videoModel.title)
                                        .setArtist(activity.intent.getStringExtra("course_name"))
                                        .build()
                                )
                                .build()
                            activity.binding.playerView.setMediaItem(mediaItem)
                            activity.binding.subtitleText.text = videoModel.title
                            activity.binding.playerView.setupFullscreenTitle(videoModel.title)
                            val bookName = activity.intent.getStringExtra("course_name")
                            // This replaces the visibility set above, so on success the title
                            // shows only when the course_name extra is non-empty.
                            activity.binding.titleText.visibility = if (!bookName.isNullOrEmpty()) View.VISIBLE else View.GONE
                            activity.binding.titleText.text = bookName
                            // takeIf gives null when the watermark is disabled, so setWatermark is
                            // not called and the player's watermark is left as it was.
                            val watermark = videoModel.watermarkText.takeIf { videoModel.enableWatermark }
                            if (watermark != null) {
                                activity.binding.playerView.setWatermark(watermark)
                            }
                        } else {
                            activity.finish()
                        }
                    }
                    is ErrorState -> {
                        activity.binding.shimmerView.stopShimmer()
                        // The error text goes to the toolbar binding's message view, and a null
                        // message leaves that view empty.
                        activity.binding.toolbarBinding.messageText.text = value.error.message
                    }
                    EmptyState -> {
                        activity.binding.shimmerView.stopShimmer()
                    }
                }
            }
            else -> {
                (value as Number).toFloat()

                // The retry runs only when both ids are set, and they are captured before launch
                // so the coroutine uses their values at emission time.
                if (activity.contentId != null && activity.hashId != null) {
                    val viewModel = activity.viewModel
                    val hashId = activity.hashId!!
                    val contentId = activity.contentId!!
                    // Launching in viewModelScope ties the retry to the view model's lifetime, not
                    // to the collecting coroutine.
                    viewModel.viewModelScope.launch { viewModel.retryContent(hashId, contentId) }
                }
            }
        }
    }
}
