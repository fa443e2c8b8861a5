package app.profile

import app.model.TokenInfo
import app.remote.ApiCallHelper
import app.remote.AuthRepository
import app.remote.ContentDeleteJob
import app.remote.ContentFetchJob
import app.remote.LoadTokens
import app.result.ApiResult

/**
 * The signed-in devices (the user's tokens, auth/tokens) on the app's auth data source.
 */
class DevicesRepository(private val dataSource: AuthRepository) {
    /** The user's tokens, the current one flagged. */
    suspend fun getActiveDevices(): ApiResult<List<TokenInfo>> =
        ApiCallHelper.safeApiCall(dataSource.gson, { LoadTokens(dataSource)() })

    /** Signs the device with token id [deviceId] out (auth/tokens/revoke/{id}). */
    suspend fun getDeviceById(deviceId: Int): ApiResult<Unit> =
        ApiCallHelper.safeApiCall(dataSource.gson, { ContentDeleteJob(dataSource, deviceId) })

    /** Signs every other device out. */
    suspend fun revokeOthers(): ApiResult<Unit> = ContentFetchJob(dataSource)
}

/** The view model's handle on [repository] (devicesUseCase / deviceUseCase). */
class DevicesUseCase(@JvmField val repository: DevicesRepository)
