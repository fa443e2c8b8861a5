/*
 * One collector type that, depending on kind, either forwards assistant reply values or writes a
 * range pair into a progress binding.
 */
package app.flow

import app.binding2.ProgressListBinding
import androidx.fragment.app.Fragment
import app.viewmodel.AssistantReplyCollector
import app.viewmodel.AssistantViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of the cloud-storage range dialog (kind 9; kind 15 is the AI assistant's reply stream): shows the chosen pair,
 * the first value with its unit in value3, the second with its unit in label1.
 */
class SuspendingCollector(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : FlowCollector<Any?> {
    val fragment: Fragment get() = target as Fragment
    val binding: ProgressListBinding get() = extra as ProgressListBinding

    override suspend fun emit(value: Any?) {
        // Kind 15: the AI assistant's reply stream (app.viewmodel.PairedCoroutine).
        if (kind == 15) return AssistantReplyCollector.emit(target as AssistantViewModel, extra as String, value)
        // Any kind but 15 expects a Pair. For a pair of 2 and 10, value3 becomes "2 " followed by
        // the first unit string, and label1 becomes "10 " followed by the second.
        val pair = value as Pair<*, *>
        binding.value3.text = "${pair.first} " + fragment.getString(2132018198)
        binding.label1.text = "${pair.second} " + fragment.getString(2132017510)
    }
}
