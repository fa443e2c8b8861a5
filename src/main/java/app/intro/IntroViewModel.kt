package app.intro

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import device.DeviceIds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import network.Success
import remote.VersionService
import repository.LocalSettings
import repository.PreferencesRepository
import themes.ThemeStore

class IntroViewModel(
    private val context: Context,
    private val settingsRepository: PreferencesRepository,
    private val localSettings: LocalSettings,
    private val preferencesRepository: PreferencesRepository,
    private val themeStore: ThemeStore,
    private val analytics: VersionService,
) : ViewModel() {
    /**
     * Starts as Loading until init picks exactly one route.
     */
    private val _events = MutableStateFlow<InstructorCreator>(Loading)
    val events = _events.asStateFlow()

    fun cleanOldCache() {
        viewModelScope.launch {
            settingsRepository.clearCache()
        }
    }

    init {
        viewModelScope.launch {
            // Any failure while fetching version status yields null, so routing still proceeds.
            val currentVersionStatus =
                try {
                    val id = DeviceIds.of(context)
                    val result = analytics.observeById(id).first()
                    if (result is Success) result.data else null
                } catch (e: Exception) {
                    null
                }
            // A missing first-launch flag counts as a first launch.
            val isFirstLaunch = localSettings.store.isFirstLaunch.first() ?: true
            // A blank saved selection counts as none, so the user is sent to onboarding.
            val savedSelection = preferencesRepository.store.savedSelection.first()

            // First launch shows the slider; a saved selection goes home, otherwise onboarding
            if (isFirstLaunch) {
                _events.value = ToSlider(currentVersionStatus)
            } else if (!savedSelection.isNullOrBlank()) {
                _events.value = ToHome(currentVersionStatus)
            } else {
                _events.value = ToOnboarding(currentVersionStatus)
            }
        }
    }
}
