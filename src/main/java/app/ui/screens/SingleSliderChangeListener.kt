package app.ui.screens

import androidx.lifecycle.lifecycleScope
import com.google.android.material.slider.Slider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The backup dialog's one slider: each change sends (value, 45) into [flow]. */
class SingleSliderChangeListener(
    val fragment: ListFragment,
    val flow: MutableStateFlow<Pair<Int, Int>>,
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // The value is truncated toward zero; each change launches its own emit.
        @Suppress("UNCHECKED_CAST")
        fragment.lifecycleScope.launch { PageLoadCoroutine(flow as MutableStateFlow<Any?>, value.toInt()) }
    }
}
