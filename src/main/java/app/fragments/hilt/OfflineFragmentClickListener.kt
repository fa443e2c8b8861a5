/*
 * Handles two buttons of the offline link editor by mode. Mode 0 pastes clipboard text into the
 * URL field, and any other mode checks the entered URL. A recognised platform shows a brief
 * shimmer placeholder over the content. An unrecognised one shows an error snackbar with a title
 * and message.
 */
package app.fragments.hilt

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.MessageType
import platform.VideoPlatform as Platform
import app.common.ViewUtils
import app.utils.ClipboardUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import net.ralterex.medad.course_management.contentsManagement.offlineContentManagement.ManageContentOfflineYAFragment

/**
 * Mode 0 selects the paste behaviour, and every other value selects the URL check.
 */
class OfflineFragmentClickListener(
    private val fragment: ManageContentOfflineYAFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (mode) {
            0 -> {
                val text = ClipboardUtils.readText(fragment.requireContext())
                // Empty or missing clipboard text leaves the field's current contents untouched.
                if (!text.isNullOrEmpty()) {
                    fragment.binding.urlInput.setText(text)
                }
            }
            else -> {
                if(fragment.detectPlatform(fragment.binding.urlInput.text) != Platform.UNKNOWN)
                    // The coroutine runs in the fragment's lifecycleScope, so it is cancelled once
                    // the fragment's lifecycle is destroyed.
                    fragment.lifecycleScope.launch {

                        fragment.binding.content.visibility = View.GONE
                        fragment.binding.shimmer.visibility = View.VISIBLE
                        fragment.binding.shimmer.startShimmer()

                        // The content stays hidden and the shimmer runs for 250 milliseconds. Then
                        // the content is restored and the shimmer stopped, and nothing is loaded
                        // in between.
                        delay(250)

                        fragment.binding.content.visibility = View.VISIBLE
                        fragment.binding.shimmer.visibility = View.GONE
                        fragment.binding.shimmer.stopShimmer()
                    }
                else ViewUtils.showSnackbar(fragment.binding.root, MessageType.ERROR, fragment.getString(R.string.content_management_대패_unknown_platform), fragment.getString(
                    R.string.content_management_대패_unknown_platform_message))
            }
        }
    }
}
