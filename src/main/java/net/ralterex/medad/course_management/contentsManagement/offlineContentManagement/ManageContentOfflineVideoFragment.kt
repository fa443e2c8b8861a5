package net.ralterex.medad.course_management.contentsManagement.offlineContentManagement

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.MixedListAdapter
import coursemanagement.CourseSettingsViewModel
import kotlinx.coroutines.launch
import launchers.ImagePickerLauncher
import layoutbinding.LayoutBinding
import app.binding.PlayerBinding
import app.fragments.hilt.ContentViewModel
import app.fragments.hilt.OfflineVideoFragmentArgs
import app.fragments.hilt.VideoFragmentBase
import app.utils.ClipboardUtils

class ManageContentOfflineVideoFragment :
    VideoFragmentBase<PlayerBinding>() {
    private val contentViewModel: ContentViewModel by viewModels()

    /** The content view model, for the helpers outside this class (the chapter dropdown's ItemClickListener). */
    val offlineContentViewModel get() = contentViewModel
    private val attachmentsViewModel: CourseSettingsViewModel by activityViewModels()
    private lateinit var attachmentsAdapter: MixedListAdapter

    private val args by navArgs<OfflineVideoFragmentArgs>()

    private var videoPickerLauncher: ImagePickerLauncher? = null
    private var attachmentPickerLauncher: ImagePickerLauncher? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Existing content is edited, otherwise a new one is added
        if (args.contentId != null) binding.actionButton.setText(getString(2132018526))
        else binding.actionButton.setText(getString(2132017480))
        // Both launchers stay null until this point, which is why the click listeners below call
        // them with safe calls. Each picker callback only forwards the chosen URI to
        // contentViewModel.
        videoPickerLauncher = ClipboardUtils.registerPicker(this, true) { fileUri ->
            contentViewModel.setVideo(fileUri)
        }
        attachmentPickerLauncher = ClipboardUtils.registerDocumentPicker(this, true) { fileUri ->
            contentViewModel.addAttachment(fileUri)
        }
        // Removing a row is delegated to the view model. The list only changes when the
        // attachments flow emits again.
        attachmentsAdapter = MixedListAdapter { contentViewModel.deleteAttachment(it) }
        binding.apply {
            listView.layoutManager = LinearLayoutManager(requireContext())
            listView.adapter = attachmentsAdapter
        }
        binding.playerView.apply {
            player.videoView.controller.settings.apply {
                showSettings = true
                showSpeed = true
                showDownload = false
            }
            onOrientationChanged(requireActivity())
        }
        binding.apply {
            // The dropdown position index is passed as-is, so the item order in the dropdown must
            // match what changeContentType expects.
            dropdown.setOnItemClickListener { _, _, position, _ ->
                contentViewModel.changeContentType(position)
            }
            secondButton.setOnClickListener {
                videoPickerLauncher?.launchVideoPicker()
            }
            thirdButton.setOnClickListener {
                attachmentPickerLauncher?.launchAnyPicker()
            }
            firstButton.setOnClickListener {
                contentViewModel.switchPrivacy()
            }
            actionButton.setOnClickListener {
                contentViewModel.formatAttachments()
            }
            iconView.setOnClickListener {
                contentViewModel.removeVideo()
            }
            includedBody.apply {
                retryButton.setOnClickListener {
                    // courseId comes from the activity-scoped view model. If it is still null, the
                    // retry button does nothing.
                    attachmentsViewModel.courseId.value?.let {
                        contentViewModel.loadChaptersAndVideos(it, args.contentId)
                    }
                }
            }
        }
        // Each emitted list replaces the adapter's whole contents through submitList.
        lifecycleScope.launch {
            contentViewModel.attachments.collect { attachmentsAdapter.submitList(it) }
        }
        // The initial load runs after the collector starts, so its results reach the adapter. If
        // courseId is null, no load happens.
        attachmentsViewModel.courseId.value?.let {
            contentViewModel.loadChaptersAndVideos(it, args.contentId)
        }
    }

    override fun createBinding(): LayoutBinding {
        return PlayerBinding.inflate(layoutInflater, null, false)
    }
}
