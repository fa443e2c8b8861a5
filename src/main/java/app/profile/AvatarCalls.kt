/*
 * Two routes change the profile picture: uploadImage either passes a picked image on toward
 * cropping or removes the current picture, and uploadAvatar sends a cropped bitmap. Both removal
 * and upload set the loading state first, then the result mapped by profileOutcome, which also
 * sends a snack on error.
 */
@file:JvmName("AvatarCallsKt")

package app.profile

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.base.LoadingState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The avatar options: a picked image [uri] goes to the crop sheet (through the picked-image state,
 * UploadImageCoroutine); a null [uri] removes the profile picture (DELETE users/me/avatar,
 * FetchDataCoroutine), the loading state showing the progress.
 */
suspend fun uploadImage(viewModel: ProfileViewModel, uri: Uri?) {
    // A picked image only moves on to cropping here, so the loading state is left untouched on
    // this path.
    if (uri != null) {
        UploadImageCoroutine(viewModel, uri).execute()
        return
    }
    @Suppress("UNCHECKED_CAST")
    val state = viewModel.loadingState as kotlinx.coroutines.flow.MutableStateFlow<Any?>
    state.value = LoadingState
    // The removal's result replaces loading with success or error in one assignment.
    state.value = viewModel.profileOutcome(FetchDataCoroutine(viewModel).execute())
}

/** Uploads the cropped [bitmap] as the profile picture (POST users/me/avatar); the loading state shows the progress. */
fun ProfileViewModel.uploadAvatar(bitmap: Bitmap): Job = viewModelScope.launch {
    @Suppress("UNCHECKED_CAST")
    val state = loadingState as kotlinx.coroutines.flow.MutableStateFlow<Any?>
    // Loading is set inside the launched coroutine, just before the upload starts.
    state.value = LoadingState
    state.value = profileOutcome(UploadAvatarCoroutine(this@uploadAvatar, bitmap).execute())
}
