/*
 * A screen that takes a video URL and enables its submit button only while the text is recognised
 * as a YouTube or Aparat link. detectPlatform is the single check, run on every edit and again on
 * click. A valid submit hides the form and shows the progress bar.
 */
package net.ralterex.medad.course_management.contentsManagement.offlineContentManagement

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding.ManageContentOfflineYABinding
import app.fragments.hilt.YAFragmentBase
import platform.VideoPlatform
import java.util.regex.Pattern

class ManageContentOfflineYAFragment :
    YAFragmentBase<ManageContentOfflineYABinding>() {

    private val youtubeUrlPattern = Pattern.compile(
        "^(https?://)?(www\\.)?(m\\.)?(youtube\\.com|youtu\\.be)/.+$",
        Pattern.CASE_INSENSITIVE
    )

    /**
     * Same shape for aparat.com, without the m. prefix.
     */
    private val aparatUrlPattern = Pattern.compile(
        "^(https?://)?(www\\.)?aparat\\.com/.+$",
        Pattern.CASE_INSENSITIVE
    )
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            titleTextLayout.setEndIconOnClickListener {
                // Clearing the text fires the watcher, which disables submit because blank input
                // is UNKNOWN.
                urlInput.setText("")
            }
            urlInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    submitButton.isEnabled = detectPlatform(s) != VideoPlatform.UNKNOWN
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            submitButton.setOnClickListener {
                // Checked again at click time; a match only switches which views are visible.
                if (detectPlatform(urlInput.text) != VideoPlatform.UNKNOWN) {
                    contentLayout.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun createBinding(): ViewBinding {
        return ManageContentOfflineYABinding.inflate(layoutInflater, null, false)
    }

    /**
     * Null or blank input returns UNKNOWN before any regex runs; matches() needs the whole string
     * to fit, and YouTube is tried first.
     */
    fun detectPlatform(url: CharSequence?): VideoPlatform {
        return if (url.isNullOrBlank()) VideoPlatform.UNKNOWN
        else {
            when {
                youtubeUrlPattern.matcher(url).matches() -> VideoPlatform.YOUTUBE
                aparatUrlPattern.matcher(url).matches() -> VideoPlatform.APARAT
                else -> VideoPlatform.UNKNOWN
            }
        }
    }
}
