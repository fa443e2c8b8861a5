package app.remote

import androidx.datastore.preferences.core.edit
import app.domain.SetStringUpdateA
import app.result.SessionInfo

suspend fun PreferenceFlows.keyFetchSuspend(tokenHolder: SessionInfo) {
    // Stores only the token string from the SessionInfo, in one DataStore edit.
    appPreferences.dataStore.edit { SetStringUpdateA(tokenHolder.token, null).invoke(it, null) }
}

/** The language's code as the settings store keeps it ("sys", "en" or "fa"). */
val SessionInfo.token: String
    get() = when (this) {
        SessionInfo.SYSTEM -> "sys"
        SessionInfo.ENGLISH -> "en"
        SessionInfo.PERSIAN -> "fa"
    }
