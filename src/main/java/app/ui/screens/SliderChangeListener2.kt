/*
 * Turns slider moves into pairs emitted on a shared flow, keeping the latest value of each of two
 * sliders in IntRefs. flag decides which side of the pair this slider fills: 0 puts its value
 * first, anything else puts it second, with uiRef2 supplying the other slider's last value.
 */
package app.ui.screens

import androidx.lifecycle.lifecycleScope
import com.google.android.material.slider.Slider
import kotlinx.coroutines.flow.MutableStateFlow as Q_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class SliderChangeListener2(
    val uiRef : Ref.IntRef,
    val myFrag: RecyclerFragment,
    val flow : Q_2<Any?>,
    val uiRef2 : Ref.IntRef,
    val flag: Int

) : Slider.OnChangeListener {
    override fun onValueChange(view: Slider, value: Float, fromUser: Boolean) {
        val slider = view as Slider
        when(flag) {

            0 -> {

                // toInt truncates toward zero, so 2.9f is stored as 2.
                uiRef.element = value.toInt()

                // Each change launches its own coroutine in the fragment's lifecycle scope, which
                // reads the refs only when it runs.
                myFrag.lifecycleScope.launch {
                    flow.emit(
                         Pair(
                            uiRef.element,uiRef2.element
                        )
                    )

                }

            }


            else -> {

                uiRef.element = value.toInt()

                myFrag.lifecycleScope.launch {
                    flow.emit(
                         Pair(
                            uiRef2.element,uiRef.element

                        )
                    )
                }
            }
        }

    }


}
