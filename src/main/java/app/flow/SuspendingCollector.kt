package app.flow

import app.binding2.ProgressListBinding
import app.ui.screens.RecyclerFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of the cloud-storage range dialog (kind 9, the only kind): shows the chosen pair,
 * the first value with its unit in value3, the second with its unit in label1.
 */
class SuspendingCollector(
    val kind: Int,
    val fragment: RecyclerFragment,
    val binding: ProgressListBinding,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val pair = value as Pair<*, *>
        binding.value3.text = "${pair.first} " + fragment.getString(2132018198)
        binding.label1.text = "${pair.second} " + fragment.getString(2132017510)
    }
}
