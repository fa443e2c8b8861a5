package app.profile

import android.view.View
import app.binding.StateBinding
import kotlinx.coroutines.flow.FlowCollector

// kind 0 shows the remaining time, any other kind toggles between timer and "ended" views
class OtpTimerBinder(
    private val binding: StateBinding,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Expects an already formatted String; any other type fails the cast.
                binding.authOtpTimer.text = value as String
            }
            else -> {
                // Timer and "ended" views are always opposite, so exactly one is visible.
                val visible = value as Boolean
                binding.authOtpTimer.visibility = if (visible) View.VISIBLE else View.GONE
                binding.authOtpTimerEnded.visibility = if (visible) View.GONE else View.VISIBLE
            }
        }
    }
}
