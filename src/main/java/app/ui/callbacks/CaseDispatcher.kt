/*
 * Adapts one lambda-shaped callback to several screens. invoke casts target to the screen its kind
 * expects, acts on the passed row value, and always returns Unit. A kind not listed does nothing.
 */
package app.ui.callbacks

import android.content.Intent
import android.net.Uri
import app.course.content.CourseContentFragment
import app.course.content.SpeedSliderListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.Slider
import net.ralterex.medad.R
import net.ralterex.medad.lesson.VideoLessonContainerActivity
import net.ralterex.medad.my_danees.pro_subscription.ProSubscriptionActivity

/**
 * One callback of a list row or an options-sheet row, chosen by [kind]; [target] is the screen.
 * 8: an attachment row of the lesson's content tab (opens its link); 10: a row of the video
 * player's options sheet ("quality" or "speed"); 19: a plan picked in the subscription plan sheet
 * (the confirm button becomes usable); 21: a device row's sign-out button (asks, then revokes it).
 */
class CaseDispatcher(@JvmField val kind: Int, @JvmField val target: Any) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // The picked value is ignored. The safe calls mean nothing happens when the adapter or
            // its secondary button is absent.
            19 -> (target as ProSubscriptionActivity).pricingAdapter?.secondary?.isEnabled = true
            // value must be the row's TokenInfo; confirmRevoke takes over from here.
            21 -> app.profile.confirmRevoke(target as net.ralterex.medad.my_danees.user_profile.ActiveDevicesFragment, value as app.model.TokenInfo)
            8 -> {
                val fragment = target as CourseContentFragment
                // A null value returns early. Otherwise the value's toString is parsed as a URI
                // and opened with ACTION_VIEW.
                val link = value?.toString() ?: return Unit
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
            10 -> {
                val activity = target as VideoLessonContainerActivity
                val player = activity.binding.playerView
                when (value as String) {
                    "quality" -> {
                        // The first row is the automatic choice, the others the video tracks.
                        val qualities = player.getAvailableQualities()
                        // Labels line up with which. For track heights 1080 and 720, the labels
                        // are auto, 1080p and 720p. Picking which 2 selects qualities[1], the 720
                        // track, and which 0 passes null.
                        val labels = listOf(activity.getString(R.string.auto)) + qualities.map { "${it.height}p" }
                        MaterialAlertDialogBuilder(activity)
                            .setItems(labels.toTypedArray()) { dialog, which ->
                                player.setQuality(if (which == 0) null else qualities[which - 1])
                                dialog.dismiss()
                            }
                            .show()
                    }
                    "speed" -> {
                        val slider = Slider(activity).apply {
                            valueFrom = 0.5f
                            valueTo = 2.0f
                            stepSize = 0.25f
                            // Snaps the current speed onto the slider's 0.25 grid and range,
                            // because a Slider rejects a value that isn't on its steps. For
                            // example, 1.1 becomes round(4.4) = 4, then 4 / 4 = 1.0, and 3.0 is
                            // clamped to 2.0.
                            this.value = (Math.round(player.getPlayerSpeed() * 4) / 4f).coerceIn(0.5f, 2.0f)
                            addOnChangeListener(SpeedSliderListener(activity))
                        }
                        MaterialAlertDialogBuilder(activity).setView(slider).show()
                    }
                }
            }
        }
        return Unit
    }
}
