@file:JvmName("AvatarCallsKt")

package app.profile

import android.net.Uri
import app.base.LoadingState
import app.remote.ApiCallHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Sets the profile picture to the image file at [uri] (users/me/avatar), or removes it when [uri] is
 * null; the view model's save state shows the progress and the outcome (the updated profile).
 */
suspend fun uploadImage(viewModel: ProfileViewModel, uri: Uri?) {
    val users = viewModel.userState.repository
    @Suppress("UNCHECKED_CAST")
    val state = viewModel.saveState as kotlinx.coroutines.flow.MutableStateFlow<Any?>
    state.value = LoadingState
    val result = withContext(Dispatchers.IO) {
        ApiCallHelper.safeApiCall(users.gson, {
            if (uri == null) {
                users.apiService.deleteAvatar()
            } else {
                val file = File(requireNotNull(uri.path) { "Not a file: $uri" })
                val body = file.asRequestBody("image/*".toMediaTypeOrNull())
                users.apiService.uploadAvatar(MultipartBody.Part.createFormData("avatar", file.name, body))
            }
        })
    }
    state.value = viewModel.profileOutcome(result)
}
