package app.intro

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.common.getVersionName
import app.domain.CacheFlushSource
import app.domain.CacheStore
import app.remote.AppVersionResultForwarder
import app.remote.AutoRefreshCoroutine
import app.remote.ServiceContainer
import app.result.SuccessResult
import app.model.AppVersionStatus

class IntroViewModel(
    private val context: Context,
    private val settingsRepository: CacheFlushSource,
    private val localSettings: CacheFlushSource,
    private val preferencesRepository: CacheStore,
    private val analytics: ServiceContainer,
    val startUseCase: AutoRefreshCoroutine,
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
                    val version = context.getVersionName()
                    val result = AppVersionResultForwarder(analytics, version).invoke().first()
                    if (result is SuccessResult<*>) result.data as AppVersionStatus else null
                } catch (e: Exception) {
                    null
                }
            // A missing first-launch flag counts as a first launch.
            val isFirstLaunch = localSettings.isFirstLaunchFlow.first()
            // A blank saved session token counts as none, so the user is sent to onboarding.
            val savedSelection = preferencesRepository.encryptedTokenFlow.first()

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

    /**
     * Records that the intro was seen, so the next start skips it; a failure to save is ignored and
     * only means the intro shows again.
     */
    fun recordIntroSeenSilently() {
        viewModelScope.launch {
            runCatching { localSettings.saveFirstLaunchDone() }
        }
    }
}
