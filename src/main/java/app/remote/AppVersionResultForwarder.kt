/*
 * Asks the API for the app's version status on the given platform, always passing android_direct
 * as the first argument, and emits one UiEvent, the value ApiCallHelper.safeApiCall returns for
 * the mapping block. The flow is cold, so the request runs only once a collector starts it.
 */
package app.remote

import app.remote.ApiCallHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.model.AppVersionStatus
import app.model.ChangelogEntry
import app.result.UiEvent

class AppVersionResultForwarder(
    private val appVersionRepository: ServiceContainer, 
    private val platform: String) {

    suspend operator fun invoke(): Flow<UiEvent> {
        return flow {
            emit(ApiCallHelper.safeApiCall(appVersionRepository.gson) {
                val response = appVersionRepository.apiService.checkAppVersion("android_direct", platform)
                // A response without data throws here instead of building a status, and
                // safeApiCall decides what that becomes.
                val data = response.data ?: throw Exception("Version data is null")

                // Missing fields fall back to false, zero, empty text or an empty changelog, so a
                // partial response still gives a full status.
                AppVersionStatus(
                    hasUpdate = data.updateStatus?.hasUpdate ?: false,
                    isForceUpdate = data.updateStatus?.isForce ?: false,
                    totalSkippedUpdates = data.updateStatus?.totalSkippedUpdates ?: 0,
                    latestVersionName = data.latestRelease?.version ?: "",
                    latestVersionDescription = data.latestRelease?.description ?: "",
                    latestReleaseDate = data.latestRelease?.releasedAt ?: "",
                    changelog = data.changelog?.map { 
                        ChangelogEntry(
                            version = it.version ?: "",
                            description = it.description ?: "",
                            releasedAt = it.releasedAt ?: ""
                        )
                    } ?: emptyList()
                )
            })
        }
    }
}
