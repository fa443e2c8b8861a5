/*
 * Writes a flag and a scale value to the preference DataStore in a single edit.
 */
package app.remote

import androidx.datastore.preferences.core.MutablePreferences

import androidx.datastore.preferences.core.edit
import app.domain.SetFlagAndScaleUpdate

suspend fun PreferenceFlows.preferenceUpdateSuspend(enabled: Boolean, value: Float) {
    val preferences = appPreferences
    // The cast gives SetFlagAndScaleUpdate the suspend (MutablePreferences) -> Unit type that edit
    // expects.
    preferences.dataStore.edit(SetFlagAndScaleUpdate(enabled, value, null) as suspend (MutablePreferences) -> Unit)
}
