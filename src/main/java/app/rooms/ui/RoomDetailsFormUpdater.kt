package app.rooms.ui

import android.view.View
import app.databinding.QualityItemBinding
import net.ralterex.medad.R
import net.ralterex.medad.lesson.VideoLessonContainerActivity
import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment

/**
 * Actions 0 and 1 update the room details form: when [toggled] is `false` the maximum
 * instructors (0) or maximum participants (1) is read from its input field, otherwise it
 * is reset to 0. Any other action binds a video quality item view and marks it as the
 * current quality when [toggled] is `true`.
 */
class RoomDetailsFormUpdater(
    val action: Int,
    val fragment: Any,
    val toggled: Boolean
) : (Any) -> Any {

    override fun invoke(value: Any): Any {
        return when (action) {
            0 -> {
                val currentState = value as RoomDetailsFormState
                // Text that does not parse as an integer, including an empty field, is stored as
                // 0; a switched-on toggle also stores 0.
                val maxInstructor = if (!toggled) (fragment as RoomDetailsOperatorFragment).binding.maxInstructors.text.toString().toIntOrNull() ?: 0 else 0
                currentState.copy(maxInstructor = maxInstructor)
            }
            1 -> {
                val currentState = value as RoomDetailsFormState
                val maxParticipants = if (!toggled) (fragment as RoomDetailsOperatorFragment).binding.maxParticipants.text.toString().toIntOrNull() ?: 0 else 0
                currentState.copy(maxParticipants = maxParticipants)
            }
            else -> {
                val binding = QualityItemBinding.bind(value as View)
                val lesson = fragment as VideoLessonContainerActivity
                binding.qualityButton.text = if (toggled) lesson.binding.playerView.getCurrentQualityLabel() else lesson.getString(R.string.video_quality_auto)
                // 0 and 8 are the values of View.VISIBLE and View.GONE.
                binding.qualityCheck.visibility = if (toggled) 0 else 8
                // Returns Unit because the binding has no new state to hand back.
                Unit
            }
        }
    }
}
