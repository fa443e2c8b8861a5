/*
 * A MutableStateFlow that forwards every member to its inner flow. update and setValue both write
 * the new value unconditionally, whatever is passed as expect, and current reads the same value
 * that collectors see.
 */
package app.viewmodel

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A state of the AI assistant's view model: a MutableStateFlow that the first commit's helpers also
 * write as update(null, value) / setValue(null, value) (the expected value is not compared) and read
 * as current().
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class AssistantState<T>(
    initial: T,
    private val state: MutableStateFlow<T> = MutableStateFlow(initial),
) : MutableStateFlow<T> by state {

    fun update(expect: Any?, newValue: T) {
        state.value = newValue
    }

    fun setValue(expect: Any?, newValue: T) {
        state.value = newValue
    }

    fun current(): T = state.value
}
