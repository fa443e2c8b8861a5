/*
 * Copies a slider's value into a shared IntRef and emits the pair on the host's lifecycleScope.
 * Kind only chooses which emit helper is called, and both helpers emit the same pair.
 */
package app.ui.screens

import androidx.lifecycle.lifecycleScope
import com.google.android.material.slider.Slider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SliderChangeListener(
    val ref: Ref.IntRef,
    val host: ListFragment,
    val flow: MutableStateFlow<Pair<Int, Int>>,
    val other: Ref.IntRef,
    val kind: Int
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when (kind) {

            // This slider holds the first value of the pair
            0  ->{
                // toInt truncates, so 2.9 stores 2. A StateFlow does not emit a value equal to its
                // current one, so moving from 3.2 to 3.8 emits nothing new.
                ref.element = value.toInt()
                host.lifecycleScope.launch {
                    PairEmitCoroutine(flow, ref, other)
                }

            }


            // This slider holds the second value of the pair
            else -> {
                ref.element = value.toInt()
                host.lifecycleScope.launch {
                    // The arguments are swapped, so the pair is still (other, ref).
                    SliderPairCoroutine(flow, other, ref)
                }
            }
        }


    }
}
