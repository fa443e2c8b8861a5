/*
 * A ViewModel constructed from a SavedStateHandle it does not store.
 */
package app.data

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class StateViewModel(
    handle: SavedStateHandle
) : ViewModel()
