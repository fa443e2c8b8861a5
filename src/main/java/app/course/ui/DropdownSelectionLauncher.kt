package app.course.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import databinding.BottomSheetBinding
import net.ralterex.medad.home.HomeFragment

/** Runs the bottom sheet collectors each time the fragment reaches STARTED. */
class DropdownSelectionLauncher(private val fragment: HomeFragment, private val binding: BottomSheetBinding) : View.OnClickListener {
    /** Launch the bottom sheet collectors lifecycle-aware on STARTED. */
    suspend operator fun invoke() {
        // All bottom sheet collectors stop below STARTED and restart on the next start.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { LaunchAllCoroutine(fragment, binding, null).invoke(this, null) }
    }

    /** What the sheet uploads (a picked video file) and the title it gives it. */
    private var action: MediaAction = MediaAction.SELECT_VIDEO
    private var title: String = ""

    /** The sheet's submit button: uploads the picked video to the course picked in the dropdown. */
    constructor(binding: BottomSheetBinding, action: MediaAction, fragment: HomeFragment, title: String) : this(fragment, binding) {
        this.action = action
        this.title = title
    }

    override fun onClick(view: View?) {
        // A picked file goes up as a video content of the chosen course (an offline upload).
        fragment.viewModel.submitUpload(title, null, action != MediaAction.SELECT_VIDEO)
    }
}
