/*
 * Builds UploadAvatar from the bitmap and userState's repository, invokes it on the IO dispatcher
 * and returns what that call yields.
 */
package app.profile

import android.graphics.Bitmap
import app.remote.UploadAvatar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UploadAvatarCoroutine(
    private val viewModel: ProfileViewModel,
    private val bitmap: Bitmap
) {
    suspend fun execute() =
        withContext(Dispatchers.IO) { UploadAvatar(bitmap, viewModel.userState.repository)() }
}
