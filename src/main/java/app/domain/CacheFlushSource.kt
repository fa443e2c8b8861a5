/*
 * Exposes app settings stored in a Preferences DataStore as flows, and writes them back with
 * suspend editors. Each flow maps the shared dataStore.data stream to one key and supplies a
 * default where the key is absent, so readers see every later edit. Each writer runs one edit
 * transaction. clearCache removes every key, after which the flows fall back to their defaults.
 * The companion's extra names point at the same key objects, so two names can reach one stored
 * value.
 */
package app.domain

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** App preferences kept in DataStore. */
class CacheFlushSource(val dataStore: DataStore<Preferences>) {

    /**
     * An absent key reads as true, so a fresh store, or one emptied by clearCache, reports a first
     * launch until saveFirstLaunchDone writes false.
     */
    val isFirstLaunchFlow: Flow<Boolean> = dataStore.data.map { it[isFirstLaunchKey] ?: true }
    val languageFlow: Flow<String?> = dataStore.data.map { it[languageKey] }
    val themeFlow: Flow<Int?> = dataStore.data.map { it[themeKey] }
    val isDynamicThemeEnabledFlow: Flow<Boolean> = dataStore.data.map { it[isDynamicThemeEnabledKey] ?: false }
    /**
     * Reads the same key as startupCheckEnabled, but an absent value reads here as false instead
     * of null.
     */
    val isRemoteSecurityRequiredFlow: Flow<Boolean> = dataStore.data.map { it[isRemoteSecurityRequiredKey] ?: false }
    /**
     * Defaults to the right side when nothing is stored, while readAiButtonSettings returns null
     * for the same case.
     */
    val isAiButtonRightSideFlow: Flow<Boolean> = dataStore.data.map { it[isAiButtonRightSideKey] ?: true }

    /** Reads the AI button side and vertical position from one snapshot. */
    val appDataFlow: Flow<Preferences> = dataStore.data
    /**
     * Same flow object as isFirstLaunchFlow.
     */
    val sessionFlow: Flow<Boolean> = isFirstLaunchFlow
    val skippedUpdateVersionFlow: Flow<String?> = dataStore.data.map { it[skippedUpdateVersionKey] }

    /** Whether the startup integrity check runs; null until a check has succeeded once. */
    val startupCheckEnabled: Flow<Boolean?> = dataStore.data.map { it[isRemoteSecurityRequiredKey] }

    /** Records a passed startup integrity check, so later starts skip it. */
    suspend fun updateFlag() {
        // After this write, startupCheckEnabled emits false instead of null.
        dataStore.edit { it[isRemoteSecurityRequiredKey] = false }
    }

    suspend fun saveFirstLaunchDone() {
        dataStore.edit { it[isFirstLaunchKey] = false }
    }

    suspend fun saveLanguage(code: String) {
        dataStore.edit { it[languageKey] = code }
    }

    suspend fun saveTheme(theme: Int) {
        dataStore.edit { it[themeKey] = theme }
    }

    suspend fun saveDynamicThemeEnabled(enabled: Boolean) {
        dataStore.edit { it[isDynamicThemeEnabledKey] = enabled }
    }

    suspend fun saveSkippedUpdateVersion(version: String) {
        dataStore.edit { it[skippedUpdateVersionKey] = version }
    }

    /**
     * Both values are set inside one edit, so a reader never sees the new side together with the
     * old position.
     */
    suspend fun saveAiButtonSettings(isRightSide: Boolean, y: Float) {
        dataStore.edit {
            it[isAiButtonRightSideKey] = isRightSide
            it[aiButtonYKey] = y
        }
    }

    suspend fun setFlag(enabled: Boolean) {
        // Writes the same key as saveDynamicThemeEnabled.
        dataStore.edit { it[isDynamicThemeEnabledKey] = enabled }
    }

    /** Clears every app preference. */
    suspend fun clearCache() {
        dataStore.edit { it.clear() }
    }

    suspend fun flush() = clearCache()

    suspend fun readAiButtonSettings(): Pair<Boolean?, Float?> {
        // first() takes a single snapshot, so both values come from the same state; either one is
        // null if it was never saved.
        val preferences = dataStore.data.first()
        return Pair(preferences[isAiButtonRightSideKey], preferences[aiButtonYKey])
    }

    companion object {
        /**
         * These string names identify the stored values, so renaming one leaves data saved under
         * the old name unreachable through its key.
         */
        val isFirstLaunchKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_first_launch")
        val languageKey: Preferences.Key<String> = stringPreferencesKey("language")
        val themeKey: Preferences.Key<Int> = intPreferencesKey("theme")
        val isDynamicThemeEnabledKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_dynamic_theme_enabled")
        val isRemoteSecurityRequiredKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_remote_security_required")
        val isAiButtonRightSideKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_ai_button_right_side")
        val aiButtonYKey: Preferences.Key<Float> = floatPreferencesKey("ai_button_y")
        val skippedUpdateVersionKey: Preferences.Key<String> = stringPreferencesKey("skipped_update_version")

        // The names the preference editors and readers use for the keys above.
        @JvmField val FLAG_A = isFirstLaunchKey
        @JvmField val FLAG_B = isDynamicThemeEnabledKey
        @JvmField val FLAG_C = isRemoteSecurityRequiredKey
        @JvmField val FLAG_ENABLED = isAiButtonRightSideKey
        @JvmField val SCALE = aiButtonYKey
        @JvmField val COUNT = themeKey
        @JvmField val KEY_A = languageKey
        @JvmField val KEY_B = skippedUpdateVersionKey
        /**
         * SESSION_KEY and FLAG_A are the same key object, as are PROFILE_KEY and COUNT, so editing
         * through either name changes one preference.
         */
        @JvmField val SESSION_KEY = isFirstLaunchKey
        @JvmField val PROFILE_KEY = themeKey
        @JvmField val SETTINGS_KEY = isDynamicThemeEnabledKey
        @JvmField val CACHE_KEY = isRemoteSecurityRequiredKey
        @JvmField val SYNC_KEY = isAiButtonRightSideKey
        @JvmField val STATE_KEY = skippedUpdateVersionKey
    }
}
