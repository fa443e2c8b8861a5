/*
 * Debounces typing: each text change cancels the pending job held in the shared reference and
 * launches a new one in the scope. The callback therefore runs only after input has paused for
 * delayMillis, and it reads the Editable's text at that moment.
 */
package app.common

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class DebouncedTextWatcher(
    private val job: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val delayMillis: Long,
    private val callback: (String) -> Any?
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        job.element?.cancel()
        job.element = scope.launch {
            debouncedTextJob(delayMillis, callback, s)}
    }
}
