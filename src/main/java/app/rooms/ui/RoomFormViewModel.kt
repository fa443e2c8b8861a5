/*
 * A ViewModel, so the form outlives configuration changes; it starts as a default RoomFormState.
 */
package app.rooms.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The room settings form as the operator is editing it (the status dropdown writes its status). */
class RoomFormViewModel : ViewModel() {
    val formState = MutableStateFlow(RoomFormState())
}
