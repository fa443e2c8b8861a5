/*
 * Collects the provider's flow and copies each emitted state flow's current value into callback,
 * when callback is not null.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

private suspend fun BaseViewModel.flowCollectContinuation2(
    flowProvider: () -> Flow<MutableStateFlow<Any>>,
    callback: MutableStateFlow<Any?>?,
) {
    flowProvider.invoke().collect {
        callback?.value = it.value
    }
}
