/*
 * Shows a dialog when a view is clicked, and kind chooses between two ways of setting it up. Both
 * set-ups inflate a binding, create the dialog through the host fragment and seed a
 * MutableStateFlow of Int pairs. Each set-up then launches two coroutines on the host's
 * lifecycleScope: one toggles the shimmer and the other collects the flow. Kind 0 wires two
 * sliders that write shared IntRefs and emit both values as one pair. Any other kind fixes slider1
 * at 45, relabels the dialog and lets slider2 alone drive the flow.
 */
package app.ui.screens

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding2.CourseDetailsBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.ralterex.medad.R

class ClickDispatcher(
    val host: ListFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {

            0 -> {
                with(host){
                    val b = CourseDetailsBinding.inflate(layoutInflater)
                    val d = createDialog(b)
                    // The pair starts at (1, 1), matching the initial 1 held in both IntRefs, so
                    // the flow and the refs agree before any slider moves.
                    val flow = MutableStateFlow(Pair(1, 1))

                    // Both slider listeners share a and c. Each listener writes its own ref and
                    // reads the other, so every emission carries both current values.
                    val a = Ref.IntRef()
                    a.element = 1
                    val c = Ref.IntRef()
                    c.element = 1

                    // Show the shimmer briefly, then fill in the range labels
                    lifecycleScope.launch {
                        ShimmerToggleCoroutine(b, this@with)
                    }

                    // Both listeners emit Pair(a, c), so the first element always comes from
                    // slider2 and the second from slider1. For example, slider2 at 7 and slider1
                    // at 3 give (7, 3).
                    b.slider2.addOnChangeListener(
                        SliderChangeListener(
                            ref = a,
                            host = this@with,
                            flow = flow,
                            other = c,
                            kind = 0
                        )
                    )

                    b.slider1.addOnChangeListener(
                        SliderChangeListener(
                            ref = c,
                            host = this@with,
                            flow = flow,
                            other = a,
                            kind = 1
                        )
                    )

                    b.saveButton.setOnClickListener(
                        DialogClickListener(d, 0)
                    )

                    // 🔥 ACTIVATE FLOW
                    lifecycleScope.launch {
                        // A StateFlow hands its current value to a new collector, so slider moves
                        // made before this coroutine starts are not dropped. Only the values in
                        // between are skipped.
                        StartLoadCoroutine(flow, this@with, b)
                    }


                }


            }

            else -> {
                with(host){

                    val b = CourseDetailsBinding.inflate(layoutInflater)
                    val d = createDialog(b)
                    // The second element starts at 45 so that it agrees with slider1, which is
                    // disabled and fixed at 45 below.
                    val flow = MutableStateFlow(Pair(1, 45))

                    // Show the shimmer briefly, then fill in the range labels
                    lifecycleScope.launch {
                        ShimmerToggleCoroutine(b, this@with)
                    }


                    // Row1 is dimmed along with its disabled slider, and only slider2 gets a
                    // change listener here.
                    b.row1.alpha = 0.5f

                    val slider = b.slider1
                    slider.isEnabled = false
                    slider.value = 45f

                    b.label2.text = getString(R.string.label_backup_period)
                    val saveButton = b.saveButton
                    saveButton.text = getString(R.string.action_backup)
                    b.slider2.addOnChangeListener(SingleSliderChangeListener(this@with, flow))

                    saveButton.setOnClickListener(DialogClickListener(d, 1))

                    // 🔥 ACTIVATE FLOW
                    lifecycleScope.launch {
                        ItemLoadCoroutine(flow, this@with, b)
                    }


                }

            }
        }
    }
}
