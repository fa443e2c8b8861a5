/*
 * Serves as both a ListenerSet event and a window-insets callback, with kind choosing the
 * behaviour. As an event, kinds 0 to 10 cast the listener to AnalyticsListener, and any other kind
 * reports a volume of 0 to a Player.Listener. As an insets listener, each kind sets view padding
 * from the insets and then returns the same insets.
 */
package ui.callbacks

import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class ListenerAdapter(
    val kind: Int,
) : ListenerSet.Event<Any>, OnApplyWindowInsetsListener {

    override fun invoke(listener: Any) {
        // A listener of another type than the branch expects makes its cast throw.
        when (kind) {
            in 0..10 -> listener as AnalyticsListener
            else -> (listener as Player.Listener).onVolumeChanged(0.0f)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            11 -> {
                // Pads by the system bars on every side but the bottom.
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The bottom is forced to 0 here, so any earlier bottom padding is dropped.
                view.setPadding(bars.left,
                    bars.top,
                    bars.right,
                    0)
                insets
            }
            12 -> {
                // Bottom padding follows the keyboard while it is shown, else the system bars.
                val bot8 = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val bot7 = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                var i    = bot8
                // Example: an ime bottom of 0 with a bars bottom of 48 gives 48, while an ime
                // bottom of 300 gives 300 whatever the bars are.
                if (i <= 0) i = bot7
                view.setPadding(view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    i)
                insets
            }
            else -> {
                // Any kind but 11 and 12 keeps the view's left, top and right padding and sets
                // only the bottom to the system bar inset.
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    bars.bottom)
                insets
            }
        }
    }
}
