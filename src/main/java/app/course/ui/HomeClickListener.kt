/*
 * Routes clicks on the home screen by clickId. Ids 0 and 1 hand off to the fragment's navigators.
 * Id 2 builds the video bottom sheet and wires its controls back to new HomeClickListener
 * instances with ids 3 to 5, so one class handles both the opening click and the clicks inside the
 * sheet. The sheet's dialog is kept on the fragment as videoDialog, which is how id 5 later
 * reaches it.
 */
package app.course.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import databinding.BottomSheetBinding
import app.course.ui.DropdownSelectionLauncher
import kotlinx.coroutines.launch

class HomeClickListener(private val fragment: net.ralterex.medad.home.HomeFragment, private val clickId: Int):
    View.OnClickListener {

    override fun onClick(view: View?) {
        // Ids 0 and 1 navigate, 2 opens the video sheet, 3 and 4 open the picker, 5 closes the
        // sheet, and any other id reloads courses.
        when(clickId){
            0 -> {
                fragment.courseManagementNavigator.navigate(fragment.requireActivity(), null, null)
            }

            1 -> {
                fragment.newRoomNavigator.navigate(fragment.requireContext())
            }

            2 -> {
                val binding = BottomSheetBinding.inflate(fragment.layoutInflater)
                // Storing the dialog on the fragment lets the close icon (id 5) and the cancel
                // listener act on this same sheet later.
                fragment.videoDialog = fragment.createDialog(binding)

                val actionSelect = MediaAction.SELECT_VIDEO
                val selectedText = ""

                binding.bshPlayerView.apply {
                    val playerView = binding.bshPlayerView

                    playerView.binding.surfaceTransformView.controller.settings.apply {
                        setRotationEnabled(false)
                        setZoomEnabled(true)
                        setDoubleTapEnabled(true)
                    }

                    playerView.onOrientationChanged(fragment.requireActivity() as AppCompatActivity)
                }

                binding.bshPlayBtn.setOnClickListener(HomeClickListener(fragment, 3))
                binding.bshAddBtn.setOnClickListener(HomeClickListener(fragment, 4))

                binding.closeIcon.setOnClickListener(HomeClickListener(fragment, 5))

                // A course picked here goes to ItemClickListener id 0, which writes that course's
                // id into the view model for offline uploads.
                binding.bshCourseDropdownInput.setOnItemClickListener(ItemClickListener(fragment, 0))

                binding.roleToggle.addOnButtonCheckedListener(ToggleVisibilityListener(binding))

                binding.bshSubmitBtn.setOnClickListener(DropdownSelectionLauncher(binding, actionSelect, fragment, selectedText))

                // The job started for this sheet is given to the listener that runs when the
                // dialog is cancelled, including a cancel from the close icon.
                val job = fragment.lifecycleScope.launch(block = AdministeredCoursesCollector(fragment, binding))
                fragment.videoDialog?.setOnCancelListener(DialogCancelListener(job, fragment))
            }

            3 -> {
                fragment.videoPickerLauncher.launch(arrayOf("video/*"))
            }

            // Same action as id 3, so the play and add buttons behave the same.
            4 -> {
                fragment.videoPickerLauncher.launch(arrayOf("video/*"))
            }

            5 -> {
                // The safe call makes this do nothing if no sheet has been opened yet.
                fragment.videoDialog?.cancel()
            }

            else -> {
                fragment.viewModel.fetchAdministeredCourses()
            }
        }
    }
}
