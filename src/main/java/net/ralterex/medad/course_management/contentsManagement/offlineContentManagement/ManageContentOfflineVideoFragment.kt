/*
 * A form for creating or editing one offline video content item: a picked video file, attachments,
 * a dropdown choice, privacy, a title and a completion requirement. Each user action in the bound
 * views is forwarded to ContentViewModel, which belongs to this fragment. The course id is read
 * from CourseSettingsViewModel, which is shared with the host activity. Chapters and videos are
 * loaded for that course id and the optional contentId argument, both when the view is created and
 * from the retry button. The attachment list flows back from the view model into MixedListAdapter.
 */
package net.ralterex.medad.course_management.contentsManagement.offlineContentManagement

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import app.fragments.hilt.FragmentStartedCollector
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.MixedListAdapter
import coursemanagement.CourseSettingsViewModel
import kotlinx.coroutines.launch
import picker.ImagePickerLauncher
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.binding.PlayerBinding
import app.fragments.hilt.ContentViewModel
import app.fragments.hilt.OfflineVideoFragmentArgs
import app.fragments.hilt.VideoFragmentBase
import app.utils.ClipboardUtils

class ManageContentOfflineVideoFragment :
    VideoFragmentBase<PlayerBinding>() {
    /**
     * Scoped to this fragment through viewModels(), unlike attachmentsViewModel, which comes from
     * the host activity.
     */
    val contentViewModel: ContentViewModel by viewModels()

    /** The content view model, for the helpers outside this class (the chapter dropdown's ItemClickListener). */
    val offlineContentViewModel get() = contentViewModel
    /**
     * Only its courseId is read here; while that value is null, neither the first load nor a retry
     * loads anything.
     */
    val attachmentsViewModel: CourseSettingsViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated before the collector that submits lists to it is launched.
     */
    lateinit var attachmentsAdapter: MixedListAdapter

    /**
     * A null contentId is passed unchanged to loadChaptersAndVideos and selects the label for a
     * new item.
     */
    val args by navArgs<OfflineVideoFragmentArgs>()

    /**
     * Nullable, so the button handlers use safe calls; both launchers are assigned before any
     * button gets its listener.
     */
    var videoPickerLauncher: ImagePickerLauncher? = null
    var attachmentPickerLauncher: ImagePickerLauncher? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Existing content is edited, otherwise a new one is added
        if (args.contentId != null) binding.actionButton.setText(getString(2132018526))
        else binding.actionButton.setText(getString(2132017480))
        // The picked file's uri replaces the form's video through setVideo.
        videoPickerLauncher = ClipboardUtils.registerPicker(this, true) { fileUri ->
            contentViewModel.setVideo(fileUri)
        }
        attachmentPickerLauncher = ClipboardUtils.registerDocumentPicker(this, true) { fileUri ->
            contentViewModel.addAttachment(fileUri)
        }
        // A row's delete action hands its item to deleteAttachment; the list redraws only when the
        // attachments flow emits again.
        attachmentsAdapter = MixedListAdapter { contentViewModel.deleteAttachment(it) }
        binding.apply {
            listView.layoutManager = LinearLayoutManager(requireContext())
            listView.adapter = attachmentsAdapter
        }
        binding.playerView.apply {
            // The cast throws if the host activity is not an AppCompatActivity.
            onOrientationChanged(requireActivity() as AppCompatActivity)
        }
        binding.apply {
            // The dropdown index is passed unchanged as the content type.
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
                    // Repeats the initial load with the same course id and contentId.
                    attachmentsViewModel.courseId.value?.let {
                        contentViewModel.loadChaptersAndVideos(it, args.contentId)
                    }
                }
            }
        }
        // The typed title and the completion switch are part of what the save sends.
        binding.searchInput.doAfterTextChanged { contentViewModel.titleInput.value = it?.toString().orEmpty() }
        binding.toggleSwitch.setOnCheckedChangeListener { _, checked -> contentViewModel.requiresPreviousCompletion.value = checked }
        // The form's state (chapters, content, picked video, save, events) is rendered while the
        // view is started.
        viewLifecycleOwner.lifecycleScope.launch { FragmentStartedCollector(this@ManageContentOfflineVideoFragment) }
        lifecycleScope.launch {
            // Each emission is copied into a new List<Any> before it is handed to the adapter.
            contentViewModel.attachments.collect { attachmentsAdapter.submitList(it.toList<Any>()) }
        }
        // The first load runs only after every listener above is in place.
        attachmentsViewModel.courseId.value?.let {
            contentViewModel.loadChaptersAndVideos(it, args.contentId)
        }
    }

    override fun createBinding(): LayoutBinding {
        return PlayerBinding.inflate(layoutInflater, null, false)
    }
}
